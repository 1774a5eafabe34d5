/*
 * Drives the home screen under Robolectric: it builds MainActivity, taps its tiles, its hosted
 * fragment icons, its drawer rows and its back button, and checks which Intent each action starts,
 * which preference strings it writes and which drawables it shows. The static helpers form a
 * chain: start builds and idles the activity, restarted follows the finish-and-restart that each
 * mode switch performs, tiles/tile/drawable read laid-out adapter rows and the resource id behind
 * an icon, and settle drives the drawer's slide. State shared between tests lives in the static
 * ConstantFlag.Priority, which tearDown resets, and in the Preferenc store over the test
 * application. setUp calls TestSupport.services() before every test.
 */
package com.pellaria.dualspace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pellaria.dualspace.Activity.AppBrowserActivity;
import com.pellaria.dualspace.Activity.AppFileExplorerActivity;
import com.pellaria.dualspace.Activity.AppNotesActivity;
import com.pellaria.dualspace.Activity.AppRedditActivity;
import com.pellaria.dualspace.Activity.AppTwitterActivity;
import com.pellaria.dualspace.Activity.MainActivity;
import com.pellaria.dualspace.Adapter.AppListAdapter;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.InterFacec.AppListClickListner;
import com.pellaria.dualspace.Utils.Preferenc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Strings put here before start() are read by the screen it builds: the first test hides
     * Browser this way and sees Notes become tile 0.
     */
    Preferenc preferenc = new Preferenc(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        TestSupport.services();
    }

    @After
    public void tearDown() {
        // Priority is a static that outlives a test; putting it back to 3 keeps a draw value set
        // by one test (1, 7 or Integer.MAX_VALUE) out of the next. The ads config test waits for
        // the same value 3 after a successful load.
        ConstantFlag.Priority = 3;
    }

    static MainActivity start(Intent intent) {
        // setup() runs create, start, resume and makes the window visible; a null Intent means no
        // extras, which the tests treat as normal mode.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs work the activity posted during setup, such as the RecyclerView layout that
        // findViewHolderForAdapterPosition depends on.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Follows the MainActivity restart that the last action started. */
    static MainActivity restarted(Activity activity) {
        // getNextStartedActivity removes the Intent from the queue, so a later call sees only what
        // starts afterwards.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Mode switches finish the current MainActivity and start a new one; both facts are
        // asserted so a switch done in place would fail here.
        assertTrue(activity.isFinishing());
        return start(next);
    }

    static RecyclerView tiles(Activity activity) {
        return activity.findViewById(R.id.rvAppList);
    }

    static View tile(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be on screen or this throws NullPointerException.
        return tiles(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static int drawable(View tile, int id) {
        // getCreatedFromResId gives the R.drawable id the drawable was loaded from, so icons are
        // compared by resource id instead of by pixels.
        return shadowOf(((ImageView) tile.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String started(Activity activity) {
        // Like restarted, this consumes the queued Intent, so each call checks only the most
        // recent start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets the drawer's slide run to its end: it advances as the window is drawn. */
    static void settle(Activity activity) {
        // Advancing the clock one second lets timed callbacks run; drawing the decor view into a
        // 1x1 bitmap supplies the draw pass the slide advances on, and the last idle runs what
        // that pass posted.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tileTapOpensItsScreenThroughTheAdsGate() {
        // With Browser hidden, the first tile shown is Notes and must open Notes.
        preferenc.putString("isBrowser", "true");
        MainActivity main = start(null);
        // 43 tiles in normal mode; add mode lists 44.
        assertEquals(43, tiles(main).getAdapter().getItemCount());
        assertEquals(R.drawable.note, drawable(tile(main, 0), R.id.imgApp));

        // A draw of 0 loads an interstitial; the stand-in's failure then opens the screen.
        ConstantFlag.Priority = 1;
        // With Priority 1 the click takes the interstitial path, so nothing is started until the
        // looper runs the load's failure callback.
        tile(main, 0).performClick();
        // Nothing is queued yet: the start waits on the ad result.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppNotesActivity.class.getName(), started(main));

        // Any other draw opens it at once.
        ConstantFlag.Priority = Integer.MAX_VALUE;
        // With Integer.MAX_VALUE the click starts the next screen synchronously, so no idle is
        // needed before checking.
        tile(main, 1).performClick();
        assertEquals(AppFileExplorerActivity.class.getName(), started(main));
    }

    @Test
    public void addModeTogglesTilesAndNormalModeKeepsThem() {
        MainActivity main = start(null);
        // The add-apps icon switches mode by restarting MainActivity.
        main.findViewById(R.id.imgAddApps).performClick();
        MainActivity add = restarted(main);
        assertEquals(44, tiles(add).getAdapter().getItemCount());
        // In add mode tile 2, File Explorer, shows a minus badge until tapped.
        assertEquals(R.drawable.minus, drawable(tile(add, 2), R.id.imgPlus));
        List<Integer> toggled = new ArrayList<>();
        ((AppListAdapter) tiles(add).getAdapter()).setAppListClickListner(new AppListClickListner<ArrayList<Integer>>() {
            @Override public void onClickAppList(Integer click) { }
            // Records each position the adapter reports, proving the tap reaches onSelectAppList
            // with its adapter position.
            @Override public void onSelectAppList(Integer click, Boolean flag) { toggled.add(click); }
        });
        // One tap flips the badge to plus, writes isFileExploere as "true" and reports position 2
        // to the listener.
        tile(add, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.plus, drawable(tile(add, 2), R.id.imgPlus));
        assertEquals("true", preferenc.getString("isFileExploere"));
        assertEquals(Arrays.asList(2), toggled);

        // Back in add mode returns to normal mode through another restart instead of leaving the
        // app.
        add.onBackPressed();
        MainActivity normal = restarted(add);
        assertEquals(43, tiles(normal).getAdapter().getItemCount());
        assertEquals(R.drawable.note, drawable(tile(normal, 1), R.id.imgApp));
        // With isFileExploere "true" the file-explorer tile is left out: tile 1 is Notes and the
        // file-transfer tile now sits at position 2, while the count stays 43.
        assertEquals(R.drawable.files_transfer, drawable(tile(normal, 2), R.id.imgApp));
        // A fresh start with no Intent comes up in normal mode as well.
        assertEquals(43, tiles(start(null)).getAdapter().getItemCount());

        // The drawer's app list row also enters add mode; imgBack leaves it.
        normal.findViewById(R.id.linearApplist).performClick();
        // The drawer's app list row leads to the same add mode restart.
        add = restarted(normal);
        tile(add, 2).performClick();
        add.findViewById(R.id.imgBack).performClick();
        assertEquals(44, tiles(restarted(add)).getAdapter().getItemCount());
    }

    @Test
    public void hostedFragmentsOpenScreensAndToggleFlagsInAddMode() {
        MainActivity main = start(null);
        // Normal mode shows the first icon row and hides the plus-badge row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearone).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearPlusone).getVisibility());
        // Each fragment icon starts its screen at once; started() consumes every Intent, so each
        // assertion sees only the last tap.
        main.findViewById(R.id.imgBrowser).performClick();
        assertEquals(AppBrowserActivity.class.getName(), started(main));
        main.findViewById(R.id.imgTwitter).performClick();
        assertEquals(AppTwitterActivity.class.getName(), started(main));
        main.findViewById(R.id.imgReddint).performClick();
        assertEquals(AppRedditActivity.class.getName(), started(main));

        main.findViewById(R.id.imgAddApps).performClick();
        MainActivity add = restarted(main);
        // Add mode shows both plus-badge rows and hides linearThree.
        assertEquals(View.VISIBLE, add.findViewById(R.id.linearPlusone).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.linearPlustwo).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.linearThree).getVisibility());
        // Each tap on the Notes icon flips isNotes: first "true" with a plus badge, then back to
        // "false".
        add.findViewById(R.id.rvNotes).performClick();
        assertEquals("true", preferenc.getString("isNotes"));
        assertEquals(R.drawable.plus, drawable(add.findViewById(R.id.rvNotes), R.id.imgNotesPlus));
        add.findViewById(R.id.rvNotes).performClick();
        assertEquals("false", preferenc.getString("isNotes"));
    }

    @Test
    public void drawerRowsToggleAndReachTheStoreShareAndMail() {
        MainActivity main = start(null);
        main.findViewById(R.id.imgMenu).performClick();
        settle(main);
        // The drawer is a static field on MainActivity, so it refers to the most recently created
        // instance.
        assertTrue(MainActivity.drawer.isDrawerOpen(GravityCompat.START));
        // The rows scroll: a swipe up in the drawer brings the last one, Feedback, on screen.
        View decor = main.getWindow().getDecorView();
        View feedback = main.findViewById(R.id.linearFeedBack);
        int[] at = new int[2];
        feedback.getLocationOnScreen(at);
        // Before the swipe the Feedback row's bottom edge lies below the window's bottom edge.
        assertTrue(at[1] + feedback.getHeight() > decor.getHeight());
        long t = SystemClock.uptimeMillis();
        // A synthetic drag from y=400 to y=0 at x=100: one DOWN, 19 MOVEs from 380 to 20 in steps
        // of 20, each 10 ms after the last, then UP.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y > 0; y -= 20) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 0, 0));
        settle(main);
        feedback.getLocationOnScreen(at);
        // After the fling settles, the Feedback row ends inside the window.
        assertTrue(at[1] + feedback.getHeight() <= decor.getHeight());
        // The Home row closes the drawer.
        main.findViewById(R.id.linearHome).performClick();
        settle(main);
        assertFalse(MainActivity.drawer.isDrawerOpen(GravityCompat.START));
        // Back closes the open drawer and asks nothing.
        main.findViewById(R.id.imgMenu).performClick();
        settle(main);
        // With the drawer open, Back only closes it; no exit dialog is created.
        main.onBackPressed();
        settle(main);
        assertFalse(MainActivity.drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        main.findViewById(R.id.linearRateUS).performClick();
        // Rate us opens the store app's details page for this package.
        assertEquals("market://details?id=com.pellaria.dualspace", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.linearMore).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        main.findViewById(R.id.linearShare).performClick();
        // Share goes through a chooser, whose EXTRA_INTENT carries the plain-text ACTION_SEND with
        // the store link.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.pellaria.dualspace"));
        main.findViewById(R.id.linearFeedBack).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        // Feedback mails ConstantFlag.feedback_id, and the body carries the OS release and app
        // version 1.0.
        assertEquals(ConstantFlag.feedback_id, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Os:" + Build.VERSION.RELEASE + "\n App Version:1.0"));

        // With no store app, Rate us opens the store's web page.
        String web = "https://play.google.com/store/apps/details?id=com.pellaria.dualspace";
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for any Intent
        // nothing resolves; only the web page is registered, so the store URI fails and the
        // activity falls back to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        main.findViewById(R.id.linearRateUS).performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backInNormalModeAsksBeforeExiting() {
        MainActivity main = start(null);
        // In normal mode Back opens an exit dialog instead of finishing.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad area shows while its load is pending and is hidden once the looper delivers the
        // result.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialogadsLayout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogadsLayout).getVisibility());
        dialog.findViewById(R.id.btnCancel).performClick();
        // Cancel dismisses the dialog and leaves the activity running.
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Rate closes the dialog and opens the store page.
        dialog.findViewById(R.id.btnRate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.pellaria.dualspace", shadowOf(main).getNextStartedActivity().getDataString());

        // Offline, the ad area is hidden at once.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network the ad area is gone before any looper work runs.
        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogadsLayout).getVisibility());
        dialog.findViewById(R.id.btnExit).performClick();
        // Exit finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsConfigSetsPriorityAndAFailureLeavesIt() throws Exception {
        ConstantFlag.Priority = 7;
        start(null);
        // A successful config load replaces the 7 with 3; idleUntil keeps running the looper until
        // that happens.
        TestSupport.idleUntil(() -> ConstantFlag.Priority == 3);

        ConstantFlag.Priority = 7;
        // Pointing the config URL at a path the test server does not serve makes the request fail;
        // the static URL is not reset by tearDown.
        ConstantFlag.ads_config_url = TestSupport.services().baseUrl() + "missing";
        start(null);
        // The failure is detected through a MainActivity log line starting with "onFailure", after
        // which Priority must still be 7.
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.startsWith("onFailure")));
        assertEquals(7, ConstantFlag.Priority);
    }
}
