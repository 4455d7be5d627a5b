/* Stand-in for the cocos2d-x engine's activity, which is not rebuilt here: there is no GL thread
 * without the engine, so runOnGLThread runs the runnable at once. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
