/*
 * Stand-in for the device-id service's loader. It only notes that the service was set up, which
 * MdidSdk asks before it answers.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static volatile boolean initialised;

    public static void InitEntry(Context context) {
        initialised = true;
    }
}
