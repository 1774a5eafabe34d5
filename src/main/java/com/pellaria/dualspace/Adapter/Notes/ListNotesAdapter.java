/*
 * Feeds a Realm query result of notes to a RecyclerView. Each row inflates the single-note layout
 * into a VHListNotes holder that also receives the presenter and context. Binding passes both the
 * note at that position and the position itself.
 */
package com.pellaria.dualspace.Adapter.Notes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pellaria.dualspace.Fragment.Notes.listnotes.ListNotesPresenter;
import com.pellaria.dualspace.Model.Notes.Note;
import com.pellaria.dualspace.R;

import io.realm.RealmResults;

public class ListNotesAdapter extends RecyclerView.Adapter {

    private RealmResults<Note> notes;
    private ListNotesPresenter presenter;
    Context context;

    public ListNotesAdapter(RealmResults<Note> notes, ListNotesPresenter presenter, Context context) {
        this.notes = notes;
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new VHListNotes(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_note_list, parent, false), presenter, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((VHListNotes) viewHolder).bind(notes.get(i), i);
    }

    @Override
    public int getItemCount() {
        // The size is read from the live results on each call, so it follows changes to the
        // results.
        return notes.size();
    }
}
