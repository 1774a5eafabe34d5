package com.pellaria.dualspace.Activity.Photos;

import android.support.v7.app.AppCompatActivity;

public class EditImageActivity extends AppCompatActivity {
}
