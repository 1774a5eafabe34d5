// Stand-in for the Facebook Audience Network ad service: no ad is ever served. Ad is the common
// interface of the ad objects handed to listener callbacks.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
