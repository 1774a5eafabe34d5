/*
 * Keeps the Context given to its constructor, next to fields typed for a Facebook native ad, an
 * interstitial ad and a LinearLayout container.
 */
package com.pellaria.dualspace.Utils;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

public class AdsClass {

    private static final String TAG = "AdsClass";
    private NativeAd nativeAd;
    private InterstitialAd fbFullscreen;
    private Context activity;
    LinearLayout adView;

    public AdsClass(Context activity) {
        this.activity = activity;
    }

}
