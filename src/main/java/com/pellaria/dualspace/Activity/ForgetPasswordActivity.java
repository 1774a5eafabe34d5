/*
 * Collects an email address, checks its shape, and posts it to the forget_password service. When
 * the JSON reply has a "flag" of "true", a confirmation dialog appears whose OK opens
 * verifyEmailActivity. The entered address is saved under "Email" in Preferenc whenever the reply
 * parses, and EditPasswordActivity's forgot link reads that key. A static field exposes the live
 * instance while it exists.
 */
package com.pellaria.dualspace.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class ForgetPasswordActivity extends AppCompatActivity {
    ImageView imgBack, imgEdit, imgSave;
    EditText editEmail;
    Preferenc preferenc;
    /**
     * Set in onCreate and cleared in onDestroy, but only if it still refers to this instance.
     */
    public static ForgetPasswordActivity forgetPasswordActivity;
    private static final String TAG = "ForgetPasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forget_password);
        forgetPasswordActivity = this;
        preferenc = new Preferenc(this);
        findViews();
    }

    private void findViews() {
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgEdit = findViewById(R.id.imgEdit);
        editEmail = findViewById(R.id.editEmail);
        imgSave = findViewById(R.id.imgSave);
        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for an empty field; whitespace-only input falls through
                // to the pattern and fails it, since spaces are not allowed.
                if (editEmail.getText().toString().matches("")) {
                    validationDialog("Please enter Email ID");
                } else if (!editEmail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.+[a-zA-Z]+")) {

                    validationDialog("Your email id is not valid");
                } else {
                    // Valid input is sent as the email query parameter, and the response handler
                    // below decides what the user sees next.
                    getPasscodeVerification(ConstantFlag.service_url + "forget_password?email=" + editEmail.getText().toString());
                }
            }
        });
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
                    String response = new String(bytes);
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("Response", response);
                    // The address is saved before the flag is checked, so it is kept whenever the
                    // reply parses, even when the server answers "false".
                    preferenc.putString("Email", editEmail.getText().toString());
                    // Throws if the response has no "msg" field
                    jsonObject.getString("msg");
                    // A missing "msg" or "flag" throws into the catch, which only prints the
                    // trace.
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("true")) {
                        final Dialog dialog = new Dialog(ForgetPasswordActivity.this);
                        dialog.setContentView(R.layout.dialog_confermation_code_verification);
                        TextView txtOK = dialog.findViewById(R.id.txtOK);
                        dialog.show();
                        txtOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // OK both opens verification and dismisses the dialog; this
                                // activity stays on the back stack behind it.
                                startActivity(new Intent(ForgetPasswordActivity.this, verifyEmailActivity.class));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    } else {
                        Toast.makeText(ForgetPasswordActivity.this, "You Email id is not verified", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e(TAG, "onFailure: ");
                // A network failure or error status lands here and gets one generic message.
                Toast.makeText(ForgetPasswordActivity.this, "Could not reach the server, please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRetry(int retryNo) {
                Log.e(TAG, "onRetry: ");
            }
        });
    }


    public void validationDialog(String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Code Sent");
        builder.setMessage(error);
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This check keeps a newer instance's reference from being cleared when an older instance
        // is destroyed.
        if (forgetPasswordActivity == this) {
            forgetPasswordActivity = null;
        }
    }
}
