/*
 * Exercises photo albums end to end: creating albums from the gallery picker, the album row menu,
 * copy, cut and paste between albums, sharing, exporting and deleting marked photos, the pager
 * viewer with slideshow and delete, the details sheet, and the crop editor. Device photos come
 * from MediaProvider, registered under the "media" authority and filled before each test with
 * three JPEGs in insertion order, sea 400x300, hill 300x400 and town 2000x1000, so gallery
 * positions 0, 1 and 2 name them. Album contents are read back from the default Realm by group
 * name. Helpers move between screens by rebuilding each activity from the Intent its predecessor
 * started, and row idles before any holder lookup so the list is laid out.
 * AddIntoAlbumActivity.cutimages, cutimagesname and ConstantFlag.bitmap are statics shared between
 * screens.
 */
package com.pellaria.dualspace.Photos;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellaria.dualspace.Activity.AppFileTansferActivity;
import com.pellaria.dualspace.Activity.AppPhotosActivity;
import com.pellaria.dualspace.Activity.Photos.AddIntoAlbumActivity;
import com.pellaria.dualspace.Activity.Photos.EditImageActivity;
import com.pellaria.dualspace.Activity.Photos.GalleryPhotoList;
import com.pellaria.dualspace.Activity.Photos.MyBottomSheetDialog;
import com.pellaria.dualspace.Activity.Photos.PhotosImageEditActivity;
import com.pellaria.dualspace.Adapter.Photos.PhotolistAdapter;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.InterFacec.Photos.AlbumImageListClickListner;
import com.pellaria.dualspace.Model.Photos.Metadata;
import com.pellaria.dualspace.Model.Photos.Root;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumsTest {

    /** The device's MediaStore: rows inserted as a camera app would, read back by query. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Every insert is appended without any check for duplicates, so query returns rows in
         * insertion order.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Selection, arguments and sort order are ignored: every row is returned, with each
         * projected column taken from that row's ContentValues or null if the row lacks it.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * The table URI is returned as is, not a per-row URI.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return uri; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void photosOnTheDevice() throws Exception {
        // "media" is the MediaStore authority, so the resolver routes EXTERNAL_CONTENT_URI queries
        // and inserts to this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // These sizes give width/height ratios that pages() reports times ten: 400/300 rounds to
        // 13, 300/400 to 8 and 2000/1000 to 20.
        photo("sea.jpg", 400, 300);
        photo("hill.jpg", 300, 400);
        photo("town.jpg", 2000, 1000);
    }

    static void photo(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the dimensions matter later; the JPEG quality of 90 just makes a decodable
            // file.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        // DATA holds the file's path and DISPLAY_NAME the name the app shows.
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen the activity started last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void tap(Activity activity, int list, int... positions) {
        // Positions are clicked in the given order and may repeat; a single idle follows all of
        // them.
        for (int position : positions) {
            row(activity, list, position).performClick();
        }
        idle();
    }

    static void create(AppPhotosActivity photos, String name) {
        photos.findViewById(R.id.imgAddAlbum).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editPlaylist)).setText(name);
        // On a new name this starts GalleryPhotoList; on a name already in use it shows a toast
        // and starts nothing.
        dialog.findViewById(R.id.txtCreatePlayList).performClick();
    }

    /** Creates an album on the albums screen, picks the photos at those places, returns the album. */
    static AddIntoAlbumActivity album(String name, int... picks) {
        // A fresh albums screen each time; albums persist in Realm, so earlier ones are still
        // listed.
        AppPhotosActivity photos = Robolectric.buildActivity(AppPhotosActivity.class).setup().get();
        create(photos, name);
        GalleryPhotoList gallery = next(photos, GalleryPhotoList.class);
        // Picks are gallery positions, so 0, 1 means sea then hill.
        tap(gallery, R.id.rvGalleryPhoto, picks);
        gallery.findViewById(R.id.txtDone).performClick();
        return next(gallery, AddIntoAlbumActivity.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Window window, int id) {
        return text(window.getDecorView(), id);
    }

    static View row(Activity activity, int list, int position) {
        idle();
        // idle first so pending layout has run; a position not laid out still gives null and a
        // NullPointerException.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    static boolean marked(Activity album, int position) {
        return row(album, R.id.rvGallaryImage, position).findViewById(R.id.imgSelect).getVisibility() == View.VISIBLE;
    }

    static RealmList<Metadata> photosOf(String album) {
        // findFirst returns null when no album has that name, so a missing album fails here with a
        // NullPointerException.
        return Realm.getDefaultInstance().where(Root.class).equalTo("GroupName", album).findFirst().getMetadata();
    }

    /** The pages the pager holds, once each shows its photo, as width / height ten times, sorted. */
    static String pages(ViewPager pager) throws Exception {
        List<Integer> ratios = new ArrayList<>();
        // Photos load asynchronously, so this is retried until every page holds a BitmapDrawable;
        // the list is cleared at the start of each attempt so a partial pass leaves nothing
        // behind.
        TestSupport.idleUntil(() -> {
            ratios.clear();
            for (int i = 0; i < pager.getChildCount(); i++) {
                Drawable photo = ((ImageView) pager.getChildAt(i)).getDrawable();
                if (!(photo instanceof BitmapDrawable)) return false;
                // For hill, 10 * 300 / 400 = 7.5, which Math.round makes 8.
                ratios.add(Math.round(10f * photo.getIntrinsicWidth() / photo.getIntrinsicHeight()));
            }
            return true;
        });
        Collections.sort(ratios);
        return ratios.toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the album row's menu and chooses its item at that place (Detail, Rename, Export, Delete). */
    static void menu(AppPhotosActivity photos, int item) {
        // The row's option icon opens a popup window whose list holds the menu items.
        row(photos, R.id.rvAlbumList, 0).findViewById(R.id.tvOptionList).performClick();
        idle();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, item, 0);
        idle();
    }

    @Test
    public void createdAlbumIsListedWithCountAndCoverAndOpens() throws Exception {
        album("Trip", 0, 1);
        AppPhotosActivity photos = Robolectric.buildActivity(AppPhotosActivity.class).setup().get();
        View row = row(photos, R.id.rvAlbumList, 0);
        assertEquals("Trip", text(row, R.id.txtTitle));
        // Picks 0 and 1 give the album a count of 2.
        assertEquals("2", text(row, R.id.txtTotlaCount));
        ImageView cover = row.findViewById(R.id.Images);
        // The cover is loaded asynchronously, hence the wait before opening the album.
        TestSupport.idleUntil(() -> cover.getDrawable() instanceof BitmapDrawable);
        row.performClick();
        AddIntoAlbumActivity album = next(photos, AddIntoAlbumActivity.class);
        assertEquals("Trip", text(album.getWindow(), R.id.txtToolbarname));
        assertEquals(2, count(album, R.id.rvGallaryImage));
    }

    @Test
    public void albumMenuDetailRenameExportDeleteAndTheirRefusals() {
        album("Trip", 0, 1);
        AppPhotosActivity photos = Robolectric.buildActivity(AppPhotosActivity.class).setup().get();
        create(photos, "Trip");
        // A second album with the same name is refused with a toast, so the list keeps one row.
        assertEquals("Allready Group Created", toast());
        assertNull(shadowOf(photos).getNextStartedActivity());
        assertEquals(1, count(photos, R.id.rvAlbumList));

        menu(photos, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        // Detail opens a bottom sheet naming the album and its type.
        assertTrue(detail instanceof MyBottomSheetDialog);
        assertEquals("Trip", text(detail.getWindow(), R.id.txtName));
        assertEquals("Type : Album", text(detail.getWindow(), R.id.txtType));

        menu(photos, 1);
        // Rename with an empty field is refused with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtRenamePlayList).performClick();
        assertEquals("Please, Enter Group Name...!! ", toast());
        menu(photos, 1);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editPlaylist)).setText("Holiday");
        rename.findViewById(R.id.txtRenamePlayList).performClick();
        // A non-empty name updates the listed title.
        assertEquals("Holiday", text(row(photos, R.id.rvAlbumList, 0), R.id.txtTitle));

        menu(photos, 2);
        Intent share = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Export shares every photo of the album in album order as one ACTION_SEND_MULTIPLE.
        assertEquals(Arrays.asList("sea.jpg", "hill.jpg"), TestSupport.served(share.getParcelableArrayListExtra(Intent.EXTRA_STREAM)));

        menu(photos, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete).performClick();
        // Confirming Delete removes the album row.
        assertEquals(0, count(photos, R.id.rvAlbumList));
    }

    @Test
    public void copyAndCutTwoPhotosPasteIntoOtherAlbums() {
        AddIntoAlbumActivity a = album("A", 0, 1);
        // Edit mode makes taps mark photos instead of opening them.
        a.findViewById(R.id.imgEdit).performClick();
        tap(a, R.id.rvGallaryImage, 0, 1);
        assertTrue(marked(a, 0) && marked(a, 1));
        a.findViewById(R.id.imgCopy).performClick();
        // Copy keeps the marked photos for a later paste.
        assertEquals("Copied !!", toast());

        AddIntoAlbumActivity b = album("B", 2);
        // The paste button shows in another album while the copied photos are held.
        assertEquals(View.VISIBLE, b.findViewById(R.id.txtPaseHere).getVisibility());
        b.findViewById(R.id.txtPaseHere).performClick();
        assertEquals("Pest !!", toast());
        // B held town; the two copies are appended after it, giving 3.
        assertEquals(3, count(b, R.id.rvGallaryImage));
        assertEquals("sea.jpg", photosOf("B").get(1).getName());
        assertEquals("hill.jpg", photosOf("B").get(2).getName());
        // Copying clears the marks on the source photos.
        assertFalse(photosOf("A").get(1).isSelected());

        b.findViewById(R.id.imgEdit).performClick();
        // Marks town and hill in B.
        tap(b, R.id.rvGallaryImage, 0, 2);
        b.findViewById(R.id.imgCut).performClick();
        // Cut photos stay in their album, marked, until the paste: when the app ends first, its
        // clipboard goes but no photo does, and they can be cut again.
        AddIntoAlbumActivity.cutimages.clear();
        AddIntoAlbumActivity.cutimagesname.clear();
        // Back from an album starts the albums screen.
        b.onBackPressed();
        AppPhotosActivity photos = next(b, AppPhotosActivity.class);
        // Albums are listed in creation order, so A is row 0 and B is row 1.
        row(photos, R.id.rvAlbumList, 1).performClick();
        b = next(photos, AddIntoAlbumActivity.class);
        assertEquals(3, count(b, R.id.rvGallaryImage));
        // The photos marked for the cut are still marked when B is opened again.
        assertTrue(marked(b, 0) && marked(b, 2));
        b.findViewById(R.id.imgEdit).performClick();
        // Cutting again with the marked photos refills the clipboard.
        b.findViewById(R.id.imgCut).performClick();
        b.onBackPressed();
        photos = next(b, AppPhotosActivity.class);
        row(photos, R.id.rvAlbumList, 0).performClick();
        a = next(photos, AddIntoAlbumActivity.class);
        a.findViewById(R.id.txtPaseHere).performClick();
        // A gets town and hill appended after its sea and hill.
        assertEquals(4, count(a, R.id.rvGallaryImage));
        assertEquals("town.jpg", photosOf("A").get(2).getName());
        assertEquals("hill.jpg", photosOf("A").get(3).getName());
        // The cut photos leave B only at this paste, leaving only the sea copy.
        assertEquals(1, photosOf("B").size());
        assertEquals("sea.jpg", photosOf("B").get(0).getName());
    }

    @Test
    public void markedPhotosAreSharedExportedDeletedAndUnmarked() {
        AddIntoAlbumActivity a = album("A", 0, 1, 2);
        a.findViewById(R.id.imgEdit).performClick();
        // Marks sea and town, positions 0 and 2.
        tap(a, R.id.rvGallaryImage, 0, 2);
        a.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Only the marked photos are shared, in album order.
        assertEquals(Arrays.asList("sea.jpg", "town.jpg"), TestSupport.served(share.getParcelableArrayListExtra(Intent.EXTRA_STREAM)));

        a.findViewById(R.id.imgCancle).performClick();
        idle();
        // Cancel clears every mark.
        assertFalse(marked(a, 0) || marked(a, 2));

        a.findViewById(R.id.imgEdit).performClick();
        tap(a, R.id.rvGallaryImage, 0, 1);
        // Export starts AppFileTansferActivity and clears the marks behind it.
        a.findViewById(R.id.imgExport).performClick();
        next(a, AppFileTansferActivity.class);
        assertFalse(marked(a, 0) || marked(a, 1));

        // The album is still in edit mode, so these taps mark sea and hill again.
        tap(a, R.id.rvGallaryImage, 0, 1);
        a.findViewById(R.id.imgphotoDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete).performClick();
        // Confirming Delete removes both marked photos, leaving town alone.
        assertEquals(1, count(a, R.id.rvGallaryImage));
        assertEquals("town.jpg", photosOf("A").get(0).getName());
    }

    @Test
    public void pickerAddsTheMarkedPhotosAndWantsOne() {
        AppPhotosActivity photos = Robolectric.buildActivity(AppPhotosActivity.class).setup().get();
        create(photos, "A");
        GalleryPhotoList gallery = next(photos, GalleryPhotoList.class);
        // The picker lists all three provider rows.
        assertEquals(3, count(gallery, R.id.rvGalleryPhoto));
        gallery.findViewById(R.id.txtDone).performClick();
        // Done with nothing marked is refused with a toast; the album was still created, but
        // empty.
        assertEquals("Please Select Images", toast());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals(0, photosOf("A").size());

        gallery.onBackPressed();
        photos = Robolectric.buildActivity(AppPhotosActivity.class).setup().get();
        row(photos, R.id.rvAlbumList, 0).performClick();
        AddIntoAlbumActivity a = next(photos, AddIntoAlbumActivity.class);
        // An empty album shows its no-image placeholder.
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgNoImageAlbum).getVisibility());
        a.findViewById(R.id.addImages).performClick();
        // Add images finishes the album screen and opens the picker.
        assertTrue(a.isFinishing());
        gallery = next(a, GalleryPhotoList.class);
        // Position 0 is tapped twice, which toggles it back off, so only town and hill are added.
        tap(gallery, R.id.rvGalleryPhoto, 2, 1, 0, 0);
        gallery.findViewById(R.id.txtDone).performClick();
        assertTrue(gallery.isFinishing());
        a = next(gallery, AddIntoAlbumActivity.class);
        // The album is reopened by its list position, 0 for the first album.
        assertEquals(0, a.getIntent().getIntExtra("PositionGroup", -1));
        assertEquals(2, count(a, R.id.rvGallaryImage));
        Metadata hill = photosOf("A").get(1);
        assertEquals("hill.jpg", hill.getName());
        assertTrue(hill.getPath().endsWith("/hill.jpg"));
        // Added photos carry their path, both dates and an unmarked state.
        assertFalse(hill.getDateAdded().isEmpty() || hill.getDateModify().isEmpty() || hill.isSelected());
    }

    @Test
    public void viewerPagesCountsSlidesSharesAndDeletes() throws Exception {
        // Marks made in edit mode are all gone once Back leaves the album: the viewer's delete
        // below takes every marked photo.
        AddIntoAlbumActivity a = album("A", 0, 1, 2);
        a.findViewById(R.id.imgEdit).performClick();
        // Marks all three photos, then leaves through Back.
        tap(a, R.id.rvGallaryImage, 0, 1, 2);
        a.onBackPressed();
        AppPhotosActivity photos = next(a, AppPhotosActivity.class);
        row(photos, R.id.rvAlbumList, 0).performClick();
        a = next(photos, AddIntoAlbumActivity.class);
        // Tapping row 1 opens the viewer at page 1, shown as 2/3.
        row(a, R.id.rvGallaryImage, 1).performClick();
        PhotosImageEditActivity viewer = next(a, PhotosImageEditActivity.class);
        ViewPager pager = viewer.findViewById(R.id.photoViewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(viewer.getWindow(), R.id.txtPosition));
        // All three pages are held: hill 8, sea 13, town 20.
        assertEquals("[8, 13, 20]", pages(pager));
        pager.setCurrentItem(2);
        // Changing the page updates the position label.
        assertEquals("3/3", text(viewer.getWindow(), R.id.txtPosition));

        viewer.findViewById(R.id.imgSlideShow).performClick();
        // Started on the last page, the slideshow's next step wraps to page 0.
        TestSupport.idleUntil(() -> pager.getCurrentItem() == 0);
        // The second tap stops it: after real time passes and the looper idles, the page has not
        // moved.
        viewer.findViewById(R.id.imgSlideShow).performClick();
        Thread.sleep(1500);
        idle();
        assertEquals(0, pager.getCurrentItem());
        // A slideshow still running when its viewer goes stops with it (its first step shows the
        // page it starts on).
        ActivityController<PhotosImageEditActivity> left = Robolectric.buildActivity(PhotosImageEditActivity.class, viewer.getIntent()).setup();
        ViewPager leftPager = left.get().findViewById(R.id.photoViewPager);
        left.get().findViewById(R.id.imgSlideShow).performClick();
        left.pause().stop().destroy();
        Thread.sleep(2500);
        idle();
        // After pause, stop and destroy, the stopped slideshow has not advanced its pager past
        // page 1.
        assertEquals(1, leftPager.getCurrentItem());

        viewer.findViewById(R.id.imgDeleteImage).performClick();
        // Page 0, sea, is deleted after confirming; the marks set earlier were cleared by Back, so
        // only this photo goes.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete).performClick();
        idle();
        assertEquals(2, pager.getAdapter().getCount());
        // The photo that took the deleted one's place is shown.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/2", text(viewer.getWindow(), R.id.txtPosition));
        assertEquals("hill.jpg", photosOf("A").get(0).getName());
        // Hill and town remain, ratios 8 and 20.
        assertEquals("[8, 20]", pages(pager));

        viewer.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        // Share sends only the current page's photo as a single stream.
        assertEquals(Arrays.asList("hill.jpg"), TestSupport.served(Arrays.asList((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM))));

        // Deleting the last photo shows the one before it.
        pager.setCurrentItem(1);
        // Page 1 is town, the last page; deleting it leaves hill as the only page.
        viewer.findViewById(R.id.imgDeleteImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete).performClick();
        idle();
        assertEquals("1/1", text(viewer.getWindow(), R.id.txtPosition));
        viewer.findViewById(R.id.imgShare).performClick();
        assertEquals(Arrays.asList("hill.jpg"), TestSupport.served(Arrays.asList((Uri) shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM))));
    }

    @Test
    public void detailsSheetShowsTheFourValuesAndCloses() {
        AddIntoAlbumActivity a = album("A", 0, 1);
        a.findViewById(R.id.imgEdit).performClick();
        List<String> marks = new ArrayList<>();
        ((PhotolistAdapter) ((RecyclerView) a.findViewById(R.id.rvGallaryImage)).getAdapter()).setAlbumImageListClickListner(new AlbumImageListClickListner<ArrayList<Metadata>, Integer>() {
            @Override public void onClickImage(RealmList<Metadata> photoList, Integer position) { }
            // Replaces the adapter's listener to record each position and selected flag it
            // reports.
            @Override public void onSelectImage(RealmList<Metadata> photoList, Integer pos, Boolean selected) { marks.add(pos + " " + selected); }
        });
        tap(a, R.id.rvGallaryImage, 1);
        // In edit mode, tapping row 1 reports it as selected.
        assertEquals("[1 true]", marks.toString());
        // The info icon opens a bottom sheet for the marked photo, hill.
        a.findViewById(R.id.imgInfo).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof MyBottomSheetDialog && sheet.isShowing());
        Window view = sheet.getWindow();
        Metadata hill = photosOf("A").get(1);
        assertEquals("hill.jpg", text(view, R.id.txtName));
        // The type is shown as JPG for a .jpg name.
        assertEquals("Type : JPG", text(view, R.id.txtType));
        assertEquals("Added : " + hill.getDateAdded(), text(view, R.id.txtDateAdded));
        assertEquals("Modified : " + hill.getDateModify(), text(view, R.id.txtDateModified));
        // Close dismisses the sheet.
        sheet.findViewById(R.id.txtClose).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void editorCropsToTheChosenRatioAndSavesIntoTheAlbum() {
        // The album holds only town, 2000x1000.
        AddIntoAlbumActivity a = album("A", 2);
        row(a, R.id.rvGallaryImage, 0).performClick();
        PhotosImageEditActivity viewer = next(a, PhotosImageEditActivity.class);
        viewer.findViewById(R.id.imgEditImage).performClick();
        EditImageActivity editor = next(viewer, EditImageActivity.class);
        // The editor works on a 1024x512 copy held in ConstantFlag.bitmap, keeping the 2:1 shape.
        assertEquals(1024, ConstantFlag.bitmap.getWidth());
        assertEquals(512, ConstantFlag.bitmap.getHeight());
        assertEquals(5, count(editor, R.id.rvCrop));
        // Five crop ratios are offered; the third is 4:3.
        assertEquals("4:3", text(row(editor, R.id.rvCrop, 2), R.id.txtTitle));
        tap(editor, R.id.rvCrop, 2);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgCropImage)).getDrawable()).getBitmap();
        // 4:3 keeps the full height of 512 and trims the width to 512 * 4 / 3 = 682.67, shown as
        // 683.
        assertEquals(683, shown.getWidth());
        assertEquals(512, shown.getHeight());

        editor.findViewById(R.id.txtSave).performClick();
        // Save finishes the editor and adds the crop to the album as a new photo.
        assertTrue(editor.isFinishing());
        ((ViewPager) viewer.findViewById(R.id.photoViewPager)).setCurrentItem(1);
        // The viewer's pager now holds two pages, the new one last.
        assertEquals("2/2", text(viewer.getWindow(), R.id.txtPosition));
        Metadata saved = photosOf("A").get(1);
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        // The saved file has the cropped size, a .jpg name and no mark.
        assertEquals(683, file.getWidth());
        assertEquals(512, file.getHeight());
        assertTrue(saved.getName().endsWith(".jpg") && !saved.isSelected());
    }
}
