/*
 * Shows a full-screen passcode field with four dots that fill as characters are typed, without
 * checking the value. findViews looks up the eight dot views and the field from activity_new and
 * attaches the watcher that drives the filled dots.
 */
package com.pellaria.dualspace.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.pellaria.dualspace.R;

public class NewActivity extends AppCompatActivity {
    private ImageView filDot1, filDot2, filDot3, filDot4;
    private ImageView unfilDot1, unfilDot2, unfilDot3, unfilDot4;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new);
        findViews();
    }

    private void findViews() {
        filDot1 = findViewById(R.id.filDot1);
        filDot2 = findViewById(R.id.filDot2);
        filDot3 = findViewById(R.id.filDot3);
        filDot4 = findViewById(R.id.filDot4);

        unfilDot1 = findViewById(R.id.unfilDot1);
        unfilDot2 = findViewById(R.id.unfilDot2);
        unfilDot3 = findViewById(R.id.unfilDot3);
        unfilDot4 = findViewById(R.id.unfilDot4);
        editText = findViewById(R.id.editText);
        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each length from 1 to 4 shows that many filled dots and hides the rest. For
                // example, typing a third digit turns filDot3 on while filDot4 stays hidden.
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
                } else {
                    // Length 0, or more than 4 if the layout allows it, hides every filled dot;
                    // the unfilled dots are never changed here.
                    filDot1.setVisibility(View.GONE);
                    filDot2.setVisibility(View.GONE);
                    filDot3.setVisibility(View.GONE);
                    filDot4.setVisibility(View.GONE);
                }
            }
        });
    }
}
