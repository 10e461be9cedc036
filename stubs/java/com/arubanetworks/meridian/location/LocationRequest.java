// Stand-in for Aruba Meridian SDK's LocationRequest (not served). No indoor positioning runs here:
// a request reports the set position, or NO_PROVIDERS when none is set.
package com.arubanetworks.meridian.location;

import android.content.Context;
import com.arubanetworks.meridian.editor.EditorKey;

public class LocationRequest {
    public static MeridianLocation position;

    public enum ErrorType { CANCELED, NO_PROVIDERS }

    public interface LocationRequestListener {
        void onResult(MeridianLocation location);

        void onError(ErrorType errorType);
    }

    public static LocationRequest requestCurrentLocation(Context context, EditorKey appKey, LocationRequestListener listener) {
        if (position != null) listener.onResult(position);
        else listener.onError(ErrorType.NO_PROVIDERS);
        return new LocationRequest();
    }
}
