package com.ixrodex.map.entity;

/** A placemark of the campus map; its fields are Meridian placemark JSON keys (see MRControlVM.cxMark2MRMark). */
public class Placemark {
    private String id;
    private String name;
    private String map;
    private String type;
    private String type_name;
    private Float x;
    private Float y;
    private String image_url;
    private String description;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getMap() { return map; }

    public String getType() { return type; }

    public String getType_name() { return type_name; }
}
