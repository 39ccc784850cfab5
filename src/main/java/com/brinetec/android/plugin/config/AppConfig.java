package com.brinetec.android.plugin.config;

/**
 * Settings of the card-payment plugin: the name of the preferences file its location helper
 * writes the last fix to.
 */
public class AppConfig {
    private static final String PREFS_NAME = "brinetec_plugin";

    public static String getPrefsName() {
        return PREFS_NAME;
    }
}
