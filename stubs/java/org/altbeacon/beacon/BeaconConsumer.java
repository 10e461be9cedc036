// Stand-in for AltBeacon's BeaconConsumer (android-beacon-library is not served): told when the beacon service is bound.
package org.altbeacon.beacon;

public interface BeaconConsumer {
    void onBeaconServiceConnect();
}
