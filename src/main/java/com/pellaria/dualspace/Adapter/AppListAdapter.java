/*
 * Shows one row per ApplistData item, each with an app image and a plus or minus marker, in one of
 * two modes fixed by the stored "isAdd" string when the adapter is built. With that mode off, a
 * tap is only reported to the registered listener by position. With it on, a tap flips the item's
 * selected flag, stores "true" or "false" under a per-app preference key chosen by the tapped
 * position, rebinds the whole list and then reports the position. onBindViewHolder reloads all 44
 * per-app Boolean fields from the same preferences on each bind, and the inner ViewHolder's click
 * handler writes those fields and keys back, so both share the adapter's state and the caller's
 * list. setAppListClickListner has to be called before the first tap, because both tap paths call
 * the listener directly.
 */
package com.pellaria.dualspace.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellaria.dualspace.InterFacec.AppListClickListner;
import com.pellaria.dualspace.Model.ApplistData;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

import java.util.ArrayList;

/**
 * The adapter holds the mode flag, the preference wrapper, the list and the listener. The
 * non-static ViewHolder reaches all of them, and the adapter's notifyDataSetChanged, through its
 * reference to the enclosing adapter.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {


    /**
     * Holds null until setAppListClickListner is called. The click handler calls it directly in
     * both modes, so a listener must be set before any row can be tapped.
     */
    private AppListClickListner<ArrayList<Integer>> appListClickListner;

    /**
     * Holds the caller's list by reference, not a copy. Selected flags changed by taps are
     * therefore seen by anyone else holding the same list, and its size is the item count.
     */
    ArrayList<ApplistData> AppList;

    /**
     * Kept from the constructor; in the shown code it is used only to build the preference
     * wrapper.
     */
    Context context;

    /**
     * One flag per preference key of the same name. Each is reloaded from storage on every bind
     * and set in the click switch just before its key is written, so it holds the last stored or
     * written value. A row's look is decided by the item's own selected flag, not by these fields.
     */
    Boolean isBrowser, isNotes, isFileTransfer, isFileExploere, isPhotos,
            isVideos, isFaceBook, isWhatsapp, isInstagram, isTwitter,
            isWeibo, isVkTate, isMessenger, isSkype, isTelegram,
            isWeChat, isQQ, isSanpChat, isViber, isKakaoTalk, isBaidy,
            isBadoo, isGogglePlus, isLinkedin, isPinTrest, isReddit, isRenren,
            isTaringa, isZalo, isGmail, isFourSquae, isChatwork,
            isUber, isUberPartner, isMap, isAgoda, isBooking,
            isTripdvisor, isBigoLive, isLiveMe, isShareChat, isTinder, isMeetup,
            isMAtch;
    /**
     * Backs both the mode flag and the per-app keys. Values are written as the strings "true" or
     * "false" and read back with Boolean.valueOf.
     */
    Preferenc preferenc;
    /**
     * Assigned only in the constructor, so a later change to the stored "isAdd" value reaches only
     * a newly built adapter. It picks the branch taken by both onBindViewHolder and the tap
     * handler.
     */
    Boolean isAdd;
    int select = 0;
    int clickPosition = 100;

    /**
     * The list must be non-null, since getItemCount and binding index into it directly. The
     * context is used to build the preference wrapper, which must exist before isAdd can be read.
     */
    public AppListAdapter(Context context, ArrayList<ApplistData> AppList) {
        this.context = context;
        this.AppList = AppList;
        preferenc = new Preferenc(context);
        // Boolean.valueOf gives true only for "true" in any letter case. Null or any other string,
        // such as "1", gives false, so the adapter starts in report-only mode unless the key was
        // stored as true. The result is never null, so later if (isAdd) checks cannot fail on
        // unboxing.
        isAdd = Boolean.valueOf(preferenc.getString("isAdd"));
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row uses the same layout. Passing the parent
        // with attachToRoot false lets the item's layout parameters resolve against the
        // RecyclerView while leaving the attaching to RecyclerView itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_app_item_list, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Each call first rereads all 44 per-app strings, so binding 10 visible rows performs 440
     * preference reads. After that, the row's look depends only on isAdd and the item's selected
     * flag.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        isBrowser = Boolean.valueOf(preferenc.getString("isBrowser"));
        isNotes = Boolean.valueOf(preferenc.getString("isNotes"));
        // The keys are read here in the order the tap switches follow, with "isFileExploere"
        // before "isFileTransfer", which is not the order the fields are declared in.
        isFileExploere = Boolean.valueOf(preferenc.getString("isFileExploere"));
        isFileTransfer = Boolean.valueOf(preferenc.getString("isFileTransfer"));
        isPhotos = Boolean.valueOf(preferenc.getString("isPhotos"));
        isVideos = Boolean.valueOf(preferenc.getString("isVideos"));
        isFaceBook = Boolean.valueOf(preferenc.getString("isFaceBook"));
        isWhatsapp = Boolean.valueOf(preferenc.getString("isWhatsapp"));
        isInstagram = Boolean.valueOf(preferenc.getString("isInstagram"));
        isTwitter = Boolean.valueOf(preferenc.getString("isTwitter"));
        isWeibo = Boolean.valueOf(preferenc.getString("isWeibo"));
        isVkTate = Boolean.valueOf(preferenc.getString("isVkTate"));
        isMessenger = Boolean.valueOf(preferenc.getString("isMessenger"));
        isSkype = Boolean.valueOf(preferenc.getString("isSkype"));
        isTelegram = Boolean.valueOf(preferenc.getString("isTelegram"));
        isWeChat = Boolean.valueOf(preferenc.getString("isWeChat"));
        isQQ = Boolean.valueOf(preferenc.getString("isQQ"));
        isSanpChat = Boolean.valueOf(preferenc.getString("isSanpChat"));
        isViber = Boolean.valueOf(preferenc.getString("isViber"));
        isKakaoTalk = Boolean.valueOf(preferenc.getString("isKakaoTalk"));
        isBaidy = Boolean.valueOf(preferenc.getString("isBaidy"));
        isBadoo = Boolean.valueOf(preferenc.getString("isBadoo"));
        isGogglePlus = Boolean.valueOf(preferenc.getString("isGogglePlus"));
        isLinkedin = Boolean.valueOf(preferenc.getString("isLinkedin"));
        isPinTrest = Boolean.valueOf(preferenc.getString("isPinTrest"));
        isReddit = Boolean.valueOf(preferenc.getString("isReddit"));
        isRenren = Boolean.valueOf(preferenc.getString("isRenren"));
        isTaringa = Boolean.valueOf(preferenc.getString("isTaringa"));
        isZalo = Boolean.valueOf(preferenc.getString("isZalo"));
        isGmail = Boolean.valueOf(preferenc.getString("isGmail"));
        isFourSquae = Boolean.valueOf(preferenc.getString("isFourSquae"));
        isChatwork = Boolean.valueOf(preferenc.getString("isChatwork"));
        isUber = Boolean.valueOf(preferenc.getString("isUber"));
        isUberPartner = Boolean.valueOf(preferenc.getString("isUberPartner"));
        isMap = Boolean.valueOf(preferenc.getString("isMap"));
        isAgoda = Boolean.valueOf(preferenc.getString("isAgoda"));
        isBooking = Boolean.valueOf(preferenc.getString("isBooking"));
        isTripdvisor = Boolean.valueOf(preferenc.getString("isTripdvisor"));
        isBigoLive = Boolean.valueOf(preferenc.getString("isBigoLive"));
        isLiveMe = Boolean.valueOf(preferenc.getString("isLiveMe"));
        isShareChat = Boolean.valueOf(preferenc.getString("isShareChat"));
        isTinder = Boolean.valueOf(preferenc.getString("isTinder"));
        isMeetup = Boolean.valueOf(preferenc.getString("isMeetup"));
        isMAtch = Boolean.valueOf(preferenc.getString("isMAtch"));

        // The image is set in both modes, so a recycled holder does not keep another item's
        // picture, even when the image is then hidden.
        viewHolder.imgApp.setImageResource(AppList.get(i).getImage());
        // Add mode shows both views and uses imgPlus as the marker. For example, an item whose
        // selected flag is true gets the plus drawable, and one whose flag is false gets minus.
        if (isAdd) {
            viewHolder.imgApp.setVisibility(View.VISIBLE);
            viewHolder.imgPlus.setVisibility(View.VISIBLE);
            if (AppList.get(i).getSlected()) {
                viewHolder.imgPlus.setImageResource(R.drawable.plus);
            } else {
                viewHolder.imgPlus.setImageResource(R.drawable.minus);
            }
        } else {
            // Outside add mode, a selected item's app image is removed from layout with GONE.
            // imgPlus keeps whatever visibility the layout or an earlier bind gave it.
            if (AppList.get(i).getSlected()) {
                viewHolder.imgApp.setVisibility(View.GONE);
            } else {
                // An unselected item shows its image and drops the marker, so unselected rows show
                // no plus or minus in this mode.
                viewHolder.imgApp.setVisibility(View.VISIBLE);
                viewHolder.imgPlus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts every item, including rows whose image is hidden, so adapter positions keep matching
     * the list indices the tap switch maps to keys.
     */
    @Override
    public int getItemCount() {
        return AppList.size();
    }

    /**
     * Non-static so that its click handler can read isAdd, AppList and preferenc and call
     * notifyDataSetChanged on the enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgApp;
        public ImageView imgPlus;

        /**
         * Both image views are looked up once here and reused on every later bind of this holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgApp = itemView.findViewById(R.id.imgApp);
            imgPlus = itemView.findViewById(R.id.imgPlus);
            // The listener is attached once per holder, not per bind. It therefore reads
            // getAdapterPosition at tap time instead of keeping a bound index, which keeps it
            // pointing at the right item after the holder is recycled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In report-only mode the item is left unchanged, and what the tap means is
                    // left to the listener.
                    if (!isAdd) {
                        // The position is the row's current index in AppList, for example 3 for
                        // the fourth item.
                        appListClickListner.onClickAppList(getAdapterPosition());
                    } else {
                        // The list position decides which app's preference is toggled.
                        if (!AppList.get(getAdapterPosition()).getSlected()) {
                            // Example: tapping position 7 while its item is unselected marks it
                            // selected and shows plus. It then sets isWhatsapp to true and stores
                            // "true" under "isWhatsapp", which the next bind reads back as true.
                            AppList.get(getAdapterPosition()).setSlected(true);
                            imgPlus.setImageResource(R.drawable.plus);
                            // Cases 0 to 43 match the order of the keys read in onBindViewHolder.
                            // A position outside 0 to 43 matches no case, so it changes the item's
                            // flag and icon but writes no preference.
                            switch (getAdapterPosition()) {
                                // Each case sets the field first and then stores String.valueOf of
                                // it, which yields "true" here, the one string Boolean.valueOf
                                // reads back as true.
                                case 0:
                                    isBrowser = true;
                                    preferenc.putString("isBrowser", String.valueOf(isBrowser));
                                    break;
                                case 1:
                                    isNotes = true;
                                    preferenc.putString("isNotes", String.valueOf(isNotes));
                                    break;
                                // Position 2 maps to "isFileExploere" and position 3 to
                                // "isFileTransfer", following the bind read order. Reordering
                                // AppList or these cases would store a choice under another app's
                                // key.
                                case 2:
                                    isFileExploere = true;
                                    preferenc.putString("isFileExploere", String.valueOf(isFileExploere));
                                    break;
                                case 3:
                                    isFileTransfer = true;
                                    preferenc.putString("isFileTransfer", String.valueOf(isFileTransfer));
                                    break;
                                case 4:
                                    isPhotos = true;
                                    preferenc.putString("isPhotos", String.valueOf(isPhotos));
                                    break;
                                case 5:
                                    isVideos = true;
                                    preferenc.putString("isVideos", String.valueOf(isVideos));
                                    break;
                                case 6:
                                    isFaceBook = true;
                                    preferenc.putString("isFaceBook", String.valueOf(isFaceBook));
                                    break;
                                case 7:
                                    isWhatsapp = true;
                                    preferenc.putString("isWhatsapp", String.valueOf(isWhatsapp));
                                    break;
                                case 8:
                                    isInstagram = true;
                                    preferenc.putString("isInstagram", String.valueOf(isInstagram));
                                    break;
                                case 9:
                                    isTwitter = true;
                                    preferenc.putString("isTwitter", String.valueOf(isTwitter));
                                    break;
                                case 10:
                                    isWeibo = true;
                                    preferenc.putString("isWeibo", String.valueOf(isWeibo));
                                    break;
                                case 11:
                                    isVkTate = true;
                                    preferenc.putString("isVkTate", String.valueOf(isVkTate));
                                    break;
                                case 12:
                                    isMessenger = true;
                                    preferenc.putString("isMessenger", String.valueOf(isMessenger));
                                    break;
                                case 13:
                                    isSkype = true;
                                    preferenc.putString("isSkype", String.valueOf(isSkype));
                                    break;
                                case 14:
                                    isTelegram = true;
                                    preferenc.putString("isTelegram", String.valueOf(isTelegram));
                                    break;
                                case 15:
                                    isWeChat = true;
                                    preferenc.putString("isWeChat", String.valueOf(isWeChat));
                                    break;
                                case 16:
                                    isQQ = true;
                                    preferenc.putString("isQQ", String.valueOf(isQQ));
                                    break;
                                case 17:
                                    isSanpChat = true;
                                    preferenc.putString("isSanpChat", String.valueOf(isSanpChat));
                                    break;
                                case 18:
                                    isViber = true;
                                    preferenc.putString("isViber", String.valueOf(isViber));
                                    break;
                                case 19:
                                    isKakaoTalk = true;
                                    preferenc.putString("isKakaoTalk", String.valueOf(isKakaoTalk));
                                    break;
                                case 20:
                                    isBaidy = true;
                                    preferenc.putString("isBaidy", String.valueOf(isBaidy));
                                    break;
                                case 21:
                                    isBadoo = true;
                                    preferenc.putString("isBadoo", String.valueOf(isBadoo));
                                    break;
                                case 22:
                                    isGogglePlus = true;
                                    preferenc.putString("isGogglePlus", String.valueOf(isGogglePlus));
                                    break;
                                case 23:
                                    isLinkedin = true;
                                    preferenc.putString("isLinkedin", String.valueOf(isLinkedin));
                                    break;
                                case 24:
                                    isPinTrest = true;
                                    preferenc.putString("isPinTrest", String.valueOf(isPinTrest));
                                    break;
                                case 25:
                                    isReddit = true;
                                    preferenc.putString("isReddit", String.valueOf(isReddit));
                                    break;
                                case 26:
                                    isRenren = true;
                                    preferenc.putString("isRenren", String.valueOf(isRenren));
                                    break;
                                case 27:
                                    isTaringa = true;
                                    preferenc.putString("isTaringa", String.valueOf(isTaringa));
                                    break;
                                case 28:
                                    isZalo = true;
                                    preferenc.putString("isZalo", String.valueOf(isZalo));
                                    break;
                                case 29:
                                    isGmail = true;
                                    preferenc.putString("isGmail", String.valueOf(isGmail));
                                    break;
                                case 30:
                                    isFourSquae = true;
                                    preferenc.putString("isFourSquae", String.valueOf(isFourSquae));
                                    break;
                                case 31:
                                    isChatwork = true;
                                    preferenc.putString("isChatwork", String.valueOf(isChatwork));
                                    break;
                                case 32:
                                    isUber = true;
                                    preferenc.putString("isUber", String.valueOf(isUber));
                                    break;
                                case 33:
                                    isUberPartner = true;
                                    preferenc.putString("isUberPartner", String.valueOf(isUberPartner));
                                    break;
                                case 34:
                                    isMap = true;
                                    preferenc.putString("isMap", String.valueOf(isMap));
                                    break;
                                case 35:
                                    isAgoda = true;
                                    preferenc.putString("isAgoda", String.valueOf(isAgoda));
                                    break;
                                case 36:
                                    isBooking = true;
                                    preferenc.putString("isBooking", String.valueOf(isBooking));
                                    break;
                                case 37:
                                    isTripdvisor = true;
                                    preferenc.putString("isTripdvisor", String.valueOf(isTripdvisor));
                                    break;
                                case 38:
                                    isBigoLive = true;
                                    preferenc.putString("isBigoLive", String.valueOf(isBigoLive));
                                    break;
                                case 39:
                                    isLiveMe = true;
                                    preferenc.putString("isLiveMe", String.valueOf(isLiveMe));
                                    break;
                                case 40:
                                    isShareChat = true;
                                    preferenc.putString("isShareChat", String.valueOf(isShareChat));
                                    break;
                                case 41:
                                    isTinder = true;
                                    preferenc.putString("isTinder", String.valueOf(isTinder));
                                    break;
                                case 42:
                                    isMeetup = true;
                                    preferenc.putString("isMeetup", String.valueOf(isMeetup));
                                    break;
                                case 43:
                                    isMAtch = true;
                                    preferenc.putString("isMAtch", String.valueOf(isMAtch));
                                    break;
                            }
                        } else {
                            // The deselect path mirrors the select path: it sets the flag to
                            // false, shows minus and stores "false" under the same key. Two taps
                            // starting from an unselected item therefore store "true" and then
                            // "false".
                            AppList.get(getAdapterPosition()).setSlected(false);
                            imgPlus.setImageResource(R.drawable.minus);
                            // Uses the same position-to-key table as the select switch. A change
                            // to one table has to be made in the other too, or selecting and
                            // deselecting would write different keys.
                            switch (getAdapterPosition()) {
                                case 0:
                                    // String.valueOf(false) gives "false", which a later bind
                                    // reads as false, the same result as any stored value other
                                    // than "true".
                                    isBrowser = false;
                                    preferenc.putString("isBrowser", String.valueOf(isBrowser));
                                    break;
                                case 1:
                                    isNotes = false;
                                    preferenc.putString("isNotes", String.valueOf(isNotes));
                                    break;
                                case 2:
                                    isFileExploere = false;
                                    preferenc.putString("isFileExploere", String.valueOf(isFileExploere));
                                    break;
                                case 3:
                                    isFileTransfer = false;
                                    preferenc.putString("isFileTransfer", String.valueOf(isFileTransfer));
                                    break;
                                case 4:
                                    isPhotos = false;
                                    preferenc.putString("isPhotos", String.valueOf(isPhotos));
                                    break;
                                case 5:
                                    isVideos = false;
                                    preferenc.putString("isVideos", String.valueOf(isVideos));
                                    break;
                                case 6:
                                    isFaceBook = false;
                                    preferenc.putString("isFaceBook", String.valueOf(isFaceBook));
                                    break;
                                case 7:
                                    isWhatsapp = false;
                                    preferenc.putString("isWhatsapp", String.valueOf(isWhatsapp));
                                    break;
                                case 8:
                                    isInstagram = false;
                                    preferenc.putString("isInstagram", String.valueOf(isInstagram));
                                    break;
                                case 9:
                                    isTwitter = false;
                                    preferenc.putString("isTwitter", String.valueOf(isTwitter));
                                    break;
                                case 10:
                                    isWeibo = false;
                                    preferenc.putString("isWeibo", String.valueOf(isWeibo));
                                    break;
                                case 11:
                                    isVkTate = false;
                                    preferenc.putString("isVkTate", String.valueOf(isVkTate));
                                    break;
                                case 12:
                                    isMessenger = false;
                                    preferenc.putString("isMessenger", String.valueOf(isMessenger));
                                    break;
                                case 13:
                                    isSkype = false;
                                    preferenc.putString("isSkype", String.valueOf(isSkype));
                                    break;
                                case 14:
                                    isTelegram = false;
                                    preferenc.putString("isTelegram", String.valueOf(isTelegram));
                                    break;
                                case 15:
                                    isWeChat = false;
                                    preferenc.putString("isWeChat", String.valueOf(isWeChat));
                                    break;
                                case 16:
                                    isQQ = false;
                                    preferenc.putString("isQQ", String.valueOf(isQQ));
                                    break;
                                case 17:
                                    isSanpChat = false;
                                    preferenc.putString("isSanpChat", String.valueOf(isSanpChat));
                                    break;
                                case 18:
                                    isViber = false;
                                    preferenc.putString("isViber", String.valueOf(isViber));
                                    break;
                                case 19:
                                    isKakaoTalk = false;
                                    preferenc.putString("isKakaoTalk", String.valueOf(isKakaoTalk));
                                    break;
                                case 20:
                                    isBaidy = false;
                                    preferenc.putString("isBaidy", String.valueOf(isBaidy));
                                    break;
                                case 21:
                                    isBadoo = false;
                                    preferenc.putString("isBadoo", String.valueOf(isBadoo));
                                    break;
                                case 22:
                                    isGogglePlus = false;
                                    preferenc.putString("isGogglePlus", String.valueOf(isGogglePlus));
                                    break;
                                case 23:
                                    isLinkedin = false;
                                    preferenc.putString("isLinkedin", String.valueOf(isLinkedin));
                                    break;
                                case 24:
                                    isPinTrest = false;
                                    preferenc.putString("isPinTrest", String.valueOf(isPinTrest));
                                    break;
                                case 25:
                                    isReddit = false;
                                    preferenc.putString("isReddit", String.valueOf(isReddit));
                                    break;
                                case 26:
                                    isRenren = false;
                                    preferenc.putString("isRenren", String.valueOf(isRenren));
                                    break;
                                case 27:
                                    isTaringa = false;
                                    preferenc.putString("isTaringa", String.valueOf(isTaringa));
                                    break;
                                case 28:
                                    isZalo = false;
                                    preferenc.putString("isZalo", String.valueOf(isZalo));
                                    break;
                                case 29:
                                    isGmail = false;
                                    preferenc.putString("isGmail", String.valueOf(isGmail));
                                    break;
                                case 30:
                                    isFourSquae = false;
                                    preferenc.putString("isFourSquae", String.valueOf(isFourSquae));
                                    break;
                                case 31:
                                    isChatwork = false;
                                    preferenc.putString("isChatwork", String.valueOf(isChatwork));
                                    break;
                                case 32:
                                    isUber = false;
                                    preferenc.putString("isUber", String.valueOf(isUber));
                                    break;
                                case 33:
                                    isUberPartner = false;
                                    preferenc.putString("isUberPartner", String.valueOf(isUberPartner));
                                    break;
                                case 34:
                                    isMap = false;
                                    preferenc.putString("isMap", String.valueOf(isMap));
                                    break;
                                case 35:
                                    isAgoda = false;
                                    preferenc.putString("isAgoda", String.valueOf(isAgoda));
                                    break;
                                case 36:
                                    isBooking = false;
                                    preferenc.putString("isBooking", String.valueOf(isBooking));
                                    break;
                                case 37:
                                    isTripdvisor = false;
                                    preferenc.putString("isTripdvisor", String.valueOf(isTripdvisor));
                                    break;
                                case 38:
                                    isBigoLive = false;
                                    preferenc.putString("isBigoLive", String.valueOf(isBigoLive));
                                    break;
                                case 39:
                                    isLiveMe = false;
                                    preferenc.putString("isLiveMe", String.valueOf(isLiveMe));
                                    break;
                                case 40:
                                    isShareChat = false;
                                    preferenc.putString("isShareChat", String.valueOf(isShareChat));
                                    break;
                                case 41:
                                    isTinder = false;
                                    preferenc.putString("isTinder", String.valueOf(isTinder));
                                    break;
                                case 42:
                                    isMeetup = false;
                                    preferenc.putString("isMeetup", String.valueOf(isMeetup));
                                    break;
                                case 43:
                                    isMAtch = false;
                                    preferenc.putString("isMAtch", String.valueOf(isMAtch));
                                    break;

                            }
                        }
                        // Rebinds every row so each icon matches its item's flag. The imgPlus
                        // change made just above is then replaced by whatever onBindViewHolder
                        // sets for this row. The rebind leaves the holder without an adapter
                        // position, so the clicked one is read before it.
                        int position = getAdapterPosition();
                        notifyDataSetChanged();
                        // The second argument is the literal false whether the tap selected or
                        // deselected the item. This call therefore tells the listener the position
                        // but not the new state, which is held in the item's flag in the shared
                        // list.
                        appListClickListner.onSelectAppList(position, false);
                    }
                }
            });

        }
    }

    /**
     * Replaces any earlier listener. It must be given a non-null listener before rows can be
     * tapped, because both tap paths call it directly.
     */
    public void setAppListClickListner(AppListClickListner<ArrayList<Integer>> appListClickListner) {
        this.appListClickListner = appListClickListner;
    }

}
