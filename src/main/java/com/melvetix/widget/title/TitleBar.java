/*
 * Lays out a vertical, centred bar with a large main title and a small minor title that stays
 * hidden until it has text. Its background and colours come once from the shared TitleGlobal
 * configuration. An android:text attribute sets the main title. While attached, a global layout
 * listener pads the bottom of the activity content by the height the keyboard hides, and clears
 * that padding when the feature is turned off.
 */
package com.melvetix.widget.title;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrodex.utils.ext.ViewExtKt;

/**
 * A screen's title bar: the main title with an optional minor title under it, styled by
 * TitleGlobal. With keyboard issues fixed it pads the activity content by the height the soft
 * keyboard covers, so focused fields stay visible.
 */
public class TitleBar extends LinearLayout {
    private final TextView mainTitle;
    private final TextView minorTitle;
    private boolean includeKeyboardIssuesFixed = true;
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = this::fitKeyboard;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Read once at construction, so later config changes do not restyle this bar. The main
        // title case is the exception, because setTitle reads it on every call.
        TitleGlobal.Configuration config = TitleGlobal.INSTANCE.getMTitleConfig();
        // Zero means unset and leaves the default; the colour checks below work the same way.
        if (config.getBackgroundRes() != 0) setBackgroundResource(config.getBackgroundRes());
        mainTitle = new TextView(context);
        mainTitle.setTextSize(18);
        minorTitle = new TextView(context);
        minorTitle.setTextSize(12);
        minorTitle.setVisibility(GONE);
        if (config.getMainTitleColor() != 0) mainTitle.setTextColor(config.getMainTitleColor());
        if (config.getMinorTitleColor() != 0) minorTitle.setTextColor(config.getMinorTitleColor());
        addView(mainTitle);
        addView(minorTitle);
        String text = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        // A resource reference wins over a literal value. When both are absent the title stays
        // empty.
        int textRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        if (textRes != 0) setTitle(context.getText(textRes));
        else if (text != null) setTitle(text);
    }

    public void setTitle(CharSequence title) {
        // String.valueOf turns a null title into the text "null" before the case is applied.
        mainTitle.setText(ViewExtKt.updateCase(String.valueOf(title), TitleGlobal.INSTANCE.getMTitleConfig().getMainTitleCase()));
    }

    public void setMainTitle(int titleRes) {
        setTitle(getContext().getString(titleRes));
    }

    public void setMMinorTitle(String title) {
        minorTitle.setText(title);
        // Null or empty text hides the minor title so it takes no space.
        minorTitle.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public boolean isIncludeKeyboardIssuesFixed() {
        return includeKeyboardIssuesFixed;
    }

    public void setIncludeKeyboardIssuesFixed(boolean fixed) {
        includeKeyboardIssuesFixed = fixed;
        // Takes effect at once, so turning the feature off clears padding already added.
        fitKeyboard();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs fitKeyboard after every layout pass, which is when a keyboard showing or hiding
        // changes the visible frame.
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        super.onDetachedFromWindow();
    }

    private void fitKeyboard() {
        Context context = getContext();
        // Unwraps context wrappers to reach the Activity. A context with no Activity behind it
        // does nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return;
        View content = ((Activity) context).findViewById(android.R.id.content);
        int covered = 0;
        if (includeKeyboardIssuesFixed) {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int height = content.getRootView().getHeight();
            // Only a gap taller than a fifth of the root counts. A root of 2000 with a visible
            // bottom of 1200 gives 800, which is over 400. A 100 px gap gives 0.
            covered = height - visible.bottom > height / 5 ? height - visible.bottom : 0;
        }
        // Padding is set only when it changes. Otherwise each set would request a layout that
        // fires this listener again, endlessly.
        if (content.getPaddingBottom() != covered) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), covered);
        }
    }
}
