package com.u3d.slingskiing.unityAndroid.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Whether a package is installed, and opening it.
 */
public class CheckAppInstalledUtil {
    public static boolean isInstalled(Context context, String pkg) {
        return Util.isInstalled(context, pkg);
    }

    /**
     * Starts the package's launch Activity, when it has one.
     */
    public static void openApp(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void ImgAdOpenApp(Context context, String pkg) {
        openApp(context, pkg);
    }
}
