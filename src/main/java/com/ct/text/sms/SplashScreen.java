/*
 * Shows a full-screen splash layout without a title bar for three seconds, then opens MainActivity
 * and finishes. The delayed Runnable is also removed in onDestroy, so a splash closed before the
 * delay ends never starts MainActivity.
 */
package com.ct.text.sms;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);


        mHandler = new Handler();
        // The delay is in milliseconds, so 3000 is three seconds.
        mHandler.postDelayed(mUpdate, 3000);
    }

    private final Runnable mUpdate = new Runnable() {
        public void run() {
            loadHome();
        }
    };

    private void loadHome() {
        loadMain();
        destroyHandler();
        finish();
    }

    private void loadMain() {
        startActivity(new Intent(SplashScreen.this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        destroyHandler();
        super.onDestroy();
    }

    private void destroyHandler() {
        if (mHandler != null && mUpdate != null)
            mHandler.removeCallbacks(mUpdate);

    }
}
