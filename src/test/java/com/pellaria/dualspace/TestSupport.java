package com.pellaria.dualspace;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import com.pellaria.dualspace.Constant.ConstantFlag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ServiceServer;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start command: the stand-in services, and waiting for work that
 * arrives on the main looper.
 */
public class TestSupport {

    private static ServiceServer server;

    /** Starts the stand-in services once and points the app's service addresses at them. */
    public static ServiceServer services() throws IOException {
        // One server per test process. Port 0 lets the system pick a free port.
        if (server == null) {
            server = new ServiceServer(0);
        }
        // The addresses are reassigned on every call, not only when the server is first started.
        ConstantFlag.service_url = server.baseUrl() + "smallapi/service/";
        ConstantFlag.ads_config_url = server.baseUrl() + "MoreApp/ManageAds/Services/ManageAds.php";
        return server;
    }

    /** The names of the files that shared URIs serve, read as the receiving app would. */
    public static List<String> served(List<Uri> uris) {
        List<String> names = new ArrayList<>();
        for (Uri uri : uris) {
            try (Cursor cursor = getApplication().getContentResolver().query(uri, null, null, null, null)) {
                // Only the first row's display name is read, and each URI must yield at least one
                // row.
                cursor.moveToFirst();
                names.add(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            }
        }
        return names;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, not looper time, because the awaited work may come
        // from other threads. Sleeping 20 ms between idles gives those threads time to post.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the first idle, so a condition that already holds
        // returns at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
