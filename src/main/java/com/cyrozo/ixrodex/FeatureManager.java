package com.cyrozo.ixrodex;

/**
 * Feature switches of the running flavour, set by AppFlavorManager.refreshConfig.
 */
public class FeatureManager {
    static boolean hasContentTypes;

    public static boolean isHasContentTypes() {
        return hasContentTypes;
    }
}
