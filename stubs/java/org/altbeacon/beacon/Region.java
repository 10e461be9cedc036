// Stand-in for AltBeacon's Region: a named set of beacons to range; null ids match any beacon.
package org.altbeacon.beacon;

public class Region {
    private final String uniqueId;

    public Region(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
