package com.duck.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the outside settings menu: a plain dialog titled "Settings" that OK closes.
 */
public class SettingsDialog {
    public static void showSettingsMenu(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Settings")
                .setPositiveButton("OK", null)
                .show();
    }
}
