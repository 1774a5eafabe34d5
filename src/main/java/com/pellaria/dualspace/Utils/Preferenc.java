package com.pellaria.dualspace.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all kept as strings.
 */
public class Preferenc {

    private final SharedPreferences preferences;

    public Preferenc(Context context) {
        // Every instance reads and writes the same private "dualspace" file.
        preferences = context.getSharedPreferences("dualspace", Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when the key was never written. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences.edit().putString(key, value).apply();
    }
}
