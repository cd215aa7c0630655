/* Stand-in for the Baidu ad SDK: no ad network is reached; a placeholder shows. */
package com.baidu.mobads;

public class AdSettings {
    static String[] keys;

    public static void setKey(String[] keys) {
        AdSettings.keys = keys;
    }
}
