/*
 * Checks the network from static code with no broadcast registration. It needs
 * MyApplication.onCreate to have run, since it gets the system service through that instance.
 */
package com.pellaria.dualspace.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pellaria.dualspace.MyApplication;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network gives null and so false; a connection that is still being made already
        // counts as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
