/*
 * Loads each entry of paths into a thumbnail with Glide and shows the check view only for
 * positions held in marked. The caller keeps its own reference to marked and reads the user's
 * choice from it. Each tap changes that list in place and rebinds only the tapped row.
 */
package com.pellaria.dualspace.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellaria.dualspace.R;

import java.util.ArrayList;

/**
 * The device's photos or videos in a picker grid; a tap marks or unmarks one. marked holds the
 * marked positions in the order they were tapped.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<String> paths;
    ArrayList<Integer> marked;

    public GalleryAdapter(Context context, ArrayList<String> paths, ArrayList<Integer> marked) {
        this.context = context;
        this.paths = paths;
        this.marked = marked;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_album_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(paths.get(position)).into((ImageView) holder.itemView.findViewById(R.id.imgPhoto));
        // contains boxes the position and scans marked from start to end.
        holder.itemView.findViewById(R.id.imgSelect).setVisibility(marked.contains(position) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Integer.valueOf makes this remove(Object) rather than remove(int index). With the
            // index form, tapping position 3 would drop the fourth entry of marked. When the
            // position is absent, remove returns false and the position is added. For example,
            // with marked [2,5], tapping 5 gives [2] and tapping 7 gives [2,7].
            if (!marked.remove(Integer.valueOf(holder.getAdapterPosition()))) {
                marked.add(holder.getAdapterPosition());
            }
            // Redraws only the tapped row, so the check view follows the new state.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
