package com.pellaria.dualspace.Model.Notes;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one note; the key is a random UUID string given at creation, so keys cannot
 * clash. The date is the last save.
 */
public class Note extends RealmObject {

    @PrimaryKey
    private String id;
    private String title;
    private String text;
    /**
     * VHListNotes formats this date, so every stored note needs one; saveNote sets it on each
     * save.
     */
    private Date date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
