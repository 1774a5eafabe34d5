package com.pellaria.dualspace.InterFacec.Video;

import com.pellaria.dualspace.Model.Video.VideoMetadata;

import io.realm.RealmList;

/**
 * Videos in an album's grid: a tap, and a selection change in edit mode.
 */
public interface AlbumVideoListClickListner<T, P> {

    void onClickImage(RealmList<VideoMetadata> videoMetadata, Integer position);

    /**
     * T and P appear in no method; the list holds VideoMetadata.
     */
    void onSelectImage(RealmList<VideoMetadata> videoMetadata, Integer pos, Boolean selected);
}
