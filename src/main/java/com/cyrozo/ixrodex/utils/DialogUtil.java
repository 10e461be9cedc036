/*
 * Shows a titled message with one OK button that runs listener; a click closes the dialog even
 * with a null listener.
 */
package com.cyrozo.ixrodex.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {
    public static void showOKDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener).show();
    }
}
