/*
 * Takes its picture from the shared ConstantFlag.bitmap, which has to be set before this screen
 * starts. Every crop starts again from that original, so crops never stack on each other. The
 * current result is kept in cropped, and that is what save writes. Saving writes a JPEG into the
 * app's external files folder and adds it to the album inside a Realm transaction through
 * GalleryPhotoList.addToAlbum. It then refreshes the open viewer's adapter and closes the screen.
 */
package com.pellaria.dualspace.Activity.Photos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.pellaria.dualspace.Adapter.Photos.CropAdapter;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.InterFacec.Photos.OnClickCallback;
import com.pellaria.dualspace.R;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Crops the photo handed over in ConstantFlag.bitmap to a chosen ratio and saves the result as a
 * new photo of the album named by the "GroupName" preference.
 */
public class EditImageActivity extends AppCompatActivity {

    /**
     * These four arrays are parallel and indexed by the adapter position, each with five entries.
     * An option added to one must be added to all of them.
     */
    int[] cropImage = {R.drawable.media_crop_option, R.drawable.media_crop_option, R.drawable.media_crop_option,
            R.drawable.media_crop_option, R.drawable.media_crop_option};
    int[] cropImageSelected = {R.drawable.media_crop_option_selected, R.drawable.media_crop_option_selected,
            R.drawable.media_crop_option_selected, R.drawable.media_crop_option_selected, R.drawable.media_crop_option_selected};
    String[] cropText = {"Free", "1:1", "4:3", "3:2", "16:9"};
    /** Width over height for each crop option; 0 keeps the whole picture. */
    float[] cropRatio = {0, 1, 4f / 3, 3f / 2, 16f / 9};
    ImageView imgCropImage;
    /**
     * This starts as the uncropped picture, so saving without choosing a ratio writes the whole
     * image.
     */
    Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_image);
        imgCropImage = findViewById(R.id.imgCropImage);
        cropped = ConstantFlag.bitmap;
        imgCropImage.setImageBitmap(cropped);

        RecyclerView rvCrop = findViewById(R.id.rvCrop);
        rvCrop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        CropAdapter cropAdapter = new CropAdapter(cropImage, cropImageSelected, cropText, this);
        cropAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer position, String text, Activity activity) {
                // The position reported by the adapter is used as an index into cropRatio.
                crop(position);
            }
        });
        rvCrop.setAdapter(cropAdapter);
        findViewById(R.id.txtSave).setOnClickListener(v -> save());
    }

    /** Cuts the largest centred part of the picture that has the option's ratio. */
    private void crop(int position) {
        Bitmap bitmap = ConstantFlag.bitmap;
        // The Free option has ratio 0, so it skips the cut and leaves cropped as the full
        // original.
        cropped = bitmap;
        if (cropRatio[position] > 0) {
            // The width is capped by what the height allows at this ratio, and the height is then
            // derived from that width. Example: 1000x600 at 16:9 gives width min(1000, 1067) =
            // 1000 and height min(600, 563) = 563, cut from x 0, y 18. At 1:1 it gives 600x600,
            // cut from x 200, y 0.
            int width = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * cropRatio[position]));
            int height = Math.min(bitmap.getHeight(), Math.round(width / cropRatio[position]));
            cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
        imgCropImage.setImageBitmap(cropped);
    }

    private void save() {
        // The current time in milliseconds makes the file name, inside the app's own folder on
        // external storage.
        File file = new File(getExternalFilesDir(null), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picture is written as JPEG at quality 90.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // If writing fails, no album entry is made and the screen stays open.
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // addToAlbum creates objects, so it has to run between beginTransaction and
        // commitTransaction.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        GalleryPhotoList.addToAlbum(realm, this, file.getName(), file.getPath());
        realm.commitTransaction();
        realm.close();
        // The viewer pages over the same album list, so it is told of the new photo before
        // this screen returns to it.
        PhotosImageEditActivity.photosImageEditActivity.slidingImage_adapter.notifyDataSetChanged();
        // The screen closes only after the album entry is committed and the viewer has been told
        // of it.
        finish();
    }
}
