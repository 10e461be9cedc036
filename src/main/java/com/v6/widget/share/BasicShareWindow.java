package com.v6.widget.share;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melvetix.common.base.BasicActivity;

/**
 * A sheet at the bottom of the activity that dims the screen behind it while shown. With keepAlpha
 * set, dismissing leaves the dim for the window that takes over.
 */
public class BasicShareWindow extends PopupWindow {
    private final BasicActivity activity;
    private boolean keepAlpha;

    public BasicShareWindow(BasicActivity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        setFocusable(true);
        setOnDismissListener(() -> {
            if (!keepAlpha) setAlpha(1f);
        });
    }

    public BasicActivity getActivity() {
        return activity;
    }

    public void setKeepAlpha(boolean keepAlpha) {
        this.keepAlpha = keepAlpha;
    }

    public void show() {
        setAlpha(0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
