/*
 * Robolectric tests for the file explorer and file transfer screens. Each test writes small files
 * into the emulated external storage, then checks the list rows, moves around with item clicks and
 * the back button, and checks the view intents that open a file. The transfer tests also cover the
 * permission flow: the transfer screen asks for seven permissions and, once they are granted,
 * starts FileActivity and finishes. Three static helpers are shared by the tests: one writes a
 * file, one reads a list's rows, and one checks the next started intent.
 */
package com.pellaria.dualspace.files;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellaria.dualspace.Activity.AppFileExplorerActivity;
import com.pellaria.dualspace.Activity.AppFileTansferActivity;
import com.pellaria.dualspace.Activity.FileTransfer.FileActivity;
import com.pellaria.dualspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The File Explorer tile and the File Transfer tile with its received files. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {

    /**
     * answer() matches its results array to this order, so index 6 is WRITE_EXTERNAL_STORAGE. The
     * transfer test also expects exactly these seven permissions in a single request.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Creates any missing folders and writes a single byte, so the file exists and is not empty.
     * The returned file is what assertOpens compares against.
     */
    static File write(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file;
    }

    /**
     * Each row is the adapter item's toString(). In the explorer, folders come out with a trailing
     * slash, for example "Movies/".
     */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    static void assertOpens(ShadowActivity shadow, File file, String type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks a
        // newer start. If nothing was started it returns null and the next line throws.
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(file), view.getData());
        assertEquals(type, view.getType());
    }

    @Test
    public void explorerOpensFoldersGoesBackUpAndOpensFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(root, "about.txt");
        File clip = write(new File(root, "Movies"), "clip.mp4");
        new File(root, "Empty").mkdirs();
        AppFileExplorerActivity explorer = Robolectric.buildActivity(AppFileExplorerActivity.class).setup().get();
        ListView list = explorer.findViewById(R.id.lvFiles);
        View empty = explorer.findViewById(R.id.tvEmpty);
        assertEquals("[Empty/, Movies/, about.txt]", rows(list).toString());

        // Position 1 is "Movies/", so the list changes to that folder's contents.
        list.performItemClick(null, 1, 1);
        assertEquals("[clip.mp4]", rows(list).toString());
        // Position 0 in Movies is clip.mp4, which must open as video/mp4.
        list.performItemClick(null, 0, 0);
        assertOpens(shadowOf(explorer), clip, "video/mp4");

        // From a subfolder, back returns to the parent listing instead of closing the screen.
        explorer.onBackPressed();
        assertEquals("[Empty/, Movies/, about.txt]", rows(list).toString());
        assertFalse(explorer.isFinishing());
        // Position 0 at the root is "Empty/", a folder with no files, so the empty-state view
        // appears.
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        explorer.onBackPressed();
        assertEquals(View.GONE, empty.getVisibility());
        // A second back, now at the root, finishes the activity.
        explorer.onBackPressed();
        assertTrue(explorer.isFinishing());
    }

    @Test
    public void transferWithPermissionsListsReceivedFilesAndOpensOne() throws Exception {
        // Granting before the screen is built means no permission request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File photo = write(downloads, "photo.jpg");
        write(downloads, "clip.mp4");
        write(downloads, "notes.txt");
        AppFileTansferActivity transfer = Robolectric.buildActivity(AppFileTansferActivity.class).setup().get();
        // With every permission already held, the transfer screen hands off to FileActivity and
        // finishes at once.
        assertTrue(transfer.isFinishing());
        Intent next = shadowOf(transfer).getNextStartedActivity();
        assertEquals(FileActivity.class.getName(), next.getComponent().getClassName());

        // Building with the started intent gives FileActivity the same extras it would get on a
        // device.
        FileActivity files = Robolectric.buildActivity(FileActivity.class, next).setup().get();
        // Lets work posted to the main looper run before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = files.findViewById(R.id.rvFiles);
        // The files were written photo, clip, notes, but the rows come back in name order. Each
        // row's icon depends on the file type: video, other file, image.
        String[] titles = {"clip.mp4", "notes.txt", "photo.jpg"};
        int[] icons = {R.drawable.vidoe, R.drawable.files_transfer, R.drawable.photos};
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tvItemTitle)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.ivItemType)).getDrawable()).getCreatedFromResId());
            assertEquals(View.GONE, row.findViewById(R.id.progressBar).getVisibility());
        }
        assertEquals(View.GONE, files.findViewById(R.id.tvEmpty).getVisibility());
        // Child 2 is photo.jpg, so its view intent must carry image/jpeg.
        list.getChildAt(2).performClick();
        assertOpens(shadowOf(files), photo, "image/jpeg");
    }

    /** Delivers the user's answer to the last permission request the way Android does. */
    static void answer(Activity activity, int[] results) {
        // Index i of results answers PERMISSIONS[i]; -1 means denied and 0 means granted.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 49, Activity.RESULT_OK, answer);
    }

    @Test
    public void transferDeniedAsksAgainOpensOnceGrantedAndClosesWhenNotToAskAgain() {
        // Denied with "don't ask again", a permission has no rationale: the screen closes.
        AppFileTansferActivity closing = Robolectric.buildActivity(AppFileTansferActivity.class).setup().get();
        // Throws away the intent started while asking, so the null check below only sees new
        // starts.
        shadowOf(closing).getNextStartedActivity();
        // Only WRITE_EXTERNAL_STORAGE is denied, and since no rationale is set the screen must
        // close without starting anything.
        answer(closing, new int[]{0, 0, 0, 0, 0, 0, -1});
        assertNull(shadowOf(closing).getNextStartedActivity());
        assertTrue(closing.isFinishing());

        AppFileTansferActivity transfer = Robolectric.buildActivity(AppFileTansferActivity.class).setup().get();
        assertEquals(7, shadowOf(transfer).getLastRequestedPermission().requestedPermissions.length);
        // Remembers the action started while asking, so the second request can be compared with
        // it.
        String asking = shadowOf(transfer).getNextStartedActivity().getAction();

        // With a rationale set, an all-denied answer means the screen should ask again instead of
        // closing.
        for (String permission : PERMISSIONS) {
            shadowOf(transfer.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        answer(transfer, new int[]{-1, -1, -1, -1, -1, -1, -1});
        assertEquals(asking, shadowOf(transfer).getNextStartedActivity().getAction());
        assertFalse(transfer.isFinishing());

        // Grants in the shadow too, so any check of the held permissions agrees with the answer
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // new int[7] is all zeros, meaning every permission is granted.
        answer(transfer, new int[7]);
        assertEquals(FileActivity.class.getName(), shadowOf(transfer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void transferWithNothingReceivedShowsTheEmptyState() {
        // Built with no intent and with no files written, so the list is empty.
        FileActivity files = Robolectric.buildActivity(FileActivity.class).setup().get();
        assertEquals(View.VISIBLE, files.findViewById(R.id.tvEmpty).getVisibility());
    }
}
