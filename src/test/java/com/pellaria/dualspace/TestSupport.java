package com.pellaria.dualspace;

import android.os.Looper;

import com.pellaria.dualspace.Constant.ConstantFlag;

import java.io.IOException;
import java.util.concurrent.Callable;

import standin.ServiceServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start command: the stand-in services, and waiting for work that
 * arrives on the main looper.
 */
public class TestSupport {

    private static ServiceServer server;

    /** Starts the stand-in services once and points the app's service addresses at them. */
    public static ServiceServer services() throws IOException {
        if (server == null) {
            server = new ServiceServer(0);
        }
        ConstantFlag.service_url = server.baseUrl() + "smallapi/service/";
        ConstantFlag.ads_config_url = server.baseUrl() + "MoreApp/ManageAds/Services/ManageAds.php";
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
