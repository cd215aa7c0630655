/* Stand-in for the Yumi ad SDK: no ad network is reached; a placeholder shows. */
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.graphics.Color;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiInterstititalListener;

/** Prepares when the appId is present; shows the placeholder in a dialog and, with auto, asks again once closed. */
public class YumiInterstitial extends YumiAd {
    private IYumiInterstititalListener listener;

    public YumiInterstitial(Activity activity, String appId, boolean auto) {
        super(activity, appId, auto);
    }

    public void setInterstitialEventListener(IYumiInterstititalListener listener) {
        this.listener = listener;
    }

    public void requestYumiInterstitial() {
        request(() -> listener.onInterstitialPrepared(),
                () -> listener.onInterstitialPreparedFailed(LayerErrorCode.ERROR_INVALID));
    }

    public void showInterstitial(boolean unused) {
        if (showDialog(Color.rgb(0, 120, 215), () -> listener.onInterstitialClicked(), () -> {
            listener.onInterstitialClosed();
            if (auto) requestYumiInterstitial();
        })) listener.onInterstitialExposure();
    }

    public boolean onBackPressed() {
        return close();
    }

    public void onDestory() {
        close();
    }
}
