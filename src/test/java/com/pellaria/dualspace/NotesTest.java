/*
 * Exercises the notes screen: adding a note through its dialog, listing it with a date, editing it
 * by tapping its row, deleting it, and refusing a note with neither title nor text. The helpers
 * chain: add taps the add icon, save fills whichever dialog opened last and taps Save, and idle
 * lets the list and dialog react before titles reads the shown rows in order. Each test builds its
 * own AppNotesActivity with no Intent.
 */
package com.pellaria.dualspace;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellaria.dualspace.Activity.AppNotesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notes screen as the Notes tile opens it (the tile's intent is checked with the home screen). */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    static AppNotesActivity open() {
        // No Intent is given, the same way the Notes tile opens the screen.
        return Robolectric.buildActivity(AppNotesActivity.class).setup().get();
    }

    static void idle() {
        // idleFor advances the clock 100 ms, so callbacks posted with a short delay run too, not
        // just those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Fills the open note dialog and taps Save; returns the dialog. */
    static Dialog save(String title, String text) {
        // getLatestDialog is the dialog shown most recently, so the caller must have just opened
        // the add or edit dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editNoteTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.editNoteText)).setText(text);
        dialog.findViewById(R.id.txtSaveNote).performClick();
        idle();
        return dialog;
    }

    static void add(AppNotesActivity activity, String title, String text) {
        activity.findViewById(R.id.imgAddNote).performClick();
        save(title, text);
    }

    static RecyclerView list(AppNotesActivity activity) {
        return activity.findViewById(R.id.rvNotes);
    }

    static List<String> titles(AppNotesActivity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(activity);
        // getChildCount counts only attached row views, so this reads the rows laid out, which for
        // a few short notes is all of them.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtNoteTitle)).getText().toString());
        }
        return titles;
    }

    static boolean emptyShown(AppNotesActivity activity) {
        return activity.findViewById(R.id.txtEmptyNotes).getVisibility() == View.VISIBLE;
    }

    @Test
    public void addTwoNotesListsBoth() {
        AppNotesActivity activity = open();
        // The empty-state label shows before any note exists.
        assertTrue(emptyShown(activity));
        add(activity, "Shopping", "milk");
        add(activity, "Work", "call Ann");
        // New notes are appended, so the order is the order of adding.
        assertEquals(Arrays.asList("Shopping", "Work"), titles(activity));
        assertFalse(emptyShown(activity));
        String date = ((TextView) list(activity).getChildAt(0).findViewById(R.id.txtNoteDate)).getText().toString();
        // Save stamps a date onto each note.
        assertFalse(date.isEmpty());
    }

    @Test
    public void tappingANoteEditsIt() {
        AppNotesActivity activity = open();
        add(activity, "Shopping", "milk");
        add(activity, "Work", "call Ann");
        // Tapping row 1 reopens the dialog filled with that note's text.
        list(activity).getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("call Ann", ((EditText) dialog.findViewById(R.id.editNoteText)).getText().toString());
        save("Work done", "called Ann");
        // Saving from the edit dialog replaces the note in place: it stays at position 1 with its
        // new title.
        assertEquals(Arrays.asList("Shopping", "Work done"), titles(activity));
        list(activity).getChildAt(1).performClick();
        // The new text is what the stored note now holds.
        assertEquals("called Ann", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editNoteText)).getText().toString());
    }

    @Test
    public void deletingANoteRemovesItAndTheLastShowsTheEmptyState() {
        AppNotesActivity activity = open();
        add(activity, "Shopping", "milk");
        add(activity, "Work", "call Ann");
        // Deleting the first row leaves the second as row 0; idle lets the list update.
        list(activity).getChildAt(0).findViewById(R.id.imgDeleteNote).performClick();
        idle();
        assertEquals(Arrays.asList("Work"), titles(activity));
        list(activity).getChildAt(0).findViewById(R.id.imgDeleteNote).performClick();
        idle();
        assertEquals(0, list(activity).getChildCount());
        // Removing the last note brings the empty-state label back.
        assertTrue(emptyShown(activity));
    }

    @Test
    public void anEmptyNoteIsRefusedAndTextAloneIsKept() {
        AppNotesActivity activity = open();
        activity.findViewById(R.id.imgAddNote).performClick();
        // A blank title counts as no title: with empty text the save is refused with a toast and
        // the dialog stays open.
        Dialog dialog = save(" ", "");
        assertEquals("Write a title or some text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, list(activity).getChildCount());
        assertTrue(emptyShown(activity));
        dialog = save("", "just text");
        assertFalse(dialog.isShowing());
        // Text alone is accepted, and with no title the text is what the row shows in its title
        // field.
        assertEquals(Arrays.asList("just text"), titles(activity));
    }
}
