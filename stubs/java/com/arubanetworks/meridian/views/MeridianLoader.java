// Stand-in for the Meridian SDK's MeridianLoader (com.arubanetworks.meridian, not served): the SDK's loading spinner, a plain view.
package com.arubanetworks.meridian.views;

import android.content.Context;
import android.util.AttributeSet;

public class MeridianLoader extends android.widget.ProgressBar {
    public MeridianLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
