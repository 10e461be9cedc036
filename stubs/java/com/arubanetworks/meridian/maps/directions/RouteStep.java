// Stand-in for Aruba Meridian SDK's RouteStep (not served): one leg of a route, distance in metres.
package com.arubanetworks.meridian.maps.directions;

public class RouteStep {
    private final String icon;
    private final String instructions;
    private final float distance;

    public RouteStep(String icon, String instructions, float distance) {
        this.icon = icon;
        this.instructions = instructions;
        this.distance = distance;
    }

    public String getIcon() { return icon; }

    public String getInstructions() { return instructions; }

    public float getDistance() { return distance; }
}
