/* Stand-in for the Baidu ad SDK: no ad network is reached; a placeholder shows. */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.Collections;

/** A banner: once attached it shows when the app id and its ad id are present, else it fails. */
public class AdView extends TextView {
    static String appSid = "";
    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        placeholder(this, Color.rgb(255, 140, 0));
        setOnClickListener(v -> listener.onAdClick(info()));
    }

    public static void setAppSid(Context context, String appSid) {
        AdView.appSid = appSid;
    }

    /** An id is missing when it is empty or the text "null". */
    static boolean present(String adPlaceId) {
        for (String id : new String[]{appSid, adPlaceId}) {
            if (id == null || id.isEmpty() || id.equals("null")) return false;
        }
        return true;
    }

    static TextView placeholder(TextView view, int color) {
        view.setText("Ad");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(100);
        return view;
    }

    private JSONObject info() {
        return new JSONObject(Collections.singletonMap("adPlaceId", adPlaceId));
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!present(adPlaceId)) {
            listener.onAdFailed("missing app id or ad id " + adPlaceId);
            return;
        }
        listener.onAdReady(this);
        listener.onAdShow(info());
    }
}
