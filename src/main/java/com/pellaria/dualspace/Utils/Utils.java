package com.pellaria.dualspace.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The drawer's store actions: rate, share and more apps.
 */
public class Utils {

    private static final String STORE_WEB = "https://play.google.com/store/";

    /** Opens this package's store page, or its web page when no store app answers. */
    public static void rateApp(Activity activity) {
        // For example, "details?id=" followed by the package name, used in both the market and web
        // forms.
        String query = "details?id=" + activity.getPackageName();
        openStore(activity, "market://" + query, STORE_WEB + "apps/" + query);
    }

    /** Opens the maker's listing in the store. */
    public static void moreapp(Activity activity) {
        openStore(activity, "market://search?q=pub:Pellaria", STORE_WEB + "search?q=pub:Pellaria");
    }

    /** Sends a line with this app's store link. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Try this app: " + STORE_WEB + "apps/details?id=" + activity.getPackageName());
        // A chooser is shown every time, even when one app is set as the default.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * The market: link is tried first. ActivityNotFoundException means no store app handles it, so
     * the web address is opened instead. If nothing handles that either, the second start throws.
     */
    private static void openStore(Activity activity, String marketUri, String webUri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
