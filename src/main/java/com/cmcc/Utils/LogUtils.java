/*
 * Forwards error logs to Android's Log only when BuildConfig.DEBUG is true.
 */
package com.cmcc.Utils;

import android.util.Log;

import com.cmcc.BuildConfig;

public class LogUtils {
    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, msg);
        }
    }
}
