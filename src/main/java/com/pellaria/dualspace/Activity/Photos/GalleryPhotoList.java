/*
 * Loads every photo's path and display name from MediaStore into two parallel lists, newest first.
 * The grid adapter receives the path list and the list of marked positions. On Done, all marked
 * photos are added in one Realm transaction through addToAlbum, which EditImageActivity also
 * calls. The album screen then opens with the same PositionGroup extra.
 */
package com.pellaria.dualspace.Activity.Photos;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.Toast;

import com.pellaria.dualspace.Adapter.GalleryAdapter;
import com.pellaria.dualspace.Model.Photos.Metadata;
import com.pellaria.dualspace.Model.Photos.Root;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

import io.realm.Realm;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the device's photos; a tap marks or unmarks one, and Done adds the marked ones to the
 * album named by the "GroupName" preference and opens that album.
 */
public class GalleryPhotoList extends AppCompatActivity {

    /**
     * paths and names are filled from the same cursor rows, so one index names one photo in both
     * lists.
     */
    ArrayList<String> paths = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    /** Positions of the marked photos, in the order they were tapped. */
    ArrayList<Integer> marked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery_photo_list);

        // Columns 0 and 1 follow the projection order, path then display name. DATE_ADDED
        // descending puts the newest photos first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
            names.add(cursor.getString(1));
        }
        cursor.close();

        RecyclerView rvGalleryPhoto = findViewById(R.id.rvGalleryPhoto);
        rvGalleryPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvGalleryPhoto.setAdapter(new GalleryAdapter(this, paths, marked));

        findViewById(R.id.txtDone).setOnClickListener(v -> addMarkedPhotos());
    }

    private void addMarkedPhotos() {
        // With nothing marked, the user sees a toast and stays on the grid.
        if (marked.isEmpty()) {
            Toast.makeText(this, "Please Select Images", Toast.LENGTH_SHORT).show();
            return;
        }
        // All the marked photos go in one transaction, so they are committed together.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Photos are added in the order their positions appear in marked.
        for (int i : marked) {
            addToAlbum(realm, this, names.get(i), paths.get(i));
        }
        realm.commitTransaction();
        realm.close();
        Intent intent = new Intent(this, AddIntoAlbumActivity.class);
        // The album position is passed on unchanged, with 0 when the extra is missing.
        intent.putExtra("PositionGroup", getIntent().getIntExtra("PositionGroup", 0));
        startActivity(intent);
        finish();
    }

    /**
     * Adds a photo, not selected, to the album named by the "GroupName" preference, keyed above
     * every stored photo so that keys cannot clash. Runs inside the caller's transaction.
     */
    static void addToAlbum(Realm realm, Context context, String name, String path) {
        // The key starts at the current time and is raised to one past the largest stored key.
        // Example: with a time of 1700 and stored keys 1500 and 1800, the key is 1801. Objects
        // created earlier in the same write transaction are seen by this query, so the next call
        // gets 1802.
        long id = System.currentTimeMillis();
        for (Metadata stored : realm.where(Metadata.class).findAll()) {
            id = Math.max(id, stored.getId() + 1);
        }
        // The album is the first Root whose GroupName field equals the saved "GroupName"
        // preference.
        Root root = realm.where(Root.class).equalTo("GroupName", new Preferenc(context).getString("GroupName")).findFirst();
        // The same formatted local date and time is stored as both the added and the modified
        // date.
        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
        // The id passed here becomes the new object's primary key.
        Metadata metadata = realm.createObject(Metadata.class, id);
        metadata.setName(name);
        metadata.setPath(path);
        metadata.setDateAdded(currentDateTimeString);
        metadata.setDateModify(currentDateTimeString);
        metadata.setSelected(false);
        root.getMetadata().add(metadata);
    }
}
