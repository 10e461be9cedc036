package com.v6;

import com.melvetix.common.base.BasicActivity;

/**
 * Base of the legacy v6 screens: one loading indicator and short toasts over BasicActivity.
 */
public class BaseActivity extends BasicActivity {
    private static final String LOADING = "v6";

    public void showLoading(boolean show) {
        if (show) showLoading(LOADING, null);
        else closeLoading();
    }

    public void closeLoading() {
        closeLoading(LOADING);
    }

    public void toast(String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
