// Stand-in for AltBeacon's Beacon: one ranged beacon; this stand-in has no radio, so none are ever made.
package org.altbeacon.beacon;

public class Beacon {
}
