package com.ixrodex.spaces.available

/** The kinds of status a floor's spaces get: booked (free/busy), live occupancy from sensors, from Relogix. */
enum class ResourcesStatus { FREEBUSY, SENSORS, RELOGIX }
