// Stand-in for Aruba Meridian SDK's MeridianLocation (not served): a position on a map at a time.
package com.arubanetworks.meridian.location;

import android.graphics.PointF;
import com.arubanetworks.meridian.editor.EditorKey;

public class MeridianLocation {
    private final EditorKey mapKey;
    private final PointF point;
    private final long time;

    public MeridianLocation(EditorKey mapKey, PointF point, long time) {
        this.mapKey = mapKey;
        this.point = point;
        this.time = time;
    }

    public long getAgeMillis() { return System.currentTimeMillis() - time; }

    public PointF getPoint() { return point; }

    public EditorKey getMapKey() { return mapKey; }
}
