package com.v6.utils;

import com.cyrozo.ixrodex.greendao.Meeting;

import java.util.Date;

public class DataConvert {
    /**
     * The local row for a campus of the API, chosen now; null for no campus.
     */
    public static Meeting v62Meeting2Meeting(com.ixrodex.main.source.meetings.entities.Meeting v6Meeting) {
        if (v6Meeting == null) return null;
        Meeting meeting = new Meeting();
        meeting.setId(v6Meeting.getId());
        meeting.setName(v6Meeting.getName());
        meeting.setChoiceDate(new Date());
        return meeting;
    }
}
