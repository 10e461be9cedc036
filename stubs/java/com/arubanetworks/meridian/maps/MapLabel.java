// Stand-in for the Meridian SDK's MapLabel (com.arubanetworks.meridian, not served): a text label over the map, a plain view.
package com.arubanetworks.meridian.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapLabel extends android.widget.TextView {
    public MapLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
