/*
 * Shows the photos of one album in a three-column grid backed by Realm, and lets the user mark
 * photos to delete, copy, cut, paste, share, export or inspect them. The album is found by the
 * group name kept in Preferenc, and its Metadata list feeds PhotolistAdapter. Every action reads
 * the Metadata rows whose isSelected flag is set, and those queries are not limited to this album.
 * Copy and cut fill static path and name lists and store isCopy or isCut as strings, so a later
 * instance of this screen shows the paste label and appends new Metadata to the album picked by
 * position. findView wires the listeners before it opens the Realm, so they depend on realm being
 * set by the time a click arrives.
 */
package com.pellaria.dualspace.Activity.Photos;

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
import com.pellaria.dualspace.Activity.AppPhotosActivity;
import com.pellaria.dualspace.Adapter.Photos.PhotolistAdapter;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.InterFacec.Photos.AlbumImageListClickListner;
import com.pellaria.dualspace.Model.Photos.Metadata;
import com.pellaria.dualspace.Model.Photos.Root;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;
import com.pellaria.dualspace.helpers.FileTransfer.FilesUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

 public class AddIntoAlbumActivity extends AppCompatActivity {
     private static final String TAG ="AddIntoAlbumActivity" ;
     LinearLayoutManager linearLayoutManager;
     Preferenc preferenc;
    String groupName;
     Realm realm;
     /**
      * Pending clipboard state, mirrored in Preferenc as the strings "true" or "false" so a newly
      * opened album screen can offer a paste.
      */
     Boolean isCopy, isCut;
    ImageView
            imgBack, imgEdit, imgCancle, imgDelete, addImages, imgCopy, imgCut, imgInfo, imgShare, imgExport, imgphotoDelete;

    /**
     * Exposed statically so other code can reach the empty-album image and the live instance
     * without holding a reference.
     */
    public static ImageView imgNoImageAlbum;
    public static AddIntoAlbumActivity addIntoAlbumActivity;
    TextView txtToolbarname, txtPaseHere;
    RecyclerView rvGallaryImage;
    private LinearLayout linearEditing;
    /**
     * Index into the list of all Root albums that a paste targets; it is not looked up from
     * groupName.
     */
    int position;
    PhotolistAdapter photolistAdapter;
    /**
     * The clipboard lists are static, so they outlive this activity and a paste in another album's
     * instance reads what an earlier instance stored. Each path list is kept index-aligned with
     * its name list, and the paste loops rely on that.
     */
    public static ArrayList<String> cutimages = new ArrayList<>();
    public static ArrayList<String> cutimagesname = new ArrayList<>();
    public static ArrayList<String> copyimagesname = new ArrayList<>();
    public static ArrayList<String> copyimages = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_into_album);
        this.preferenc = new Preferenc(this);
        // Name of the album whose photos this screen shows; findView looks up the Root with this
        // GroupName.
        this.groupName = this.preferenc.getString("GroupName");
        // Boolean.valueOf gives true only for a case-insensitive "true"; "false", any other text
        // or a missing value (null) all give false.
        this.isCopy = Boolean.valueOf(this.preferenc.getString("isCopy"));
        this.isCut = Boolean.valueOf(this.preferenc.getString("isCut"));
        // Stores this instance in the static field so it can be reached from outside the activity.
        addIntoAlbumActivity = AddIntoAlbumActivity.this;
        // Provisional value: findView replaces it with the "PositionGroup" intent extra, which
        // defaults to 0.
        position = ConstantFlag.group_position;
        findView();
    }

    public void findView() {
        imgBack = findViewById(R.id.imgBack);
        txtToolbarname=findViewById(R.id.txtToolbarname);
        txtPaseHere = findViewById(R.id.txtPaseHere);
        imgEdit = findViewById(R.id.imgEdit);
        imgCancle = findViewById(R.id.imgCancle);
        imgDelete = findViewById(R.id.imgDelete);
        imgNoImageAlbum = findViewById(R.id.imgNoImageAlbum);
        rvGallaryImage = findViewById(R.id.rvGallaryImage);
        addImages = findViewById(R.id.addImages);
        linearEditing = findViewById(R.id.linearEditing);
        imgInfo = findViewById(R.id.imgInfo);
        imgCopy = findViewById(R.id.imgCopy);
        imgCut = findViewById(R.id.imgCut);
        imgExport = findViewById(R.id.imgExport);
        imgphotoDelete = findViewById(R.id.imgphotoDelete);
        imgShare = findViewById(R.id.imgShare);

        // A copy or cut is pending, so the paste label replaces the editing bar until a paste or
        // another action clears the flags.
        if (isCopy == true || isCut == true){
            txtPaseHere.setVisibility(View.VISIBLE);
            linearEditing.setVisibility(View.GONE);
        }
        txtPaseHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy is checked first, so if both stored flags were true only the copy is pasted
                // and isCut stays set.
                if (isCopy == true) {
                    isCopy = false;
                    txtPaseHere.setVisibility(View.GONE);
                    preferenc.putString("isCopy", String.valueOf(isCopy));
                    // Everything below runs inside one transaction, so all pasted rows are
                    // committed together.
                    if (copyimages != null) {
                        realm.beginTransaction();
                        // albums is every Root in the Realm; position picks one of them. For
                        // example position 2 targets the third album returned by findAll.
                        RealmResults<Root> albums = realm.where(Root.class).findAll();
                        for (int i = 0; i < copyimages.size(); i++) {
                            // The target Root is queried again by group name on every pass, and
                            // each new Metadata is appended to its list.
                            Root root = realm.where(Root.class).equalTo("GroupName", albums.get(position).getGroupName()).findFirst();
                            String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                            // Each pasted Metadata gets the current time in milliseconds plus its
                            // index as its primary key. A new object is created for every path,
                            // even when the image already exists elsewhere.
                            Metadata metadata = realm.createObject(Metadata.class, System.currentTimeMillis() + i);
                            metadata.setName(copyimagesname.get(i));
                            metadata.setPath(copyimages.get(i));
                            metadata.setDateAdded(currentDateTimeString);
                            metadata.setDateModify(currentDateTimeString);
                            metadata.setSelected(false);
                            root.getMetadata().add(metadata);
                            // The Root is already managed, so this call writes it back inside the
                            // open transaction and leaves its list with the appended item.
                            realm.copyToRealmOrUpdate(root);
                        }

                        photolistAdapter.notifyDataSetChanged();
                        // New empty lists replace the static clipboard, so a second tap on paste
                        // has nothing to add.
                        copyimages = new ArrayList<>();
                        copyimagesname = new ArrayList<>();
                        realm.commitTransaction();
                        Toast.makeText(AddIntoAlbumActivity.this, "Pest !!", Toast.LENGTH_SHORT).show();
                        // Refreshes the grid again after the commit, when the new rows are visible
                        // to the adapter's list.
                        photolistAdapter.notifyDataSetChanged();
                    }
                } else if (isCut == true) {
                    // The flag is cleared and stored before the database work, so the paste label
                    // will not reappear on the next launch.
                    isCut = false;
                    txtPaseHere.setVisibility(View.GONE);
                    preferenc.putString("isCut", String.valueOf(isCut));
                    // Like the copy branch, this relies on the field opened at the end of findView.
                    if (cutimages != null) {
                        realm.beginTransaction();
                        RealmResults<Root> albums = realm.where(Root.class).findAll();
                        // The cut photos, still marked where they were cut, leave their album now
                        // that they are pasted.
                        for (Metadata cut : new ArrayList<>(realm.where(Metadata.class).equalTo("isSelected", true).findAll())) {
                            if (cutimages.contains(cut.getPath())) {
                                cut.deleteFromRealm();
                            }
                        }
                        // Each cut path becomes a fresh Metadata in the target album, with the
                        // same key scheme as the copy branch: current millis plus index.
                        for (int i = 0; i < cutimages.size(); i++) {
                            Root root = realm.where(Root.class).equalTo("GroupName", albums.get(position).getGroupName()).findFirst();
                            String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                            Metadata metadata = realm.createObject(Metadata.class, System.currentTimeMillis() + i);
                            metadata.setName(cutimagesname.get(i));
                            metadata.setPath(cutimages.get(i));
                            metadata.setDateAdded(currentDateTimeString);
                            metadata.setDateModify(currentDateTimeString);
                            metadata.setSelected(false);
                            root.getMetadata().add(metadata);
                            realm.copyToRealmOrUpdate(root);
                        }

                        photolistAdapter.notifyDataSetChanged();
                        // The cut lists are replaced with empty ones, so the held cut is used only
                        // once.
                        cutimages = new ArrayList<>();
                        cutimagesname = new ArrayList<>();
                        realm.commitTransaction();
                        Toast.makeText(AddIntoAlbumActivity.this, "Pest !!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection mode 1 lets taps on grid cells mark photos; the cancel button returns
                // the adapter to mode 0.
                photolistAdapter.setSelection(1);
                imgCancle.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.GONE);
                imgEdit.setVisibility(View.GONE);
                linearEditing.setVisibility(View.VISIBLE);
                // Starting an edit drops any pending copy or cut flag in memory and in Preferenc;
                // the static lists keep their contents.
                isCopy = false;
                isCut = false;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));
            }
        });
        imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                photolistAdapter.setSelection(0);
                imgCancle.setVisibility(View.GONE);
                imgDelete.setVisibility(View.GONE);
                imgEdit.setVisibility(View.VISIBLE);


                // Clears isSelected on every marked Metadata in the Realm, not only on photos of
                // this album. The results are copied into an ArrayList before the loop.
                realm.beginTransaction();
                ArrayList<Metadata> results = new ArrayList<>(realm.where(Metadata.class).equalTo("isSelected", true).findAll());
                for (int i = 0; i < results.size(); i++) {
                    results.get(i).setSelected(false);
                }
                realm.commitTransaction();
                photolistAdapter.notifyDataSetChanged();
            }
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deleting cancels any pending copy or cut before the confirmation dialog is
                // shown.
                isCopy = false;
                isCut = false;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));

                final Dialog dialog = new Dialog(AddIntoAlbumActivity.this);
                dialog.setContentView(R.layout.dialog_delete_image_photos);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                txtTitle.setText("Are you sure to delete Images  ??");
                TextView txtDelete = dialog.findViewById(R.id.txtDelete);
                txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        realm.beginTransaction();
                        // Only marked rows are removed, and the query spans all albums. With none
                        // marked, a message is shown and the empty transaction is still committed.
                        RealmResults<Metadata> results = realm.where(Metadata.class).equalTo("isSelected", true).findAll();
                        if (results.size() > 0) {
                            Log.e("selected For Delete", "===========>" + results);
                            // Removes the Metadata rows from Realm, which also drops them from the
                            // album list shown by the adapter.
                            results.deleteAllFromRealm();
                        } else {
                            Toast.makeText(AddIntoAlbumActivity.this, "Please Select Video for Delete", Toast.LENGTH_SHORT).show();
                        }
                        realm.commitTransaction();
                        photolistAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                TextView txtCancle = dialog.findViewById(R.id.txtCancle);
                txtCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        txtToolbarname = findViewById(R.id.txtToolbarname);
        txtToolbarname.setText(groupName);
        // Overrides the value from ConstantFlag; without the extra, paste targets the first album.
        position = getIntent().getIntExtra("PositionGroup", 0);


        addImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adding images cancels any pending copy or cut, then hands the album index to
                // GalleryPhotoList and closes this screen.
                isCopy = false;
                isCut = false;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));
                imgNoImageAlbum.setVisibility(View.GONE);
                Intent intent = new Intent(AddIntoAlbumActivity.this, GalleryPhotoList.class);
                intent.putExtra("PositionGroup", position);
                startActivity(intent);
                finish();
            }
        });
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isCopy = false;
                isCut = false;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));
                // A transaction is opened although this path only reads, and it is committed on
                // both branches.
                realm.beginTransaction();
                RealmResults<Metadata> results = realm.where(Metadata.class).equalTo("isSelected", true).findAll();
                if (results.size() > 0) {
                    Log.e(TAG, "onClick: "+results.get(0).getName().split(".",2)[1] );
                    // Only the first marked photo is described. Its name and both dates are passed
                    // to the sheet, with the type fixed as "JPG".
                    final MyBottomSheetDialog dialog = new MyBottomSheetDialog(AddIntoAlbumActivity.this, results.get(0).getName(), "JPG", results.get(0).getDateAdded(), results.get(0).getDateModify());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    Toast.makeText(AddIntoAlbumActivity.this, "Please Select Video for Informetion Gett", Toast.LENGTH_SHORT).show();
                }
                realm.commitTransaction();
            }
        });
        imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realm.beginTransaction();
                // The marked rows are copied into an ArrayList first, so the loop keeps its
                // entries while it clears their isSelected flags below.
                ArrayList<Metadata> results = new ArrayList<>(realm.where(Metadata.class).equalTo("isSelected", true).findAll());
                if (results.size() > 0) {
                    isCopy = true;
                    isCut = false;
                    preferenc.putString("isCopy", String.valueOf(isCopy));
                    // A copy replaces a pending cut, so the stored isCut is cleared too.
                    preferenc.putString("isCut", String.valueOf(isCut));
                    // Paths are appended to the static lists without clearing them, so two copies
                    // without a paste in between queue both sets. Unlike a cut, each copied photo
                    // is unmarked here.
                    for (int i = 0; i < results.size(); i++) {
                        copyimages.add(results.get(i).getPath());
                        copyimagesname.add(results.get(i).getName());
                        results.get(i).setSelected(false);
                    }
                    Toast.makeText(AddIntoAlbumActivity.this, "Copied !!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddIntoAlbumActivity.this, "Please Select Images for copy", Toast.LENGTH_SHORT).show();
                }
                realm.commitTransaction();
                photolistAdapter.notifyDataSetChanged();
            }
        });
        imgCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cut flags are set and stored before the selection is checked, so with
                // nothing marked the state still reads as a cut with empty lists.
                isCopy = false;
                isCut = true;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));
                realm.beginTransaction();
                RealmResults<Metadata> results = realm.where(Metadata.class).equalTo("isSelected", true).findAll();
                if (results.size() > 0) {
                    // The marked photos are the cut: a cut made again replaces the one held.
                    cutimages.clear();
                    cutimagesname.clear();
                    for (int i = 0; i < results.size(); i++) {
                        cutimages.add(results.get(i).getPath());
                        cutimagesname.add(results.get(i).getName());
                        // The toast is raised once per cut photo inside the loop.
                        Toast.makeText(AddIntoAlbumActivity.this, "Cut !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddIntoAlbumActivity.this, "Please Select Images for cut", Toast.LENGTH_SHORT).show();
                }
                // The cut photos stay in their album, marked, until the paste moves them, so
                // nothing is lost when the app ends before a paste.
                realm.commitTransaction();
                photolistAdapter.notifyDataSetChanged();
            }
        });
        imgExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Export clears any pending copy or cut and every mark, then opens the file
                // transfer screen.
                isCopy = false;
                isCut = false;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));
                realm.beginTransaction();

                // As in cancel, the marked rows are copied out before each one is unmarked.
                ArrayList<Metadata> results = new ArrayList<>(realm.where(Metadata.class).equalTo("isSelected", true).findAll());
                for (int i = 0; i < results.size(); i++) {
                    results.get(i).setSelected(false);
                }
                realm.commitTransaction();
                photolistAdapter.notifyDataSetChanged();
                startActivity(new Intent(AddIntoAlbumActivity.this, AppFileTansferActivity.class));

            }
        });
        imgphotoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same confirm-and-delete flow as imgDelete: all marked Metadata in the Realm is
                // removed once the user confirms.
                isCopy = false;
                isCut = false;
                preferenc.putString("isCopy", String.valueOf(isCopy));
                preferenc.putString("isCut", String.valueOf(isCut));

                final Dialog dialog = new Dialog(AddIntoAlbumActivity.this);
                dialog.setContentView(R.layout.dialog_delete_image_photos);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                txtTitle.setText("Are you sure to delete Images  ??");
                TextView txtDelete = dialog.findViewById(R.id.txtDelete);
                txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        realm.beginTransaction();
                        RealmResults<Metadata> results = realm.where(Metadata.class).equalTo("isSelected", true).findAll();
                        if (results.size() > 0) {
                            Log.e("selected For Delete", "===========>" + results);
                            results.deleteAllFromRealm();
                        } else {
                            Toast.makeText(AddIntoAlbumActivity.this, "Please Select Video for Delete", Toast.LENGTH_SHORT).show();
                        }
                        realm.commitTransaction();
                        photolistAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                TextView txtCancle = dialog.findViewById(R.id.txtCancle);
                txtCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isCopy is reset here, and only in memory; neither flag is written to
                // Preferenc.
                isCopy = false;
                ArrayList<Uri> uris = new ArrayList<>();
                realm.beginTransaction();
                RealmResults<Metadata> results = realm.where(Metadata.class).equalTo("isSelected", true).findAll();
                if (results.size() > 0) {
                    for (int i = 0; i < results.size(); i++) {
                        // Each marked path is turned into a shareable Uri by FilesUtil, in the
                        // order the query returns them.
                        uris.add(FilesUtil.getShareUri(AddIntoAlbumActivity.this, results.get(i).getPath()));
                    }
                } else {
                    Toast.makeText(AddIntoAlbumActivity.this, "Please Select Video foe share", Toast.LENGTH_SHORT).show();
                }
                realm.commitTransaction();
                // The send intent is started whether or not anything was marked; with no marks its
                // EXTRA_STREAM list is empty.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("image/jpeg");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(shareIntent);
            }
        });
        // Three columns, laid out vertically.
        linearLayoutManager = new GridLayoutManager(AddIntoAlbumActivity.this, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGallaryImage.setLayoutManager(linearLayoutManager);
        // The Realm opens only here, after the listeners are attached; onDestroy closes it.
        realm = Realm.getDefaultInstance();
        // The album is matched by name, and its live RealmList is handed straight to the adapter,
        // so Realm writes show up in the grid after notifyDataSetChanged.
        Root root = realm.where(Root.class).equalTo("GroupName", groupName).findFirst();
        RealmList<Metadata> metadataList = root.getMetadata();
        // The placeholder image is shown only when the album has no photos.
        if (metadataList.size() > 0) {
            imgNoImageAlbum.setVisibility(View.GONE);
        } else {
            imgNoImageAlbum.setVisibility(View.VISIBLE);
        }

        // Scrolls to the last item, where newly added photos are appended.
        rvGallaryImage.scrollToPosition(metadataList.size() - 1);
        // The adapter holds the same list the paste and delete paths change, which is why those
        // handlers only need notifyDataSetChanged.
        photolistAdapter = new PhotolistAdapter(AddIntoAlbumActivity.this, metadataList);
        rvGallaryImage.setAdapter(photolistAdapter);
        photolistAdapter.setAlbumImageListClickListner(new AlbumImageListClickListner<ArrayList<Metadata>, Integer>() {
            @Override
            public void onClickImage(RealmList<Metadata> photoList, Integer position) {
                Intent intent = new Intent(AddIntoAlbumActivity.this, PhotosImageEditActivity.class);
                intent.putExtra("position_of_image", position);
                startActivity(intent);
            }

            @Override
            public void onSelectImage(RealmList<Metadata> photoalbumModelList, Integer pos, Boolean selected) {
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, then a new album list screen is started and
        // the existing one, reached through its static field, is finished.
        super.onBackPressed();
        startActivity(new Intent(AddIntoAlbumActivity.this, AppPhotosActivity.class));
        AppPhotosActivity.appPhotosActivity.finish();
        // Resets the adapter and toolbar to browsing mode before the activity goes.
        photolistAdapter.setSelection(0);
        imgCancle.setVisibility(View.GONE);
        imgDelete.setVisibility(View.GONE);
        imgEdit.setVisibility(View.VISIBLE);
        // With a copy or cut pending, the marks are kept; a cut's paste looks up its source rows
        // by the isSelected flag. Otherwise every mark in the Realm is cleared.
        if (isCopy == false && isCut == false) {
            realm.beginTransaction();
            ArrayList<Metadata> results = new ArrayList<>(realm.where(Metadata.class).equalTo("isSelected", true).findAll());
            for (int i = 0; i < results.size(); i++) {
                results.get(i).setSelected(false);
            }
            realm.commitTransaction();
            photolistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in findView; the listeners must not run after this.
        realm.close();
    }
}
