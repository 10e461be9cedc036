// Stand-in for Aruba Meridian SDK's EditorKey (not served): an id with its parent key (app > map > placemark).
package com.arubanetworks.meridian.editor;

public class EditorKey {
    private final String id;
    private final EditorKey parent;

    public EditorKey(String id, EditorKey parent) {
        this.id = id;
        this.parent = parent;
    }

    public static EditorKey forApp(String appId) {
        return new EditorKey(appId, null);
    }

    public static EditorKey forMap(String mapId, EditorKey appKey) {
        return new EditorKey(mapId, appKey);
    }

    public static EditorKey forMap(String mapId, String appId) {
        return forMap(mapId, forApp(appId));
    }

    public String getId() { return id; }

    public EditorKey getParent() { return parent; }

    @Override
    public boolean equals(Object o) {
        return o instanceof EditorKey && id.equals(((EditorKey) o).id);
    }

    @Override
    public int hashCode() { return id.hashCode(); }
}
