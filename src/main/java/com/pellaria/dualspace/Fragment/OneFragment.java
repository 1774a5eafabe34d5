/*
 * Shows a grid of app shortcuts whose per-app on/off state is kept in Preferenc as "true"/"false"
 * strings. onCreateView creates the Preferenc and calls findView. findView binds the views, reads
 * the stored flags and sets each shortcut's icon visibility and plus/minus marker. It then chooses
 * which of two containers to show from the "isAdd" key, which HomeNavigationDrawerFragment writes.
 * onClick has two kinds of case. A row (rv*) click flips that app's flag, saves it and swaps the
 * marker image. A shortcut icon (img*) click starts the matching app activity.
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

import com.pellaria.dualspace.Activity.AppBrowserActivity;
import com.pellaria.dualspace.Activity.AppFaceBookActivity;
import com.pellaria.dualspace.Activity.AppFileExplorerActivity;
import com.pellaria.dualspace.Activity.AppFileTansferActivity;
import com.pellaria.dualspace.Activity.AppInstagramActivity;
import com.pellaria.dualspace.Activity.AppNotesActivity;
import com.pellaria.dualspace.Activity.AppPhotosActivity;
import com.pellaria.dualspace.Activity.AppVideoActivity;
import com.pellaria.dualspace.Activity.AppWhatsappActivity;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

public class OneFragment extends Fragment implements View.OnClickListener {

    /**
     * Row containers that flip an app's stored flag when tapped.
     */
    RelativeLayout rvBrowser, rvNotes, rvFileExploere, rvFileTransfer, rvPhotos, rvVideos, rvFaceBook, rvWhtasapp, rvInstagram;
    /**
     * The first group are shortcut icons that open an app screen; the *Plus group are the
     * plus/minus markers shown on each row.
     */
    ImageView imgBrowser, imgNotes, imgFileExploere, imgFileTransfer, imgPhotos, imgVideos, imgFaceBook, imgWhatsapp, imgInstagram,
            imgBrowserPlus, imgNotesPlus, imgFileExploerePlus, imgFileTransferPlus, imgPhotosplus, imgVideosPlus, imgFaceBookPlus, ivWhtasappPlus, imgInstagramPlus;
    /**
     * Only one of these two containers is visible at a time, chosen by isAdd in findView.
     */
    LinearLayout linearPlusone, linearone;
    Preferenc preferenc;
    /**
     * Cached copies of the stored flags; onClick flips these fields and writes them back under the
     * same key names.
     */
    Boolean isAdd, isBrowser, isNotes, isFileExploere, isFileTransfer, isPhotos, isVideos, isFaceBook, isWhatsapp, isInstagram;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_one, container, false);
        // The Preferenc must exist before findView runs, because findView reads every flag through
        // it.
        preferenc = new Preferenc(getActivity());
        findView(v);
        return v;
    }

    /**
     * Runs once per onCreateView, so the visibility set here holds until the view is built again.
     */
    public void findView(final View v) {
        imgBrowser = v.findViewById(R.id.imgBrowser);
        imgNotes = v.findViewById(R.id.imgNotes);
        imgFileExploere = v.findViewById(R.id.imgFileExploere);
        imgFileTransfer = v.findViewById(R.id.imgFileTransfer);
        imgPhotos = v.findViewById(R.id.imgPhotos);
        imgVideos = v.findViewById(R.id.imgVideos);
        imgFaceBook = v.findViewById(R.id.imgFaceBook);
        imgInstagram = v.findViewById(R.id.imgInstagram);
        imgWhatsapp = v.findViewById(R.id.imgWhtasapp);
        imgBrowserPlus = v.findViewById(R.id.imgBrowserPlus);
        imgNotesPlus = v.findViewById(R.id.imgNotesPlus);
        imgFileExploerePlus = v.findViewById(R.id.imgFileExploerePlus);
        imgFileTransferPlus = v.findViewById(R.id.imgFileTransferPlus);
        imgPhotosplus = v.findViewById(R.id.imgPhotosplus);
        imgVideosPlus = v.findViewById(R.id.imgVideosPlus);
        imgFaceBookPlus = v.findViewById(R.id.imgFaceBookPlus);
        ivWhtasappPlus = v.findViewById(R.id.ivWhtasappPlus);
        imgInstagramPlus = v.findViewById(R.id.imgInstagramPlus);
        rvBrowser = v.findViewById(R.id.rvBrowser);
        rvNotes = v.findViewById(R.id.rvNotes);
        rvFileExploere = v.findViewById(R.id.rvFileExploere);
        rvFileTransfer = v.findViewById(R.id.rvFileTransfer);
        rvPhotos = v.findViewById(R.id.rvPhotos);
        rvVideos = v.findViewById(R.id.rvVideos);
        rvFaceBook = v.findViewById(R.id.rvFaceBook);
        rvWhtasapp = v.findViewById(R.id.rvWhtasapp);
        rvInstagram = v.findViewById(R.id.rvInstagram);
        linearone = v.findViewById(R.id.linearone);
        linearPlusone = v.findViewById(R.id.linearPlusone);

        // Boolean.valueOf(String) is true only for "true", ignoring case; any other value,
        // including null, gives false, so a key never written starts as false.
        isAdd = Boolean.valueOf(preferenc.getString("isAdd"));
        isBrowser = Boolean.valueOf(preferenc.getString("isBrowser"));
        isNotes = Boolean.valueOf(preferenc.getString("isNotes"));
        isFileExploere = Boolean.valueOf(preferenc.getString("isFileExploere"));
        isFileTransfer = Boolean.valueOf(preferenc.getString("isFileTransfer"));
        isPhotos = Boolean.valueOf(preferenc.getString("isPhotos"));
        isVideos = Boolean.valueOf(preferenc.getString("isVideos"));
        isFaceBook = Boolean.valueOf(preferenc.getString("isFaceBook"));
        isWhatsapp = Boolean.valueOf(preferenc.getString("isWhatsapp"));

        // Each app follows the same mapping: a stored "false" shows the minus marker and a visible
        // icon, and a stored "true" shows the plus marker and hides the icon (View.GONE, so it
        // takes no space).
        if (!isBrowser) {
            imgBrowserPlus.setImageResource(R.drawable.minus);
            imgBrowser.setVisibility(View.VISIBLE);
        } else {
            imgBrowserPlus.setImageResource(R.drawable.plus);
            imgBrowser.setVisibility(View.GONE);

        }
        if (!isNotes) {
            imgNotesPlus.setImageResource(R.drawable.minus);
            imgNotes.setVisibility(View.VISIBLE);
        } else {
            imgNotesPlus.setImageResource(R.drawable.plus);
            imgNotes.setVisibility(View.GONE);

        }
        if (!isFileExploere) {
            imgFileExploerePlus.setImageResource(R.drawable.minus);
            imgFileExploere.setVisibility(View.VISIBLE);
        } else {
            imgFileExploerePlus.setImageResource(R.drawable.plus);
            imgFileExploere.setVisibility(View.GONE);

        }
        if (!isFileTransfer) {
            imgFileTransferPlus.setImageResource(R.drawable.minus);
            imgFileTransfer.setVisibility(View.VISIBLE);
        } else {
            imgFileTransferPlus.setImageResource(R.drawable.plus);
            imgFileTransfer.setVisibility(View.GONE);

        }
        if (!isPhotos) {
            imgPhotosplus.setImageResource(R.drawable.minus);
            imgPhotos.setVisibility(View.VISIBLE);
        } else {
            imgPhotosplus.setImageResource(R.drawable.plus);
            imgPhotos.setVisibility(View.GONE);

        }
        if (!isVideos) {
            imgVideosPlus.setImageResource(R.drawable.minus);
            imgVideos.setVisibility(View.VISIBLE);
        } else {
            imgVideosPlus.setImageResource(R.drawable.plus);
            imgVideos.setVisibility(View.GONE);

        }
        if (!isFaceBook) {
            imgFaceBookPlus.setImageResource(R.drawable.minus);
            imgFaceBook.setVisibility(View.VISIBLE);
        } else {
            imgFaceBookPlus.setImageResource(R.drawable.plus);
            imgFaceBook.setVisibility(View.GONE);

        }
        if (!isWhatsapp) {
            ivWhtasappPlus.setImageResource(R.drawable.minus);
            imgWhatsapp.setVisibility(View.VISIBLE);
        } else {
            ivWhtasappPlus.setImageResource(R.drawable.plus);
            imgWhatsapp.setVisibility(View.GONE);

        }
        // isAdd true shows linearPlusone instead of linearone; the drawer's app-list row stores it
        // as "true".
        if (isAdd) {
            linearone.setVisibility(View.GONE);
            linearPlusone.setVisibility(View.VISIBLE);
        } else {
            linearone.setVisibility(View.VISIBLE);
            linearPlusone.setVisibility(View.GONE);

        }
        // Taps on both icons and rows come back to this fragment's onClick and are told apart by
        // view id.
        imgBrowser.setOnClickListener(this);
        imgNotes.setOnClickListener(this);
        imgFileExploere.setOnClickListener(this);
        imgFileTransfer.setOnClickListener(this);
        imgPhotos.setOnClickListener(this);
        imgVideos.setOnClickListener(this);
        imgFaceBook.setOnClickListener(this);
        imgWhatsapp.setOnClickListener(this);
        imgInstagram.setOnClickListener(this);
        rvBrowser.setOnClickListener(this);
        rvNotes.setOnClickListener(this);
        rvFileExploere.setOnClickListener(this);
        rvFileTransfer.setOnClickListener(this);
        rvPhotos.setOnClickListener(this);
        rvVideos.setOnClickListener(this);
        rvFaceBook.setOnClickListener(this);
        rvWhtasapp.setOnClickListener(this);
    }

    /**
     * Row cases change only the stored flag and the marker image; icon visibility is set only in
     * findView, so a toggled icon appears or disappears when the view is next created.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Trace with isBrowser false: the branch sets it to true, stores "true" under
            // "isBrowser" and shows the plus marker; a second tap stores "false" and shows minus
            // again.
            case R.id.rvBrowser:
                if (!isBrowser) {
                    isBrowser = true;
                    preferenc.putString("isBrowser", String.valueOf(isBrowser));
                    imgBrowserPlus.setImageResource(R.drawable.plus);

                } else {
                    isBrowser = false;
                    preferenc.putString("isBrowser", String.valueOf(isBrowser));
                    imgBrowserPlus.setImageResource(R.drawable.minus);

                }
                break;
            // Same flip-store-swap pattern as the browser row, under the "isNotes" key.
            case R.id.rvNotes:
                if (!isNotes) {
                    isNotes = true;
                    preferenc.putString("isNotes", String.valueOf(isNotes));
                    imgNotesPlus.setImageResource(R.drawable.plus);

                } else {
                    isNotes = false;
                    preferenc.putString("isNotes", String.valueOf(isNotes));
                    imgNotesPlus.setImageResource(R.drawable.minus);

                }
                break;
            // Same pattern under "isFileExploere"; the key must match the one findView reads, or
            // the toggle is lost on the next view build.
            case R.id.rvFileExploere:
                if (!isFileExploere) {
                    isFileExploere = true;
                    preferenc.putString("isFileExploere", String.valueOf(isFileExploere));
                    imgFileExploerePlus.setImageResource(R.drawable.plus);

                } else {
                    isFileExploere = false;
                    preferenc.putString("isFileExploere", String.valueOf(isFileExploere));
                    imgFileExploerePlus.setImageResource(R.drawable.minus);
                }
                break;

            // Same pattern under "isFileTransfer".
            case R.id.rvFileTransfer:
                if (!isFileTransfer) {
                    isFileTransfer = true;
                    preferenc.putString("isFileTransfer", String.valueOf(isFileTransfer));
                    imgFileTransferPlus.setImageResource(R.drawable.plus);

                } else {
                    isFileTransfer = false;
                    preferenc.putString("isFileTransfer", String.valueOf(isFileTransfer));
                    imgFileTransferPlus.setImageResource(R.drawable.minus);
                }

                break;
            // Same pattern under "isPhotos", with its marker in the lower-case-named
            // imgPhotosplus.
            case R.id.rvPhotos:
                if (!isPhotos) {
                    isPhotos = true;
                    preferenc.putString("isPhotos", String.valueOf(isPhotos));
                    imgPhotosplus.setImageResource(R.drawable.plus);

                } else {
                    isPhotos = false;
                    preferenc.putString("isPhotos", String.valueOf(isPhotos));
                    imgPhotosplus.setImageResource(R.drawable.minus);
                }
                break;
            // Same pattern under "isVideos".
            case R.id.rvVideos:
                if (!isVideos) {
                    isVideos = true;
                    preferenc.putString("isVideos", String.valueOf(isVideos));
                    imgVideosPlus.setImageResource(R.drawable.plus);

                } else {
                    isVideos = false;
                    preferenc.putString("isVideos", String.valueOf(isVideos));
                    imgVideosPlus.setImageResource(R.drawable.minus);
                }

                break;
            // Same pattern under "isFaceBook".
            case R.id.rvFaceBook:
                if (!isFaceBook) {
                    isFaceBook = true;
                    preferenc.putString("isFaceBook", String.valueOf(isFaceBook));
                    imgFaceBookPlus.setImageResource(R.drawable.plus);

                } else {
                    isFaceBook = false;
                    preferenc.putString("isFaceBook", String.valueOf(isFaceBook));
                    imgFaceBookPlus.setImageResource(R.drawable.minus);
                }

                break;
            // Same pattern under "isWhatsapp"; the row id is rvWhtasapp and the marker field is
            // ivWhtasappPlus.
            case R.id.rvWhtasapp:
                if (!isWhatsapp) {
                    isWhatsapp = true;
                    preferenc.putString("isWhatsapp", String.valueOf(isWhatsapp));
                    ivWhtasappPlus.setImageResource(R.drawable.plus);

                } else {
                    isWhatsapp = false;
                    preferenc.putString("isWhatsapp", String.valueOf(isWhatsapp));
                    ivWhtasappPlus.setImageResource(R.drawable.minus);
                }

                break;
            // Icon cases only start an activity on top of the host; they change no flag and do not
            // finish the host.
            case R.id.imgBrowser:
                startActivity(new Intent(getActivity(), AppBrowserActivity.class));
                break;
            // Each icon case maps one view id to one activity class; a new shortcut needs both a
            // case here and a listener in findView.
            case R.id.imgNotes:
                startActivity(new Intent(getActivity(), AppNotesActivity.class));
                break;
            case R.id.imgFileExploere:
                startActivity(new Intent(getActivity(), AppFileExplorerActivity.class));
                break;
            case R.id.imgFileTransfer:
                startActivity(new Intent(getActivity(), AppFileTansferActivity.class));
                break;
            case R.id.imgPhotos:
                startActivity(new Intent(getActivity(), AppPhotosActivity.class));
                break;
            case R.id.imgVideos:
                startActivity(new Intent(getActivity(), AppVideoActivity.class));
                break;
            case R.id.imgFaceBook:
                startActivity(new Intent(getActivity(), AppFaceBookActivity.class));
                break;
            // The view id is imgWhtasapp while the field holding that view is imgWhatsapp.
            case R.id.imgWhtasapp:
                startActivity(new Intent(getActivity(), AppWhatsappActivity.class));

                break;
            // The Instagram icon has a listener in findView, so this case is reachable the same
            // way as the other icons.
            case R.id.imgInstagram:
                startActivity(new Intent(getActivity(), AppInstagramActivity.class));
                break;

        }
    }
}
