package com.pellaria.dualspace.InterFacec;

/**
 * Tile taps from AppListAdapter: a tap in normal mode, and a badge toggle in add mode.
 */
public interface AppListClickListner<T> {

    void onClickAppList(Integer click);

    /**
     * T appears in neither method signature.
     */
    void onSelectAppList(Integer click, Boolean flag);
}
