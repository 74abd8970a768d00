package com.u3d.slingskiing.unityAndroid.utils;

import android.util.Log;

/**
 * Log lines over android.util.Log.
 */
public class LogUtil {
    private static final String TAG = "LZ";
    /**
     * The most characters the log keeps of one line.
     */
    private static final int MAX_LENGTH = 4000;

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Writes a long text in pieces that the log can hold.
     */
    public static void Longi(String tag, String msg) {
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            Log.i(tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
