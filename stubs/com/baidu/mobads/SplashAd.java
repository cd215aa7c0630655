/* Stand-in for the Baidu ad SDK: no ad network is reached; a placeholder shows. */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows the placeholder in the container when its ids are present, and dismisses it after a while. */
public class SplashAd {
    static final long SHOW_MILLIS = 3000;

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick) {
        if (!AdView.present(adPlaceId)) {
            listener.onAdFailed("missing app id or ad id " + adPlaceId);
            return;
        }
        TextView ad = AdView.placeholder(new TextView(context), Color.rgb(0, 160, 80));
        if (canClick) ad.setOnClickListener(v -> listener.onAdClick());
        container.addView(ad);
        listener.onAdPresent();
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdDismissed, SHOW_MILLIS);
    }
}
