// Stand-in for Aruba Meridian SDK's Route (not served): the steps from a start point to a placemark,
// walked along the map's axes (first across, then a turn), then the arrival.
package com.arubanetworks.meridian.maps.directions;

import android.graphics.PointF;
import com.arubanetworks.meridian.editor.Placemark;
import java.util.ArrayList;
import java.util.List;

public class Route {
    private final List<RouteStep> steps = new ArrayList<>();

    public Route(PointF from, Placemark to) {
        float dx = to.getX() - from.x, dy = to.getY() - from.y;
        if (dx != 0) steps.add(new RouteStep("straight", "Walk straight ahead", Math.abs(dx)));
        if (dy != 0) {
            boolean right = (dx >= 0) == (dy > 0);
            steps.add(new RouteStep(right ? "right" : "left", "Turn " + (right ? "right" : "left") + " and walk", Math.abs(dy)));
        }
        steps.add(new RouteStep("arrived", "Arrive at " + to.getName(), 0));
    }

    public List<RouteStep> getSteps() { return steps; }
}
