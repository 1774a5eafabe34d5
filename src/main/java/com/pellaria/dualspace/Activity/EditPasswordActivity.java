/*
 * Runs a four-digit passcode screen whose job depends on string flags kept in Preferenc: unlock,
 * set a new passcode, confirm it, or check the old one before a reset. findViews reads the flags
 * and the stored "pin", picks the title, and wires a watcher that fills one dot per digit and, at
 * four digits, stores, clears or compares the pin. A newly stored or matched pin sets caseID and
 * goes through loadPrioRityBaseAds, which may show a Facebook interstitial first. trancferFragment
 * then acts on caseID, called either directly or from the ad's dismiss or error callback. The
 * forgot link posts the saved email to the forget_password service.
 */
package com.pellaria.dualspace.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

import cz.msebera.android.httpclient.Header;

import java.util.Random;

import org.json.JSONObject;

public class EditPasswordActivity extends AppCompatActivity {
    TextView txtTilte, txtForgotPassword;
    private ImageView filDot1, filDot2, filDot3, filDot4;
    private ImageView unfilDot1, unfilDot2, unfilDot3, unfilDot4;
    private EditText editText;
    /**
     * Parsed from preference strings with Boolean.valueOf, so a missing value or anything other
     * than "true" reads as false.
     */
    Boolean isEmailVerify, isfromSplash, isResetPassword, isEditpassword;
    /**
     * Stored passcode; an empty value means none is set yet, so the next four digits typed become
     * the new one.
     */
    String pincode;
    Preferenc preferenc;
    private InterstitialAd facebookFullscreenAds;
    /**
     * Selects what trancferFragment does: 1 after storing a new pin, 2 after a correct pin, 3 for
     * the preload, which trancferFragment ignores.
     */
    int caseID;
    InputMethodManager imm;
    private static final String TAG = "EditPassword";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_password);
        preferenc = new Preferenc(this);
        findViews();
    }


    private void findViews() {
        // caseID 3 must be set before the preload below, so onAdLoaded keeps that ad hidden and an
        // early load error leads nowhere.
        caseID = 3;
        loadFBFullScreenAds();
        filDot1 = findViewById(R.id.filDot1);
        filDot2 = findViewById(R.id.filDot2);
        filDot3 = findViewById(R.id.filDot3);
        filDot4 = findViewById(R.id.filDot4);

        unfilDot1 = findViewById(R.id.unfilDot1);
        unfilDot2 = findViewById(R.id.unfilDot2);
        unfilDot3 = findViewById(R.id.unfilDot3);
        unfilDot4 = findViewById(R.id.unfilDot4);
        editText = findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Dots follow the field length: 1 to 4 show that many filled dots and hide the
                // rest; any other length, including 0 after setText(""), hides them all. The
                // unfilled dots are never changed here.
                if (editText.getText().length() == 1) {
                    filDot1.setVisibility(View.VISIBLE);
                    filDot2.setVisibility(View.GONE);
                    filDot3.setVisibility(View.GONE);
                    filDot4.setVisibility(View.GONE);
                } else if (editText.getText().length() == 2) {
                    filDot1.setVisibility(View.VISIBLE);
                    filDot2.setVisibility(View.VISIBLE);
                    filDot3.setVisibility(View.GONE);
                    filDot4.setVisibility(View.GONE);
                } else if (editText.getText().length() == 3) {
                    filDot1.setVisibility(View.VISIBLE);
                    filDot2.setVisibility(View.VISIBLE);
                    filDot3.setVisibility(View.VISIBLE);
                    filDot4.setVisibility(View.GONE);
                } else if (editText.getText().length() == 4) {
                    filDot1.setVisibility(View.VISIBLE);
                    filDot2.setVisibility(View.VISIBLE);
                    filDot3.setVisibility(View.VISIBLE);
                    filDot4.setVisibility(View.VISIBLE);
                    // pincode is read at the end of findViews, and this watcher only runs on later
                    // edits, so the value is set by the time it is compared.
                    String Password = editText.getText().toString();

                    // No stored pin yet: these digits are saved, and caseID 1 makes
                    // trancferFragment restart this screen in confirm mode.
                    if (pincode.equals("")) {
                        preferenc.putString("pin", Password);
                        caseID = 1;
                        loadPrioRityBaseAds();
                    } else if (isResetPassword) {
                        if (pincode.equals(Password)) {
                            preferenc.putString("pin", "");
                            preferenc.putString("isResetPassword", String.valueOf(false));
                            preferenc.putString("isEmailVerify", String.valueOf(true));

                            startActivity(new Intent(EditPasswordActivity.this, EditPasswordActivity.class));
                            finish();
                        } else {
                            // Clearing the field runs afterTextChanged again with length 0, which
                            // hides the dots for a fresh try.
                            editText.setText("");
                            Toast.makeText(EditPasswordActivity.this, "Old Passcode doesn't match", Toast.LENGTH_SHORT).show();
                        }
                    } else if (pincode.equals(Password)) {
                        // Correct pin in unlock or confirm mode; caseID 2 sends the user to
                        // MainActivity after the ad step.
                        caseID = 2;
                        loadPrioRityBaseAds();
                    } else {
                        editText.setText("");
                        Toast.makeText(EditPasswordActivity.this, "Please Enter Right Passcode", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    filDot1.setVisibility(View.GONE);
                    filDot2.setVisibility(View.GONE);
                    filDot3.setVisibility(View.GONE);
                    filDot4.setVisibility(View.GONE);
                }

            }
        });

        txtTilte = findViewById(R.id.txtTilte);
        txtForgotPassword = findViewById(R.id.txtForgotPassword);

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a saved email the user is sent to ForgetPasswordActivity to enter one;
                // otherwise the request goes straight to the service.
                if (preferenc.getString("Email").equals("")) {
                    startActivity(new Intent(EditPasswordActivity.this, ForgetPasswordActivity.class));
                    return;
                }
                getPasscodeVerification(ConstantFlag.service_url + "forget_password?email=" + preferenc.getString("Email"));
                // The post is asynchronous, so this toast shows before the server answers,
                // whatever the answer turns out to be.
                Toast.makeText(EditPasswordActivity.this, "Now You can add new Passcode..!!", Toast.LENGTH_SHORT).show();

            }
        });

        isEmailVerify = Boolean.valueOf(preferenc.getString("isEmailVerify"));
        isfromSplash = Boolean.valueOf(preferenc.getString("isfromSplash"));
        isResetPassword = Boolean.valueOf(preferenc.getString("isResetPassword"));
        isEditpassword = Boolean.valueOf(preferenc.getString("isEditpassword"));
        pincode = preferenc.getString("pin");
        // Each of the first three titles needs exactly one flag to be true. Any other mix, all
        // false included, falls through to the old-passcode title.
        if (isfromSplash && !isEmailVerify && !isEditpassword && !isResetPassword) {
            txtTilte.setText("Enter  Passcode to unlock");
        } else if (!isfromSplash && isEmailVerify && !isEditpassword && !isResetPassword) {
            txtTilte.setText("Enter New Passcode");
        } else if (!isfromSplash && !isEmailVerify && isEditpassword && !isResetPassword) {
            txtTilte.setText("Enter Confrim Passcode");
        } else {
            txtTilte.setText("Enter Old Passcode");
        }

    }

    /**
     * Draws a number in 0..Priority-1 and takes the ad path only on 0; with a Priority of 3, one
     * draw in three shows an ad. If the ad is not ready, a fresh load starts, and because caseID
     * is now 1 or 2, its onAdLoaded shows it. Dismissal or a load error then calls
     * trancferFragment. Any other number moves on at once.
     */
    public void loadPrioRityBaseAds() {
        int number = getRandomNumber(ConstantFlag.Priority);
        Log.e(TAG, "CheckPriority : " + number);
        if (number == 0) {
            if (facebookFullscreenAds.isAdLoaded()) {
                facebookFullscreenAds.show();
            } else {
                loadFBFullScreenAds();
            }
        } else {
           trancferFragment();
        }
    }

    private int getRandomNumber(int max) {
        Random random = new Random();
        // nextInt throws IllegalArgumentException unless max is positive.
        return random.nextInt(max);
    }

    public void loadFBFullScreenAds() {
        // Only one interstitial is kept: the earlier instance is destroyed before it is replaced.
        if (facebookFullscreenAds != null) {
            facebookFullscreenAds.destroy();
        }
        facebookFullscreenAds = new InterstitialAd(this, getResources().getString(R.string.Facebook_Interstitial_Ad_ID));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("EditPasswordFaceBook", "Interstitial Facebook ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("EditPasswordFaceBook", "Interstitial ad dismissed.");
                // Navigation resumes only once the shown ad is closed.
                trancferFragment();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("EditPasswordFaceBook", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A failed load still moves on, so the passcode flow is not blocked; during the
                // caseID 3 preload this call does nothing.
                trancferFragment();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FaceBook", "facebook Interstitial loaded ");
                // caseID 3 is the preload in findViews; a load asked for by an entered passcode is
                // shown, and its dismissal moves on.
                if (caseID != 3) {
                    facebookFullscreenAds.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("EditPasswordFaceBook", "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("EditPasswordFaceBook", "Interstitial ad impression logged!");

            }
        };
        AdSettings.addTestDevice(getResources().getString(R.string.fbaddtestdevice));
        facebookFullscreenAds.setAdListener(adListener);

        facebookFullscreenAds.loadAd();

    }

    public void showFacebbokFullscreenAds() {
        if (facebookFullscreenAds.isAdLoaded()) {
            facebookFullscreenAds.show();
        } else {
            loadFBFullScreenAds();
        }
    }


    public void trancferFragment() {
        // caseID 3, or any other value, matches no case, so nothing happens.
        switch (caseID) {
            case 1:
                // Flags are saved as "true"/"false" strings so that findViews on the restarted
                // instance, seeing only isEditpassword true, shows the confirm title.
                isEmailVerify = false;
                isfromSplash = false;
                isResetPassword = false;
                isEditpassword = true;
                preferenc.putString("isEmailVerify", String.valueOf(isEmailVerify));
                preferenc.putString("isfromSplash", String.valueOf(isfromSplash));
                preferenc.putString("isResetPassword", String.valueOf(isResetPassword));
                preferenc.putString("isEditpassword", String.valueOf(isEditpassword));

                startActivity(new Intent(EditPasswordActivity.this, EditPasswordActivity.class));
                finish();
                break;
            case 2:
                startActivity(new Intent(EditPasswordActivity.this, MainActivity.class));
                finish();
                break;

        }
    }


    private void getPasscodeVerification(String Api_url) {
        AsyncHttpClient client = new AsyncHttpClient();

        client.post(Api_url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                Log.e(TAG, "onStart: ");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    // Decodes the body with the platform default charset. Invalid JSON or a
                    // missing "msg" or "flag" throws into the catch below, which only prints the
                    // trace, so the user sees no message.
                    String response = new String(bytes);
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("Response", response);
                    preferenc.putString("Email", preferenc.getString("Email"));
                    // Throws if the response has no "msg" field
                    jsonObject.getString("msg");
                    String flag = jsonObject.getString("flag");
                    // Only the exact string "true" opens email verification; any other value
                    // reports the address as unverified.
                    if (flag.equals("true")) {
                        startActivity(new Intent(EditPasswordActivity.this, verifyEmailActivity.class));
                    } else {
                        Toast.makeText(EditPasswordActivity.this, "You Email id is not verified", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e(TAG, "onFailure: ");
                Toast.makeText(EditPasswordActivity.this, "Could not reach the server, please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRetry(int retryNo) {
                Log.e(TAG, "onRetry: ");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the interstitial created in findViews when the screen goes away.
        facebookFullscreenAds.destroy();
    }
}
