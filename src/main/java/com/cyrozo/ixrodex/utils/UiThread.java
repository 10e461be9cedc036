/*
 * Works as a builder: init binds the activity, setObject and showDialog store options, and start
 * runs the job once on a new thread named "UiThread".
 */
package com.cyrozo.ixrodex.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Runs a job's runInThread on a background thread, then hands its result to runInUi on the
 * activity's UI thread, with an optional progress dialog shown meanwhile.
 */
public class UiThread {
    private static final String NAME = "UiThread";
    private final Activity activity;
    /**
     * Handed to runInThread as its input; it is null if setObject was not called.
     */
    private Object obj;
    private String dialogMessage;
    private boolean cancelable;

    private UiThread(Activity activity) {
        this.activity = activity;
    }

    public static UiThread init(Activity activity) {
        return new UiThread(activity);
    }

    public UiThread setObject(Object obj) {
        this.obj = obj;
        return this;
    }

    public UiThread showDialog(String message, boolean cancelable) {
        this.dialogMessage = message;
        this.cancelable = cancelable;
        return this;
    }

    public void start(UIThreadEvent event) {
        // Shown on the calling thread before the worker starts, so start must be called on the UI
        // thread; a null message means no dialog.
        ProgressDialog dialog = dialogMessage == null ? null : ProgressDialog.show(activity, null, dialogMessage, true, cancelable);
        new Thread(() -> {
            Object result = event.runInThread(NAME, obj, new Publisher());
            activity.runOnUiThread(() -> {
                if (dialog != null) dialog.dismiss();
                // runInUi always receives isPublish false and percent 100, since nothing here
                // publishes progress.
                event.runInUi(NAME, result, false, 100f);
            });
        }, NAME).start();
    }

    public interface UIThreadEvent {
        Object runInThread(String flag, Object obj, Publisher publisher);

        void runInUi(String threadName, Object obj, boolean isPublish, float percent);
    }

    public static class Publisher {
    }
}
