package com.pellaria.dualspace.Adapter.Notes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pellaria.dualspace.Fragment.Notes.listnotes.ListNotesPresenter;
import com.pellaria.dualspace.Model.Notes.Note;

public class VHListNotes extends RecyclerView.ViewHolder {

    public VHListNotes(View itemView, ListNotesPresenter presenter, Context context) {
        super(itemView);
    }

    public void bind(Note note, int position) {
    }
}
