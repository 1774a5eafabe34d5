/*
 * Binds each FileModel to a FilesViewHolder, which also receives the Context. It picks the row
 * icon from the MIME type that FilesUtil works out from the file's extension. The adapter keeps
 * the caller's list itself, so the owner must notify the adapter after changing that list.
 */
package com.pellaria.dualspace.Adapter.FileTransfer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellaria.dualspace.Model.FileTransfer.FileModel;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.helpers.FileTransfer.FilesUtil;

import java.util.List;

/**
 * Rows of the received files: the name, an icon for the type (photo, video or other) and the
 * progress bar hidden; a tap opens the file.
 */
public class FilesAdapter extends RecyclerView.Adapter<FilesViewHolder> {

    private List<FileModel> files;
    private Context context;

    public FilesAdapter(List<FileModel> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public FilesViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new FilesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_file_list, parent, false), context);
    }

    @Override
    public void onBindViewHolder(FilesViewHolder holder, int i) {
        holder.bind(files.get(i));
        // For example, "clip.MP4" gives the extension mp4, lowercased, which maps to video/mp4 and
        // so to the video icon. An unknown or missing extension gives null, and the default icon
        // stays.
        String type = FilesUtil.getMimeType(files.get(i).getFile());
        int icon = R.drawable.files_transfer;
        if (type != null && type.startsWith("image/")) {
            icon = R.drawable.photos;
        } else if (type != null && type.startsWith("video/")) {
            icon = R.drawable.vidoe;
        }
        ((ImageView) holder.itemView.findViewById(R.id.ivItemType)).setImageResource(icon);
        // Reset on every bind because holders are recycled between rows.
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
