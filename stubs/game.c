/* Stand-in for the native library "game" (the cocos2d-x engine, the game code and its Lua scripts),
 * which is not rebuilt here: an empty library, so that Shunwang's System.loadLibrary("game") succeeds. */
