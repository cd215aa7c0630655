/*
 * Reads assets/config.json into CommonTool.configInfo, parses it into
 * CommonBaseSdk.sConfigJsonObject, then starts the Baidu bridge and then the Yumi bridge. After
 * that, each resume, pause, destroy and back press is passed on to CommonYumiAdv.
 */
package com.mirolia.ul;

import android.app.Activity;
import android.os.Bundle;

import com.eclipsesource.json.JsonObject;
import com.mirolia.adv.CommonBaiduAdv;
import com.mirolia.adv.CommonYumiAdv;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The game's activity: reads assets/config.json, starts both ad networks and forwards its lifecycle to Yumi. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so code that reaches the activity through CommonBaseSdk, such as
        // MainActivityTest.content(), finds this instance.
        CommonBaseSdk.sActivity = this;
        try (InputStream in = getAssets().open("config.json")) {
            CommonTool.configInfo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An unreadable config stops creation with an unchecked exception, so neither ad
            // network is started without a config.
            throw new IllegalStateException("assets/config.json is unreadable", e);
        }
        CommonBaseSdk.sConfigJsonObject = JsonObject.readFrom(CommonTool.configInfo);
        CommonBaiduAdv.sdkinit();
        CommonYumiAdv.Initsdk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonYumiAdv.onResume();
    }

    @Override
    protected void onPause() {
        // Yumi hears of pause and destroy before the activity's own handling runs; it hears of
        // resume only after.
        CommonYumiAdv.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        CommonYumiAdv.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        CommonYumiAdv.onBackPressed();
        super.onBackPressed();
    }
}
