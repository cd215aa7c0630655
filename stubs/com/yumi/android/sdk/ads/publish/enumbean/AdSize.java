/* Stand-in for the Yumi ad SDK: no ad network is reached; a placeholder shows. */
package com.yumi.android.sdk.ads.publish.enumbean;

public enum AdSize { BANNER_SIZE_AUTO }
