/* Stand-in for the game engine's Java-to-Lua bridge: it logs what the Lua scripts would receive. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static int callLuaGlobalFunctionWithString(String functionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", functionName + " " + value);
        return 0;
    }
}
