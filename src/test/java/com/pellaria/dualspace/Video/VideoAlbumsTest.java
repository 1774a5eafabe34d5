/*
 * Drives the video album screens end to end. Helpers create albums through the add dialog, open
 * album rows, fill the media provider with three small files for the picker, and read Realm's
 * default instance to check what was stored. Each navigation step takes the intent the current
 * activity started and builds a fresh activity from it, so steps chain as pick(open(...)) and
 * back(...). Across steps, the tests share Realm data and the latest dialog, toast and popup
 * window, so each helper relies on the click before it having shown the right dialog or popup.
 */
package com.pellaria.dualspace.Video;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellaria.dualspace.Activity.AppFileTansferActivity;
import com.pellaria.dualspace.Activity.AppVideoActivity;
import com.pellaria.dualspace.Activity.Video.AddVideoActivity;
import com.pellaria.dualspace.Activity.Video.GalleryVideoList;
import com.pellaria.dualspace.Activity.Video.VideoPlayActivity;
import com.pellaria.dualspace.Adapter.Video.VideolistAdapter;
import com.pellaria.dualspace.InterFacec.Video.AlbumVideoListClickListner;
import com.pellaria.dualspace.Model.Video.VideoAlbum;
import com.pellaria.dualspace.Model.Video.VideoMetadata;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video albums driven from AppVideoActivity; the device has the videos a.mp4, b.mp4, c.mp4. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoAlbumsTest {

    /**
     * The order matters. Picker row i becomes NAMES[i] and is drawn in red, green or blue, so
     * picking row 0 stores a.mp4 with a red frame.
     */
    static final String[] NAMES = {"a.mp4", "b.mp4", "c.mp4"};

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next started intent. It fails if the class differs and throws if nothing was
     * started.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Idles first so posted adapter changes are applied. The measure and the 1000 by 5000 layout
     * then give the visible rows view holders, which findViewHolderForAdapterPosition needs.
     */
    static RecyclerView list(Activity activity, int id) {
        idle();
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /**
     * The list is laid out again on every call, so the returned row shows current data. A position
     * with no laid-out holder makes this throw.
     */
    static View row(Activity activity, int id, int position) {
        return list(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Video files live in the app's files directory. The picker cursor and the stored paths both
     * use this path.
     */
    static String path(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name).getPath();
    }

    /**
     * Works on whichever dialog was shown last, which must contain editPlaylist. Both the create
     * and the rename dialogs are used this way.
     */
    static Dialog type(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editPlaylist)).setText(text);
        return dialog;
    }

    static void create(AppVideoActivity albums, String name) throws InterruptedException {
        Thread.sleep(2); // album keys are the creation millisecond, as no user creates two in one
        // The add button opens the name dialog, which type() then fills before the create button
        // is pressed.
        albums.findViewById(R.id.imgAddAlbum).performClick();
        type(name).findViewById(R.id.txtCreatePlayList).performClick();
    }

    /**
     * Clicking a row is expected to start AddVideoActivity for that album.
     */
    static AddVideoActivity open(AppVideoActivity albums, int position) {
        row(albums, R.id.rvAlbumList, position).performClick();
        return next(albums, AddVideoActivity.class);
    }

    /**
     * Back from an album is expected to start the album list again, not just finish; next() checks
     * for that.
     */
    static AppVideoActivity back(AddVideoActivity album) {
        album.onBackPressed();
        return next(album, AppVideoActivity.class);
    }

    /**
     * Options are matched by item id, not by position, so a reordered menu still selects the same
     * action. The click passes a null view because only the position and id are needed.
     */
    static void menu(AppVideoActivity albums, int position, int item) {
        row(albums, R.id.rvAlbumList, position).findViewById(R.id.tvOptionList).performClick();
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < options.getCount(); i++) {
            if (((MenuItem) options.getItemAtPosition(i)).getItemId() == item) {
                options.performItemClick(null, i, i);
            }
        }
    }

    /**
     * Each .mp4 file actually holds an 8×8 PNG of one color, so a cover or thumbnail decoded from
     * it has a known pixel. The provider registered under MediaStore.AUTHORITY answers every query
     * with this same cursor, whatever the URI, projection or selection.
     */
    static GalleryVideoList picker(AddVideoActivity album) throws Exception {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME});
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            frame.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(path(NAMES[i]))) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            cursor.addRow(new Object[]{path(NAMES[i]), NAMES[i]});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return cursor; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // addImages opens the picker, which queries the provider registered above.
        album.findViewById(R.id.addImages).performClick();
        return next(album, GalleryVideoList.class);
    }

    /** Marks the given rows in the picker and presses Done. */
    static AddVideoActivity pick(AddVideoActivity album, int... rows) throws Exception {
        GalleryVideoList picker = picker(album);
        for (int r : rows) {
            // Clicks toggle marks, so a row given twice ends up unmarked.
            row(picker, R.id.rvVideoList, r).performClick();
        }
        picker.findViewById(R.id.txtDone).performClick();
        return next(picker, AddVideoActivity.class);
    }

    static void select(AddVideoActivity album, int... rows) {
        // imgEdit switches the album into selection mode. With no rows given, select() only does
        // this.
        album.findViewById(R.id.imgEdit).performClick();
        for (int r : rows) {
            row(album, R.id.rvGallaryImage, r).performClick();
        }
    }

    static int count(Activity activity) {
        // Counts what the album's list adapter holds, after idling so recent pastes and deletes
        // are applied.
        return list(activity, R.id.rvGallaryImage).getAdapter().getItemCount();
    }

    static List<VideoMetadata> videos(String album) {
        // Reads the album by GroupName. findFirst gives null for an unknown name, so a misspelled
        // album makes this throw.
        return Realm.getDefaultInstance().where(VideoAlbum.class).equalTo("GroupName", album).findFirst().getMetadata();
    }

    @Test
    public void albumsAreCreatedListedRenamedExportedDeletedAndOpened() throws Exception {
        AppVideoActivity albums = Robolectric.buildActivity(AppVideoActivity.class).setup().get();
        // The second "Trips" is expected to be refused with a toast, leaving two albums once
        // "Pets" is added.
        create(albums, "Trips");
        create(albums, "Trips");
        assertEquals("Allready Group Created", ShadowToast.getTextOfLatestToast());
        create(albums, "Pets");
        assertEquals(2, list(albums, R.id.rvAlbumList).getAdapter().getItemCount());
        // Opens Trips, picks a.mp4 and b.mp4, and goes back, so the list is rebuilt from stored
        // data.
        albums = back(pick(open(albums, 0), 0, 1));
        View trips = row(albums, R.id.rvAlbumList, 0);
        assertEquals("Trips", text(trips, R.id.txtTitle));
        assertEquals("2", text(trips, R.id.txtTotlaCount));
        ImageView cover = trips.findViewById(R.id.Images);
        // The cover image loads after the row binds; idleUntil keeps running the looper until a
        // bitmap is set, for up to ten seconds.
        TestSupport.idleUntil(() -> cover.getDrawable() instanceof BitmapDrawable);
        // Red is the first picked file, a.mp4, so the cover is the album's first video.
        assertEquals(Color.RED, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0));

        menu(albums, 0, R.id.listOptRename);
        // An empty name is refused with a toast, and the next rename then still applies to the
        // same row.
        type("").findViewById(R.id.txtRenamePlayList).performClick();
        assertEquals("Please, Enter Group Name...!! ", ShadowToast.getTextOfLatestToast());
        menu(albums, 0, R.id.listOptRename);
        type("Holidays").findViewById(R.id.txtRenamePlayList).performClick();
        assertEquals("Holidays", text(row(albums, R.id.rvAlbumList, 0), R.id.txtTitle));
        menu(albums, 0, R.id.listOptDetail);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        // Strips the "Added : " prefix. parse throws unless the rest is in the default date-time
        // format.
        String added = text(detail.getWindow().getDecorView(), R.id.txtDateAdded).substring("Added : ".length());
        DateFormat.getDateTimeInstance().parse(added);
        assertEquals("Modified : " + added, text(detail.getWindow().getDecorView(), R.id.txtDateModified));
        menu(albums, 0, R.id.listOptExport);
        // Export is expected to share both of the album's files in one SEND_MULTIPLE intent.
        Intent export = shadowOf(albums).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, export.getAction());
        // served() reads each URI's display name through the content resolver, as a receiving app
        // would.
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), TestSupport.served(export.getParcelableArrayListExtra(Intent.EXTRA_STREAM)));
        // Row 1 is Pets. Its delete asks for confirmation, and only the txtDelete press removes
        // it.
        menu(albums, 1, R.id.listOptDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete).performClick();
        assertEquals(1, list(albums, R.id.rvAlbumList).getAdapter().getItemCount());

        AddVideoActivity album = open(albums, 0);
        // The album's position in the list reaches AddVideoActivity as the PositionGroup extra.
        assertEquals(0, album.getIntent().getIntExtra("PositionGroup", -1));
        assertEquals("Holidays", ((TextView) album.findViewById(R.id.txtToolbarname)).getText().toString());
        assertEquals(2, count(album));
    }

    @Test
    public void twoVideosCopiedThenCutArePastedIntoAnotherAlbum() throws Exception {
        AppVideoActivity albums = Robolectric.buildActivity(AppVideoActivity.class).setup().get();
        create(albums, "A");
        create(albums, "B");
        AddVideoActivity a = pick(open(albums, 0), 0, 1, 2);
        // Marks a.mp4 and b.mp4. The assertion checks that the second row shows its mark.
        select(a, 0, 1);
        assertEquals(View.VISIBLE, row(a, R.id.rvGallaryImage, 1).findViewById(R.id.imgSelect).getVisibility());
        a.findViewById(R.id.imgCopy).performClick();
        assertEquals("Copied !!", ShadowToast.getTextOfLatestToast());

        AddVideoActivity b = open(back(a), 1);
        // Pasting the copied pair into B gives it two entries, while A still has all three because
        // a copy leaves the source alone.
        b.findViewById(R.id.txtPaseHere).performClick();
        assertEquals("Pest !!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(b));
        assertEquals("b.mp4", videos("B").get(1).getName());
        assertEquals(3, videos("A").size());

        // B's two videos are now marked and cut.
        select(b, 0, 1);
        b.findViewById(R.id.imgCut).performClick();
        // Cut videos stay in their album until the paste moves them.
        assertEquals(2, count(b));
        a = open(back(b), 0);
        a.findViewById(R.id.txtPaseHere).performClick();
        // A had three videos, and pasting the two cut ones gives five. The last entry is b.mp4's
        // path, and B is left empty.
        assertEquals(5, count(a));
        assertEquals(path("b.mp4"), videos("A").get(4).getPath());
        assertEquals(0, videos("B").size());
    }

    @Test
    public void albumVideosShowDetailShareDeleteAndExport() throws Exception {
        AppVideoActivity albums = Robolectric.buildActivity(AppVideoActivity.class).setup().get();
        create(albums, "A");
        AddVideoActivity a = open(albums, 0);
        // The empty-album image shows until the first pick and is GONE afterwards.
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgNoImageAlbum).getVisibility());
        a = pick(a, 0, 1, 2);
        assertEquals(View.GONE, a.findViewById(R.id.imgNoImageAlbum).getVisibility());
        select(a);
        Dialog created = ShadowDialog.getLatestDialog();
        // With nothing marked, the info button only shows a toast. assertSame checks that no new
        // dialog was opened.
        a.findViewById(R.id.imgInfo).performClick();
        assertEquals("Please Select video for check Detail", ShadowToast.getTextOfLatestToast());
        assertSame(created, ShadowDialog.getLatestDialog());
        List<String> marks = new ArrayList<>();
        ((VideolistAdapter) list(a, R.id.rvGallaryImage).getAdapter()).setAlbumVideoListClickListner(new AlbumVideoListClickListner<ArrayList<VideoAlbum>, Integer>() {
            // This listener replaces the adapter's own, and the test expects a row click to report
            // onSelectImage with its position and new state.
            @Override public void onClickImage(RealmList<VideoMetadata> videoMetadata, Integer position) { }
            @Override public void onSelectImage(RealmList<VideoMetadata> videoMetadata, Integer pos, Boolean selected) { marks.add(pos + " " + selected); }
        });
        row(a, R.id.rvGallaryImage, 0).performClick();
        assertEquals("[0 true]", marks.toString());
        // With a video marked, the info button now shows a new dialog.
        a.findViewById(R.id.imgInfo).performClick();
        assertNotSame(created, ShadowDialog.getLatestDialog());

        row(a, R.id.rvGallaryImage, 2).performClick();
        a.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(Arrays.asList("a.mp4", "c.mp4"), TestSupport.served(share.getParcelableArrayListExtra(Intent.EXTRA_STREAM)));
        // Export opens the file transfer screen and is expected to clear every mark in Realm.
        a.findViewById(R.id.imgExport).performClick();
        assertEquals(AppFileTansferActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, selected());
        select(a, 0, 2);
        // Cancel also clears the marks.
        a.findViewById(R.id.imgCancle).performClick();
        assertEquals(0, selected());
        // However the album is left (Back, stopped, destroyed), no video stays marked.
        select(a, 0, 1, 2);
        // Back from the album must clear the three marks just set.
        albums = back(a);
        assertEquals(0, selected());
        row(albums, R.id.rvAlbumList, 0).performClick();
        // Builds a second album screen, so pause and stop can be driven separately from destroy.
        ActivityController<AddVideoActivity> left = Robolectric.buildActivity(AddVideoActivity.class, shadowOf(albums).getNextStartedActivity()).setup();
        select(left.get(), 0, 1, 2);
        left.pause().stop();
        assertEquals(0, selected());
        select(left.get(), 0, 1, 2);
        left.destroy();
        assertEquals(0, selected());

        // a is still usable after the checks above. Deleting rows 0 and 2 after confirmation
        // leaves only b.mp4, now at position 0.
        select(a, 0, 2);
        a.findViewById(R.id.imgphotoDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete).performClick();
        assertEquals(1, count(a));
        assertEquals("b.mp4", videos("A").get(0).getName());
    }

    /**
     * Counts marked videos in every album, since isSelected is stored in Realm and not only in the
     * adapter.
     */
    static int selected() {
        return Realm.getDefaultInstance().where(VideoMetadata.class).equalTo("isSelected", true).findAll().size();
    }

    @Test
    public void pickerAddsTheMarkedVideosToTheAlbum() throws Exception {
        AppVideoActivity albums = Robolectric.buildActivity(AppVideoActivity.class).setup().get();
        create(albums, "A");
        create(albums, "B");
        GalleryVideoList picker = picker(open(albums, 1));
        // The picker lists the three rows the provider cursor returns.
        assertEquals(3, list(picker, R.id.rvVideoList).getAdapter().getItemCount());
        picker.findViewById(R.id.txtDone).performClick();
        // Done with nothing marked shows a toast, starts nothing and stores nothing in B.
        assertEquals("Please Select Video", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(0, videos("B").size());

        // The clicks go 2, 1, 0, 1, so row 1 is toggled on and off again, leaving rows 0 and 2
        // marked.
        row(picker, R.id.rvVideoList, 2).performClick();
        row(picker, R.id.rvVideoList, 1).performClick();
        row(picker, R.id.rvVideoList, 0).performClick();
        row(picker, R.id.rvVideoList, 1).performClick();
        assertEquals(View.VISIBLE, row(picker, R.id.rvVideoList, 2).findViewById(R.id.imgSelect).getVisibility());
        assertEquals(View.GONE, row(picker, R.id.rvVideoList, 1).findViewById(R.id.imgSelect).getVisibility());
        // Done is expected to finish the picker and reopen album B at position 1.
        picker.findViewById(R.id.txtDone).performClick();
        assertTrue(picker.isFinishing());
        AddVideoActivity b = next(picker, AddVideoActivity.class);
        assertEquals(1, b.getIntent().getIntExtra("PositionGroup", -1));
        assertEquals(2, count(b));
        // Stored entries follow list order (a.mp4, then c.mp4), not the order of the clicks (2,
        // then 0). Each gets both dates, no mark, and an id of its own.
        VideoMetadata first = videos("B").get(0);
        assertEquals("a.mp4", first.getName());
        assertEquals(path("a.mp4"), first.getPath());
        assertNotNull(first.getDateAdded());
        assertNotNull(first.getDateModify());
        assertEquals(false, first.isSelected());
        assertEquals("c.mp4", videos("B").get(1).getName());
        assertNotEquals(first.getId(), videos("B").get(1).getId());
    }

    @Test
    public void playerPlaysPausesStepsSeeksLocksAndRotates() throws Exception {
        AppVideoActivity albums = Robolectric.buildActivity(AppVideoActivity.class).setup().get();
        create(albums, "A");
        AddVideoActivity a = pick(open(albums, 0), 0, 1, 2);
        // 95000 ms is 95 s, so the duration label is expected to read 01:35.
        ShadowMediaMetadataRetriever.addMetadata(path("b.mp4"), MediaMetadataRetriever.METADATA_KEY_DURATION, "95000");
        row(a, R.id.rvGallaryImage, 1).performClick();
        VideoPlayActivity player = next(a, VideoPlayActivity.class);
        idle();
        TextView title = player.findViewById(R.id.video_title);
        assertEquals("b.mp4", title.getText().toString());
        assertEquals("01:35", ((TextView) player.findViewById(R.id.duration)).getText().toString());

        SeekBar seekBar = player.findViewById(R.id.seekBar);
        // Calls the seek bar listener directly as a user drag to 65000 ms. After 100 ms of looper
        // time the position label reads 01:05.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 65000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(65000, seekBar.getProgress());
        assertEquals("01:05", ((TextView) player.findViewById(R.id.position)).getText().toString());

        ImageView playPause = player.findViewById(R.id.btnPlayPause);
        // Each press toggles the play/pause button, checked by the drawable resource it was
        // created from.
        playPause.performClick();
        assertEquals(R.drawable.ic_play_video, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        assertEquals(R.drawable.ic_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        // Next and previous show the new video's length on the label and the seek bar.
        ShadowMediaMetadataRetriever.addMetadata(path("c.mp4"), MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        // c.mp4 runs 3725000 ms, which is 1 h 2 min 5 s. The label is expected to show 02:05, with
        // no hour part, while the seek bar max takes the full value.
        ShadowMediaMetadataRetriever.addMetadata(path("a.mp4"), MediaMetadataRetriever.METADATA_KEY_DURATION, "7000");
        // Starting from b.mp4, next gives c.mp4. A second next on the last video stays on c.mp4.
        for (String expected : new String[]{"c.mp4", "c.mp4"}) {
            player.findViewById(R.id.video_next).performClick();
            assertEquals(expected, title.getText().toString());
        }
        idle();
        assertEquals("02:05", ((TextView) player.findViewById(R.id.duration)).getText().toString());
        assertEquals(3725000, seekBar.getMax());
        // Previous steps c.mp4, b.mp4, a.mp4 and then stays on a.mp4, whose 7000 ms shows as
        // 00:07.
        for (String expected : new String[]{"b.mp4", "a.mp4", "a.mp4"}) {
            player.findViewById(R.id.video_previous).performClick();
            assertEquals(expected, title.getText().toString());
        }
        idle();
        assertEquals("00:07", ((TextView) player.findViewById(R.id.duration)).getText().toString());
        assertEquals(7000, seekBar.getMax());

        // Locking hides the toolbar and controls but keeps the lock button visible, so the screen
        // can be unlocked again; a second press restores both.
        player.findViewById(R.id.img_lock).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.video_toolbar).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.video_control).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.img_lock).getVisibility());
        player.findViewById(R.id.img_lock).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_toolbar).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_control).getVisibility());

        // Each press switches the requested orientation between landscape and portrait.
        player.findViewById(R.id.screen_rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.findViewById(R.id.screen_rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        // Once the player is gone, its seek bar refresh stops.
        ActivityController<VideoPlayActivity> again = Robolectric.buildActivity(VideoPlayActivity.class).setup();
        // Idling first lets the player's periodic refresh get posted before the activity is torn
        // down.
        idle();
        again.pause().stop().destroy();
        TextView left = again.get().findViewById(R.id.video_title);
        left.setText("left");
        // The title is overwritten, and the looper then advances 200 ms. The test expects nothing
        // from the destroyed player to set the title again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("left", left.getText().toString());
    }
}
