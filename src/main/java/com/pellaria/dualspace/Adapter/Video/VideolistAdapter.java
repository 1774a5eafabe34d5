/*
 * Shows thumbnails for the videos of one album from a RealmList of video entries, with a check
 * mark on each entry whose stored selected flag is set. A tap either opens the video through the
 * listener, when the mode set by setSelection is 0, or flips that entry's selected flag in a Realm
 * write transaction, updates the mark and reports the new state. The mode starts at 0, and the
 * listener has to be registered with setAlbumVideoListClickListner before the first tap.
 */
package com.pellaria.dualspace.Adapter.Video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellaria.dualspace.InterFacec.Video.AlbumVideoListClickListner;
import com.pellaria.dualspace.Model.Video.VideoAlbum;
import com.pellaria.dualspace.Model.Video.VideoMetadata;
import com.pellaria.dualspace.R;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class VideolistAdapter extends RecyclerView.Adapter<VideolistAdapter.ViewHolder> {

    Context context;
    /**
     * Entries of the album being shown; adapter positions index into this list, and each entry's
     * selected flag drives its check mark.
     */
    RealmList<VideoMetadata> metadata;
    Realm realm;
    View itemView;

    private AlbumVideoListClickListner<ArrayList<VideoAlbum>, Integer> albumVideoListClickListner;

    /**
     * Tap mode for this instance only: 0 opens the tapped video, and any other value toggles its
     * selection.
     */
    int select = 0;

    /**
     * State of the entry toggled last, set just before it is reported to onSelectImage.
     */
    Boolean isSelected;

    public void setSelection(int select) {
        this.select = select;
    }

    public VideolistAdapter(Context context, RealmList<VideoMetadata> metadata) {
        this.context = context;
        this.metadata = metadata;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_album_image, viewGroup, false);
        return new VideolistAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The thumbnail is loaded from the entry's path.
        Glide.with(context).load(metadata.get(position).getPath()).into(holder.imgPhoto);
        // Both branches set the mark, so a recycled holder never keeps the previous row's check
        // mark.
        if (metadata.get(position).isSelected()) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return metadata.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPhoto;
        ImageView imgSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            imgSelect = itemView.findViewById(R.id.imgSelect);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The instance is opened before the mode check and closed in every branch.
                    realm = Realm.getDefaultInstance();
                    // In mode 0 the instance is closed without being used, and the listener
                    // receives the list and the tapped position.
                    if (select == 0) {
                        realm.close();
                        albumVideoListClickListner.onClickImage(metadata, getAdapterPosition());
                    } else {
                        // Flips the stored flag: an unmarked entry becomes selected and shows its
                        // check mark at once, before the rebind below.
                        if (metadata.get(getAdapterPosition()).isSelected() == false) {
                            realm.beginTransaction();
                            metadata.get(getAdapterPosition()).setSelected(true);
                            realm.commitTransaction();
                            realm.close();
                            imgSelect.setVisibility(View.VISIBLE);
                        } else {
                            realm.beginTransaction();
                            metadata.get(getAdapterPosition()).setSelected(false);
                            realm.commitTransaction();
                            realm.close();
                            imgSelect.setVisibility(View.GONE);
                        }
                        // Rebinds every row, which reapplies the check mark from each stored flag.
                        // The rebind leaves the holder without an adapter position, so the clicked
                        // one and its new state are read before it.
                        int position = getAdapterPosition();
                        isSelected = metadata.get(position).isSelected();
                        VideolistAdapter.this.notifyDataSetChanged();
                        albumVideoListClickListner.onSelectImage(metadata, position, isSelected);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; both tap modes call it.
     */
    public void setAlbumVideoListClickListner(AlbumVideoListClickListner<ArrayList<VideoAlbum>, Integer> albumVideoListClickListner) {
        this.albumVideoListClickListner = albumVideoListClickListner;
    }
}
