package com.pellaria.dualspace.Activity.FileTransfer;

import android.support.v7.app.AppCompatActivity;

public class FileActivity extends AppCompatActivity {
}
