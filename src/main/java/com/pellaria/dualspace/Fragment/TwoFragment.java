/*
 * Shows a page of nine app icons and starts the matching activity when one is tapped. onCreateView
 * inflates fragment_two, builds the Preferenc helper, then calls findViews. findViews binds the
 * views, uses the stored "isAdd" flag to show one of two linear containers and hide the other, and
 * registers the fragment as click listener on each icon. onClick maps the tapped icon's id to an
 * activity class. The flag is read once per view creation, so a change appears only when the view
 * is recreated.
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

import com.pellaria.dualspace.Activity.AppMessengerActivity;
import com.pellaria.dualspace.Activity.AppQQActivity;
import com.pellaria.dualspace.Activity.AppSkypeActivity;
import com.pellaria.dualspace.Activity.AppSnapchatActivity;
import com.pellaria.dualspace.Activity.AppTelegramActivity;
import com.pellaria.dualspace.Activity.AppTwitterActivity;
import com.pellaria.dualspace.Activity.AppVKontakteActivity;
import com.pellaria.dualspace.Activity.AppWechatActivity;
import com.pellaria.dualspace.Activity.AppWeiboActivity;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

/**
 * Implements the click listener itself so a single onClick serves every icon rather than one
 * listener object per icon.
 */
public class TwoFragment extends Fragment implements View.OnClickListener {
    RelativeLayout ivTwitter,  ivWeibo, ivVKontakte,ivMessenger,ivSkype,ivTelegram,ivWechat,
            ivQQ,ivSnapchat;

    /**
     * Icons whose ids are switched on in onClick; a new icon needs a lookup here, a
     * setOnClickListener call and a case there.
     */
    ImageView imgTwitter, imgWeibo, imgVKontakte, imgMessenger, imgSkype,
            imgTelegram, imgWechat, imgQQ, imgSnapchat;
    LinearLayout lineartwo, linearPlustwo;
    Preferenc preferenc;
    /**
     * Set from the stored flag in findViews; the initial false is replaced before it is tested.
     */
    Boolean isAdd = false;

    public TwoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds the returned view to container.
        View rootView = inflater.inflate(R.layout.fragment_two, container, false);
        // Must be created before findViews, which reads the flag through it; getActivity supplies
        // the context while onCreateView runs with the fragment attached.
        preferenc = new Preferenc(getActivity());
        findViews(rootView);
        return rootView;
    }

    private void findViews(View rootView) {
        lineartwo = rootView.findViewById(R.id.lineartwo);
        linearPlustwo = rootView.findViewById(R.id.linearPlustwo);

         ivTwitter = rootView.findViewById(R.id.ivTwitter);
        ivWeibo = rootView.findViewById(R.id.ivWeibo);
        ivVKontakte = rootView.findViewById(R.id.ivVKontakte);
        ivMessenger = rootView.findViewById(R.id.ivMessenger);
        // The Skype and Telegram containers are looked up by rv-prefixed ids, unlike the
        // iv-prefixed ids around them.
        ivSkype = rootView.findViewById(R.id.rvSkype);
        ivTelegram = rootView.findViewById(R.id.rvTelegram);
        ivWechat = rootView.findViewById(R.id.ivWechat);
        ivQQ = rootView.findViewById(R.id.ivQQ);
        ivSnapchat = rootView.findViewById(R.id.ivSnapchat);

        imgTwitter = rootView.findViewById(R.id.imgTwitter);
        imgWeibo = rootView.findViewById(R.id.imgWeibo);
        imgVKontakte = rootView.findViewById(R.id.imgVKontakte);
        imgMessenger = rootView.findViewById(R.id.imgMessenger);
        imgSkype = rootView.findViewById(R.id.imgSkype);
        imgTelegram = rootView.findViewById(R.id.imgTelegram);
        imgWechat = rootView.findViewById(R.id.imgWechat);
        imgQQ = rootView.findViewById(R.id.imgQQ);
        imgSnapchat = rootView.findViewById(R.id.imgSnapchat);

        // Boolean.valueOf returns true only for "true", ignoring case; a missing or
        // different value yields false and shows lineartwo.
        isAdd = Boolean.valueOf(preferenc.getString("isAdd"));

        // One container is visible at a time: true hides lineartwo and shows linearPlustwo, and
        // false does the opposite; GONE also drops the hidden one from layout.
        if (isAdd) {
            lineartwo.setVisibility(View.GONE);
            linearPlustwo.setVisibility(View.VISIBLE);
        } else {
            lineartwo.setVisibility(View.VISIBLE);
            linearPlustwo.setVisibility(View.GONE);
        }

        // Each of the nine icons routes to this fragment's onClick, so every id set here needs a
        // case there.
        imgTwitter.setOnClickListener(this);
        imgWeibo.setOnClickListener(this);
        imgVKontakte.setOnClickListener(this);
        imgMessenger.setOnClickListener(this);
        imgSkype.setOnClickListener(this);
        imgTelegram.setOnClickListener(this);
        imgWechat.setOnClickListener(this);
        imgQQ.setOnClickListener(this);
        imgSnapchat.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Matches the tapped view's id to an activity; an id without a case does nothing. For
        // example, tapping imgQQ builds an explicit Intent for AppQQActivity and starts it from
        // this fragment.
        switch (v.getId()) {
            case R.id.imgTwitter:
                startActivity(new Intent(getActivity(), AppTwitterActivity.class));
                break;
            case R.id.imgWeibo:
                startActivity(new Intent(getActivity(), AppWeiboActivity.class));
                break;
            case R.id.imgVKontakte:
                startActivity(new Intent(getActivity(), AppVKontakteActivity.class));
                break;
            case R.id.imgMessenger:
                startActivity(new Intent(getActivity(), AppMessengerActivity.class));
                break;
            case R.id.imgSkype:
                startActivity(new Intent(getActivity(), AppSkypeActivity.class));
                break;
            case R.id.imgTelegram:
                startActivity(new Intent(getActivity(), AppTelegramActivity.class));
                break;
            case R.id.imgWechat:
                startActivity(new Intent(getActivity(), AppWechatActivity.class));
                break;
            case R.id.imgQQ:
                startActivity(new Intent(getActivity(), AppQQActivity.class));
                break;
            case R.id.imgSnapchat:
                startActivity(new Intent(getActivity(), AppSnapchatActivity.class));
                break;






        }
    }


}
