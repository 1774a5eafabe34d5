/*
 * Builds the navigation drawer menu and handles its row clicks. onCreateView inflates the layout,
 * looks up each row, reads the app's own versionName and registers this fragment as every row's
 * click listener. onClick branches on the clicked row's id. Most rows toggle the drawer held in
 * the static MainActivity.drawer and then launch an activity or a Utils helper. The app-list and
 * change-password rows first store flag strings through Preferenc, which is shared storage:
 * OneFragment reads the "isAdd" key written here. The feedback row builds a send intent instead.
 */
package com.pellaria.dualspace.Fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pellaria.dualspace.Activity.EditPasswordActivity;
import com.pellaria.dualspace.Activity.MainActivity;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;
import com.pellaria.dualspace.Utils.Utils;

import java.util.List;

public class HomeNavigationDrawerFragment extends Fragment implements View.OnClickListener {
    /**
     * The clickable drawer rows, looked up in onCreateView; all but linearRemoveAds have a case in
     * onClick.
     */
    LinearLayout linearHome, linearApplist, linearRemoveAds, linearRateUS, linearShare, linearMore, linearFeedBack, linearChnagePswd;
    Preferenc preferenc;
    /**
     * Read once in onCreateView and placed into every feedback message body.
     */
    String versionName;
    /**
     * Boxed flags that are stored through Preferenc as the strings "true" or "false", not as
     * booleans.
     */
    Boolean isAdd, isResetPassword, isEditpassword, isfromSplash, isEmailVerify;

    /**
     * Preferenc and versionName must be set here before any click arrives, because onClick uses
     * both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_navigation_drawer, container, false);
        preferenc = new Preferenc(getActivity());
        linearHome = v.findViewById(R.id.linearHome);
        linearApplist = v.findViewById(R.id.linearApplist);
        linearChnagePswd = v.findViewById(R.id.linearChnagePswd);
        linearRemoveAds = v.findViewById(R.id.linearRemoveAds);
        linearRateUS = v.findViewById(R.id.linearRateUS);
        linearShare = v.findViewById(R.id.linearShare);
        linearMore = v.findViewById(R.id.linearMore);
        linearFeedBack = v.findViewById(R.id.linearFeedBack);

        // Flag 0 asks for no extra package details; only versionName is taken from the result.
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = pInfo.versionName;
        linearHome.setOnClickListener(this);
        linearApplist.setOnClickListener(this);
        linearChnagePswd.setOnClickListener(this);
        linearRemoveAds.setOnClickListener(this);
        linearRateUS.setOnClickListener(this);
        linearShare.setOnClickListener(this);
        linearMore.setOnClickListener(this);
        linearFeedBack.setOnClickListener(this);
        return v;
    }

    /**
     * Returns a new instance with an empty arguments Bundle, so getArguments() is non-null but
     * holds no keys.
     */
    public static Fragment newInstance() {
        HomeNavigationDrawerFragment fragment = new HomeNavigationDrawerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // Every drawer row except feedback and Remove Ads, which has no case, first flips
        // MainActivity.drawer: it closes the drawer if it is open and opens it otherwise.
        switch (view.getId()) {
            case R.id.linearHome:
                if (MainActivity.drawer.isDrawerOpen(Gravity.START)) {
                    MainActivity.drawer.closeDrawer(Gravity.START);
                } else {
                    MainActivity.drawer.openDrawer(Gravity.START);

                }
                break;
            case R.id.linearApplist:
                if (MainActivity.drawer.isDrawerOpen(Gravity.START)) {
                    MainActivity.drawer.closeDrawer(Gravity.START);
                } else {
                    MainActivity.drawer.openDrawer(Gravity.START);

                }
                // Storing "true" under "isAdd" makes OneFragment show linearPlusone and hide
                // linearone the next time it builds its view.
                isAdd = true;

                preferenc.putString("isAdd", String.valueOf(isAdd));

                // The host activity is finished right after starting a fresh MainActivity, so Back
                // does not return to the old screen.
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
                break;
            case R.id.linearChnagePswd:
                if (MainActivity.drawer.isDrawerOpen(Gravity.START)) {
                    MainActivity.drawer.closeDrawer(Gravity.START);
                } else {
                    MainActivity.drawer.openDrawer(Gravity.START);

                }
                preferenc = new Preferenc(getActivity());
                // These four flags are written as "false", "false", "true", "false" before
                // EditPasswordActivity starts, so the values are already stored when it launches.
                isEmailVerify = false;
                isfromSplash = false;
                isResetPassword = true;
                isEditpassword = false;

                preferenc.putString("isEmailVerify", String.valueOf(isEmailVerify));
                preferenc.putString("isfromSplash", String.valueOf(isfromSplash));
                preferenc.putString("isResetPassword", String.valueOf(isResetPassword));
                preferenc.putString("isEditpassword", String.valueOf(isEditpassword));
                startActivity(new Intent(getActivity(), EditPasswordActivity.class));
                getActivity().finish();

                break;

            // This is the only case that does not toggle the drawer.
            case R.id.linearFeedBack:
                String os = Build.VERSION.RELEASE;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // EXTRA_EMAIL takes a String array of recipients, so the single address is wrapped
                // in a one-element array.
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{ConstantFlag.feedback_id});
                i.putExtra(Intent.EXTRA_SUBJECT, "Color Call Feedback");
                // With a RELEASE of "13" and a versionName of "2.1", the body begins "Hello
                // Admin," followed by "Device:Android with Os:13" and " App Version:2.1" on
                // separate lines.
                i.putExtra(Intent.EXTRA_TEXT, "Hello Admin,\nDevice:Android with Os:" + os + "\n App Version:" + versionName + "\n\n[---Add Your Name here---]");

                // Prefer the Gmail app if it is installed
                PackageManager pm = getActivity().getPackageManager();
                // Lists every installed activity able to handle this ACTION_SEND intent of type
                // text/plain.
                List<ResolveInfo> matches = pm.queryIntentActivities(i, 0);
                ResolveInfo best = null;
                // When several entries match, the loop keeps the last one, because best is
                // reassigned on each hit.
                for (final ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info;
                // If nothing matched, the intent stays implicit and the system picks the handler;
                // otherwise it is pinned to that exact activity.
                if (best != null)
                    i.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                startActivity(i);
                break;
            case R.id.linearMore:
                if (MainActivity.drawer.isDrawerOpen(Gravity.START)) {
                    MainActivity.drawer.closeDrawer(Gravity.START);
                } else {
                    MainActivity.drawer.openDrawer(Gravity.START);
                }
                // The drawer toggle happens first, then the Utils helper runs with the host
                // activity as its context; the same pattern repeats for rate and share.
                Utils.moreapp(getActivity());
                break;
            case R.id.linearRateUS:
                if (MainActivity.drawer.isDrawerOpen(Gravity.START)) {
                    MainActivity.drawer.closeDrawer(Gravity.START);
                } else {
                    MainActivity.drawer.openDrawer(Gravity.START);
                }
                Utils.rateApp(getActivity());
                break;
            case R.id.linearShare:
                if (MainActivity.drawer.isDrawerOpen(Gravity.START)) {
                    MainActivity.drawer.closeDrawer(Gravity.START);
                } else {
                    MainActivity.drawer.openDrawer(Gravity.START);
                }
                Utils.shareApp(getActivity());
                break;

        }
    }

}
