/*
 * Opens the SharedPreferences file named AppPrefs in private mode when constructed and keeps it in
 * one field.
 */
package com.fenmeno.editor.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's private SharedPreferences file.
 */
public class AppPrefs {
    SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }
}
