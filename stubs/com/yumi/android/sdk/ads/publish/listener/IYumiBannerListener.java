/* Stand-in for the Yumi ad SDK: no ad network is reached; a placeholder shows. */
package com.yumi.android.sdk.ads.publish.listener;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;

public interface IYumiBannerListener {
    void onBannerPreparedFailed(LayerErrorCode errorCode);

    void onBannerPrepared();

    void onBannerExposure();

    void onBannerClosed();

    void onBannerClicked();
}
