/*
 * Reads device facts for callers: brand and model from Build, the IMEI from TelephonyManager, the
 * Wi-Fi MAC from the network interfaces, the Wi-Fi IPv4 address from WifiManager, and the screen
 * size from the display metrics. The IMEI and MAC methods return an empty string instead of
 * throwing when access is refused or no address is found.
 */
package com.u3d.slingskiing.unityAndroid.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's facts, read from the Android APIs.
 */
public class Device {
    public static String PinPai() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * Empty where the device does not give it (no READ_PHONE_STATE, or Android 10 and up).
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The Wi-Fi interface's hardware address, or "" when it has none.
     */
    public static String getMacAddress() {
        try {
            // Walks every interface but uses only the one named wlan0 that has a hardware address;
            // if none matches, the method ends with "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (!"wlan0".equals(ni.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits, negative bytes included (-1
                    // gives FF), with a colon before every byte but the first, e.g.
                    // 02:00:00:AB:CD:EF.
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtil.e("mac", String.valueOf(e));
        }
        return "";
    }

    /**
     * The Wi-Fi IPv4 address as text.
     */
    public static String getLocalIpAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wm.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public static int GetScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int GetScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
