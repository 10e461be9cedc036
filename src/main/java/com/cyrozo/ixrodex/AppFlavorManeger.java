package com.cyrozo.ixrodex;

/**
 * Applies the switches of the flavour this app was built for; only the generic CX flavour offers
 * content-type preferences.
 */
public class AppFlavorManeger {
    private static final AppFlavorManeger instance = new AppFlavorManeger();

    public static AppFlavorManeger getInstance() {
        return instance;
    }

    public void refreshConfig() {
        FeartureManager.hasContentTypes = BuildConfig.isCx;
    }
}
