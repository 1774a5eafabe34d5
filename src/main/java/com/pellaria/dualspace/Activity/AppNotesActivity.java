package com.pellaria.dualspace.Activity;

import android.support.v7.app.AppCompatActivity;

public class AppNotesActivity extends AppCompatActivity {
}
