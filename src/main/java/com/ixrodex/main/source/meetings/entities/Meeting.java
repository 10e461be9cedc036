/*
 * Read-only campus record with no setters or constructor arguments, so its fields are filled from
 * outside. Each getter returns the stored value as it is.
 */
package com.ixrodex.main.source.meetings.entities;

import java.util.List;

/** A campus (MEC meeting) as the backend lists it. */
public class Meeting {
    /**
     * BasicApi.meeting() exposes it, and InfosFragment sends it as the meetingId query.
     */
    private String id;
    private String name;
    private String timezone;
    private String workingHourStartTime;
    private String workingHourEndTime;
    private String defaultCampusLocationId;
    /**
     * The getter returns this list itself, so a caller that changes it changes the meeting.
     */
    private List<String> modules;
    /**
     * A primitive, so it reads false when never set.
     */
    private boolean isCommunity;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getWorkingHourStartTime() {
        return workingHourStartTime;
    }

    public String getWorkingHourEndTime() {
        return workingHourEndTime;
    }

    public String getDefaultCampusLocationId() {
        return defaultCampusLocationId;
    }

    public List<String> getModules() {
        return modules;
    }

    public boolean isCommunity() {
        return isCommunity;
    }
}
