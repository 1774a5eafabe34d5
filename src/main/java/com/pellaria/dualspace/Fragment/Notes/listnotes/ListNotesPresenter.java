package com.pellaria.dualspace.Fragment.Notes.listnotes;

import com.pellaria.dualspace.Activity.AppNotesActivity;
import com.pellaria.dualspace.Model.Notes.Note;

import java.util.Date;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Reads and writes the notes in Realm for the notes screen and tells the screen to refresh after
 * each change.
 */
public class ListNotesPresenter {

    private AppNotesActivity view;
    private Realm realm;

    public ListNotesPresenter(AppNotesActivity view) {
        this.view = view;
        // The Realm is opened on the thread that builds the presenter, and every call must come
        // from that thread.
        realm = Realm.getDefaultInstance();
    }

    /** Live results of all notes, oldest first. */
    public RealmResults<Note> loadNotes() {
        return realm.where(Note.class).findAll();
    }

    /** Opens the note in the editor. */
    public void openNote(Note note) {
        view.showNoteDialog(note);
    }

    /** Creates a note when note is null, else updates it; the date becomes now. */
    public void saveNote(Note note, String title, String text) {
        realm.beginTransaction();
        if (note == null) {
            // createObject with a primary key must run inside the open transaction.
            note = realm.createObject(Note.class, UUID.randomUUID().toString());
        }
        note.setTitle(title);
        note.setText(text);
        // The date is set on both create and update.
        note.setDate(new Date());
        realm.commitTransaction();
        // Called after the commit, so the refreshed list sees the change.
        view.showNotes();
    }

    public void deleteNote(Note note) {
        realm.beginTransaction();
        // note must be a managed object of this Realm. After deletion it is invalid and must not
        // be read again.
        note.deleteFromRealm();
        realm.commitTransaction();
        view.showNotes();
    }
}
