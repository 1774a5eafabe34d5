/*
 * Lists the video albums stored in Realm in a three-column grid, opens one on tap and creates new
 * empty albums from a dialog. The Realm instance opened during view setup backs the album query
 * and the adapter, and it is closed in onDestroy. Tapping an album stores its name in preferences
 * under GroupNameVideo and its position in ConstantFlag.video_group_position, then starts the
 * video screen with a PositionGroup extra. Creating an album only adds it and refreshes the grid.
 */
package com.pellaria.dualspace.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellaria.dualspace.Activity.Video.AddVideoActivity;
import com.pellaria.dualspace.Adapter.Video.VideoAlbumListAdapter;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.InterFacec.Video.VideoListClickListner;
import com.pellaria.dualspace.Model.Video.VideoAlbum;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppVideoActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PlaylistFragment";

    ImageView imgBack, imgAddAlbum;
    /**
     * Set to the current instance in onCreate; each new instance overwrites it.
     */
    public static AppVideoActivity appVideoActivity;
    Realm realm;
    RecyclerView rvAlbumList;
    ArrayList<VideoAlbum> relamDataArrayList = new ArrayList<>();
    Boolean isSelected = false;
    int isSelect = 0;
    LinearLayoutManager linearLayoutManager;
    VideoAlbumListAdapter videoAlbumListAdapter;
    Preferenc preferenc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_video);
        appVideoActivity = this;
        preferenc = new Preferenc(this);
        findViews();
    }

    private void findViews() {
        imgBack = findViewById(R.id.imgBack);
        imgAddAlbum = findViewById(R.id.imgAddAlbum);
        rvAlbumList = findViewById(R.id.rvAlbumList);

        imgAddAlbum.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        rvAlbumList.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvAlbumList.setLayoutManager(gridLayoutManager);
        // Opened here and closed in onDestroy. The albums results below are live and captured by
        // the click listener, so they include albums added later.
        realm = Realm.getDefaultInstance();
        RealmResults<VideoAlbum> albums = realm.where(VideoAlbum.class).findAll();
        videoAlbumListAdapter = new VideoAlbumListAdapter(AppVideoActivity.this, albums);
        // The click listener is registered through a static setter on the adapter class, not on
        // this adapter instance.
        rvAlbumList.setAdapter(videoAlbumListAdapter);


        //=========Click Interface========//
        VideoAlbumListAdapter.setVideoListClickListner(new VideoListClickListner<ArrayList<VideoAlbum>, Integer>() {
            @Override
            public void onClickPlayList(RealmResults<VideoAlbum> arrayList, Integer position) {
                // The position indexes the same results that were passed to the adapter, and it is
                // sent both as an extra and through ConstantFlag.
                Intent intent = new Intent(AppVideoActivity.this, AddVideoActivity.class);
                intent.putExtra("PositionGroup", position);
                ConstantFlag.video_group_position = position;
                preferenc.putString("GroupNameVideo", albums.get(position).getGroupName());
                startActivity(intent);
            }

            // Selection events are received but ignored here.
            @Override
            public void onSelectPlaylist(RealmResults<VideoAlbum> arrayList, Integer position, int select) {
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm from findViews, after which the albums results can no longer be read.
        realm.close();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.imgAddAlbum:
                Dialog dialog = new Dialog(AppVideoActivity.this);
                dialog.setContentView(R.layout.dialog_create_album);
                TextView txtClosePlayList = dialog.findViewById(R.id.txtCanclePlayList);
                TextView txtCreatePlayList = dialog.findViewById(R.id.txtCreatePlayList);
                EditText editPlaylist = dialog.findViewById(R.id.editPlaylist);
                dialog.show();

                txtCreatePlayList.setOnClickListener(v1 -> {
                    // Exact, case-sensitive name lookup. With "Clips" saved, "Clips" is refused
                    // but "clips" is created.
                    VideoAlbum existingAlbum = realm.where(VideoAlbum.class).equalTo("GroupName", editPlaylist.getText().toString()).findFirst();
                    // Begin and commit wrap both branches, so a refused name commits an empty
                    // transaction and the pair stays balanced.
                    realm.beginTransaction();
                    if (editPlaylist.getText().toString() != null && existingAlbum == null) {

                        // The current time in milliseconds becomes the primary key, and
                        // createObject throws if that key already exists.
                        VideoAlbum videoAlbum = realm.createObject(VideoAlbum.class, System.currentTimeMillis());
                        videoAlbum.setGroupName(editPlaylist.getText().toString());
                        videoAlbum.setIsgroup(false);
                        // Created and modified both take the creation time, in the device locale.
                        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                        videoAlbum.setCreated_group_date(currentDateTimeString);
                        videoAlbum.setModified_group_date(currentDateTimeString);
                        Log.e("Root", "========>" + videoAlbum);
                    } else {
                        // Reached when the name matches an existing album; nothing is written.
                        Toast.makeText(AppVideoActivity.this, "Allready Group Created", Toast.LENGTH_SHORT).show();
                    }
                    realm.commitTransaction();
                    // No screen is started after creating; the grid is only redrawn to show the
                    // new album.
                    videoAlbumListAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                });

                // Cancel closes the dialog without touching Realm.
                txtClosePlayList.setOnClickListener(v2 -> dialog.dismiss());

                break;
        }
    }
}
