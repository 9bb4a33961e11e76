package com.talnolio.playcitybox.Utils;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log that put every message under the single tag "playcitybox".
 * The two-argument e also passes the throwable, so Log adds its stack trace.
 */
public class L {
    private static final String TAG = "playcitybox";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable throwable, String msg) {
        Log.e(TAG, msg, throwable);
    }
}
