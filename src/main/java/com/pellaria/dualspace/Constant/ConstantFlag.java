package com.pellaria.dualspace.Constant;

import android.graphics.Bitmap;

/**
 * App-wide values shared between screens.
 */
public class ConstantFlag {

    /**
     * One ad in Priority draws; the ads-config service may change it. It must stay positive, as
     * Random.nextInt(0) throws.
     */
    public static int Priority = 3;
    /**
     * These positions are static, so they live only in process memory and are 0 again after the
     * process restarts.
     */
    public static int group_position;
    public static int video_group_position;
    public static int Video_position;
    /** The photo handed from the viewer to the editor. */
    public static Bitmap bitmap;
    public static String feedback_id = "feedback@pellaria.com";
    /** The passcode recovery service; tests and the start point it at the stand-in in stubs/. */
    public static String service_url = "http://api.example/smallapi/service/";
    /** The maker's ads-config service; tests and the start point it at the stand-in in stubs/. */
    public static String ads_config_url = "http://ads-config.example/MoreApp/ManageAds/Services/ManageAds.php";
}
