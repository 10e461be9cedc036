/*
 * getItemOffsets reserves thickness pixels under each child, and onDraw paints a rectangle of that
 * height into that space, between the list's left and right padding.
 */
package com.cyrozo.ixrodex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour and thickness below every item of a vertical list.
 */
public class V6DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint = new Paint();
    /**
     * In pixels; it stays 1 unless setThickness is called.
     */
    private int thickness = 1;

    public V6DividerItemDecoration(Context context) {
        this.context = context;
    }

    public void setDividerColor(@ColorRes int color) {
        // Takes a colour resource id; until this is called, the paint keeps Paint's default black.
        paint.setColor(ContextCompat.getColor(context, color));
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, thickness);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn from each child's bottom edge: a child ending at y 200 with thickness 2 fills
            // y 200 to 202.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + thickness, paint);
        }
    }
}
