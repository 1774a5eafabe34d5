package com.pellaria.dualspace.Adapter.Notes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellaria.dualspace.Fragment.Notes.listnotes.ListNotesPresenter;
import com.pellaria.dualspace.Model.Notes.Note;
import com.pellaria.dualspace.R;

/**
 * One note row: the title (or the text when the title is empty) and the date of the last save. A
 * tap opens the note to edit; the delete control removes it.
 */
public class VHListNotes extends RecyclerView.ViewHolder {

    TextView txtNoteTitle, txtNoteDate;
    ImageView imgDeleteNote;
    ListNotesPresenter presenter;
    Context context;

    public VHListNotes(View itemView, ListNotesPresenter presenter, Context context) {
        super(itemView);
        this.presenter = presenter;
        this.context = context;
        txtNoteTitle = itemView.findViewById(R.id.txtNoteTitle);
        txtNoteDate = itemView.findViewById(R.id.txtNoteDate);
        imgDeleteNote = itemView.findViewById(R.id.imgDeleteNote);
    }

    public void bind(Note note, int position) {
        // An empty title shows the text instead, so an untitled note still has a readable row.
        txtNoteTitle.setText(note.getTitle().isEmpty() ? note.getText() : note.getTitle());
        // Date and time follow the device's locale and 12/24-hour setting.
        txtNoteDate.setText(DateFormat.getDateFormat(context).format(note.getDate()) + " "
                + DateFormat.getTimeFormat(context).format(note.getDate()));
        // The listeners are set on every bind and capture this note, so a recycled holder acts on
        // the note it now shows.
        itemView.setOnClickListener(v -> presenter.openNote(note));
        imgDeleteNote.setOnClickListener(v -> presenter.deleteNote(note));
    }
}
