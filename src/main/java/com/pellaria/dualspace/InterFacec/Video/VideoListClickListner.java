package com.pellaria.dualspace.InterFacec.Video;

import com.pellaria.dualspace.Model.Video.VideoAlbum;

import io.realm.RealmResults;

/**
 * Video album rows from VideoAlbumListAdapter: a tap, and a selection change.
 */
public interface VideoListClickListner<T, P> {

    void onClickPlayList(RealmResults<VideoAlbum> arrayList, Integer position);

    /**
     * select is an int here; T and P are unused.
     */
    void onSelectPlaylist(RealmResults<VideoAlbum> arrayList, Integer position, int select);
}
