/*
 * Realm record for one photo, with public fields and paired getters and setters. isSelected is
 * stored with the photo, so a selection lasts beyond the grid. Once the object is managed, it may
 * only be changed inside a Realm write transaction, as PhotolistAdapter does.
 */
package com.pellaria.dualspace.Model.Photos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one photo entry; the id primary key must be unique across all stored
 * Metadata, including entries held in different albums.
 */
public class Metadata extends RealmObject {

    @PrimaryKey
    public long id;
    public String name;
    public String path;
    public boolean isSelected;
    /**
     * Both dates are kept as plain strings, and this class enforces no format on them.
     */
    public String dateAdded;
    public String dateModify;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Reads the stored flag that PhotolistAdapter uses to show or hide the check mark.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }
}
