package com.pellaria.dualspace.Adapter.Photos;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellaria.dualspace.Model.Photos.Metadata;

import io.realm.RealmList;

/**
 * Pages through the photos of one album, one ImageView per page, backed by the album's RealmList.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    Context context;
    RealmList<Metadata> metadata;

    public SlidingImage_Adapter(Context context, RealmList<Metadata> metadata) {
        this.context = context;
        this.metadata = metadata;
    }

    @Override
    public int getCount() {
        return metadata.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page gets a new ImageView; none is reused.
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(metadata.get(position).getPath()).into(imageView);
        // The page must be added to the container before it is returned.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    /** Every page is made again on notifyDataSetChanged, so a deleted photo leaves the pager. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
