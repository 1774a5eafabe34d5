/*
 * Lists the photo albums stored in Realm in a three-column grid and lets the user open one or
 * create a new one. One Realm instance is opened while the views are set up and closed in
 * onDestroy, and the album query, the adapter and both click paths use it. Opening or creating an
 * album writes its name to preferences under GroupName and a position to
 * ConstantFlag.group_position, then starts the next screen with a PositionGroup extra.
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

import com.pellaria.dualspace.Activity.Photos.AddIntoAlbumActivity;
import com.pellaria.dualspace.Activity.Photos.GalleryPhotoList;
import com.pellaria.dualspace.Adapter.Photos.AlbumListAdapter;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.InterFacec.Photos.AlbumListClickListner;
import com.pellaria.dualspace.Model.Photos.Root;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppPhotosActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "PlaylistFragment";

    ImageView imgBack, imgAddAlbum;
    /**
     * Set to the current instance in onCreate; each new instance overwrites it.
     */
    public static AppPhotosActivity appPhotosActivity;
    Realm realm;
    RecyclerView rvAlbumList;
    ArrayList<Root> relamDataArrayList = new ArrayList<>();
    Boolean isSelected = false;
    int isSelect = 0;
    LinearLayoutManager linearLayoutManager;
    AlbumListAdapter albumListAdapter;
    Preferenc preferenc;


    /**
     * Live query over every album. The grid adapter and the tap handler both index into it by
     * position, so a tapped position maps to the album at that index.
     */
    RealmResults<Root> albums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_photos);
        appPhotosActivity = this;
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
        // Opened here and closed in onDestroy; the results and adapter below need this instance to
        // stay open.
        realm = Realm.getDefaultInstance();
        albums = realm.where(Root.class).findAll();
        albumListAdapter = new AlbumListAdapter(AppPhotosActivity.this, albums);
        // The click listener is registered through a static setter on the adapter class, not on
        // the albumListAdapter instance.
        rvAlbumList.setAdapter(albumListAdapter);


        //=========Click Interface========//
        AlbumListAdapter.setAlbumListClickListner(new AlbumListClickListner<ArrayList<Root>, Integer>() {
            @Override
            public void onClickPlayList(RealmResults<Root> arrayList, Integer position) {
                // The tapped position goes both into the intent extra and into ConstantFlag, and
                // the album name is read from albums at that same index. For example, position 2
                // stores the name of the third album in the results.
                Intent intent = new Intent(AppPhotosActivity.this, AddIntoAlbumActivity.class);
                intent.putExtra("PositionGroup", position);
                ConstantFlag.group_position = position;
                preferenc.putString("GroupName", albums.get(position).getGroupName());
                startActivity(intent);
            }

            // Selection events are received but ignored on this screen.
            @Override
            public void onSelectPlaylist(RealmResults<Root> arrayList, Integer position, int select) {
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
        // Releases the Realm opened in findViews, after which albums can no longer be read.
        realm.close();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // The back icon runs the normal back handling, which finishes this screen.
                onBackPressed();
                break;

            case R.id.imgAddAlbum:
                Dialog dialog = new Dialog(AppPhotosActivity.this);
                dialog.setContentView(R.layout.dialog_create_album);
                TextView txtClosePlayList = dialog.findViewById(R.id.txtCanclePlayList);
                TextView txtCreatePlayList = dialog.findViewById(R.id.txtCreatePlayList);
                EditText editPlaylist = dialog.findViewById(R.id.editPlaylist);
                dialog.show();

                txtCreatePlayList.setOnClickListener(v1 -> {
                    // The name match is exact and case-sensitive, so "Trip" and "trip" can both
                    // exist. The lookup runs before the transaction opens.
                    Root existingAlbum = realm.where(Root.class).equalTo("GroupName", editPlaylist.getText().toString()).findFirst();
                    String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());

                    // The write opens before the check and commits after it on both branches, so a
                    // refused name still commits an empty transaction and begin and commit stay
                    // paired.
                    realm.beginTransaction();
                    if (editPlaylist.getText().toString() != null && existingAlbum == null) {

                        // The primary key is the current time in milliseconds, and createObject
                        // throws if an album with that key already exists.
                        Root root = realm.createObject(Root.class, System.currentTimeMillis());
                        root.setGroupName(editPlaylist.getText().toString());
                        root.setIsgroup(false);
                        root.setCreated_group_date(currentDateTimeString);
                        root.setModified_group_date(currentDateTimeString);
                        Log.e("Root", "========>" + root);
                        // For a new album the photo picking screen is requested right away, before
                        // the transaction commits.
                        Intent intent = new Intent(AppPhotosActivity.this, GalleryPhotoList.class);
                        intent.putExtra("PositionGroup", albums.size() - 1);
                        ConstantFlag.group_position = albums.size();

                        preferenc.putString("GroupName", editPlaylist.getText().toString());
                        startActivity(intent);
                    } else {
                        Toast.makeText(AppPhotosActivity.this, "Allready Group Created", Toast.LENGTH_SHORT).show();
                    }
                    realm.commitTransaction();
                    // Redraws the grid after the commit so a newly created album appears.
                    albumListAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                });

                txtClosePlayList.setOnClickListener(v2 -> dialog.dismiss());

                break;
        }
    }
}
