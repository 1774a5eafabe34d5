/*
 * Lists video albums stored in Realm in a RecyclerView, showing each album's name, its video count
 * and the first video as a cover. Each row's option button opens a popup menu with details,
 * rename, share-all and delete. Rename and delete change the Realm objects inside a write
 * transaction and then redraw the list. Tapping a row does one of two things depending on the
 * static mode value set by setSelection: with 0 it hands the album list and row position to the
 * static click listener, and otherwise it flips the album's isgroup flag and reports the selection
 * to the same listener. The mode and the listener are static, so every instance of the adapter
 * shares them, and the listener has to be registered through setVideoListClickListner before the
 * first row tap.
 */
package com.pellaria.dualspace.Adapter.Video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellaria.dualspace.Activity.Photos.MyBottomSheetDialog;
import com.pellaria.dualspace.InterFacec.Video.VideoListClickListner;
import com.pellaria.dualspace.Model.Video.VideoAlbum;
import com.pellaria.dualspace.Model.Video.VideoMetadata;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.helpers.FileTransfer.FilesUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class VideoAlbumListAdapter extends RecyclerView.Adapter<VideoAlbumListAdapter.ViewHolder> {

    /**
     * Album query results that every row reads; getItemCount and all positions index into them,
     * and they are live, so an album deleted from Realm drops out of this list after the commit.
     */
    RealmResults<VideoAlbum> playListGroupList;
    Context context;
    /**
     * Shared handle that each bind and each write below reopens and closes again right after use;
     * no instance stays open between calls.
     */
    Realm realm;
    View itemView;
    String url = null;
    String TAG = "SearchVideoAdapter";

    /**
     * Row-tap mode: 0 opens the album, and any other value toggles its isgroup flag. It is static,
     * so setSelection on one adapter changes the mode for all of them.
     */
    static int select;
    int isSelected;

    /**
     * Static receiver of both row-tap callbacks; each call to setVideoListClickListner replaces it
     * rather than adding another.
     */
    private static VideoListClickListner<ArrayList<VideoAlbum>, Integer> videoListClickListner;

    /**
     * The context is used for Glide, the popup menu, the dialogs, the toasts and starting the
     * share activity.
     */
    public VideoAlbumListAdapter(Context context, RealmResults<VideoAlbum> playListGroupList) {
        this.playListGroupList = playListGroupList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row is inflated from single_album_data; this field keeps only the most recently
        // inflated view.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_album_data, viewGroup, false);
        return new VideoAlbumListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The Realm reads for this row happen between beginTransaction and commitTransaction, and
        // the instance is closed before the listeners below are set.
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        holder.txtTitle.setText(playListGroupList.get(position).getGroupName());
        // The count shown is the number of video entries linked to the album; for example, an
        // album with three entries shows "3".
        String size = String.valueOf(playListGroupList.get(position).getMetadata().size());
        holder.txtTotlaCount.setText(size);
        // The row's own album, even when another has the same name.
        VideoAlbum videoAlbum = playListGroupList.get(position);
        // The thumbnail is the first video's path. It is loaded only when the album has at least
        // one entry and that path is not null; an empty album shows the plain cover, not the one
        // a recycled holder showed before.
        if (videoAlbum.getMetadata().size() > 0) {
            String imagepath = videoAlbum.getMetadata().get(0).getPath();
            if (imagepath != null) {
                Glide.with(context).load(imagepath).into(holder.Images);
            }
        } else {
            Glide.with(context).clear(holder.Images);
            holder.Images.setImageResource(R.drawable.media_album_cover);
        }
        realm.commitTransaction();
        realm.close();

        // The listener is set again on every bind and captures this bind's position; rename and
        // delete call notifyDataSetChanged, which rebinds the rows and so refreshes the captured
        // positions.
        holder.tvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopupMenu popup = new PopupMenu(context, holder.tvOption);//Creating the instance of PopupMenu
                popup.inflate(R.menu.list_album_option);//Inflating the Popup using xml file
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.listOptDetail:
                                // The details dialog gets the album name, the fixed type label
                                // "Album" and the album's created and modified dates; touching
                                // outside it does not close it.
                                MyBottomSheetDialog bottomSheetDialog = new MyBottomSheetDialog(
                                        context, playListGroupList.get(position).getGroupName(),
                                        "Album", playListGroupList.get(position).getCreated_group_date(),
                                        playListGroupList.get(position).getModified_group_date());
                                bottomSheetDialog.setCanceledOnTouchOutside(false);
                                bottomSheetDialog.show();
                                break;

                            case R.id.listOptRename:
                                final Dialog dialogrename = new Dialog(context);
                                dialogrename.setContentView(R.layout.dialog_rename_album);

                                TextView cansel = dialogrename.findViewById(R.id.txtCanclePlayList);
                                TextView rename = dialogrename.findViewById(R.id.txtRenamePlayList);
                                final EditText editPlaylist = dialogrename.findViewById(R.id.editPlaylist);

                                dialogrename.show();

                                // Cancel closes the dialog and leaves the name as it was.
                                cansel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogrename.dismiss();
                                    }
                                });

                                rename.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Any non-empty text is accepted, including text made only
                                        // of spaces; an empty field keeps the old name and shows a
                                        // toast. Either way the dialog closes afterwards.
                                        if (editPlaylist.getText().toString().length() > 0) {
                                            realm = Realm.getDefaultInstance();
                                            realm.beginTransaction();
                                            // The album is a managed Realm object, so the new name
                                            // is set inside the write transaction for it to be
                                            // stored.
                                            playListGroupList.get(position).setGroupName(editPlaylist.getText().toString());
                                            realm.commitTransaction();
                                            realm.close();
                                            // Redraws every row so the title shows the new name.
                                            notifyDataSetChanged();
                                        } else {
                                            Toast.makeText(context, "Please, Enter Group Name...!! ", Toast.LENGTH_SHORT).show();
                                        }
                                        dialogrename.dismiss();
                                    }
                                });
                                break;

                            case R.id.listOptExport:
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                // The wildcard type lets any app that accepts multiple streams
                                // receive the share.
                                intent.setType("*/*");
                                // Every video of the album goes into one list of streams. An
                                // empty album starts the share with an empty list.
                                ArrayList<Uri> uris = new ArrayList<>();
                                for (int i = 0; i < playListGroupList.get(position).getMetadata().size(); i++) {
                                    uris.add(FilesUtil.getShareUri(context, playListGroupList.get(position).getMetadata().get(i).getPath()));
                                }
                                // One URI per video, in the album's order; for example, an album
                                // of two videos sends a list of two streams.
                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                context.startActivity(intent);
                                break;

                            case R.id.listOptDelete:
                                final Dialog dialog = new Dialog(context);
                                // Reuses the photo delete-confirmation layout, with its title
                                // replaced by an album message.
                                dialog.setContentView(R.layout.dialog_delete_image_photos);
                                TextView tvTitle = dialog.findViewById(R.id.txtTitle);
                                tvTitle.setText("Are you sure to delete Album  ??");
                                TextView txtDelete = dialog.findViewById(R.id.txtDelete);
                                txtDelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        realm = Realm.getDefaultInstance();
                                        realm.beginTransaction();
                                        // Removes the album object at the bind-time position from
                                        // Realm; after the commit the live results no longer hold
                                        // it, so getItemCount drops by one. The linked video
                                        // entries are not deleted by this call.
                                        playListGroupList.deleteFromRealm(position);
                                        realm.commitTransaction();
                                        realm.close();
                                        // Rebinds all rows so their positions and the count match
                                        // the shortened list.
                                        VideoAlbumListAdapter.this.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                });
                                TextView txtCencle = dialog.findViewById(R.id.txtCancle);
                                txtCencle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                                break;
                        }
                        // Returning false reports the item as not consumed; the chosen action has
                        // already run by this point.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
    }

    /**
     * Takes effect on the next tap on any row of any instance, since the value is static; rows are
     * not redrawn here.
     */
    public void setSelection(int selection) {
        select = selection;
    }

    @Override
    public int getItemCount() {
        // Reads the size of the live results, so an album that has been deleted is no longer
        // counted.
        return playListGroupList.size();
    }

    /**
     * Holds one row's views and sets its tap listener once, when the holder is created; positions
     * are read with getAdapterPosition at tap time rather than captured.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        TextView txtTotlaCount;
        ImageView tvOption;
        ImageView Images;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtTotlaCount = itemView.findViewById(R.id.txtTotlaCount);
            tvOption = itemView.findViewById(R.id.tvOptionList);
            Images = itemView.findViewById(R.id.Images);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In mode 0 the whole album list and the tapped row go to the listener, which
                    // opens that album.
                    if (select == 0) {
                        videoListClickListner.onClickPlayList(playListGroupList, getAdapterPosition());
                    } else {
                        // the instance opened in onBindViewHolder is already closed
                        realm = Realm.getDefaultInstance();
                        // Flips the stored isgroup flag, so false becomes true and true becomes
                        // false; each branch writes inside its own transaction and then closes the
                        // instance.
                        if (playListGroupList.get(getAdapterPosition()).getIsgroup() == false) {
                            realm.beginTransaction();
                            playListGroupList.get(getAdapterPosition()).setIsgroup(true);
                            realm.commitTransaction();
                            realm.close();
                        } else {
                            realm.beginTransaction();
                            playListGroupList.get(getAdapterPosition()).setIsgroup(false);
                            realm.commitTransaction();
                            realm.close();
                        }
                        // Every row is rebound before the selection is reported to the listener.
                        VideoAlbumListAdapter.this.notifyDataSetChanged();
                        videoListClickListner.onSelectPlaylist(playListGroupList, getAdapterPosition(), isSelected);
                    }
                }
            });
        }
    }

    /**
     * Static setter, so the listener set here is used by every adapter instance until it is
     * replaced.
     */
    public static void setVideoListClickListner(VideoListClickListner<ArrayList<VideoAlbum>, Integer> videoListClickListner) {
        VideoAlbumListAdapter.videoListClickListner = videoListClickListner;
    }


}
