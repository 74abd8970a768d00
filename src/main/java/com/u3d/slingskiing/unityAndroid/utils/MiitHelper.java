package com.u3d.slingskiing.unityAndroid.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdk;
import com.u3d.slingskiing.unityAndroid.Views.UnityApplication;

/**
 * Asks the device-id service for the OAID: an id goes to the AppIdsUpdater, an error code to
 * UnityApplication.setIsSupportOaid(false, code).
 */
public class MiitHelper {
    private final AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        int code = new MdidSdk().requestOaid(context, new MdidSdk.OaidListener() {
            @Override
            public void onOaid(String oaid) {
                appIdsUpdater.OnIdsAvalid(oaid);
            }
        });
        if (code != MdidSdk.OK) {
            UnityApplication.setIsSupportOaid(false, code);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
