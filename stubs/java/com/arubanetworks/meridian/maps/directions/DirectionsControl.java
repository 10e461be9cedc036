// Stand-in for the Meridian SDK's DirectionsControl (com.arubanetworks.meridian, not served): the directions step panel, a plain view.
package com.arubanetworks.meridian.maps.directions;

import android.content.Context;
import android.util.AttributeSet;

public class DirectionsControl extends android.widget.FrameLayout {
    public DirectionsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
