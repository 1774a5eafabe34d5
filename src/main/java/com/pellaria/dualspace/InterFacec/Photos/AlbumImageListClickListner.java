package com.pellaria.dualspace.InterFacec.Photos;

import com.pellaria.dualspace.Model.Photos.Metadata;

import io.realm.RealmList;

/**
 * Photos in an album's grid: a tap, and a selection change in edit mode.
 */
public interface AlbumImageListClickListner<T, P> {

    void onClickImage(RealmList<Metadata> photoList, Integer position);

    /**
     * From PhotolistAdapter, selected is the item's stored flag after the toggle.
     */
    void onSelectImage(RealmList<Metadata> photoList, Integer pos, Boolean selected);
}
