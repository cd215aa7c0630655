package com.mirolia.ul;

import android.app.Activity;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Shared state and helpers of the ad bridges: the running activity, the parsed config, the JSON
 * readers and the call that hands a result to the game's Lua scripts.
 */
public class CommonBaseSdk {

    public static Activity sActivity;
    public static JsonObject sConfigJsonObject;
    public static final String Lua_Cmd_AdvShowResult = "AdvShowResult";

    private static JsonValue get(JsonObject json, String key) {
        return json == null ? null : json.get(key);
    }

    public static JsonObject GetJsonValObject(JsonObject json, String key, JsonObject def) {
        JsonValue v = get(json, key);
        return v != null && v.isObject() ? v.asObject() : def;
    }

    public static String GetJsonVal(JsonObject json, String key, String def) {
        JsonValue v = get(json, key);
        return v != null && v.isString() ? v.asString() : def;
    }

    public static String GetJsonVal2Str(JsonObject json, String key, String def) {
        JsonValue v = get(json, key);
        return v == null ? def : v.isString() ? v.asString() : v.toString();
    }

    public static int GetJsonValInt(JsonObject json, String key, int def) {
        JsonValue v = get(json, key);
        return v != null && v.isNumber() ? v.asInt() : def;
    }

    public static void JsonRpcCall(String cmd, JsonObject parms) {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(cmd, parms.toString());
    }
}
