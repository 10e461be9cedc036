// Stand-in for Aruba Meridian SDK's PlacemarkMarker (not served): a marker drawn for a placemark.
package com.arubanetworks.meridian.maps;

import com.arubanetworks.meridian.editor.Placemark;

public class PlacemarkMarker extends Marker {
    private final Placemark placemark;

    public PlacemarkMarker(Placemark placemark) {
        this.placemark = placemark;
    }

    public Placemark getPlacemark() { return placemark; }
}
