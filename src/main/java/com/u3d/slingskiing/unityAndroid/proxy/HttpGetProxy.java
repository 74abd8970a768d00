package com.u3d.slingskiing.unityAndroid.proxy;

import android.content.Context;
import android.net.Uri;

import com.u3d.slingskiing.unityAndroid.utils.DeleteUtil;
import com.u3d.slingskiing.unityAndroid.utils.HttpUtils;
import com.u3d.slingskiing.unityAndroid.utils.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * Prebuffers the video ad: the file's path is kept in preferences "mySPdata", key "valiCode",
 * where UnityVideo2Android reads it.
 */
public class HttpGetProxy {
    private static final String PREFERENCES = "mySPdata";
    private static final String KEY = "valiCode";

    /**
     * Blocking: downloads the video into the app's cache and records its path.
     */
    public static void DownLoadVideoFile(Context context, String url) {
        File file = new File(new File(context.getCacheDir(), "video"), Uri.parse(url).getLastPathSegment());
        try {
            HttpUtils.download(url, file);
        } catch (IOException e) {
            LogUtil.e("prebuffer", url + ": " + e);
            return;
        }
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY, file.getPath()).commit();
    }

    public static void SharedPreferencesClear(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(KEY).commit();
    }

    /**
     * Deletes the file or folder at path.
     */
    public static boolean deleteDirectory(String path) {
        return new DeleteUtil().delete(path);
    }
}
