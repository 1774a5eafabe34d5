package com.pellaria.dualspace.Activity.Video;

import android.support.v7.app.AppCompatActivity;

public class GalleryVideoList extends AppCompatActivity {
}
