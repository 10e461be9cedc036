// Stand-in for the Meridian SDK's MapCallout (com.arubanetworks.meridian, not served): the callout bubble shown over a placemark, a plain view.
package com.arubanetworks.meridian.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapCallout extends android.widget.FrameLayout {
    public MapCallout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
