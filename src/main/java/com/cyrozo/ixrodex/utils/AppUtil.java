/*
 * Static helpers around intents: a shareable content uri for a file, a fresh view id, and handing
 * mail or SMS texts to another app.
 */
package com.cyrozo.ixrodex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppUtil {
    /**
     * A content uri for a file under Download/, readable by every app that views PDFs.
     */
    public static Uri getImageContentUri(Context context, File file) {
        // The authority is the package name plus ".files" and must match a FileProvider declared
        // for the app; a file outside its configured paths makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf");
        // Grants read access to the package of each activity that answers ACTION_VIEW for a PDF.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(view, 0)) {
            context.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return uri;
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static void sendEmail(Activity activity, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    public static void sendSMS(Activity activity, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // sms_body is the extra that SMS apps read for the message text.
        intent.putExtra("sms_body", body);
        activity.startActivity(intent);
    }
}
