/*
 * Shows the videos of one album in a three-column grid read from Realm, and lets the user mark
 * them to delete, copy, cut and paste, share, view details or export. onCreate reads the album
 * name and the pending copy and cut flags from Preferenc, then findView wires every button and
 * binds the adapter to the album's metadata list. Selection lives in Realm as the isSelected field
 * of each VideoMetadata, so each action queries the marked rows inside a write transaction. Copied
 * or cut paths and names wait in static lists, with the flags saved, until the paste label is
 * tapped, which may happen on another album's screen.
 */
package com.pellaria.dualspace.Activity.Video;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellaria.dualspace.Activity.AppFileTansferActivity;
import com.pellaria.dualspace.Activity.AppVideoActivity;
import com.pellaria.dualspace.Activity.Photos.MyBottomSheetDialog;
import com.pellaria.dualspace.Adapter.Video.VideolistAdapter;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.InterFacec.Video.AlbumVideoListClickListner;
import com.pellaria.dualspace.Model.Video.VideoAlbum;
import com.pellaria.dualspace.Model.Video.VideoMetadata;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;
import com.pellaria.dualspace.helpers.FileTransfer.FilesUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Editing mode is held in the adapter through setSelection, while which videos are chosen is held
 * in Realm, so the two must be reset together when editing ends.
 */
public class AddVideoActivity extends AppCompatActivity {

    private static final String TAG = "AddVideoActivity";
    /**
     * Album name read from the "GroupNameVideo" preference; it picks the album whose videos are
     * listed and is shown as the toolbar title.
     */
    String groupName;
    Preferenc preferenc;
    TextView txtToolbarname;
    Realm realm;
    /**
     * Index into all VideoAlbum rows in query order; paste adds to the album at this index, so it
     * only matches the shown album when both refer to the same row.
     */
    int position;
    VideolistAdapter videolistAdapter;
    RecyclerView rvGallaryImage;
    ImageView addImages, imgEdit, imgCancle, imgDelete, imgBack;
    ImageView imgInfo, imgShare, imgCopy, imgCut, imgExport, imgphotoDelete;
    private LinearLayout linearEditing;
    LinearLayoutManager linearLayoutManager;
    /**
     * Static so code outside this instance can reach the empty-album image; findView assigns it
     * again each time a screen is created.
     */
    public static ImageView imgVideoNoImageAlbum;
    TextView txtPaseHere;
    /**
     * Static, so a pending cut outlives this activity instance and a paste on another album screen
     * can read it; the path at index i belongs with the name at index i.
     */
    public static ArrayList<String> cutvideo = new ArrayList<>(), cutvideoname = new ArrayList<>();
    /**
     * Copy lists pair the same way, but a new copy appends without clearing them, so copies made
     * one after another pile up until a paste replaces them with empty lists.
     */
    public static ArrayList<String> copyvideoname = new ArrayList<>(), copyvideo = new ArrayList<>();


    /**
     * In-memory mirrors of the "isCopy" and "isCut" preferences, which are stored as the text
     * "true" or "false"; the handlers that change them write them back, except share.
     */
    Boolean isCopy, isCut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_video);

        preferenc = new Preferenc(this);
        groupName = preferenc.getString("GroupNameVideo");

        // Boolean.valueOf yields true only for the text "true" in any letter case, so a missing or
        // other value means nothing is pending.
        isCopy = Boolean.valueOf(preferenc.getString("isCopy"));
        isCut = Boolean.valueOf(preferenc.getString("isCut"));

        // findView must run after both flags are loaded, because it uses them to decide whether
        // the paste label is shown.
        findView();
    }

    public void findView() {

        imgInfo = findViewById(R.id.imgInfo);
        imgCopy = findViewById(R.id.imgCopy);
        imgCut = findViewById(R.id.imgCut);
        imgExport = findViewById(R.id.imgExport);
        imgphotoDelete = findViewById(R.id.imgphotoDelete);
        imgShare = findViewById(R.id.imgShare);

        linearEditing = findViewById(R.id.linearEditing);

        txtPaseHere = findViewById(R.id.txtPaseHere);
        addImages = findViewById(R.id.addImages);
        imgVideoNoImageAlbum = findViewById(R.id.imgNoImageAlbum);
        rvGallaryImage = findViewById(R.id.rvGallaryImage);

        // This value is replaced further down by the "PositionGroup" intent extra, which falls
        // back to 0 when absent.
        position = ConstantFlag.video_group_position;

        // While a copy or cut is pending, the paste label takes the place of the editing bar.
        if (isCopy == true || isCut == true) {
            txtPaseHere.setVisibility(View.VISIBLE);
            linearEditing.setVisibility(View.GONE);
        }
        // Pastes the copied or cut videos into the album at the current group position
        txtPaseHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgVideoNoImageAlbum.setVisibility(View.GONE);
                // Copy is tested before cut, so if both flags were true only the copy would be
                // pasted and the cut would stay pending.
                if (isCopy) {
                    isCopy = false;
                    txtPaseHere.setVisibility(View.GONE);
                    // The flag is cleared and saved before any write, so other screens stop
                    // offering this paste.
                    preferenc.putString("isCopy", String.valueOf(isCopy));
                    if (copyvideo != null) {
                        // Each copied path becomes a new VideoMetadata in the target album; the
                        // source entries are not changed by this branch.
                        realm.beginTransaction();
                        // The target is the album at index position among all albums, then looked
                        // up again by its GroupName in the loop. With position 2, the third
                        // VideoAlbum from findAll receives the videos.
                        RealmResults<VideoAlbum> videoAlbumRealmResults = realm.where(VideoAlbum.class).findAll();
                        for (int i = 0; i < copyvideo.size(); i++) {
                            VideoAlbum videoAlbum = realm.where(VideoAlbum.class).equalTo("GroupName", videoAlbumRealmResults.get(position).getGroupName()).findFirst();
                            String currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
                            // The current time in milliseconds plus the loop index becomes the
                            // primary key of each new entry.
                            VideoMetadata videoMetadata = realm.createObject(VideoMetadata.class, System.currentTimeMillis() + i);
                            videoMetadata.setName(copyvideoname.get(i));
                            videoMetadata.setPath(copyvideo.get(i));
                            videoMetadata.setDateAdded(currentDateTime);
                            videoMetadata.setDateModify(currentDateTime);
                            videoMetadata.setSelected(false);
                            videoAlbum.getMetadata().add(videoMetadata);
                            realm.copyToRealmOrUpdate(videoAlbum);
                        }
                        videolistAdapter.notifyDataSetChanged();
                        // Replacing both lists with empty ones ends the pending copy, so the same
                        // videos cannot be pasted twice.
                        copyvideo = new ArrayList<>();
                        copyvideoname = new ArrayList<>();
                        realm.commitTransaction();
                        Toast.makeText(AddVideoActivity.this, "Pest !!", Toast.LENGTH_SHORT).show();
                    }
                } else if (isCut) {
                    isCut = false;
                    txtPaseHere.setVisibility(View.GONE);
                    preferenc.putString("isCut", String.valueOf(isCut));
                    // Like the copy branch, this relies on the field.
                    if (cutvideo != null) {
                        // A cut paste runs in one transaction: the marked originals are removed
                        // first, then new entries are added to the target album.
                        realm.beginTransaction();
                        RealmResults<VideoAlbum> videoAlbumRealmResults = realm.where(VideoAlbum.class).findAll();
                        // The cut videos, still marked where they were cut, leave their album now
                        // that they are pasted.
                        for (VideoMetadata cut : new ArrayList<>(realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll())) {
                            if (cutvideo.contains(cut.getPath())) {
                                cut.deleteFromRealm();
                            }
                        }
                        for (int i = 0; i < cutvideo.size(); i++) {
                            VideoAlbum videoAlbum = realm.where(VideoAlbum.class).equalTo("GroupName", videoAlbumRealmResults.get(position).getGroupName()).findFirst();
                            String currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
                            // Keys follow the time-plus-index scheme of the copy branch: three cut
                            // videos pasted at time t get the keys t, t+1 and t+2.
                            VideoMetadata videoMetadata = realm.createObject(VideoMetadata.class, System.currentTimeMillis() + i);
                            videoMetadata.setName(cutvideoname.get(i));
                            videoMetadata.setPath(cutvideo.get(i));
                            videoMetadata.setDateAdded(currentDateTime);
                            videoMetadata.setDateModify(currentDateTime);
                            videoMetadata.setSelected(false);
                            videoAlbum.getMetadata().add(videoMetadata);
                            realm.copyToRealmOrUpdate(videoAlbum);
                        }
                        videolistAdapter.notifyDataSetChanged();
                        // Empty lists end the pending cut; the flag was already cleared above.
                        cutvideo = new ArrayList<>();
                        cutvideoname = new ArrayList<>();
                        realm.commitTransaction();
                        Toast.makeText(AddVideoActivity.this, "Pest !!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgEdit = findViewById(R.id.imgEdit);
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit passes 1 to the adapter's setSelection and shows the editing bar, and
                // Cancel passes 0. imgCancle and imgDelete are assigned further down in findView,
                // which works because this code runs only on a later tap.
                videolistAdapter.setSelection(1);
                imgCancle.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.GONE);
                linearEditing.setVisibility(View.VISIBLE);
                imgEdit.setVisibility(View.GONE);
            }
        });

        imgCancle = findViewById(R.id.imgCancle);
        imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves editing mode and unmarks every marked row in the realm, in every
                // album, not just this one.
                videolistAdapter.setSelection(0);
                imgCancle.setVisibility(View.GONE);
                imgDelete.setVisibility(View.GONE);
                imgEdit.setVisibility(View.VISIBLE);
                realm.beginTransaction();
                // Copied into an ArrayList first: on the live result, unmarking a row removes it
                // from the result, and the index loop would then skip the row after it.
                ArrayList<VideoMetadata> videoMetadataRealmResults = new ArrayList<>(realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll());
                for (int i = 0; i < videoMetadataRealmResults.size(); i++) {
                    videoMetadataRealmResults.get(i).setSelected(false);
                }
                realm.commitTransaction();
                videolistAdapter.notifyDataSetChanged();

            }
        });

        imgDelete = findViewById(R.id.imgDelete);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog; rows are removed only when its delete label is tapped, and
                // cancel just closes it.
                final Dialog dialog = new Dialog(AddVideoActivity.this);
                dialog.setContentView(R.layout.dialog_delete_image_photos);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                txtTitle.setText("Are you sure to delete Videos  ??");
                TextView txtDelete = dialog.findViewById(R.id.txtDelete);
                txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        realm.beginTransaction();
                        // Removes every marked VideoMetadata in the realm, whichever album holds
                        // it; with none marked, the toast shows and the empty transaction still
                        // commits.
                        RealmResults<VideoMetadata> results = realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll();
                        if (results.size() > 0) {
                            Log.e("selected For Delete", "===========>" + results);
                            results.deleteAllFromRealm();
                        } else {
                            Toast.makeText(AddVideoActivity.this, "Please Select Video for Delete", Toast.LENGTH_SHORT).show();
                        }
                        realm.commitTransaction();
                        videolistAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                TextView txtCancle = dialog.findViewById(R.id.txtCancle);
                txtCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        txtToolbarname = findViewById(R.id.txtToolbarname);
        txtToolbarname.setText(groupName);

        // Album index supplied by the caller; it is also sent on to the gallery screen by the add
        // button.
        position = getIntent().getIntExtra("PositionGroup", 0);
        addImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery screen receives the album index and this screen finishes, so the
                // album is shown again only by a new instance.
                imgVideoNoImageAlbum.setVisibility(View.GONE);
                Intent intent = new Intent(AddVideoActivity.this, GalleryVideoList.class);
                intent.putExtra("PositionGroup", position);
                startActivity(intent);
                finish();
            }
        });

        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Info, like export and the second delete button, cancels any pending copy or cut
                // in both the fields and the saved preferences.
                isCopy = false;
                isCut = false;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));

                // Only the first marked row is described, even when several are marked; its name
                // and stored dates go into the bottom sheet.
                realm.beginTransaction();
                RealmResults<VideoMetadata> videoMetadataRealmResults = realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll();
                if (videoMetadataRealmResults.size() > 0) {
                    String[] splited = videoMetadataRealmResults.get(0).getName().split(".",2);
                    Log.e(TAG, "onClick: " + splited[1]);
                    MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(AddVideoActivity.this, videoMetadataRealmResults.get(0).getName(), "JPG"
                            , videoMetadataRealmResults.get(0).getDateAdded(), videoMetadataRealmResults.get(0).getDateModify());
                    myBottomSheetDialog.setCanceledOnTouchOutside(false);
                    myBottomSheetDialog.show();
                } else {
                    Toast.makeText(AddVideoActivity.this, "Please Select video for check Detail", Toast.LENGTH_SHORT).show();
                }
                realm.commitTransaction();
            }
        });

        imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy sets the flags only when something is marked, so a tap with nothing marked
                // leaves an earlier pending copy or cut as it was.
                realm.beginTransaction();
                RealmResults<VideoMetadata> videoMetadataRealmResults = realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll();
                if (videoMetadataRealmResults.size() > 0) {
                    isCopy = true;
                    isCut = false;
                    preferenc.putString("isCopy", String.valueOf(isCopy));
                    preferenc.putString("isCut", String.valueOf(isCut));
                    for (int i = 0; i < videoMetadataRealmResults.size(); ) {
                        // Path and name are appended together, keeping the two lists aligned by
                        // index for the paste.
                        copyvideo.add(videoMetadataRealmResults.get(i).getPath());
                        copyvideoname.add(videoMetadataRealmResults.get(i).getName());
                        // Copied items are unselected at once, so they stay in this album and drop
                        // out of these live results; i stays 0 for the next one.
                        videoMetadataRealmResults.get(i).setSelected(false);
                        Toast.makeText(AddVideoActivity.this, "Copied !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddVideoActivity.this, "Please Select Video for copy", Toast.LENGTH_SHORT).show();
                }
                realm.commitTransaction();
                videolistAdapter.notifyDataSetChanged();
            }
        });

        imgCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cut sets and saves its flags before checking the selection, so a tap with
                // nothing marked still leaves a pending cut holding whatever the cut lists already
                // contained.
                isCopy = false;
                isCut = true;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));
                realm.beginTransaction();
                RealmResults<VideoMetadata> videoMetadataRealmResults = realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll();
                if (videoMetadataRealmResults.size() > 0) {
                    // The marked videos are the cut: a cut made again replaces the one held.
                    cutvideo.clear();
                    cutvideoname.clear();
                    // Each marked row adds its path and name at the same index; the paste later
                    // finds the originals again by matching these paths.
                    for (int i = 0; i < videoMetadataRealmResults.size(); i++) {
                        cutvideo.add(videoMetadataRealmResults.get(i).getPath());
                        cutvideoname.add(videoMetadataRealmResults.get(i).getName());
                    }
                    Toast.makeText(AddVideoActivity.this, "Cut !!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddVideoActivity.this, "Please Select Video for cut", Toast.LENGTH_SHORT).show();
                }
                // Cut entries stay in this album, marked, until the paste moves them, so nothing
                // is lost when the app ends before a paste.
                realm.commitTransaction();
                videolistAdapter.notifyDataSetChanged();
            }
        });

        imgExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export cancels any pending copy or cut and unmarks every row before opening the
                // file transfer screen.
                isCopy = false;
                isCut = false;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));

                realm.beginTransaction();
                ArrayList<VideoMetadata> videoMetadataRealmResults = new ArrayList<>(realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll());
                for (int i = 0; i < videoMetadataRealmResults.size(); i++) {
                    videoMetadataRealmResults.get(i).setSelected(false);
                }
                realm.commitTransaction();
                videolistAdapter.notifyDataSetChanged();
                Intent intent = new Intent(AddVideoActivity.this, AppFileTansferActivity.class);
                startActivity(intent);
            }
        });

        imgphotoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same confirmation and removal as the imgDelete button, but a pending copy or cut
                // is cancelled first.
                isCopy = false;
                isCut = false;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));
                final Dialog dialog = new Dialog(AddVideoActivity.this);
                dialog.setContentView(R.layout.dialog_delete_image_photos);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                txtTitle.setText("Are you sure to delete Images  ??");
                TextView txtDelete = dialog.findViewById(R.id.txtDelete);
                txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        realm.beginTransaction();
                        RealmResults<VideoMetadata> results = realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll();
                        if (results.size() > 0) {
                            Log.e("selected For Delete", "===========>" + results);
                            results.deleteAllFromRealm();
                        } else {
                            Toast.makeText(AddVideoActivity.this, "Please Select Video for Delete", Toast.LENGTH_SHORT).show();
                        }
                        realm.commitTransaction();
                        videolistAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                TextView txtCancle = dialog.findViewById(R.id.txtCancle);
                txtCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Share resets only the in-memory copy flag; the saved preference and the cut flag
                // stay as they were.
                isCopy = false;
                ArrayList<Uri> fileUris = new ArrayList<>();
                realm.beginTransaction();
                RealmResults<VideoMetadata> videoMetadataRealmResults = realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll();
                if (videoMetadataRealmResults.size() > 0) {
                    for (int i = 0; i < videoMetadataRealmResults.size(); i++) {
                        fileUris.add(FilesUtil.getShareUri(AddVideoActivity.this, videoMetadataRealmResults.get(i).getPath()));
                    }
                } else {
                    Toast.makeText(AddVideoActivity.this, "Please Select Video for Share", Toast.LENGTH_SHORT).show();
                }
                realm.commitTransaction();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("video/*");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
                startActivity(shareIntent);
            }
        });

        // GridLayoutManager extends LinearLayoutManager, so the field can hold the three-column
        // grid.
        linearLayoutManager = new GridLayoutManager(AddVideoActivity.this, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGallaryImage.setLayoutManager(linearLayoutManager);


        // The realm is opened only here, after every listener is set; the listeners use it only
        // when tapped, and onDestroy closes it.
        realm = Realm.getDefaultInstance();
        // The album is found by groupName, and its own RealmList is given to the adapter, so
        // writes to it appear after notifyDataSetChanged.
        RealmList<VideoMetadata> videoMetadataRealmList = realm.where(VideoAlbum.class).equalTo("GroupName", groupName).findFirst().getMetadata();
        if (videoMetadataRealmList.size() > 0) {
            imgVideoNoImageAlbum.setVisibility(View.GONE);
        } else {
            imgVideoNoImageAlbum.setVisibility(View.VISIBLE);
        }

        // Starts the grid scrolled to the last entry, the one most recently appended to the album
        // list.
        rvGallaryImage.scrollToPosition(videoMetadataRealmList.size() - 1);

        videolistAdapter = new VideolistAdapter(AddVideoActivity.this, videoMetadataRealmList);
        rvGallaryImage.setAdapter(videolistAdapter);
        videolistAdapter.setAlbumVideoListClickListner(new AlbumVideoListClickListner<ArrayList<VideoAlbum>, Integer>() {
            @Override
            public void onClickImage(RealmList<VideoMetadata> videoMetadata, Integer position) {

                Intent intent = new Intent(AddVideoActivity.this, VideoPlayActivity.class);
                // The tapped index reaches VideoPlayActivity through the static
                // ConstantFlag.Video_position rather than through the intent.
                ConstantFlag.Video_position = position;
                startActivity(intent);

            }

            @Override
            public void onSelectImage(RealmList<VideoMetadata> arrayList, Integer pos, Boolean selected) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; a new AppVideoActivity is then started and the
        // old one, reached through its static field, is finished.
        super.onBackPressed();
        startActivity(new Intent(AddVideoActivity.this, AppVideoActivity.class));
        AppVideoActivity.appVideoActivity.finish();

        videolistAdapter.setSelection(0);
        imgCancle.setVisibility(View.GONE);
        imgDelete.setVisibility(View.GONE);
        imgEdit.setVisibility(View.VISIBLE);
        // Marks are kept while a copy or cut is pending, because the cut paste finds the originals
        // by those marks; otherwise every mark is cleared.
        if (isCopy || isCut) {

        } else {
            realm.beginTransaction();
            ArrayList<VideoMetadata> videoMetadataRealmResults = new ArrayList<>(realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll());
            for (int i = 0; i < videoMetadataRealmResults.size(); i++) {
                videoMetadataRealmResults.get(i).setSelected(false);
            }
            realm.commitTransaction();
            videolistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same reset as back and stop, done here before the realm is closed.
        videolistAdapter.setSelection(0);
        imgCancle.setVisibility(View.GONE);
        imgDelete.setVisibility(View.GONE);
        imgEdit.setVisibility(View.VISIBLE);
        if (isCopy || isCut) {

        } else {
            realm.beginTransaction();
            ArrayList<VideoMetadata> videoMetadataRealmResults = new ArrayList<>(realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll());
            for (int i = 0; i < videoMetadataRealmResults.size(); i++) {
                videoMetadataRealmResults.get(i).setSelected(false);
            }
            realm.commitTransaction();
            videolistAdapter.notifyDataSetChanged();
        }
        // The realm is closed last, after the final transaction above that still needs it.
        realm.close();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs the same reset as back and destroy, so leaving the screen in any way ends
        // editing mode and, unless a copy or cut is pending, unmarks every row.
        videolistAdapter.setSelection(0);
        imgCancle.setVisibility(View.GONE);
        imgDelete.setVisibility(View.GONE);
        imgEdit.setVisibility(View.VISIBLE);
        if (isCopy || isCut) {

        } else {
            realm.beginTransaction();
            ArrayList<VideoMetadata> videoMetadataRealmResults = new ArrayList<>(realm.where(VideoMetadata.class).equalTo("isSelected", true).findAll());
            for (int i = 0; i < videoMetadataRealmResults.size(); i++) {
                videoMetadataRealmResults.get(i).setSelected(false);
            }
            realm.commitTransaction();
            videolistAdapter.notifyDataSetChanged();
        }
    }
}
