/*
 * Reads the notes once, as a RealmResults from ListNotesPresenter, in onCreate. The adapter and
 * showNotes share that same results object, and the adapter also receives the presenter and this
 * activity. showNotes and showNoteDialog are public, so code outside this class can call them.
 * Saving from the dialog hands the note, or null for a new one, to presenter.saveNote along with
 * the trimmed title and text.
 */
package com.pellaria.dualspace.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellaria.dualspace.Adapter.Notes.ListNotesAdapter;
import com.pellaria.dualspace.Fragment.Notes.listnotes.ListNotesPresenter;
import com.pellaria.dualspace.Model.Notes.Note;
import com.pellaria.dualspace.R;

import io.realm.RealmResults;

/**
 * The notes list with an add control and an empty-state text; notes are written in a dialog.
 */
public class AppNotesActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgBack, imgAddNote;
    RecyclerView rvNotes;
    TextView txtEmptyNotes;
    /**
     * This one results object is loaded in onCreate and read by both the adapter and showNotes; it
     * is never replaced.
     */
    RealmResults<Note> notes;
    ListNotesAdapter listNotesAdapter;
    ListNotesPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_notes);
        imgBack = findViewById(R.id.imgBack);
        imgAddNote = findViewById(R.id.imgAddNote);
        rvNotes = findViewById(R.id.rvNotes);
        txtEmptyNotes = findViewById(R.id.txtEmptyNotes);
        imgBack.setOnClickListener(this);
        imgAddNote.setOnClickListener(this);

        // The presenter has to exist before loadNotes is called and before the adapter is built,
        // because both of them use it.
        presenter = new ListNotesPresenter(this);
        notes = presenter.loadNotes();
        rvNotes.setLayoutManager(new LinearLayoutManager(this));
        listNotesAdapter = new ListNotesAdapter(notes, presenter, this);
        rvNotes.setAdapter(listNotesAdapter);
        // This first call sets the empty text from the starting count, even before any change has
        // happened.
        showNotes();
    }

    /** Redraws the list and shows the empty text when there is no note. */
    public void showNotes() {
        listNotesAdapter.notifyDataSetChanged();
        // A count of 0 shows the empty text, and any other count hides it.
        txtEmptyNotes.setVisibility(notes.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Opens the editor for a new note (null) or the given one. */
    public void showNoteDialog(Note note) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_note);
        EditText editNoteTitle = dialog.findViewById(R.id.editNoteTitle);
        EditText editNoteText = dialog.findViewById(R.id.editNoteText);
        TextView txtCancelNote = dialog.findViewById(R.id.txtCancelNote);
        TextView txtSaveNote = dialog.findViewById(R.id.txtSaveNote);
        // A null note opens the dialog with both fields blank, which is how a new note starts.
        if (note != null) {
            editNoteTitle.setText(note.getTitle());
            editNoteText.setText(note.getText());
        }
        dialog.show();

        txtSaveNote.setOnClickListener(v -> {
            String title = editNoteTitle.getText().toString().trim();
            String text = editNoteText.getText().toString().trim();
            // Both values have already been trimmed, so a title of only spaces with no text counts
            // as empty. In that case the dialog stays open after the toast.
            if (title.isEmpty() && text.isEmpty()) {
                Toast.makeText(this, "Write a title or some text", Toast.LENGTH_SHORT).show();
                return;
            }
            // The same note reference that opened the dialog is passed back here, or null for a
            // new note. This handler does not call showNotes itself.
            presenter.saveNote(note, title, text);
            dialog.dismiss();
        });
        txtCancelNote.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onClick(View view) {
        // Only the two ids below are handled; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgAddNote:
                showNoteDialog(null);
                break;
        }
    }
}
