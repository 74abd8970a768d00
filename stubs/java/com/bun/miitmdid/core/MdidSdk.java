/*
 * Stand-in for the device-id service. This stand-in device holds one OAID, made once (a random
 * UUID) and kept in its own preferences; it answers with it once JLibrary.InitEntry has run, and
 * with an error code before that.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MdidSdk {
    public static final int OK = 0;
    public static final int NOT_INITIALISED = 1;

    public interface OaidListener {
        void onOaid(String oaid);
    }

    /**
     * Hands the device's OAID to the listener and returns OK, or returns an error code.
     */
    public int requestOaid(Context context, OaidListener listener) {
        if (!JLibrary.initialised) {
            return NOT_INITIALISED;
        }
        SharedPreferences device = context.getSharedPreferences("stub_device_ids", Context.MODE_PRIVATE);
        String oaid = device.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            device.edit().putString("oaid", oaid).commit();
        }
        listener.onOaid(oaid);
        return OK;
    }
}
