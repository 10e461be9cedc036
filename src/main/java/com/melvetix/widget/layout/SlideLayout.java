/*
 * Positions the panel only through translationY, from 0 when up to a down value computed from the
 * sticky view, and every change goes through setTranslation so listeners receive the offset and
 * the slid fraction. slideUp, slideDown and setStickyView go through moveTo, which cancels a
 * running animation and either jumps or animates over 250 ms before reporting the end state. Touch
 * handling takes vertical drags past 24 px from the children, lets the panel follow the finger
 * between 0 and the down value, and on release settles on whichever half it is in.
 */
package com.melvetix.widget.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * A bottom panel that slides between up (fully shown) and down (hidden, or showing only its sticky
 * view). It follows the finger when slide is enabled. The end callbacks receive the end state:
 * "UP", "STICKY" (down with a sticky view showing) or "NORMAL" (down and hidden).
 */
public class SlideLayout extends FrameLayout {
    /**
     * The target state is set before moving, so endState reports where the panel is heading.
     */
    private boolean slideUp;
    private boolean smoothSlide = true;
    private boolean slideEnable = true;
    private View stickyView;
    /**
     * The drag origin is recorded on ACTION_DOWN in both touch paths, since when a child takes the
     * down event the panel sees it only through interception.
     */
    private float downY;
    private float startTranslation;
    private ValueAnimator animator;
    private Function1<? super String, Unit> onEndSlideUp;
    private Function1<? super String, Unit> onEndSlideDown;
    private final List<Function3<? super SlideLayout, ? super Float, ? super Float, Unit>> translationListeners = new ArrayList<>();

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSlideUp() {
        return slideUp;
    }

    public void setSmoothSlide(boolean smoothSlide) {
        this.smoothSlide = smoothSlide;
    }

    public void setSlideEnable(boolean slideEnable) {
        this.slideEnable = slideEnable;
    }

    public void setStickyView(View stickyView) {
        this.stickyView = stickyView;
        // While down, the panel repositions at once with no animation and no callback, as the down
        // value depends on the sticky view.
        if (!slideUp) moveTo(downTranslation(), false, null);
    }

    public Function1<? super String, Unit> getOnEndSlideDown() {
        return onEndSlideDown;
    }

    public void setOnEndSlideDown(Function1<? super String, Unit> onEndSlideDown) {
        this.onEndSlideDown = onEndSlideDown;
    }

    public void setOnEndSlideUp(Function1<? super String, Unit> onEndSlideUp) {
        this.onEndSlideUp = onEndSlideUp;
    }

    /** The listener gets this layout, its translationY and the fraction slid down (0 up, 1 down). */
    public void addOnTranslationYListener(Function3<? super SlideLayout, ? super Float, ? super Float, Unit> listener) {
        translationListeners.add(listener);
    }

    public void slideUp() {
        slideUp = true;
        moveTo(0f, smoothSlide, onEndSlideUp);
    }

    public void slideDown() {
        slideUp = false;
        moveTo(downTranslation(), smoothSlide, onEndSlideDown);
    }

    private String endState() {
        return slideUp ? "UP" : stickyView != null ? "STICKY" : "NORMAL";
    }

    private float downTranslation() {
        // Without a sticky view the panel moves down by its full height.
        if (stickyView == null) return getHeight();
        int bottom = stickyView.getHeight();
        // Adds the tops up the parent chain to get the sticky view's bottom inside this layout,
        // e.g. top 40 and height 120 give 160.
        for (View v = stickyView; v != this && v != null; v = (View) v.getParent()) bottom += v.getTop();
        // With that bottom 160 in an 800 px layout the panel moves down 640; this never goes below
        // 0.
        return Math.max(0, getHeight() - bottom);
    }

    private void moveTo(float target, boolean smooth, Function1<? super String, Unit> onEnd) {
        if (animator != null) animator.cancel();
        // With smoothing off or before layout (height 0) the panel jumps and reports at once.
        if (!smooth || getHeight() == 0) {
            setTranslation(target);
            if (onEnd != null) onEnd.invoke(endState());
            return;
        }
        animator = ValueAnimator.ofFloat(getTranslationY(), target).setDuration(250);
        animator.addUpdateListener(a -> setTranslation((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // A cancel also triggers onAnimationEnd; the flag keeps a replaced animation from
            // reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The state is read at the end, so it reflects slideUp as it stands then.
                if (!cancelled && onEnd != null) onEnd.invoke(endState());
            }
        });
        animator.start();
    }

    private void setTranslation(float y) {
        setTranslationY(y);
        float down = downTranslation();
        // The fraction is clamped to 0–1, e.g. y 320 of down 640 gives 0.5; a zero down value
        // gives 0.
        float per = down <= 0 ? 0f : Math.min(1f, Math.max(0f, y / down));
        // Iterates over a copy, so a listener may add listeners during the callback.
        for (Function3<? super SlideLayout, ? super Float, ? super Float, Unit> l : new ArrayList<>(translationListeners)) {
            l.invoke(this, y, per);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applies the down position after each layout while down and not animating, since sizes
        // may have changed.
        if ((animator == null || !animator.isRunning()) && !slideUp) setTranslation(downTranslation());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideEnable) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            startTranslation = getTranslationY();
        }
        // Only movement past 24 px is taken from children, so taps still reach them.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawY() - downY) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideEnable) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                startTranslation = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger within 0 and the down value, e.g. start 640 and a 200 px
                // upward drag give 440.
                setTranslation(Math.min(downTranslation(), Math.max(0f, startTranslation + ev.getRawY() - downY)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles by half the down value, e.g. with 640, a release at 300 slides up and
                // one at 400 slides down.
                if (getTranslationY() < downTranslation() / 2) slideUp(); else slideDown();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
