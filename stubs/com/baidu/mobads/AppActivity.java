/* Stand-in for the Baidu ad SDK: no ad network is reached; a placeholder shows. */
package com.baidu.mobads;

public class AppActivity {
    public enum ActionBarColorTheme { ACTION_BAR_WHITE_THEME }

    static ActionBarColorTheme theme;

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
        AppActivity.theme = theme;
    }
}
