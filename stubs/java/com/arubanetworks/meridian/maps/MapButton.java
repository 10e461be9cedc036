// Stand-in for the Meridian SDK's MapButton (com.arubanetworks.meridian, not served): a map control button, a plain view.
package com.arubanetworks.meridian.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapButton extends android.widget.ImageButton {
    public MapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
