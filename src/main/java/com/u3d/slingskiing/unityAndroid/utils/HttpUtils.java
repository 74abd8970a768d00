package com.u3d.slingskiing.unityAndroid.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.u3d.slingskiing.unityAndroid.AdListener.CallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports monitor URLs and downloads files. The reports are blocking: call them off the main
 * thread.
 */
public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private CallBack callBack;

    public static void PostUrl(String url, String ua) {
        report(url, ua);
    }

    public static void deep_link_monitor(String url, String ua) {
        report(url, ua);
    }

    public static void Fail_url(String url, String ua) {
        report(url, ua);
    }

    /**
     * One request to the monitor URL, with the device's user agent. A failure is logged, so the
     * caller goes on with its next URL.
     */
    private static void report(String url, String ua) {
        Request request = new Request.Builder().url(url).header("User-Agent", ua).build();
        try (Response response = client.newCall(request).execute()) {
            LogUtil.i("monitor", response.code() + " " + url);
        } catch (IOException e) {
            LogUtil.e("monitor", url + ": " + e);
        }
    }

    public String UA(Context context) {
        return Util.getUa(context);
    }

    public Bitmap downloadUrlBitmap(String url) throws IOException {
        return GetImgUtil.getImage(url);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Downloads the file on its own thread into the file that Util.getFile_Test names, then hands
     * it to the CallBack.
     */
    public void downFile_Test(final String url, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new Util().getFile_Test(url, context);
                try {
                    download(url, file);
                } catch (IOException e) {
                    LogUtil.e("download", url + ": " + e);
                    return;
                }
                if (callBack != null) {
                    callBack.ResultSuccess(file);
                }
            }
        }).start();
    }

    /**
     * Blocking: writes the body at url into file.
     */
    public static void download(String url, File file) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + ": " + url);
            }
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
