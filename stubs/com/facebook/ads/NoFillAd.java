// Stand-in for the Facebook Audience Network ad service: what every ad here shares. No ad is ever
// served: loadAd() reports onError ("No fill") to the listener set when the report runs, posted
// on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class NoFillAd implements Ad {

    AdListener listener;

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NoFillAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
            }
        });
    }

    @Override
    public void destroy() {
    }
}
