/*
 * Each row shows an icon and a label taken from parallel arrays indexed by position. The selected
 * row uses the icon from cropImageSelected with red text, and every other row uses cropImage with
 * gray text. A tap records the position, forwards it to the callback set through
 * setItemClickCallback and redraws all rows so that the old highlight clears. The item count comes
 * from cropImage alone, so cropImageSelected and cropText need at least as many entries.
 */
package com.pellaria.dualspace.Adapter.Photos;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellaria.dualspace.InterFacec.Photos.OnClickCallback;
import com.pellaria.dualspace.R;

import java.util.ArrayList;

/**
 * Horizontal crop option list; one item is highlighted, tracked in selectedPosition,
 * starting at 0.
 */
public class CropAdapter extends RecyclerView.Adapter<CropAdapter.MyViewHolder> {
    /**
     * Only the position and the activity carry data in the calls made here. The list argument is
     * null and the string is empty.
     */
    private OnClickCallback<ArrayList<String>,Integer,String,Activity> mSingleCallback;
    private Typeface typeface;
    private int selectedPosition = 0;

    /**
     * These are parallel arrays, so entry i of each describes row i.
     */
    int[] cropImage,cropImageSelected;
    String[] cropText;
    Activity activity;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public ImageView imgLogo;
        public LinearLayout rootview;
        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            imgLogo = view.findViewById(R.id.imgLogo);
            rootview =view.findViewById(R.id.rootview);
        }
    }
    public CropAdapter(int[] cropImage, int[] cropImageSelected, String[] cropText, Activity activity) {
        this.cropImage = cropImage;
        this.cropText = cropText;
        this.cropImageSelected = cropImageSelected;
        this.activity = activity;
    }

    @Override
    public CropAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_crop_list_row, parent, false);
        return new CropAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CropAdapter.MyViewHolder holder, final int position) {
        // The listener captures the position from bind time and replaces the listener from any
        // earlier bind.
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                mSingleCallback.onClickCallBack(null,position,"",activity);
                // Redrawing every row is what turns the previously highlighted row back to its
                // normal icon and gray text.
                notifyDataSetChanged();
            }
        });

        // For example, after row 2 is tapped it shows cropImageSelected[2] with red text, while
        // row 0 falls back to cropImage[0] with gray text.
        if(selectedPosition==position){
            holder.imgLogo.setImageResource(cropImageSelected[position]);
            holder.txtTitle.setText(cropText[position]);
            holder.txtTitle.setTextColor(activity.getResources().getColor(R.color.red));
        }else{
            holder.imgLogo.setImageResource(cropImage[position]);
            holder.txtTitle.setText(cropText[position]);
            holder.txtTitle.setTextColor(activity.getResources().getColor(R.color.txt_gray));
        }
    }
    @Override
    public int getItemCount() {
        // The count is the length of cropImage only, and the other two arrays are indexed with the
        // same positions.
        return cropImage.length;
    }

    /**
     * The raw type passed here is assigned to the typed field without a check. This has to be
     * called before any row is tapped.
     */
    public void setItemClickCallback(final OnClickCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }
}
