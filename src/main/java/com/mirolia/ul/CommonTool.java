package com.mirolia.ul;

/** Holds the text of assets/config.json, as MainActivity read it. */
public class CommonTool {

    public static String configInfo;
}
