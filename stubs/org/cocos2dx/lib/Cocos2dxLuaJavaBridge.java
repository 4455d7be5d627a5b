/* Stand-in for the cocos2d-x engine's Lua VM, which is not rebuilt here: it logs the global
 * function's name and the value that the game's Lua would be given. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
	}
}
