// Stand-in for the Facebook Audience Network native banner ad: no ad is ever served; the app
// only declares a field of this type.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd {

    public NativeBannerAd(Context context, String placementId) {
    }
}
