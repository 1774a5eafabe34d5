package com.pellaria.dualspace;

import android.app.Application;

import io.realm.Realm;

/**
 * Opens the object store at start and keeps the app-wide context.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance works as soon as onCreate runs.
        instance = this;
        // Must run before any Realm.getDefaultInstance call, such as the one in the
        // ListNotesPresenter constructor.
        Realm.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
