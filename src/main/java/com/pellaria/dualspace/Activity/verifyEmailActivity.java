/*
 * Reads the code typed by the user, sends it with the stored email to the recovery service's
 * verify_code endpoint as a POST with both values in the query string, and acts on the JSON reply.
 * onCreate builds the screen and the Preferenc store, findViews wires the verify button, and
 * getCodeVerification starts the request, whose handler runs later. A "flag" of "true" rewrites
 * several string settings, closes a forgot-password screen that is still open and moves on to the
 * editor. Any other flag shows a mismatch message, and a failed request shows a retry message.
 */
package com.pellaria.dualspace.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Takes the code mailed to the stored "Email" and checks it with the recovery service; a right
 * code clears the passcode and opens EditPasswordActivity to set a new one.
 */
public class verifyEmailActivity extends AppCompatActivity {
    EditText editCode;
    TextView txtVerify;
    Preferenc preferenc;
    private static final String TAG = "verifyEmailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_verify_email);
        // Created before findViews so that the button's handler can read the stored email.
        preferenc = new Preferenc(this);
        findViews();
    }

    private void findViews() {
        editCode = findViewById(R.id.editCode);
        txtVerify = findViewById(R.id.txtVerify);
        txtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is caught here; a code of only spaces passes and
                // is sent.
                if (editCode.getText().toString().matches("")) {
                    Toast.makeText(verifyEmailActivity.this, "Please enter the code", Toast.LENGTH_SHORT).show();
                } else {
                    getCodeVerification(ConstantFlag.service_url + "verify_code?email=" + preferenc.getString("Email") + "&code=" + editCode.getText().toString());
                }
            }
        });
    }

    /**
     * A new client is made for each call. The method returns at once, and the outcome arrives only
     * through the handler below.
     */
    private void getCodeVerification(String Api_url) {
        AsyncHttpClient client = new AsyncHttpClient();

        client.post(Api_url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                Log.e(TAG, "onStart: ");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    String response = new String(bytes);
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("Response", response);
                    // A body that is not JSON or has no "flag" key throws here. The catch below
                    // swallows it, so the screen stays as it was and shows no message.
                    String flag = jsonObject.getString("flag");
                    // The whole reply must be the exact text "true" for the code to count as
                    // correct.
                    if (flag.equals("true")) {
                        // The passcode is emptied so that a new one can be set. The flags are
                        // written as the strings "true" and "false" because Preferenc only holds
                        // strings.
                        preferenc.putString("pin", "");
                        preferenc.putString("isEmailVerify", String.valueOf(true));
                        preferenc.putString("isfromSplash", String.valueOf(false));
                        preferenc.putString("isResetPassword", String.valueOf(false));
                        preferenc.putString("isEditpassword", String.valueOf(false));
                        // Finishing the forgot-password screen here keeps it from staying on the
                        // back stack beneath the editor.
                        if (ForgetPasswordActivity.forgetPasswordActivity != null) {
                            ForgetPasswordActivity.forgetPasswordActivity.finish();
                        }
                        startActivity(new Intent(verifyEmailActivity.this, EditPasswordActivity.class));
                        // Finishing this screen means pressing back in the editor does not return
                        // to code entry.
                        finish();
                    } else {
                        Toast.makeText(verifyEmailActivity.this, "Code doesn't match", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e(TAG, "onFailure: ");
                // Runs for any failed request, whatever statusCode holds, so the user is asked to
                // retry.
                Toast.makeText(verifyEmailActivity.this, "Could not reach the server, please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRetry(int retryNo) {
                // Only logs; the client retries by itself.
                Log.e(TAG, "onRetry: ");
            }
        });
    }
}
