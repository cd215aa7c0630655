/*
 * Robolectric tests of the Baidu ad bridge. Each test starts MainActivity through
 * MainActivityTest.start and calls CommonBaiduAdv.openAdv with JSON whose single quotes become
 * double quotes. It then checks the views left under the content view and the results logged for
 * Lua. The main looper is idled after each call, so posted work has run before the asserts.
 */
package com.mirolia.adv;

import static android.os.Looper.getMainLooper;
import static com.mirolia.ul.MainActivityTest.content;
import static com.mirolia.ul.MainActivityTest.lua;
import static com.mirolia.ul.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.eclipsesource.json.JsonValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommonBaiduAdvTest {

    /**
     * The ad ids are spliced in raw: passing the text null yields JSON null, while a quoted value
     * yields a string.
     */
    static final String CONFIG = "{'advName':'%s','channel':{'baiduAdv':{'appid':'a','interstitialAdId':%s,'SplashAdId':'s','BannerAdId':%s}}}";

    static String config(String advName, String interstitialAdId, String bannerAdId) {
        return String.format(CONFIG, advName, interstitialAdId, bannerAdId).replace('\'', '"');
    }

    static String open(String parms) {
        String ok = CommonBaiduAdv.openAdv(JsonValue.readFrom(parms.replace('\'', '"')));
        shadowOf(getMainLooper()).idle();
        return ok;
    }

    static String last() {
        // The newest Lua report; an empty log makes get(-1) throw.
        return lua().get(lua().size() - 1);
    }

    @Test
    public void splashShowsForBdAndBdAndymOnlyAndEmptiesOnDismiss() {
        start(null);
        ViewGroup splash = (ViewGroup) content().getChildAt(0);
        assertEquals(1, splash.getChildCount());
        // SplashAd posts onAdDismissed 3000 ms after showing, so five idle seconds pass that
        // point.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, splash.getChildCount());

        start(config("bd", "'i'", "'b'"));
        // Each start builds a new activity that already holds the shipped splash and Yumi
        // container. Re-initialising with bd is expected to add another pair, four children with
        // the new splash at index 2. With common only one child is added.
        assertEquals(4, content().getChildCount());
        assertEquals(1, ((ViewGroup) content().getChildAt(2)).getChildCount());
        start(config("common", "'i'", "'b'"));
        assertEquals(3, content().getChildCount());
    }

    @Test
    public void bannerTopAndBottomReportAndSitAtTheirEdge() {
        start(null);
        assertEquals("OK", open("{'rewardsId':5,'type':'banner_top'}"));
        assertTrue(last().startsWith("AdvShowResult {\"code\":1,\"rewardsId\":5,"));
        View top = (View) CommonBaiduAdv.adView.getParent();
        assertEquals(0, top.getTop());

        // A rewardsId given as the string 6 is expected back as the number 6.
        open("{'rewardsId':'6','type':'banner_bottom'}");
        assertTrue(last().startsWith("AdvShowResult {\"code\":1,\"rewardsId\":6,"));
        View bottom = (View) CommonBaiduAdv.adView.getParent();
        assertTrue(bottom.getTop() > 0);
        assertEquals(content().getHeight(), bottom.getBottom());
    }

    @Test
    public void bannerWithoutItsIdReportsFailure() {
        // AdView calls onAdFailed on attach when its ad id is null, empty or the text null, hence
        // code 0.
        start(config("bd", "'i'", "null"));
        open("{'rewardsId':5,'type':'banner_bottom'}");
        assertTrue(last().startsWith("AdvShowResult {\"code\":0,\"rewardsId\":5,"));
    }

    @Test
    public void bannerCloseRemovesTheShownBanner() {
        start(null);
        open("{'rewardsId':5,'type':'banner_top'}");
        View shown = CommonBaiduAdv.adView;
        // An interstitial opened in between must not stop banner_close from removing the earlier
        // banner.
        open("{'rewardsId':5,'type':'interstitial'}");
        open("{'rewardsId':5,'type':'banner_close'}");
        assertNull(shown.getParent());
    }

    @Test
    public void interstitialShowsAndItsDismissalReportsAndLoadsTheNext() {
        start(null);
        open("{'rewardsId':'5','type':'interstitial'}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No report on showing: success is expected only once the dialog is dismissed.
        assertTrue(lua().isEmpty());
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
        assertEquals("AdvShowResult {\"code\":1,\"rewardsId\":5,\"message\":\"show InterstitialAd success!\"}", last());
        // InterstitialAd.showAd clears ready, so true here means loadAd ran again after the
        // dismissal.
        assertTrue(CommonBaiduAdv.interAd.isAdReady());
    }

    @Test
    public void interstitialNotLoadedReportsFailureAtOnce() {
        // A null interstitialAdId makes InterstitialAd.loadAd call onAdFailed, so the ad never
        // becomes ready.
        start(config("bd", "null", "'b'"));
        int before = lua().size();
        open("{'rewardsId':5,'type':'interstitial'}");
        // the failure of the load it starts, then its own report
        assertEquals(before + 2, lua().size());
        assertEquals("AdvShowResult {\"code\":0,\"rewardsId\":5,\"message\":\"show InterstitialAd false!\"}", last());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
