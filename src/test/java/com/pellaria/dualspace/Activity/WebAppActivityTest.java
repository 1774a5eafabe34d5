/*
 * Robolectric tests of the web screens. The first checks that a home tile opens its web screen and
 * that the screen's WebView is configured as expected. The second checks that back goes through
 * WebView history before leaving. The main looper is drained with idle() so that the grid is laid
 * out and the click's work has finished before the assertions.
 */
package com.pellaria.dualspace.Activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.pellaria.dualspace.R;
import com.pellaria.dualspace.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAppActivityTest {

    @Test
    public void tileTapOpensItsServiceInAWebView() throws Exception {
        // Runs before MainActivity is built.
        TestSupport.services();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.rvAppList);
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so pending
        // layout work is run first.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 6 must be the tile for AppFaceBookActivity, so reordering the tiles breaks this
        // test.
        tiles.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AppFaceBookActivity.class.getName(), started.getComponent().getClassName());

        AppFaceBookActivity screen = Robolectric.buildActivity(AppFaceBookActivity.class, started).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        assertEquals("https://m.facebook.com", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // false means the page's own links stay inside this WebView instead of going to another
        // app.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://m.facebook.com/home"));
    }

    @Test
    public void backGoesThroughThePageHistoryBeforeLeaving() {
        AppBrowserActivity screen = Robolectric.buildActivity(AppBrowserActivity.class).setup().get();
        ShadowWebView webView = shadowOf((WebView) screen.findViewById(R.id.webView));
        assertEquals("https://www.google.com", webView.getLastLoadedUrl());
        // The shadow fakes page history so that back has somewhere to go.
        webView.setCanGoBack(true);
        screen.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(screen.isFinishing());

        webView.setCanGoBack(false);
        screen.onBackPressed();
        // The count stays at 1: with no history left, back finishes the screen instead of going
        // back.
        assertEquals(1, webView.getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }
}
