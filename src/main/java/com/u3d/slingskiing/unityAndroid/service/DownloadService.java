/*
 * A started Android service that looks up the system notification manager once in onCreate and
 * does nothing else in onStartCommand beyond its superclass call. If its process is killed, it
 * asks the system to recreate it and redeliver the last intent. Binding is refused.
 */
package com.u3d.slingskiing.unityAndroid.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.u3d.slingskiing.unityAndroid.bean.ResultVedioDataBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件下载
 */

public class DownloadService extends Service {
    ResultVedioDataBean mresultVedioDataBean;
    File file = null;
    //bean
    ResultVedioDataBean.AdDataBean.VideoMaterialBean.EndExtBean endExtBean;
    ResultVedioDataBean.AdDataBean.VideoMaterialBean videoMaterialBean;
    List<String>video_instart_monitor_slist;
    List<String>video_inend_monitors_list;
    List<String>video_dlstart_monitors_list;
    List<String>video_dlend_monitors_list;
    ResultVedioDataBean.AdDataBean.VideoMaterialBean.MidExtBean midExtBean;
    ResultVedioDataBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean videoTracerMonitorsBean;

    //Notification通知方式
    private NotificationManager notificationMrg;
    /*** 通知栏消息通知*/
    Notification notification;
    private Map<String, Notification> notificationCache = new HashMap<String, Notification>();
    // 安装文件的请求码
    public static final int INSTALL_REQUESTCODE = 10010;
    //安装权限请求码
    private static final int INSTALL_PACKAGES_REQUESTCODE = 18;
    int flag = 0;
    String id = "channel_001";
    String name = "name";


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives bindService no interface, so the service works only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Looked up once at creation, so the manager is held for the whole lifetime of the
        // service.
        notificationMrg = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_REDELIVER_INTENT makes the system recreate the service after its process is killed
        // and hand the last Intent back to onStartCommand.
        return START_REDELIVER_INTENT;
    }
}
