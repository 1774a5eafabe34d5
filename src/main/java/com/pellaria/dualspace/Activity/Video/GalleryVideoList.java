/*
 * Reads the device's videos from MediaStore into parallel path and name lists, in the provider's
 * default order. It shows them in a three-column grid through GalleryAdapter, which also receives
 * the marked list. Done adds one VideoMetadata for each marked video to the album named by the
 * "GroupNameVideo" preference. All of them go in one Realm transaction with increasing keys.
 * AddVideoActivity is then opened with the same PositionGroup extra.
 */
package com.pellaria.dualspace.Activity.Video;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pellaria.dualspace.Adapter.GalleryAdapter;
import com.pellaria.dualspace.Model.Video.VideoAlbum;
import com.pellaria.dualspace.Model.Video.VideoMetadata;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

import io.realm.Realm;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the device's videos; a tap marks or unmarks one, and Done adds the marked ones to the
 * album named by the "GroupNameVideo" preference, then reopens that album.
 */
public class GalleryVideoList extends AppCompatActivity {

    /**
     * Both lists are filled from the same cursor rows, so one index refers to one video in each.
     */
    ArrayList<String> videoPath = new ArrayList<>(), videoName = new ArrayList<>();
    /** Positions of the marked videos. */
    ArrayList<Integer> marked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery_video_list);

        // With no selection and no sort order, every video is read in whatever order the provider
        // gives.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME}, null, null, null);
        // A null cursor leaves both lists empty, so the grid shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes are looked up by name rather than by position in the projection.
                videoPath.add(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
                videoName.add(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
            }
            cursor.close();
        }

        RecyclerView rvVideoList = findViewById(R.id.rvVideoList);
        rvVideoList.setLayoutManager(new GridLayoutManager(this, 3));
        rvVideoList.setAdapter(new GalleryAdapter(this, videoPath, marked));

        TextView txtDone = findViewById(R.id.txtDone);
        txtDone.setOnClickListener(v -> {
            // With nothing marked, the user sees a toast and stays on the grid.
            if (marked.isEmpty()) {
                Toast.makeText(GalleryVideoList.this, "Please Select Video", Toast.LENGTH_SHORT).show();
                return;
            }
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // The album is the first VideoAlbum whose GroupName field equals the "GroupNameVideo"
            // preference.
            VideoAlbum videoAlbum = realm.where(VideoAlbum.class).equalTo("GroupName", new Preferenc(this).getString("GroupNameVideo")).findFirst();
            // Keys start above every stored one, so they cannot clash with earlier entries.
            long id = System.currentTimeMillis();
            for (VideoMetadata stored : realm.where(VideoMetadata.class).findAll()) {
                id = Math.max(id, stored.getId() + 1);
            }
            String currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
            // The loop walks the whole list and checks marked, so videos are added in list order,
            // not in tap order. A position that appears twice in marked is still added only once.
            for (int i = 0; i < videoPath.size(); i++) {
                if (marked.contains(i)) {
                    // Keys are consecutive from the starting id; for example, a start of 1801 with
                    // three marked videos gives 1801, 1802 and 1803.
                    VideoMetadata videoMetadata = realm.createObject(VideoMetadata.class, id++);
                    videoMetadata.setName(videoName.get(i));
                    videoMetadata.setPath(videoPath.get(i));
                    videoMetadata.setDateAdded(currentDateTime);
                    videoMetadata.setDateModify(currentDateTime);
                    videoMetadata.setSelected(false);
                    videoAlbum.getMetadata().add(videoMetadata);
                }
            }
            realm.commitTransaction();
            realm.close();
            // The album screen opens only after the commit and after the Realm instance is closed.
            Intent intent = new Intent(GalleryVideoList.this, AddVideoActivity.class);
            intent.putExtra("PositionGroup", getIntent().getIntExtra("PositionGroup", 0));
            startActivity(intent);
            finish();
        });
    }
}
