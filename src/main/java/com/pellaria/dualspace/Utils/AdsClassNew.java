/*
 * Puts an optional Facebook interstitial in front of opening another activity, and fills a
 * container with a Facebook native ad. ShowIntertialads is the entry point: when connected and a
 * random draw gives 0 it calls loadfb, and otherwise it starts the target activity at once. loadfb
 * races the interstitial load against a 30-second CountDownTimer. Whichever happens first starts
 * the activity: the timeout, a load error, or the dismissal of the shown ad. Timer and ads live in
 * static fields, so each call replaces the objects from the previous one.
 */
package com.pellaria.dualspace.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdsClassNew {

    private static final String TAG = "AdsClassNew";
    private static NativeAd nativeAd;
    /**
     * Shared with the interstitial listener, which cancels it after the ad loads or fails so
     * onFinish cannot also open the activity.
     */
    static CountDownTimer countDownTimer;
    public static NativeBannerAd nativeBannerAd;
    /**
     * Reassigned on every loadfb call; onFinish destroys whichever instance is current at that
     * moment.
     */
    public static InterstitialAd fbFullscreen;
    private static NativeAd fbNativeAds;

    /**
     * Static, so each new AdsClassNew instance overwrites the Context stored by the previous one.
     */
    public static Context activity;

    public AdsClassNew(Context activity) {
        AdsClassNew.activity = activity;
    }


    /**
     * Shows a progress dialog, starts the timeout timer and then requests the interstitial; ctx
     * and activityClass are captured by the timer and listener callbacks, which start the next
     * screen.
     */
    public static void loadfb(final Activity ctx, final Class activityClass) {
        List<String> deviceList = new ArrayList<>();
        deviceList.add("YOUR_TEST_DEVICE_HASH");
        AdSettings.addTestDevices(deviceList);

        final ProgressDialog progressDialog = new ProgressDialog(ctx);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so Back cannot close it; only onFinish or a listener callback dismisses
        // it.
        progressDialog.setCancelable(false);
        // 30000 ms total with a tick every 1000 ms; the dialog is shown on each tick, the first
        // right after start().
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressDialog.show();
            }

            @Override
            public void onFinish() {
                // The activity opens here, so the ad still loading is dropped: shown late, its
                // dismissal would open the activity a second time.
                fbFullscreen.destroy();
                progressDialog.dismiss();
                Intent intent = new Intent(ctx, activityClass);
                ctx.startActivity(intent);

            }
        }.start();

        // Created after the timer has started, so the 30-second limit covers the whole ad request.
        fbFullscreen = new InterstitialAd(ctx, (ctx.getResources().getString(R.string.Facebook_Interstitial_Ad_ID)));
        fbFullscreen.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "onInterstitialDisplayed: ");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "onInterstitialDismissed: ");
                countDownTimer.cancel();
                progressDialog.dismiss();
                Intent intent = new Intent(ctx, activityClass);
                ctx.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError facebook fullscreen: " + adError.getErrorMessage());
                // On a load failure the timeout is cancelled before the activity opens, so
                // onFinish cannot open it a second time.
                countDownTimer.cancel();
                progressDialog.dismiss();
                Intent intent = new Intent(ctx, activityClass);
                ctx.startActivity(intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "Facebook onAdLoaded: ");
                // The timer is stopped before the ad is shown, so the activity opens from
                // onInterstitialDismissed after the user closes the ad, not from onFinish while
                // the ad is still on screen.
                progressDialog.dismiss();
                countDownTimer.cancel();
                fbFullscreen.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "onLoggingImpression: ");
            }
        });
        fbFullscreen.loadAd();

    }

    /**
     * Returns a value in [0, range); range must be positive or nextInt throws
     * IllegalArgumentException. For example, range 3 yields 0, 1 or 2.
     */
    public static int getRandomNumber(int range) {
        Random random = new Random();
        return random.nextInt(range);
    }

    public static void ShowIntertialads(final Activity ctx, Class activityClass) {
        // When isConnected reports false, no ad is tried and the activity starts at once.
        if (ConnectivityReceiver.isConnected()) {
            // The ad is tried with a chance of 1 in ConstantFlag.Priority: with Priority 3 the
            // draws 0, 1 and 2 are equally likely, and only 0 calls loadfb.
            int number = getRandomNumber(ConstantFlag.Priority);
            Log.e(TAG, "ShowADS: " + number);
            if (number == 0) {
                loadfb(ctx, activityClass);
            } else {
                Intent intent = new Intent(ctx, activityClass);
                ctx.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(ctx, activityClass);
            ctx.startActivity(intent);
        }
    }

    /**
     * Requests a native ad; on load it inflates facebook_native_big_border into adView, fills the
     * text fields and registers the view for clicks, and on error it hides adView. The listener
     * reads the static fbNativeAds rather than its ad argument, so a later call replaces the ad an
     * earlier listener reads.
     */
    public static void loadFacebookNativeAdWithMediaRound(final LinearLayout adView, Activity context) {
        fbNativeAds = new NativeAd(context, context.getResources().getString(R.string.Facebook_Native_Ad_ID));
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        fbNativeAds.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "onError facebook native ads: ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError facebook native ads: ");
                // Hides the container so no empty ad space is left on screen.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "fb fullscreen onAdLoaded: ");
                // Inflate the ad view into the container.
                LinearLayout _adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.facebook_native_big_border, adView, false);
                // inflate was given adView only for layout parameters, so the view is attached
                // here; each successful load appends another child without clearing earlier ones.
                adView.addView(_adView);
                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = _adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = _adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = _adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = _adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = _adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = _adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(fbNativeAds.getAdvertiserName());
                nativeAdSocialContext.setText(fbNativeAds.getAdSocialContext());
                nativeAdBody.setText(fbNativeAds.getAdBodyText());
                // INVISIBLE rather than GONE, so the button keeps its space in the layout.
                nativeAdCallToAction.setVisibility(fbNativeAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAds.getAdCallToAction());

                // Failures while adding AdChoices or registering the view are caught and logged;
                // the text already set stays on screen, but the view may then not be registered
                // for clicks.
                try {
                    LinearLayout adChoicesContainer = _adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, fbNativeAds, true);
                    adChoicesContainer.addView(adChoicesView);

                    List<View> clickableViews = new ArrayList<>();
                    // Only the root view is listed, so a tap anywhere in the ad counts as a click.
                    clickableViews.add(_adView);
                    fbNativeAds.registerViewForInteraction(_adView, nativeAdMedia, nativeAdIcon, clickableViews);
                } catch (Exception e) {
                    Log.e(TAG, "onAdLoaded: ");
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "onLoggingImpression: ");
            }
        });
        fbNativeAds.loadAd();
    }

}
