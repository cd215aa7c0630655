/* Stand-in for the Yumi ad SDK: no ad network is reached; a placeholder shows. */
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.graphics.Color;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiMediaListener;

/** Prepares a rewarded video when the appId is present; the reward is granted when the played video is closed. */
public class YumiMedia extends YumiAd {
    private IYumiMediaListener listener;

    public YumiMedia(Activity activity, String appId, boolean auto) {
        super(activity, appId, auto);
    }

    public void setMediaEventListner(IYumiMediaListener listener) {
        this.listener = listener;
    }

    public void requestYumiMedia() {
        request(() -> listener.onMediaPrepared(), () -> listener.onMediaPreparedFailed(LayerErrorCode.ERROR_INVALID));
    }

    public void showMedia() {
        if (showDialog(Color.rgb(200, 0, 200), () -> listener.onMediaClicked(), () -> {
            listener.onMediaIncentived();
            listener.onMediaClosed();
            if (auto) requestYumiMedia();
        })) listener.onMediaExposure();
    }

    public void onDestory() {
        close();
    }
}
