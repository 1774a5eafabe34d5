package com.pellaria.dualspace.InterFacec.Photos;

import com.pellaria.dualspace.Model.Photos.Root;

import io.realm.RealmResults;

/**
 * Photo album rows from AlbumListAdapter: a tap, and a selection change.
 */
public interface AlbumListClickListner<T, P> {

    void onClickPlayList(RealmResults<Root> arrayList, Integer position);

    /**
     * select is an int here, not a Boolean; T and P are unused.
     */
    void onSelectPlaylist(RealmResults<Root> arrayList, Integer position, int select);
}
