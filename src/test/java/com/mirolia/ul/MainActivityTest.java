/*
 * Helpers shared by the ad tests, plus a check of a plain start with the shipped config. start
 * builds MainActivity and optionally re-initialises both networks, then idles the main looper. lua
 * reads the bridge's log tag, and content returns the newest activity's content view.
 */
package com.mirolia.ul;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eclipsesource.json.JsonObject;
import com.mirolia.adv.CommonBaiduAdv;
import com.mirolia.adv.CommonYumiAdv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity with the shipped config; a config text given starts both networks again with it. */
    public static ActivityController<MainActivity> start(String config) {
        // setup drives create through resume, so onCreate has read the shipped config before any
        // override.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        if (config != null) {
            CommonTool.configInfo = config;
            // Nothing the first init added is removed here; CommonBaiduAdvTest counts on the
            // children adding up.
            CommonBaseSdk.sConfigJsonObject = JsonObject.readFrom(config);
            CommonBaiduAdv.sdkinit();
            CommonYumiAdv.Initsdk();
        }
        // Runs work posted during init, such as the Yumi request answers, before the caller
        // asserts.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** What reached the Lua bridge stand-in, a "command json" line a call. */
    public static List<String> lua() {
        // Robolectric clears this log between tests, so the reports from every start within one
        // test remain.
        return ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    public static ViewGroup content() {
        // Goes through CommonBaseSdk.sActivity, so after several starts this is the latest
        // activity.
        return CommonBaseSdk.sActivity.findViewById(android.R.id.content);
    }

    @Test
    public void startsBothNetworksFromTheShippedConfig() {
        start(null);
        ViewGroup content = content();
        // A plain start is expected to leave the splash layout and the hidden Yumi container with
        // its placeholder, and no Lua report.
        assertEquals(2, content.getChildCount());
        RelativeLayout splash = (RelativeLayout) content.getChildAt(0);
        assertEquals("Ad", ((TextView) splash.getChildAt(0)).getText().toString());
        FrameLayout yumiBanner = (FrameLayout) content.getChildAt(1);
        assertEquals(View.GONE, yumiBanner.getVisibility());
        assertEquals(1, yumiBanner.getChildCount());
        assertTrue(lua().isEmpty());
    }
}
