/*
 * Shows a full-screen pause before an interstitial: it displays the 'meadow' text centred in
 * white, then after 'took' milliseconds finishes with RESULT_OK so that
 * AdManager.onAdActivityResult can show the ad. When created it also copies the 'preserving'
 * preference into 'acting'.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdWaitActivity extends Activity {
    long timeoutMillis;
    SharedPreferences prefs;
    Bundle extras;
    String resultKey;
    String message;
    CountDownTimer timer;

    @Override 
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // Without extras the timeout is 0, so no timer starts and the screen stays until the user
        // leaves it, which returns RESULT_CANCELED.
        if (extras == null) {
            timeoutMillis = 0;
            message = "";
        } else {
            timeoutMillis = extras.getLong("took");
            message = extras.getString("meadow");
        }
    	prefs = getSharedPreferences("yielding", MODE_PRIVATE);
        resultKey = prefs.getString("discovered", "");
        prefs.edit().putString("acting", prefs.getString("preserving", "")).apply();

        // requestWindowFeature has to be called before setContentView, which is why the layout is
        // built after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    	        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout.LayoutParams params;
        
        RelativeLayout layout = new RelativeLayout(this);
        TextView tv = new TextView(this);

        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        tv.setText(message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(tv, params);
        
    	setContentView(layout);

        if (timeoutMillis > 0) {
            // The tick interval equals the whole timeout, so onFinish is the only callback that
            // matters; with 'took' at 3000, the result is set three seconds after creation.
            timer = new CountDownTimer(timeoutMillis, timeoutMillis) {
                public void onTick(long millisUntilFinished) {}

                public void onFinish() {
                    Intent intent = new Intent();
                    // The extra's key is read from the 'discovered' preference and its value is
                    // empty; AdManager checks only the request and result codes.
                    intent.putExtra(resultKey, "");
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }.start();
        }
        
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Cancelling keeps onFinish from calling setResult and finish after the activity is gone,
        // for example when the user backs out early.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
    	super.onResume();
    }

}
