/*
 * Shows the photos of the group whose name is stored in preferences as a full-screen swipeable
 * pager, starting at the index passed in the intent. From the current photo the user can run a
 * slideshow, or delete, edit, share or view details of that photo. findView, called once from
 * onCreate, wires the buttons, opens Realm, loads the group's metadata list and hands it to the
 * adapter. swipe_img_position tracks the page on screen and every action reads it. The Realm
 * instance and the slideshow timer both live until onDestroy.
 */
package com.pellaria.dualspace.Activity.Photos;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellaria.dualspace.Adapter.Photos.SlidingImage_Adapter;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.Model.Photos.Metadata;
import com.pellaria.dualspace.Model.Photos.Root;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;
import com.pellaria.dualspace.helpers.FileTransfer.FilesUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Timer;
import java.util.TimerTask;

public class PhotosImageEditActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PhotosImageEdit";
    /**
     * Set to the running instance in onCreate so other code can reach it.
     */
    public static PhotosImageEditActivity photosImageEditActivity;
    private ImageView imgSlideShow;
    private ImageView imgBack;
    private ImageView imgInfo;
    private ViewPager photoViewPager;
    private ImageView imgEditImage;
    private ImageView imgDeleteImage;
    private ImageView imgShare;
    private ImageView imgDelete;
    /**
     * Starting index from the "position_of_image" extra; 0 when the extra is absent.
     */
    int image_position;
    TextView txtPosition;
    SlidingImage_Adapter slidingImage_adapter;
    RealmList<Metadata> metadata;
    Preferenc preferenc;
    String groupName;
    Realm realm;
    /**
     * Index of the page on screen, kept in step by findView and onPageSelected; delete, edit, info
     * and share all act on it.
     */
    int swipe_img_position;
    boolean isSlide = false;
    /**
     * Next page the slideshow moves to; it may reach metadata.size() before the next tick wraps it
     * to 0.
     */
    int currentPage = 0;
    /**
     * A cancelled Timer accepts no new tasks, so stopping the slideshow replaces it with a fresh
     * one.
     */
    Timer swipeTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is laid out full-screen from
        // the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photos_image_edit);
        photosImageEditActivity = this;
        preferenc = new Preferenc(this);
        // Must run after preferenc is created, since findView reads the group name from it.
        findView();



    }

    public void findView() {
        imgBack = findViewById(R.id.imgBack);
        imgSlideShow = findViewById(R.id.imgSlideShow);
        imgDelete = findViewById(R.id.imgDelete);
        imgInfo = findViewById(R.id.imgInfo);
        imgEditImage = findViewById(R.id.imgEditImage);
        imgDeleteImage = findViewById(R.id.imgDeleteImage);
        imgShare = findViewById(R.id.imgShare);
        photoViewPager = findViewById(R.id.photoViewPager);
        txtPosition = findViewById(R.id.txtPosition);

        imgInfo.setOnClickListener(this);
        imgEditImage.setOnClickListener(this);
        imgDeleteImage.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgSlideShow.setOnClickListener(this);

        image_position = getIntent().getIntExtra("position_of_image", 0);
        groupName = preferenc.getString("GroupName");
        realm = Realm.getDefaultInstance();
        // findFirst gives the first Root whose GroupName matches; its metadata is read directly,
        // so the group is expected to exist.
        Root root = realm.where(Root.class).equalTo("GroupName", groupName).findFirst();
        // A Realm-managed list, so deletions committed later change its size and contents without
        // reloading.
        metadata = root.getMetadata();
        slidingImage_adapter = new SlidingImage_Adapter(this, metadata);
        photoViewPager.setAdapter(slidingImage_adapter);
        // Runs before the page listener is attached, so onPageSelected does not fire for this jump
        // and the counter is set by hand below, e.g. index 2 of 10 shows 3/10.
        photoViewPager.setCurrentItem(image_position);
        swipe_img_position = image_position;
        txtPosition.setText((image_position + 1) + "/" + metadata.size());

        photoViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println("onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("Current position==" + image_position);
                // The counter is 1-based, so page 0 of 5 shows as 1/5. The first display sets it
                // in findView.
                txtPosition.setText((position + 1) + "/" + metadata.size());
                swipe_img_position = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Debug log of the page the pager settled on.
        Log.e(TAG, "findView: " + photoViewPager.getCurrentItem());


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBack:

                onBackPressed();
                break;
            case R.id.imgSlideShow:
                // Stopping cancels the pending ticks and swaps in a new Timer so the next start
                // can schedule again.
                if (isSlide) {
                    isSlide = false;
                    swipeTimer.cancel();
                    swipeTimer = new Timer();


                } else {

                    isSlide = true;
                    // Starts from the shown page, so the first tick re-selects it and the slide
                    // advances from the second tick. With 5 photos and page 3: ticks select 3, 4,
                    // then currentPage hits 5, wraps, and 0 is selected.
                    currentPage = swipe_img_position;
                    // Created on the main thread; the Timer thread posts through it because the
                    // pager may only be changed on the UI thread.
                    final Handler handler = new Handler();
                    // Advances the pager one page per tick, wrapping to the start
                    final Runnable Update = new Runnable() {
                        public void run() {
                            if (currentPage == metadata.size()) {
                                currentPage = 0;
                            }
                            photoViewPager.setCurrentItem(currentPage++, true);
                        }
                    };

                    // First tick after one second, then one every second until cancelled.
                    swipeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(Update);
                        }
                    }, 1000, 1000);
                }

                break;

            case R.id.imgDeleteImage:

                final Dialog dialog = new Dialog(PhotosImageEditActivity.this);
                dialog.setContentView(R.layout.dialog_delete_image_photos);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                txtTitle.setText("Are you sure to delete Image  ??");
                TextView txtPositive = dialog.findViewById(R.id.txtDelete);
                txtPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only acts when the current entry is not already marked; otherwise the
                        // tap does nothing and the dialog stays open.
                        if (!(metadata.get(swipe_img_position).isSelected())) {
                            realm.beginTransaction();
                            // Mark the current image, then delete every marked entry
                            metadata.get(swipe_img_position).setSelected(true);

                            // The query covers every Metadata object in the Realm marked selected,
                            // not only this group's list.
                            RealmResults<Metadata> selectedForDelete = realm.where(Metadata.class).equalTo("isSelected", true).findAll();

                            // Deleting is skipped when the query finds nothing.
                            if (selectedForDelete.size() > 0) {
                                Log.e("selected For Delete", "===========>" + selectedForDelete);
                                selectedForDelete.deleteAllFromRealm();
                            }
                            // The commit makes the removal visible in the live metadata list, so
                            // the size read below already excludes it.
                            realm.commitTransaction();
                            // The realm stays open: the adapter and later clicks still read the
                            // metadata from it. It is closed in onDestroy.
                            slidingImage_adapter.notifyDataSetChanged();


                            // Removing the entry shifts the following images down one index, so
                            // the same index shows the next one; when the last was deleted, the
                            // pager steps back to the new last through onPageSelected. A page
                            // index that stays the same reports no change, so the counter is set
                            // here.
                            photoViewPager.setCurrentItem(swipe_img_position);
                            txtPosition.setText((swipe_img_position + 1) + "/" + metadata.size());
                            dialog.dismiss();


                        }
                    }
                });

                TextView txtNegetive = dialog.findViewById(R.id.txtCancle);
                txtNegetive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();


                break;


            case R.id.imgEditImage:
                // The file is decoded, scaled by resizeBitmap with 1024 by 1024 as its limits, and
                // handed to the editor through the static ConstantFlag.bitmap rather than the
                // intent.
                ConstantFlag.bitmap = BaseClass.resizeBitmap(BitmapFactory.decodeFile(metadata.get(swipe_img_position).getPath()), 1024, 1024);
                startActivity(new Intent(this, EditImageActivity.class));
                break;
            case R.id.imgInfo:
                Log.e(TAG, "onClick: " + metadata.get(swipe_img_position).getName().split(".", 2)[1]);

                // The type shown is always the fixed text "JPG"; name and dates come from the
                // current entry.
                MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(this, metadata.get(swipe_img_position).getName(), "JPG", metadata.get(swipe_img_position).getDateAdded(), metadata.get(swipe_img_position).getDateModify());
                // The sheet closes only through its own controls or Back, not by tapping outside
                // it.
                myBottomSheetDialog.setCanceledOnTouchOutside(false);
                myBottomSheetDialog.show();


                break;
            case R.id.imgShare:

                // Sends the current photo to any app that accepts ACTION_SEND with image/jpeg,
                // started directly without a chooser.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // Shares the file by a content URI that the app's FileProvider serves.
                share.putExtra(Intent.EXTRA_STREAM, FilesUtil.getShareUri(this, metadata.get(swipe_img_position).getPath()));
                startActivity(share);
                break;


            default:
                break;


        }
    }

    @Override
    public void onBackPressed() {
        // Only the default behaviour; the slideshow keeps running until onDestroy cancels it.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running slideshow stops with the screen.
        swipeTimer.cancel();
        // Closes the Realm opened in findView; the managed metadata list can no longer be read
        // after this.
        realm.close();
    }


}
