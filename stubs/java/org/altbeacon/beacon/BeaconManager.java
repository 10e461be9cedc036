// Stand-in for AltBeacon's BeaconManager, device side only: binding connects at once on the main thread, and
// ranging records its regions and notifiers; with no Bluetooth radio here no beacon is ever reported.
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.LinkedHashSet;

public class BeaconManager {
    private static BeaconManager instance;
    private final Collection<RangeNotifier> rangeNotifiers = new LinkedHashSet<>();
    private final Collection<Region> rangedRegions = new LinkedHashSet<>();

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) instance = new BeaconManager();
        return instance;
    }

    public void bind(BeaconConsumer consumer) {
        new Handler(Looper.getMainLooper()).post(consumer::onBeaconServiceConnect);
    }

    public void addRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.add(notifier);
    }

    public void startRangingBeaconsInRegion(Region region) throws android.os.RemoteException {
        rangedRegions.add(region);
    }

    public Collection<Region> getRangedRegions() {
        return rangedRegions;
    }
}
