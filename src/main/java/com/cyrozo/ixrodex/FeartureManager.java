package com.cyrozo.ixrodex;

/**
 * Feature switches of the running flavour, set by AppFlavorManeger.refreshConfig.
 */
public class FeartureManager {
    static boolean hasContentTypes;

    public static boolean isHasContentTypes() {
        return hasContentTypes;
    }
}
