package com.brinetec.android.plugin.location;

import android.content.Context;

/**
 * Writes one string into the named preferences file.
 */
final class PreferenceUtils {
    static void put(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
