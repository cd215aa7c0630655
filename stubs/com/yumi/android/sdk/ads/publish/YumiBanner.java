/* Stand-in for the Yumi ad SDK: no ad network is reached; a placeholder shows. */
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.yumi.android.sdk.ads.publish.enumbean.AdSize;
import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiBannerListener;

/** Fills its container with the placeholder when the appId is present; shows and hides the container. */
public class YumiBanner extends YumiAd {
    private FrameLayout container;
    private IYumiBannerListener listener;

    public YumiBanner(Activity activity, String appId, boolean auto) {
        super(activity, appId, auto);
    }

    public void setBannerContainer(FrameLayout container, AdSize size) {
        this.container = container;
    }

    public void setBannerEventListener(IYumiBannerListener listener) {
        this.listener = listener;
    }

    public void requestYumiBanner() {
        request(() -> {
            container.removeAllViews();
            container.addView(placeholder(Color.rgb(255, 200, 0), () -> listener.onBannerClicked()));
            listener.onBannerPrepared();
        }, () -> listener.onBannerPreparedFailed(LayerErrorCode.ERROR_INVALID));
    }

    public void dismissBanner() {
        container.setVisibility(View.GONE);
        if (listener != null) listener.onBannerClosed();
    }

    public void resumeBanner() {
        container.setVisibility(View.VISIBLE);
        container.requestLayout();
    }

    public void onDestroy() {
        container.removeAllViews();
    }
}
