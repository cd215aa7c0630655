/*
 * Shows Baidu splash, banner and interstitial ads for the activity held by the base SDK, and
 * reports each show result through JsonRpcCall with Lua_Cmd_AdvShowResult. sdkinit reads the ad
 * ids from the channel config, registers the app id, may show a splash, and creates and preloads
 * the single interstitial. It must run before openAdv, which uses interAd for interstitial
 * requests. openAdv stores the request's rewardsId and type in static fields and posts the view
 * work to the main thread. Listeners read rewardsId when they fire, so each report carries the
 * latest request's id.
 */
package com.mirolia.adv;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.mirolia.ul.CommonBaseSdk;
import com.mirolia.ul.CommonTool;

import org.json.JSONObject;

public class CommonBaiduAdv extends CommonBaseSdk {

    /**
     * The banner view last put on screen, or a detached one after banner_close; openAdv swaps it
     * on each call.
     */
    static AdView adView;
    public static JsonValue advParms ;
    static InterstitialAd interAd ;
    /**
     * The ad ids start empty and are filled by sdkinit; a config key that is absent gives the
     * literal text "null".
     */
    private static String interstitialAdId = "";
    private static String SplashAdId = "";
    private static String BannerAdId = "";
    private static String APPID = "";
    /**
     * Decimal text of the current request's reward id. Every result report parses it with
     * Integer.parseInt, so it must hold an int.
     */
    static String rewardsId = "0";
    /**
     * Request kind: banner_top, banner_bottom, banner_close or interstitial. With any other value,
     * openAdv builds a banner view, never attaches it, and drops it.
     */
    static  String type = "0";
    static JsonValue showAdvData = null;
    private static String Tag = "baiduadv";

    public static void sdkinit(){
        JsonObject jChannel = GetJsonValObject(sConfigJsonObject, "channel", null);
        JsonObject jBaiduAdv = GetJsonValObject(jChannel, "baiduAdv", null);
        interstitialAdId = GetJsonVal2Str(jBaiduAdv, "interstitialAdId", "null");
        APPID = GetJsonVal2Str(jBaiduAdv, "appid", "null");
        SplashAdId = GetJsonVal2Str(jBaiduAdv, "SplashAdId", "null");
        BannerAdId = GetJsonVal2Str(jBaiduAdv, "BannerAdId", "null");

        AdView.setAppSid(sActivity, APPID);

        // The splash is shown only for the two advName values below; any other name, including the
        // "common" default, is just logged.
        String advName = GetJsonVal(JsonObject.readFrom(CommonTool.configInfo), "advName", "common");

        if(advName.equals("bdAndym") || advName.equals("bd")) {
            // The splash is drawn into its own layout added over the content. The listener empties
            // that layout when the splash ends, fails or is clicked, but the layout stays in the
            // hierarchy.
            final RelativeLayout rl = new RelativeLayout(sActivity);
            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            sActivity.addContentView(rl, relLayoutParams);

            SplashAdListener listener = new SplashAdListener() {
                @Override
                public void onAdDismissed() {
                    Log.i("RSplashActivity", "onAdDismissed");
                    rl.removeAllViewsInLayout();
                }

                @Override
                public void onAdFailed(String arg0) {
                    Log.i("RSplashActivity", "onAdFailed");
                    rl.removeAllViewsInLayout();
                }

                @Override
                public void onAdPresent() {
                    Log.i("RSplashActivity", "onAdPresent");

                }

                @Override
                public void onAdClick() {
                    Log.i("RSplasActivity", "onAdClick");
                    rl.removeAllViewsInLayout();
                }
            };
            new SplashAd(sActivity, rl, listener, SplashAdId, true);
        } else {
            Log.d(Tag, " advName: " + advName);
        }

        // sdk init
        interAd = new InterstitialAd(sActivity, interstitialAdId);
        interAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdClick(InterstitialAd arg0) {
                Log.i("InterstitialAd", "onAdClick");
            }

            // After a dismissal the interstitial is loaded again, so that a later interstitial
            // request can find it ready, and a code 1 report is sent.
            @Override
            public void onAdDismissed() {
                Log.i("InterstitialAd", "onAdDismissed");
                interAd.loadAd();
                JsonObject jsonParms = new JsonObject();
                jsonParms.add("code", 1);
                jsonParms.add("rewardsId",Integer.parseInt(rewardsId ));
                jsonParms.add("message", "show InterstitialAd success!");

                JsonRpcCall(Lua_Cmd_AdvShowResult,jsonParms);
                Log.d(Tag,"reult str: "+ jsonParms.toString());
            }

            // A failure sends a code 0 report with whatever rewardsId is current when the callback
            // fires.
            @Override
            public void onAdFailed(String arg0) {
                Log.i("InterstitialAd", "onAdFailed");
                JsonObject jsonParms = new JsonObject();
                jsonParms.add("code", 0);
                jsonParms.add("rewardsId",Integer.parseInt(rewardsId ));
                jsonParms.add("message", "show InterstitialAd false!");

                JsonRpcCall(Lua_Cmd_AdvShowResult,jsonParms);
                Log.d(Tag,"reult str: "+ jsonParms.toString());
            }

            @Override
            public void onAdPresent() {
                Log.i("InterstitialAd", "onAdPresent");
            }

            @Override
            public void onAdReady() {
                Log.i("InterstitialAd", "onAdReady");
            }
        });

        // Preloads the first interstitial so that isAdReady can be true by the time openAdv asks
        // for it.
        interAd.loadAd();
    }

    public static String openAdv(JsonValue parms) {
        showAdvData = parms;
        final JsonObject _json = parms.asObject();
        // The id is first read as text. If that yields "0", the int read is used instead, so an
        // int read of 7 gives "7" and an absent field stays "0".
        rewardsId = GetJsonVal( _json ,"rewardsId", "0");
        if("0".equals(rewardsId) ){
            rewardsId = String.valueOf( GetJsonValInt( _json ,"rewardsId", 0));
        }
        type = GetJsonVal(_json, "type", "0");
        // The catch covers only building the handler and posting; the Runnable runs later on the
        // main thread, outside it.
        try {
            // View changes must happen on the main looper, so the work is posted and openAdv
            // returns before any ad is shown. Results arrive later through the listeners.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // make banner
                    LinearLayout bannerBox = new LinearLayout(sActivity);

                    AdSettings.setKey(new String[]{"baidu", "中国"});
                    AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
                    // banner currently on screen, if any
                    AdView shownAdView = adView;
                    // A fresh banner view is made on every request, whatever the type. It stays in
                    // adView only if a top or bottom request attaches it below.
                    adView = new AdView(sActivity, BannerAdId);
                    adView.setListener(new AdViewListener() {

                        @Override
                        public void onAdSwitch() {
                            Log.w("", "onAdSwitch");
                        }

                        @Override
                        public void onAdShow(JSONObject info) {
                            Log.w("", "onAdShow " + info.toString());
                            JsonObject jsonParms = new JsonObject();
                            jsonParms.add("code", 1);
                            jsonParms.add("rewardsId",Integer.parseInt(rewardsId ));
                            jsonParms.add("message", "show onAdShow success!");

                            JsonRpcCall(Lua_Cmd_AdvShowResult,jsonParms);
                            Log.d(Tag,"reult str: "+ jsonParms.toString());
                        }

                        @Override
                        public void onAdReady(AdView adView) {
                            Log.w("", "onAdReady " + adView);
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            Log.w("", "onAdFailed " + reason);
                            JsonObject jsonParms = new JsonObject();
                            jsonParms.add("code", 0);
                            jsonParms.add("rewardsId",Integer.parseInt(rewardsId ));
                            jsonParms.add("message", "show onAdShow falied!");

                            JsonRpcCall(Lua_Cmd_AdvShowResult,jsonParms);
                            Log.d(Tag,"reult str: "+ jsonParms.toString());
                        }

                        @Override
                        public void onAdClick(JSONObject info) {

                        }
                    });


                    // Each top or bottom request adds another LinearLayout to the content, once the
                    // banner on screen has been taken away with its own.
                    if((type.equals("banner_top") || type.equals("banner_bottom"))
                            && shownAdView != null && shownAdView.getParent() != null) {
                        // The shown banner's parent is the LinearLayout box that held it, and the
                        // box's parent is the content it was added to. Removing the box takes the
                        // old banner off screen before the new one is added.
                        ViewGroup shownBox = (ViewGroup) shownAdView.getParent();
                        ((ViewGroup) shownBox.getParent()).removeView(shownBox);
                    }
                    // Top and bottom differ only in the gravity of the FrameLayout params passed
                    // to addContentView.
                    if(type.equals("banner_top")) {

                        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                        bannerBox.addView(adView);
                        sActivity.addContentView(bannerBox, bannerParams);
                    }else if(type.equals("banner_bottom")){
                        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                        bannerBox.addView(adView);
                        sActivity.addContentView(bannerBox, bannerParams);
                    }else if(type.equals("banner_close")){
                        // On close, the banner is taken out of its box and the box out of the
                        // content. Afterwards shownAdView has no parent, so it stays in adView
                        // detached and a second close does nothing.
                        if(shownAdView != null && shownAdView.getParent() != null) {
                            ViewGroup parent = (ViewGroup)shownAdView.getParent();
                            parent.removeView(shownAdView);
                            ((ViewGroup) parent.getParent()).removeView(parent);
                        }
                    }
                    // A request that put no new banner on screen keeps the shown one for banner_close.
                    if(adView.getParent() == null) adView = shownAdView;
                    if(type.equals("interstitial")) {
                        // When no interstitial is ready, a new load is started and a code 0 report
                        // is sent at once instead of waiting for that load.
                        if (interAd.isAdReady()) {
                            interAd.showAd(sActivity);
                        } else {
                            interAd.loadAd();
                            JsonObject jsonParms = new JsonObject();
                            jsonParms.add("code", 0);
                            jsonParms.add("rewardsId",Integer.parseInt(rewardsId ));
                            jsonParms.add("message", "show InterstitialAd false!");

                            JsonRpcCall(Lua_Cmd_AdvShowResult,jsonParms);
                            Log.d(Tag,"reult str: "+ jsonParms.toString());
                        }
                    }

                }
            });
        }catch (Exception e){

        }
        // The return value is fixed and does not show whether an ad was shown; the outcome comes
        // only through the reports.
        return "OK";
    }

}
