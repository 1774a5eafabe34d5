/*
 * Row holder for a file list. The constructor looks up the title, type icon and progress bar in
 * the row layout. bind then shows the file's name, taken from its path through FilesUtil, and
 * makes a tap on the row open that file.
 */
package com.pellaria.dualspace.Adapter.FileTransfer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellaria.dualspace.Model.FileTransfer.FileModel;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.helpers.FileTransfer.FilesUtil;

public class FilesViewHolder extends RecyclerView.ViewHolder {

    private TextView tvItemTitle;
    private ImageView ivItemType;
    private View view;
    private Context context;

    private FileModel fileModel;

    /**
     * The field is public so that code outside the holder can show or hide the row's progress.
     */
    public ProgressBar progressBar;

    FilesViewHolder(View itemView, Context context) {
        super(itemView);

        this.view = itemView;
        this.context = context;

        tvItemTitle = itemView.findViewById(R.id.tvItemTitle);
        ivItemType = itemView.findViewById(R.id.ivItemType);
        progressBar = itemView.findViewById(R.id.progressBar);
    }

    void bind(FileModel fileModel) {
        this.fileModel = fileModel;

        tvItemTitle.setText(FilesUtil.getFileName(fileModel.getFile().getPath()));

        // The listener uses the model passed to this bind, and each bind replaces the previous
        // listener, so a recycled row opens the file it now shows.
        view.setOnClickListener(view1 -> FilesUtil.openFile(context, fileModel.getFile()));
    }

}
