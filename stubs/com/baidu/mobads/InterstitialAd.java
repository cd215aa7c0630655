/* Stand-in for the Baidu ad SDK: no ad network is reached; a placeholder shows. */
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Loads when its ids are present; shows the placeholder in a dialog and reports its dismissal. */
public class InterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = AdView.present(adPlaceId);
        if (ready) {
            listener.onAdReady();
        } else {
            listener.onAdFailed("missing app id or ad id " + adPlaceId);
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        ready = false;
        Dialog dialog = new Dialog(activity);
        TextView ad = AdView.placeholder(new TextView(activity), Color.rgb(0, 120, 215));
        ad.setOnClickListener(v -> listener.onAdClick(this));
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onAdDismissed());
        dialog.show();
        listener.onAdPresent();
    }
}
