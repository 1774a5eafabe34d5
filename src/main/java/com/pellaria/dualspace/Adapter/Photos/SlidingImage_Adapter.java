package com.pellaria.dualspace.Adapter.Photos;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.pellaria.dualspace.Model.Photos.Metadata;

import io.realm.RealmList;

public class SlidingImage_Adapter extends PagerAdapter {

    public SlidingImage_Adapter(Context context, RealmList<Metadata> metadata) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
