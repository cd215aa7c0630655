/* Stand-in for the Yumi ad SDK: no ad network is reached; a placeholder shows. */
package com.yumi.android.sdk.ads.publish.listener;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;

public interface IYumiMediaListener {
    void onMediaPreparedFailed(LayerErrorCode errorCode);

    void onMediaPrepared();

    void onMediaIncentived();

    void onMediaExposure();

    void onMediaDownload();

    void onMediaClosed();

    void onMediaClicked();

    void onMediaRemainRewards(int remainRewards);
}
