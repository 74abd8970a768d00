/*
 * Returns the device OAID held by UnityApplication when it reports support, otherwise that class's
 * error code.
 */
package com.u3d.slingskiing.unityAndroid.utils;

import android.util.Log;

import com.u3d.slingskiing.unityAndroid.Views.UnityApplication;

/**
 * Description:获取oaid唯一标识码
 */



public class DevicesUtil {
    public static String getOaid() {
        String oaid = "";
        if (UnityApplication.isSupportOaid()) {
            //设备支持获取OAID
            oaid = UnityApplication.getOaid();
        } else {
            //设备不支持获取OAID或获取OAID途中发生错误，返回错误码
            Log.e("获取失败","ErrorCode: " + UnityApplication.getErrorCode());
            // The error code comes back in the same String, so callers cannot tell it from an OAID
            // by type.
            oaid = UnityApplication.getErrorCode();
        }
        return oaid;
    }
}
