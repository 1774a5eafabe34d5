/*
 * Shows photo albums stored in Realm as rows, each with a name, a photo count and a cover image,
 * plus a popup menu per row to delete, share every photo, rename or show details. Each write opens
 * the default Realm instance, runs inside a transaction and closes the instance again, and then
 * notifyDataSetChanged redraws every row. A tap on a row takes one of two paths set by the static
 * select value. When it is 0 the album is reported to the listener; otherwise the album's isgroup
 * flag is toggled and the selection is reported. The listener and select are static and shared by
 * every instance of the adapter, and the listener is read on each tap, so it has to be set before
 * rows are tapped.
 */
package com.pellaria.dualspace.Adapter.Photos;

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
import com.pellaria.dualspace.InterFacec.Photos.AlbumListClickListner;
import com.pellaria.dualspace.Model.Photos.Metadata;
import com.pellaria.dualspace.Model.Photos.Root;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.helpers.FileTransfer.FilesUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {
    /**
     * These are live Realm results, so deletes and renames made through them change the list's
     * contents and size in place.
     */
    RealmResults<Root> playListGroupList;
    View itemView;
    int isSelected;
    String url=null;
    String TAG = "SearchVideoAdapter";
    /**
     * Because this is static, setSelection on any instance switches the tap mode of every
     * instance.
     */
    static int select;
    private static AlbumListClickListner<ArrayList<Root>,Integer> albumListClickListner;
    Context context;
    /**
     * The field is reassigned on each bind and each write and closed straight afterwards, so it
     * holds no open instance between calls.
     */
    Realm realm;

    public AlbumListAdapter(Context context,RealmResults<Root> playListGroupList) {
           this.context=context;
           this.playListGroupList=playListGroupList;
    }


    /**
     * The listener is static, so the last call here applies to all adapters.
     */
    public static void setAlbumListClickListner(AlbumListClickListner<ArrayList<Root>,Integer> albumListClickListner) {
        AlbumListAdapter.albumListClickListner = albumListClickListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The field is overwritten by each newly inflated row, so it only ever refers to the
        // latest one.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_album_data, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final AlbumListAdapter.ViewHolder holder, final int position) {

        // All of the bind's reads run between the begin and commit of a transaction on the default
        // instance, which is closed right after the commit.
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();

           holder.txtTitle.setText(playListGroupList.get(position).getGroupName());
           // The count is the number of metadata entries. For example, an album with three photos
           // shows "3".
           String count= String.valueOf(playListGroupList.get(position).getMetadata().size());
           holder.txtTotlaCount.setText(count);

           // The row's own album, even when another has the same name.
           Root root=playListGroupList.get(position);

           // The first entry's path is used as the cover; an empty album shows the plain cover,
           // not the one a recycled holder showed before.
           if(root.getMetadata().size()>0){
               String path=root.getMetadata().get(0).getPath();
               // When the first path is null no load is started.
               if(path!=null){
                   Glide.with(context).load(path).into(holder.Images);
               }
           } else {
               Glide.with(context).clear(holder.Images);
               holder.Images.setImageResource(R.drawable.media_album_cover);
           }
        realm.commitTransaction();
        realm.close();
        // A new listener is attached on every bind and replaces the old one, so the menu acts on
        // the position from this bind.
        holder.tvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The popup is anchored to the row's option icon.
                 PopupMenu menu=new PopupMenu(context,holder.tvOption);
                 menu.inflate(R.menu.list_album_option);
                 menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                   @Override
                   public boolean onMenuItemClick(MenuItem item) {
                       switch (item.getItemId()) {
                           case R.id.listOptDelete:
                               final Dialog dialog = new Dialog(context);
                               dialog.setContentView(R.layout.dialog_delete_image_photos);

                               TextView txtTitle= dialog.findViewById(R.id.txtTitle);
                               txtTitle.setText("Are you sure to delete Album  ??");
                               TextView txtDelete= dialog.findViewById(R.id.txtDelete);
                               txtDelete.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       realm = Realm.getDefaultInstance();
                                       realm.beginTransaction();
                                       // This deletes the album at the bind-time position from
                                       // Realm, which also drops it from the live results. The
                                       // full redraw that follows shifts the rows below it up.
                                       playListGroupList.deleteFromRealm(position);
                                       realm.commitTransaction();
                                       realm.close();
                                       notifyDataSetChanged();
                                       dialog.dismiss();
                                   }
                               });
                               TextView txtCancle= dialog.findViewById(R.id.txtCancle);
                               txtCancle.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                         dialog.dismiss();
                                   }
                               });
                               dialog.show();
                               break;
                           case R.id.listOptExport:
                               Intent shareIntent = new Intent();
                               // The share sends several streams at once under the image/jpeg
                               // type, with the streams passed as an EXTRA_STREAM list.
                               shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                               shareIntent.setType("image/jpeg");

                               // Every photo of the album goes into one list of streams.
                               ArrayList<Uri> uris = new ArrayList<>();
                               for(int i=0;i<playListGroupList.get(position).getMetadata().size();i++){
                                   // Each photo path is turned into a shareable Uri by FilesUtil,
                                   // so an album with two photos sends two Uris.
                                   uris.add(FilesUtil.getShareUri(context, playListGroupList.get(position).getMetadata().get(i).getPath()));
                               }
                               shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                               // The intent goes straight to startActivity without a chooser.
                               context.startActivity(shareIntent);
                               break;
                           case R.id.listOptRename:
                               final Dialog dialogrename = new Dialog(context);
                               dialogrename.setContentView(R.layout.dialog_rename_album);
                               TextView cancelView = dialogrename.findViewById(R.id.txtCanclePlayList);
                               TextView renameView = dialogrename.findViewById(R.id.txtRenamePlayList);
                               final EditText editPlaylist = dialogrename.findViewById(R.id.editPlaylist);
                               dialogrename.show();
                               cancelView.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                        dialogrename.dismiss();
                                   }
                               });
                               renameView.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // An empty name is refused with a toast. The dialog closes
                                       // in either case.
                                       if(editPlaylist.getText().toString().length() >0) {
                                           realm = Realm.getDefaultInstance();
                                           realm.beginTransaction();
                                           // The name change runs inside the write transaction
                                           // because Realm objects may only be modified within
                                           // one.
                                           playListGroupList.get(position).setGroupName(editPlaylist.getText().toString());
                                           realm.commitTransaction();
                                           realm.close();
                                           notifyDataSetChanged();

                                       } else {
                                           Toast.makeText(context, "Please, Enter Group Name...!! ", Toast.LENGTH_SHORT).show();
                                       }
                                       dialogrename.dismiss();
                                   }
                               });

                               break;
                           case R.id.listOptDetail:
                                // The detail sheet receives the album's name, the label "Album"
                                // and its created and modified dates.
                                MyBottomSheetDialog detailDialog = new MyBottomSheetDialog(context,playListGroupList.get(position).getGroupName(),"Album",playListGroupList.get(position).getCreated_group_date(),playListGroupList.get(position).getModified_group_date());
                                detailDialog.setCanceledOnTouchOutside(false);
                                detailDialog.show();
                               break;   
                       }
                       // Returning false means the menu click is not reported as handled.
                       return false;
                   }
               });
                 menu.show();
            }
        });
    }

    /**
     * This writes the static field, so it changes the mode for every adapter. A value of 0 selects
     * the open-on-tap mode.
     */
    public void setSelection(int selected) {
        select = selected;
    }

    @Override
    public int getItemCount() {
        return playListGroupList.size();
    }

    /**
     * The holder is an inner class so that its tap handler can reach the adapter's list, its realm
     * field and notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
           TextView txtTitle,txtTotlaCount;
           ImageView tvOption;
           ImageView Images;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
               txtTitle = itemView.findViewById(R.id.txtTitle);
               txtTotlaCount = itemView.findViewById(R.id.txtTotlaCount);
               tvOption= itemView.findViewById(R.id.tvOptionList);
               Images= itemView.findViewById(R.id.Images);
            // The listener is attached once, when the holder is created. It reads
            // getAdapterPosition at tap time, so it follows the row's current position rather than
            // a captured one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (select == 0) {
                            albumListClickListner.onClickPlayList(playListGroupList, getAdapterPosition());
                    }else {

                            // the shared instance was closed after binding
                            realm = Realm.getDefaultInstance();
                            // The flag is flipped: false becomes true and true becomes false, each
                            // in its own transaction, and the instance is closed after either
                            // branch.
                            if(playListGroupList.get(getAdapterPosition()).getIsgroup()==false){

                                realm.beginTransaction();
                                playListGroupList.get(getAdapterPosition()).setIsgroup(true);
                                realm.commitTransaction();
                                realm.close();
                            }else{
                                realm.beginTransaction();
                                playListGroupList.get(getAdapterPosition()).setIsgroup(false);
                                realm.commitTransaction();
                                realm.close();
                            }

                            // Every row is redrawn first, and then the selection is reported with
                            // the row's current position.
                            notifyDataSetChanged();
                            albumListClickListner.onSelectPlaylist(playListGroupList, getAdapterPosition(),isSelected);
                        }
                }
            });
        }
    }
}
