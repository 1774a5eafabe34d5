// Stand-in for the Facebook Audience Network settings: test devices are accepted and ignored,
// since no ad is ever served.
package com.facebook.ads;

import java.util.List;

public class AdSettings {

    private AdSettings() {
    }

    /**
     * Ignored here; the real method marks the device to get test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }

    public static void addTestDevices(List<String> deviceIdHashes) {
    }
}
