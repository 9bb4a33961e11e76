package com.talnolio.playcitybox.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and saved state, as strings in one SharedPreferences file.
 */
public class SP {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("playcitybox", Context.MODE_PRIVATE);
    }

    public static String get(String key, String def) {
        return preferences.getString(key, def);
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
