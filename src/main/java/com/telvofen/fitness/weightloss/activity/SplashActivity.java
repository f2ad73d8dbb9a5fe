/*
 * Shows the splash layout, seeds two stored counters, starts the QC request from the base activity
 * and copies the "tudong" and "timeTuDong" launch extras onto the application instance. Whether
 * the QC request ends in a response or an error, the overriding callback runs goToMainActivity,
 * which opens MainActivity after a fixed delay and closes this screen. So the splash never blocks
 * on the request's result; both paths lead to the same navigation.
 */
package com.telvofen.fitness.weightloss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.telvofen.fitness.weightloss.BaseActivity;
import com.telvofen.fitness.weightloss.MyAppication;
import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.common.Prefs;

public final class SplashActivity extends BaseActivity {
    @Override
    public void getErrorQC() {
        super.getErrorQC();
        // An error takes the same route as a response, so a failed request still moves the user on
        // to the main screen.
        goToMainActivity();
    }

    @Override
    public void getResponseQC(String url, String data) {
        super.getResponseQC(url, data);
        goToMainActivity();
    }

    public final void goToMainActivity() {
        // The Handler is created on the thread that calls this method, and the Runnable runs there
        // 1400 ms later.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
                // Finishing after the start removes the splash from the back stack, so Back from
                // MainActivity does not land here again.
                SplashActivity.this.finish();
            }
        }, 1400);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // A stored value of 0 is replaced by 2, and any nonzero value is left as it is.
        if (Prefs.INSTANCE.getValueInt(this, Prefs.INSTANCE.getPREF_COUNT_CHECK_RATE()) == 0) {
            Prefs.INSTANCE.setValueInt(this, Prefs.INSTANCE.getPREF_COUNT_CHECK_RATE(), 2);
        }
        // The ads counter is set back to 0 on every launch of this screen.
        Prefs.INSTANCE.setValueInt(this, Prefs.INSTANCE.getPREF_ADS_COUNT_TAG(), 0);
        // The request starts before the extras are read; navigation then depends only on which QC
        // callback fires.
        makeApiRequestQC();
        Intent intent = getIntent();
        Object obj = null;
        Bundle intentExtras;
        if (!(intent == null || (intentExtras = intent.getExtras()) == null)) {
            obj = intentExtras.get("tudong");
        }
        // Both values are copied only when the extras contain a "tudong" entry; getInt returns 0
        // if "timeTuDong" is absent.
        if (obj != null) {
            MyAppication companion = MyAppication.Companion.getInstance();
            if (companion != null) {
                Boolean bool = null;
                if (getIntent() != null) {
                    Bundle extras = getIntent().getExtras();
                    bool = extras != null ? Boolean.valueOf(extras.getBoolean("tudong")) : null;
                }
                if (bool != null) {
                    companion.setTuDong(bool.booleanValue());
                } else {
                    // Reached only if the intent or its extras read null on this second lookup.
                    throw new NullPointerException();
                }
            }
            MyAppication companion2 = MyAppication.Companion.getInstance();
            if (companion2 != null) {
                Integer num = null;
                if (getIntent() != null) {
                    Bundle extras2 = getIntent().getExtras();
                    num = extras2 != null ? Integer.valueOf(extras2.getInt("timeTuDong")) : null;
                }
                if (num != null) {
                    companion2.setTimeTuDong(num.intValue());
                } else {
                    throw new NullPointerException();
                }
            }
        }
    }
}
