package com.cyrozo.ixrodex;

/**
 * Applies the switches of the flavour this app was built for; only the generic CX flavour offers
 * content-type preferences.
 */
public class AppFlavorManager {
    private static final AppFlavorManager instance = new AppFlavorManager();

    public static AppFlavorManager getInstance() {
        return instance;
    }

    public void refreshConfig() {
        FeatureManager.hasContentTypes = BuildConfig.isCx;
    }
}
