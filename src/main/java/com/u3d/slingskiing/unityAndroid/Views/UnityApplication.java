/*
 * Keeps the device's OAID for the whole process in static fields. Android calls attachBaseContext
 * before onCreate, so JLibrary is set up with the base context and MultiDex is installed first.
 * onCreate then starts a MiitHelper lookup. When the ids arrive, appIdsUpdater stores them in oaid
 * and saves them through Util.SaveOAID. getOaid returns null until that callback has run.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.u3d.slingskiing.unityAndroid.utils.MiitHelper;
import com.u3d.slingskiing.unityAndroid.utils.Util;

public class UnityApplication extends Application {
    private static  String oaid;
    private static int errorCode;
    /**
     * Starts true, so isSupportOaid reports support until some caller passes false to
     * setIsSupportOaid.
     */
    private static boolean isSupportOaid = true;

    public static String getOaid() {
        return oaid;
    }



    /**
     * errorCode defaults to 0, so this returns "0" until the two-argument setIsSupportOaid records
     * a code.
     */
    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static boolean isSupportOaid(){
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupport){
        isSupportOaid = isSupport;
    }

    public static void setIsSupportOaid(boolean isSupport,int code){
        isSupportOaid = isSupport;
        errorCode = code;
    }

    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String ids) {
            Log.e("++++++ids: ", ids);
            oaid = ids;
            Util.SaveOAID(UnityApplication.this,ids);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        new MiitHelper(appIdsUpdater).getDeviceIds(this.getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // If this throws, the exception is only printed and startup goes on to MultiDex.
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MultiDex.install(this);

        MultiDex.install(this);
    }

}
