package com.pellaria.dualspace.InterFacec.Photos;

/**
 * A row tap in CropAdapter: the list, the position, a text and the activity.
 */
public interface OnClickCallback<T, P, S, A> {

    /**
     * The implementer chooses all four types; nothing here bounds them.
     */
    void onClickCallBack(T list, P position, S text, A activity);
}
