package com.pellaria.dualspace.Model;

/**
 * One home tile: its icon and whether it is hidden from the normal-mode grid.
 */
public class ApplistData {

    private int image;
    /**
     * Boxed, but it starts as false, so getSlected returns null only after setSlected(null).
     */
    private Boolean selected = false;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public Boolean getSlected() {
        return selected;
    }

    public void setSlected(Boolean selected) {
        this.selected = selected;
    }
}
