/*
 * Robolectric tests of the Yumi ad bridge. Each test starts MainActivity, calls
 * CommonYumiAdv.showAdv with JSON parameters and idles the main looper. The idling matters because
 * YumiAd.request and the dialog dismissals answer through that looper. The Lua log is then
 * compared whole, and codes are expected in order, always with rewardsId 7.
 */
package com.mirolia.adv;

import static android.os.Looper.getMainLooper;
import static com.mirolia.ul.MainActivityTest.content;
import static com.mirolia.ul.MainActivityTest.lua;
import static com.mirolia.ul.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.eclipsesource.json.JsonValue;
import com.mirolia.ul.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommonYumiAdvTest {

    static void show(String parms) {
        CommonYumiAdv.showAdv(JsonValue.readFrom(parms.replace('\'', '"')));
        shadowOf(getMainLooper()).idle();
    }

    static void assertReports(String... codes) {
        // The whole log is compared, so any extra report fails the test, including a prepared or
        // failed callback.
        assertEquals(codes.length, lua().size());
        for (int i = 0; i < codes.length; i++) {
            assertTrue(lua().get(i), lua().get(i).startsWith("AdvShowResult {\"code\":" + codes[i] + ",\"rewardsId\":7,"));
        }
    }

    static ViewGroup bannerContainer() {
        for (int i = 0; i < content().getChildCount(); i++) {
            // The container is found by the identity of its layout params with
            // CommonYumiAdv.params, not by its position among the children.
            if (content().getChildAt(i).getLayoutParams() == CommonYumiAdv.params) return (ViewGroup) content().getChildAt(i);
        }
        throw new AssertionError("no Yumi banner container");
    }

    static void close(Dialog dialog) {
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void interstitialClickReportsOneAndCloseTwo() {
        start(null);
        show("{'rewardsId':'7','type':'interstitial'}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        close(dialog);
        assertReports("1", "2");
    }

    @Test
    public void withoutAppIdInterstitialAndBannerReportZeroButVideoNothing() {
        // This config holds no Yumi appId. The interstitial and banner failures are expected to be
        // named in the reports, but no video failure is.
        start("{'channel':{'baiduAdv':{}}}".replace('\'', '"'));
        String reports = String.join("\n", lua());
        assertTrue(reports, reports.contains("onInterstitialPreparedFailed"));
        assertTrue(reports, reports.contains("onBannerPreparedFailed"));
        assertFalse(reports, reports.contains("onMediaPreparedFailed"));
    }

    @Test
    public void bannerMovesToTopAndBottomAndCloses() {
        start(null);
        ViewGroup container = bannerContainer();
        show("{'rewardsId':7,'type':'banner_top'}");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(0, container.getTop());
        show("{'rewardsId':7,'type':'banner_bottom'}");
        // The bottom placement is checked both through the shared params' gravity and by the
        // container ending at the content view's height.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, CommonYumiAdv.params.gravity);
        assertEquals(content().getHeight(), container.getBottom());
        // The click gives report 1; after banner_close the container is expected to be GONE, with
        // report 2.
        container.getChildAt(0).performClick();
        show("{'rewardsId':7,'type':'banner_close'}");
        assertEquals(View.GONE, container.getVisibility());
        assertReports("1", "2");
    }

    @Test
    public void videoCloseReportsRewardThenClose() {
        start(null);
        show("{'rewardsId':7,'type':'video'}");
        // YumiMedia's dismissal calls onMediaIncentived and then onMediaClosed, expected as codes
        // 1 and 2.
        close(ShadowDialog.getLatestDialog());
        assertReports("1", "2");
    }

    @Test
    public void lifecycleReachesTheAdsBeforeAndAfterInitsdk() {
        // The ad fields are nulled so the four lifecycle calls below run with no ad created and
        // are expected not to throw.
        CommonYumiAdv.interstitial = null;
        CommonYumiAdv.banner = null;
        CommonYumiAdv.media = null;
        Arrays.<Runnable>asList(CommonYumiAdv::onResume, CommonYumiAdv::onPause, CommonYumiAdv::onDestroy,
                CommonYumiAdv::onBackPressed).forEach(Runnable::run);

        ActivityController<MainActivity> controller = start(null);
        show("{'rewardsId':7,'type':'interstitial'}");
        // After pause and resume, the back press is expected to close the shown interstitial, and
        // its close is expected to be the only report.
        controller.pause().resume();
        controller.get().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertReports("2");
        ViewGroup container = bannerContainer();
        // Destroy is expected to empty the banner container, as YumiBanner.onDestroy does.
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }
}
