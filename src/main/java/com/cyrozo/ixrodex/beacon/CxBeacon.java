/*
 * Ranges beacons in one region through a single shared instance and logs how many each ranging
 * pass finds. startRangeNotifier registers the instance as listener before it starts ranging.
 */
package com.cyrozo.ixrodex.beacon;

import android.os.RemoteException;

import com.orhanobut.logger.Logger;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import java.util.Collection;

/**
 * Ranges every beacon around the device and logs what each pass sees.
 */
public class CxBeacon implements RangeNotifier {
    private static final CxBeacon cb = new CxBeacon();
    private final Region region = new Region("cx-all-beacons");

    public static CxBeacon CB() {
        return cb;
    }

    public void startRangeNotifier(BeaconManager beaconManager) {
        beaconManager.addRangeNotifier(this);
        try {
            beaconManager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            // This is only logged: the listener stays registered, but no ranging runs.
            Logger.e(e, "could not start ranging in %s", region.getUniqueId());
        }
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        // Called once per ranging pass; an empty pass logs 0.
        Logger.d("%d beacons in %s", beacons.size(), region.getUniqueId());
    }
}
