/*
 * Button that draws its own rounded background instead of the theme's. setReversal switches
 * between a primary-filled shape with light text and a light-filled shape with primary text, both
 * outlined in primary. The constructor applies the non-reversed look, so each button starts
 * filled.
 */
package com.ixrodex.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixrodex.R;

/** The app's rounded button: filled in the primary colour, or outlined when reversed. */
public class CButton extends Button {
    private boolean reversal;

    public CButton(Context context, AttributeSet attrs) {
        // The platform buttonStyle attribute is passed so the rest of the default button styling
        // still applies.
        this(context, attrs, android.R.attr.buttonStyle, 0);
    }

    public CButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setAllCaps(false);
        setReversal(false);
    }

    public boolean isReversal() {
        return reversal;
    }

    public void setReversal(boolean reversal) {
        this.reversal = reversal;
        int primary = getContext().getColor(R.color.views_button_primary);
        int light = getContext().getColor(R.color.views_button_light);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(getResources().getDimension(R.dimen.views_button_radius));
        shape.setColor(reversal ? light : primary);
        shape.setStroke((int) getResources().getDimension(R.dimen.views_button_stroke), primary);
        // The background tint list is cleared first; otherwise a themed tint would recolour the
        // shape.
        setBackgroundTintList(null);
        setBackground(shape);
        setTextColor(reversal ? primary : light);
    }
}
