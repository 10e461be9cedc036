// Stand-in for Aruba Meridian SDK's map Marker (not served).
package com.arubanetworks.meridian.maps;

public abstract class Marker {
}
