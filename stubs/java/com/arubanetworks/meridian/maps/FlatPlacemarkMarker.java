// Stand-in for Aruba Meridian SDK's FlatPlacemarkMarker (not served): its placemark is asked of the MapView.
package com.arubanetworks.meridian.maps;

import com.arubanetworks.meridian.editor.Placemark;

public class FlatPlacemarkMarker extends Marker {
    final Placemark placemark;

    public FlatPlacemarkMarker(Placemark placemark) {
        this.placemark = placemark;
    }
}
