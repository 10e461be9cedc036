// Stand-in for Aruba Meridian SDK's MapInfo (not served): a floor map of a building, size in map points,
// placed north-up with its top-left corner at (lat, lng) and one map point per metre.
package com.arubanetworks.meridian.maps;

import android.graphics.PointF;
import com.arubanetworks.meridian.editor.EditorKey;

public class MapInfo {
    private final EditorKey key;
    private final String name;
    private final EditorKey groupKey;
    private final String groupName;
    private final float width;
    private final float height;
    private final double lat;
    private final double lng;

    public MapInfo(EditorKey key, String name, EditorKey groupKey, String groupName, float width, float height, double lat, double lng) {
        this.key = key;
        this.name = name;
        this.groupKey = groupKey;
        this.groupName = groupName;
        this.width = width;
        this.height = height;
        this.lat = lat;
        this.lng = lng;
    }

    /** x then y of the result are latitude and longitude. */
    public PointF mapPointLatLong(float x, float y) {
        double dLat = y / 111320.0;
        double dLng = x / (111320.0 * Math.cos(Math.toRadians(lat)));
        return new PointF((float) (lat - dLat), (float) (lng + dLng));
    }

    public EditorKey getKey() { return key; }

    public String getName() { return name; }

    public EditorKey getGroupKey() { return groupKey; }

    public String getGroupName() { return groupName; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }
}
