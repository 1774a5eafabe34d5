package com.pellaria.dualspace.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

/**
 * The start: shows the app name, then opens the passcode screen, to set a passcode on a fresh
 * install or to unlock. It stays open until MainActivity finishes it.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Kept static so that another screen can finish the splash later.
     */
    public static SplashScreenActivity splashActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        splashActivity = this;
        final Preferenc preferenc = new Preferenc(this);
        // Waits 1500 ms before setting the flags and opening the passcode screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty stored "pin" means no passcode has been set yet.
                boolean hasPin = !preferenc.getString("pin").equals("");
                // Flags are stored as the strings "true" or "false". isfromSplash and
                // isEmailVerify are always opposites.
                preferenc.putString("isfromSplash", String.valueOf(hasPin));
                preferenc.putString("isEmailVerify", String.valueOf(!hasPin));
                // Both reset flags are cleared on every start.
                preferenc.putString("isResetPassword", String.valueOf(false));
                preferenc.putString("isEditpassword", String.valueOf(false));
                startActivity(new Intent(SplashScreenActivity.this, EditPasswordActivity.class));
            }
        }, 1500);
    }
}
