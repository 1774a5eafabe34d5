/*
 * Shows a page of nine app icons and opens a matching activity when one is tapped. onCreateView
 * inflates fragment_three and hands the root to findViews. findViews binds the views, reads the
 * stored "isAdd" flag once to choose which of two linear containers is shown, and registers the
 * fragment itself as click listener on every icon. onClick then maps the tapped icon's id to one
 * activity class. The flag is read only when the view is created, so a later change to it shows
 * only after the view is rebuilt.
 */
package com.pellaria.dualspace.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellaria.dualspace.Activity.AppBadooActivity;
import com.pellaria.dualspace.Activity.AppBaiduActivity;
import com.pellaria.dualspace.Activity.AppGooglePlusActivity;
import com.pellaria.dualspace.Activity.AppKakaoTalkActivity;
import com.pellaria.dualspace.Activity.AppLinkedinActivity;
import com.pellaria.dualspace.Activity.AppPintressActivity;
import com.pellaria.dualspace.Activity.AppRedditActivity;
import com.pellaria.dualspace.Activity.AppRenrenActivity;
import com.pellaria.dualspace.Activity.AppViberActivity;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

public class ThreeFragment extends Fragment implements View.OnClickListener {
    RelativeLayout ivViber,ivKakaoTalk,ivBaidu,ivBadoo,ivGooglePlus,ivLinkedIn,
            ivPintrest,ivRenren;
    /**
     * Tappable icons, each of whose ids is a case in onClick; adding an icon needs a lookup, a
     * setOnClickListener call and a matching case.
     */
    ImageView imgViber, imgKakaoTalk, imgBaidu, imgBadoo, imgGooglePlus, imgLinkedIn,
            imgPintrest, imgReddint, imgRenren;
    LinearLayout linearThree, linearPlusThree;
    Preferenc preferenc;
    /**
     * Boxed, but findViews assigns it from Boolean.valueOf before it is read, so it is never null
     * when tested.
     */
    Boolean isAdd =false;

    public ThreeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_three, container, false);
        findViews(rootView);
        return rootView;
    }

    private void findViews(View rootView) {
        // Created at the start of findViews because the flag read below goes through it;
        // getActivity supplies the context, and it is attached while onCreateView runs.
        preferenc = new Preferenc(getActivity());
        linearThree = rootView.findViewById(R.id.linearThree);
        linearPlusThree = rootView.findViewById(R.id.linearPlusThree);

        ivViber = rootView.findViewById(R.id.ivViber);
        ivKakaoTalk = rootView.findViewById(R.id.ivKakaoTalk);
        ivBaidu = rootView.findViewById(R.id.ivBaidu);
        ivBadoo = rootView.findViewById(R.id.ivBadoo);
        ivGooglePlus = rootView.findViewById(R.id.ivGooglePlus);
        ivLinkedIn = rootView.findViewById(R.id.ivLinkedIn);
        ivPintrest = rootView.findViewById(R.id.ivPintrest);
        ivRenren = rootView.findViewById(R.id.ivRenren);

        imgViber = rootView.findViewById(R.id.imgViber);
        imgKakaoTalk = rootView.findViewById(R.id.imgKakaoTalk);
        imgBaidu = rootView.findViewById(R.id.imgBaidu);
        imgBadoo = rootView.findViewById(R.id.imgBadoo);
        imgGooglePlus = rootView.findViewById(R.id.imgGooglePlus);
        imgLinkedIn = rootView.findViewById(R.id.imgLinkedIn);
        imgPintrest = rootView.findViewById(R.id.imgPintrest);
        imgReddint = rootView.findViewById(R.id.imgReddint);
        imgRenren = rootView.findViewById(R.id.imgRenren);

        // Boolean.valueOf yields true only for the text "true" in any letter case; null or any
        // other stored text gives false, so "yes" would show linearThree.
        isAdd = Boolean.valueOf(preferenc.getString("isAdd"));

        // Exactly one of the two containers is visible: true hides linearThree and shows
        // linearPlusThree, false does the reverse, and GONE also removes the hidden one from
        // layout.
        if (isAdd) {
            linearThree.setVisibility(View.GONE);
            linearPlusThree.setVisibility(View.VISIBLE);
        } else {
            linearThree.setVisibility(View.VISIBLE);
            linearPlusThree.setVisibility(View.GONE);
        }

        // The fragment is the one listener for all nine icons, so each id set here must also be
        // matched in onClick.
        imgViber.setOnClickListener(this);
        imgKakaoTalk.setOnClickListener(this);
        imgBaidu.setOnClickListener(this);
        imgBadoo.setOnClickListener(this);
        imgGooglePlus.setOnClickListener(this);
        imgLinkedIn.setOnClickListener(this);
        imgPintrest.setOnClickListener(this);
        imgReddint.setOnClickListener(this);
        imgRenren.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; an id with no case falls out of the switch and
        // starts nothing. For example, tapping imgReddint builds an explicit Intent for
        // AppRedditActivity and starts it from this fragment.
        switch (v.getId()) {
            case R.id.imgViber:
                startActivity(new Intent(getActivity(), AppViberActivity.class));
                break;
            case R.id.imgKakaoTalk:
                startActivity(new Intent(getActivity(), AppKakaoTalkActivity.class));
                break;
            case R.id.imgBaidu:
                startActivity(new Intent(getActivity(), AppBaiduActivity.class));
                break;
            case R.id.imgBadoo:
                startActivity(new Intent(getActivity(), AppBadooActivity.class));
                break;
            case R.id.imgGooglePlus:
                startActivity(new Intent(getActivity(), AppGooglePlusActivity.class));
                break;
            case R.id.imgLinkedIn:
                startActivity(new Intent(getActivity(), AppLinkedinActivity.class));
                break;
            case R.id.imgPintrest:
                startActivity(new Intent(getActivity(), AppPintressActivity.class));
                break;
            case R.id.imgReddint:
                startActivity(new Intent(getActivity(), AppRedditActivity.class));
                break;
            case R.id.imgRenren:
                startActivity(new Intent(getActivity(), AppRenrenActivity.class));
                break;
    }
}
}
