// Stand-in for Aruba Meridian SDK's Placemark (not served): read from placemark JSON, key parent = its map.
package com.arubanetworks.meridian.editor;

import org.json.JSONException;
import org.json.JSONObject;

public class Placemark {
    private final EditorKey key;
    private final String name;
    private final String imageURL;
    private final String description;
    private final float x;
    private final float y;

    public Placemark(EditorKey key, String name, String imageURL, String description, float x, float y) {
        this.key = key;
        this.name = name;
        this.imageURL = imageURL;
        this.description = description;
        this.x = x;
        this.y = y;
    }

    public static Placemark fromJSONObject(JSONObject json, String appId) throws JSONException {
        return new Placemark(new EditorKey(json.getString("id"), EditorKey.forMap(json.optString("map"), appId)),
                json.optString("name", null), json.optString("image_url", null), json.optString("description", null),
                (float) json.optDouble("x", 0), (float) json.optDouble("y", 0));
    }

    public EditorKey getKey() { return key; }

    public String getName() { return name; }

    public String getImageURL() { return imageURL; }

    public String getDescription() { return description; }

    public float getX() { return x; }

    public float getY() { return y; }
}
