/* Stand-in for the Yumi ad SDK: no ad network is reached; a placeholder shows. */
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** What the three Yumi ads share: a request's answer, the placeholder and the dialog that shows it. */
abstract class YumiAd {
    final Activity activity;
    final String appId;
    final boolean auto;
    boolean prepared;
    Dialog shown;

    YumiAd(Activity activity, String appId, boolean auto) {
        this.activity = activity;
        this.appId = appId;
        this.auto = auto;
    }

    /** Answers later on the main thread, as the network would: prepared when the appId is present. */
    void request(Runnable onPrepared, Runnable onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            prepared = appId != null && !appId.isEmpty();
            (prepared ? onPrepared : onFailed).run();
        });
    }

    TextView placeholder(int color, Runnable clicked) {
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(color);
        ad.setMinHeight(100);
        ad.setOnClickListener(v -> clicked.run());
        return ad;
    }

    /** When prepared, shows the placeholder in a dialog whose dismissal runs closed. */
    boolean showDialog(int color, Runnable clicked, Runnable closed) {
        if (!prepared) return false;
        prepared = false;
        shown = new Dialog(activity);
        shown.setContentView(placeholder(color, clicked));
        shown.setOnDismissListener(d -> {
            shown = null;
            closed.run();
        });
        shown.show();
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Closes a shown dialog; tells whether one was shown. */
    boolean close() {
        if (shown == null) return false;
        shown.dismiss();
        return true;
    }
}
