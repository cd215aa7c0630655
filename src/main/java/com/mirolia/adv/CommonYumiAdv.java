/*
 * Wraps the Yumi ad SDK so that script code can show interstitial, banner and rewarded video ads
 * and hear back how they went. Initsdk reads the app id from the channel config, creates one
 * object per ad kind, preloads each and installs listeners that report events through JsonRpcCall
 * with Lua_Cmd_AdvShowResult. showAdv stores the request's rewardsId and type in static fields and
 * then, on the main thread, shows or hides the matching ad; later listener reports echo that
 * rewardsId back. Initsdk must run before showAdv, and the lifecycle methods forward to whichever
 * ad objects exist.
 */
package com.mirolia.adv;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.yumi.android.sdk.ads.publish.YumiBanner;
import com.yumi.android.sdk.ads.publish.YumiInterstitial;
import com.yumi.android.sdk.ads.publish.YumiMedia;
import com.yumi.android.sdk.ads.publish.enumbean.AdSize;
import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiBannerListener;
import com.yumi.android.sdk.ads.publish.listener.IYumiInterstititalListener;
import com.yumi.android.sdk.ads.publish.listener.IYumiMediaListener;
import com.mirolia.ul.CommonBaseSdk;

public class CommonYumiAdv extends CommonBaseSdk {

    private static String Tag = "YumiAdv";
    /**
     * Shared by every listener: it holds the latest showAdv rewardsId as text and is parsed with
     * Integer.parseInt on each report, so a non-numeric value would throw inside the callback.
     */
    static String rewardsId = "0";
    /**
     * Ad kind from the latest showAdv request; only the posted Runnable reads it, not the
     * listeners.
     */
    static String type = "0";


    static YumiInterstitial interstitial = null;

    private static FrameLayout bannerContainer;
    static YumiBanner banner = null;

    static YumiMedia media = null;

    /**
     * Layout params of the banner container; showAdv treats a non-null value as the sign that
     * Initsdk has built the banner.
     */
    static LayoutParams params = null;

    public static void Initsdk(){
        // Reads channel.YumiAdv from the shared config; appId falls back to an empty string when
        // missing.
        JsonObject jYumiAdv = GetJsonValObject(GetJsonValObject(sConfigJsonObject, "channel", null), "YumiAdv", null);

        //初始化SDK
        String appId = GetJsonVal(jYumiAdv, "appId", "");
        Log.d(Tag, "appId " + appId);

        //初始化插屏
        interstitial = new YumiInterstitial(sActivity, appId, true);
        // Requested at once so the interstitial is preloaded before any showAdv call.
        interstitial.requestYumiInterstitial();

        interstitial.setInterstitialEventListener(new IYumiInterstititalListener() {

            public void onInterstitialPreparedFailed(LayerErrorCode errorCode) {
                //负责处理广告加载失败逻辑
                JsonObject jsonParms = new JsonObject();
                // Result codes used by the listeners here: 0 for a failed load, 1 for a click or
                // an earned reward, 2 for a close.
                jsonParms.add("code", 0);
                jsonParms.add("rewardsId", Integer.parseInt(rewardsId));
                jsonParms.add("message", "onInterstitialPreparedFailed false!");
                JsonRpcCall(Lua_Cmd_AdvShowResult, jsonParms);
                Log.d(Tag, "reult str: " + jsonParms.toString());

                Log.d(Tag, errorCode.getMsg());
            }

            public void onInterstitialPrepared() {
                Log.d(Tag, "当加载成功时回调");
            }

            public void onInterstitialExposure() {
                Log.d(Tag, "当展示成功时回调");
            }


            public void onInterstitialClosed() {
                Log.d(Tag, "当插屏关闭时回调");
                JsonObject jsonParms = new JsonObject();
                jsonParms.add("code", 2);
                jsonParms.add("rewardsId",Integer.parseInt(rewardsId));
                jsonParms.add("message", "onInterstitialClosed false!");
                JsonRpcCall(Lua_Cmd_AdvShowResult, jsonParms);

                Log.d(Tag, "reult str: " + jsonParms.toString());
            }

            public void onInterstitialClicked() {
                Log.d(Tag, "当插屏点击时回调");
                JsonObject jsonParms = new JsonObject();
                jsonParms.add("code", 1);
                jsonParms.add("rewardsId",Integer.parseInt(rewardsId));
                jsonParms.add("message", "onInterstitialClosed false!");
                JsonRpcCall(Lua_Cmd_AdvShowResult, jsonParms);
                Log.d(Tag, "reult str: " + jsonParms.toString());
            }

        });

        //创建banner，布局设置在底部
        bannerContainer = new FrameLayout(sActivity);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sets only the starting position; showAdv later rewrites this same LayoutParams object
        // for top or bottom placement.
        params.gravity = Gravity.BOTTOM|Gravity.CENTER;
        sActivity.addContentView(bannerContainer, params);

        banner = new YumiBanner(sActivity, appId, true);
        banner.setBannerContainer(bannerContainer, AdSize.BANNER_SIZE_AUTO);
        banner.requestYumiBanner();
        // Dismissed right after the request so the banner stays hidden until showAdv asks for
        // banner_top or banner_bottom.
        banner.dismissBanner();

        banner.setBannerEventListener(new IYumiBannerListener() {

            public void onBannerPreparedFailed(LayerErrorCode errorCode) {
                //负责处理广告加载失败逻辑
                JsonObject jsonParms = new JsonObject();
                jsonParms.add("code", 0);
                jsonParms.add("rewardsId", Integer.parseInt(rewardsId));
                jsonParms.add("message", "onBannerPreparedFailed false!");
                JsonRpcCall(Lua_Cmd_AdvShowResult, jsonParms);

                Log.d(Tag, "reult str: " + jsonParms.toString());
            }

            // Banner load and exposure events send nothing back to the script.
            public void onBannerPrepared() {

            }

            public void onBannerExposure() {

            }


            public void onBannerClosed() {
                JsonObject jsonParms = new JsonObject();
                jsonParms.add("code", 2);
                jsonParms.add("rewardsId", Integer.parseInt(rewardsId));
                jsonParms.add("message", "onBannerClosed false!");
                JsonRpcCall(Lua_Cmd_AdvShowResult, jsonParms);
                Log.d(Tag, "reult str: " + jsonParms.toString());
            }

            public void onBannerClicked() {
                JsonObject jsonParms = new JsonObject();
                jsonParms.add("code", 1);
                jsonParms.add("rewardsId", Integer.parseInt(rewardsId));
                jsonParms.add("message", "onBannerClicked false!");
                JsonRpcCall(Lua_Cmd_AdvShowResult, jsonParms);

                Log.d(Tag, "reult str: " + jsonParms.toString());
            }

        });

        //视频配置
        media = new YumiMedia(sActivity, appId, true);
        media.requestYumiMedia();

        media.setMediaEventListner(new IYumiMediaListener() {

            public void onMediaPreparedFailed(LayerErrorCode errorCode) {
                //加载失败只记录日志
                JsonObject jsonParms = new JsonObject();
                jsonParms.add("code", 0);
                jsonParms.add("rewardsId",Integer.parseInt(rewardsId));
                jsonParms.add("message", "onMediaPreparedFailed false!");
                Log.d(Tag, "reult str: " + jsonParms.toString());
            }

            public void onMediaPrepared() {
                //当媒体加载成功时回调
            }

            public void onMediaIncentived() {
                //当获取奖励时回调
                JsonObject jsonParms = new JsonObject();
                // For video, code 1 marks an earned reward rather than a click; the close that
                // follows reports code 2 with the same rewardsId unless another showAdv has
                // replaced it.
                jsonParms.add("code", 1);
                jsonParms.add("rewardsId", Integer.parseInt(rewardsId));
                jsonParms.add("message", "show onAdviewGotAdFail false!");
                JsonRpcCall(Lua_Cmd_AdvShowResult, jsonParms);
                Log.d(Tag, "reult str: " + jsonParms.toString());

            }

            public void onMediaExposure() {
                //当展示成功时回调
            }

            public void onMediaDownload() {
                //当点击下载时回调
            }

            public void onMediaClosed() {
                //当媒体关闭时回调
                JsonObject jsonParms = new JsonObject();
                jsonParms.add("code", 2);
                jsonParms.add("rewardsId", Integer.parseInt(rewardsId));
                jsonParms.add("message", "onMediaClosed false!");
                JsonRpcCall(Lua_Cmd_AdvShowResult, jsonParms);

                Log.d(Tag, "reult str: " + jsonParms.toString());
            }

            public void onMediaClicked() {
                //当媒体点击时回调
            }

            public void onMediaRemainRewards(int remainRewards) {
                //激励未完成，剩余次数回调
            }

        });

    }

    public static void showAdv(final JsonValue jvData){
        final JsonObject _json = jvData.asObject();
        // When the string lookup gives "0", the field is read again through the integer accessor
        // and turned back into text, so a numeric rewardsId such as 5 ends up as "5" either way.
        rewardsId = GetJsonVal(_json, "rewardsId", "0");
        if("0".equals(rewardsId)){
            rewardsId = String.valueOf(GetJsonValInt(_json, "rewardsId", 0));
        }
        // Selects the branch in the Runnable below; a value matching no branch shows nothing.
        type = GetJsonVal(_json, "type", "0");

        // Posting to the main looper makes the ad and view calls run on the main thread whatever
        // thread calls showAdv, as Android requires for views.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // These are separate ifs, but type holds one value and the literals differ, so at
                // most one ad action runs per call.
                if(type.equals("interstitial")&& interstitial!=null){
                    interstitial.showInterstitial(true);
                }

                if(type.equals("banner_top")){
                    if(params!=null){
                        // Changes the same params object that addContentView received, then
                        // resumes the banner that Initsdk dismissed.
                        params.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
                        banner.resumeBanner();
                    }
                }else if(type.equals("banner_bottom")){
                    if(params!=null){
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        banner.resumeBanner();
                    }
                }else if(type.equals("banner_close")){
                    if(params!=null){
                        banner.dismissBanner();
                    }
                }

                if(type.equals("video")&& media!=null){
                    media.showMedia();
                }
            }
        });

    }


    /**
     * Each hook checks for null, so calling it before Initsdk does nothing.
     */
    public static void onResume(){
        if(banner!=null)
            banner.onResume();

        if(media!=null)
            media.onResume();

        if(interstitial!=null)
            interstitial.onResume();
    }

    public static void onPause(){
        if(banner!=null)
            banner.onPause();

        if(media!=null)
            media.onPause();

        if(interstitial!=null)
            interstitial.onPause();
    }

    public static void onDestroy(){
        if(banner!=null)
            banner.onDestroy();

        if(media!=null)
            media.onDestory();

        if(interstitial!=null)
            interstitial.onDestory();
    }

    public static void onBackPressed(){
        // The SDK sees the back key first; its boolean result leads to no further action here.
        if(interstitial!=null && interstitial.onBackPressed()){

        }
    }

}
