// Stand-in for Aruba Meridian SDK's MapView (not served). It draws no map: it holds the app's
// mr_map_controls layout, the maps and placemarks handed to it, the current map, the user location,
// the route and its step index, and reports changes to its Listener.
package com.arubanetworks.meridian.maps;

import android.content.Context;
import android.graphics.PointF;
import android.widget.FrameLayout;
import com.arubanetworks.meridian.editor.EditorKey;
import com.arubanetworks.meridian.editor.Placemark;
import com.arubanetworks.meridian.location.MeridianLocation;
import com.arubanetworks.meridian.maps.directions.Route;
import com.ixrodex.R;
import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {
    public interface Listener {
        void onMapLoadFinish();

        void onRouteStepIndexChange(int index);

        void onDirectionsStart();

        void onDirectionsReroute();

        void onDirectionsClosed();

        void onLocationUpdated(MeridianLocation location);
    }

    private static final String PREFS = "meridian", ACCESSIBLE = "accessible";
    private final Map<String, MapInfo> maps = new HashMap<>();
    private Listener listener;
    private EditorKey appKey;
    private EditorKey mapKey;
    private MapInfo mapInfo;
    private MeridianLocation userLocation;
    private Route route;
    private PointF routeStart;
    private Placemark routeEnd;
    private int routeStepIndex;

    public MapView(Context context) {
        super(context);
        inflate(context, R.layout.mr_map_controls, this);
    }

    public void setListener(Listener listener) { this.listener = listener; }

    public EditorKey getAppKey() { return appKey; }

    public void setAppKey(EditorKey appKey) { this.appKey = appKey; }

    public void addMap(MapInfo info) { maps.put(info.getKey().getId(), info); }

    public EditorKey getMapKey() { return mapKey; }

    public void setMapKey(EditorKey mapKey) {
        this.mapKey = mapKey;
        mapInfo = maps.get(mapKey.getId());
        if (mapInfo != null) listener.onMapLoadFinish();
    }

    public MapInfo getMapInfo() { return mapInfo; }

    public MeridianLocation getUserLocation() { return userLocation; }

    public Route getRoute() { return route; }

    public int getRouteStepIndex() { return routeStepIndex; }

    public void setRouteStepIndex(int index) {
        if (route == null || index < 0 || index >= route.getSteps().size()) return;
        routeStepIndex = index;
        listener.onRouteStepIndexChange(index);
    }

    public void onLocationUpdate(MeridianLocation location) {
        userLocation = location;
        listener.onLocationUpdated(location);
    }

    public void updateForLocation(MeridianLocation location) {
        if (!location.getMapKey().equals(mapKey)) setMapKey(location.getMapKey());
    }

    public Placemark getAssociatedPlacemark(FlatPlacemarkMarker marker) { return marker.placemark; }

    public void onMapClick() {
    }

    public void startDirections(PointF from, Placemark to) {
        routeStart = from;
        routeEnd = to;
        route = new Route(from, to);
        routeStepIndex = 0;
        listener.onDirectionsStart();
    }

    public void endDirections() {
        if (route == null) return;
        route = null;
        listener.onDirectionsClosed();
    }

    public void onAccessibilityButtonClick() {
        if (route == null) return;
        route = new Route(routeStart, routeEnd);
        routeStepIndex = 0;
        listener.onDirectionsReroute();
    }

    public static boolean isAccessible(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(ACCESSIBLE, false);
    }

    public static void setAccessibleRoutes(Context context, boolean accessible) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(ACCESSIBLE, accessible).apply();
    }
}
