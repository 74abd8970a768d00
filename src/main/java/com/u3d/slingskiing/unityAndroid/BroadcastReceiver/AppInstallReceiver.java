/*
 * Reports ad install and open events when a package is added, using an ad JSON string and click
 * values that registerReceiver stores in static fields before it registers one shared receiver
 * instance for package broadcasts. On a package-added broadcast, Done finds the ad entries whose
 * pkg matches and sends their install monitor addresses on a background thread, filling
 * placeholders from the static values. It also keeps the last match's open monitor addresses in an
 * instance field. OpenApp then shows a dialog whose positive button sends those addresses on
 * another thread and calls CheckAppInstalledUtil.ImgAdOpenApp. Because the values are static, a
 * later registerReceiver call changes what any pending or running report uses.
 */
package com.u3d.slingskiing.unityAndroid.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import com.u3d.slingskiing.unityAndroid.bean.ClickXY;
import com.u3d.slingskiing.unityAndroid.utils.CheckAppInstalledUtil;
import com.u3d.slingskiing.unityAndroid.utils.HttpUtils;
import com.u3d.slingskiing.unityAndroid.utils.LogUtil;
import com.u3d.slingskiing.unityAndroid.utils.SureDialog;
import com.u3d.slingskiing.unityAndroid.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInstallReceiver extends BroadcastReceiver {

    private static IntentFilter mIntentFilter;
    /**
     * The single instance that both registerReceiver and unregisterReceiver use, so
     * open_monitor_url_list, written by Done and read by OpenApp's button, always lives on this
     * object.
     */
    private static AppInstallReceiver mReceiver = new AppInstallReceiver();

    HttpUtils httpUtils = new HttpUtils();
    Util util = new Util();

    ClickXY clickXY;

    static String Done_msg; //广告数据JSON，含各监控链接
    /**
     * These strings replace the placeholders of the same names in monitor addresses. A null one
     * turns into the text "null" through String.valueOf in the coordinate branches, but makes
     * String.replace throw when used directly for the time tokens.
     */
    static String SLOT_X;
    static String SLOT_Y;
    static String DOWN_X;
    static String DOWN_Y;
    static String Unix;
    static String CLICK_STIME;
    static String CLICK_ID;
    /**
     * Instance state shared by Done and OpenApp. It is empty until Done finds an ad entry whose
     * pkg matches the installed package.
     */
    List<String> open_monitor_url_list;


    /**
     * The values are stored before registering, so they are already set when the first broadcast
     * arrives. Each call builds a new IntentFilter.
     */
    public static void registerReceiver(Context context, String done_msg, String SLOT_X, String SLOT_Y, String DOWN_X, String DOWN_Y, String Unix, String CLICK_STIME) {
        AppInstallReceiver.Done_msg = done_msg;
        AppInstallReceiver.SLOT_X = SLOT_X;
        AppInstallReceiver.SLOT_Y = SLOT_Y;
        AppInstallReceiver.DOWN_X = DOWN_X;
        AppInstallReceiver.DOWN_Y = DOWN_Y;
        AppInstallReceiver.Unix = Unix;
        AppInstallReceiver.CLICK_STIME = CLICK_STIME;
        mIntentFilter = new IntentFilter();
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of the three actions.
        mIntentFilter.addDataScheme("package");
        //添加广播事件
        mIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        mIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        mIntentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Registers the shared mReceiver rather than a new instance.
        context.registerReceiver(mReceiver, mIntentFilter);
    }

    /**
     * 广播销毁
     *
     * @param context
     */
    public static void unregisterReceiver(Context context) {
        // Android throws IllegalArgumentException if the receiver is not registered, so calling
        // this after onReceive has already unregistered it fails.
        context.unregisterReceiver(mReceiver);
    }

    /**
     * 广播响应事件
     */
    @Override
    public void onReceive(Context context, final Intent intent) {
        String action = intent.getAction();
        // Only the advertised app's install both reports install monitoring and offers to open
        // the app. Another app's install, a removal (an uninstall, or the first step of an update)
        // or a replacement reports nothing and keeps the receiver waiting.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            //安装成功
            String app_packageName = intent.getData().getSchemeSpecificPart();
            Log.e("tag", app_packageName + "安装成功");
            if (!Done(context, app_packageName)) {
                return;
            }
            OpenApp(context, app_packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            String res = intent.getData().getSchemeSpecificPart();
            Log.e("tag", res + "有应用被删除或者覆盖" + Done_msg);
        }
        // The receiver unregisters itself after the advertised app's install, so one
        // registerReceiver call covers exactly one install. A later install needs a fresh
        // registerReceiver call.
        if (mReceiver != null && Intent.ACTION_PACKAGE_ADDED.equals(action)) unregisterReceiver(context);
    }


    /**
     * Done parses Done_msg as {"ad_data":[{"native_material":"<json string>"}]}. native_material
     * is itself a JSON string, so it is parsed a second time. Each entry must hold
     * iend_monitor_url and open_monitor_url arrays, or the loop stops at that entry with a
     * JSONException. Only entries whose pkg is the installed app report; the result tells whether
     * there was one.
     */
    public boolean Done(Context mContext, String app_packageName) {
        JSONObject jsonObject = null;
        boolean advertised = false;
        // Reset first, so a parse failure or a non-matching install leaves an empty list instead
        // of a previous result.
        open_monitor_url_list = new ArrayList<>();
        try {
            jsonObject = (new JSONObject(Done_msg));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        try {
            // A missing ad_data key throws here, and the catch below returns false because nothing
            // has matched yet.
            JSONArray ad_data = jsonObject.getJSONArray("ad_data");
            for (int i = 0; i < ad_data.length(); i++) {
                JSONObject adData = ad_data.optJSONObject(i);
                JSONObject native_material = new JSONObject(adData.getString("native_material"));
                if (!app_packageName.equals(native_material.getString("pkg"))) {
                    continue;
                }
                advertised = true;
                // Declared final so the anonymous Runnable below can capture it. Each matching
                // entry gets its own thread and array.
                final JSONArray v_in_m = native_material.getJSONArray("iend_monitor_url");
                // The requests run off the thread that calls onReceive, so Done returns without
                // waiting for them. The thread reads the static fields when it runs, not when it
                // is created.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int j = 0; j < v_in_m.length(); j++) {
                                String url = v_in_m.get(j).toString();
                                Log.e("LZ---安装完成X坐标", DOWN_X);
                                // randomString is called once per address, so two addresses that
                                // both contain CLICK_ID get different values.
                                if (url.indexOf("CLICK_ID") != -1) {
                                    String uuidStr1 = util.randomString(14);
                                    url = url.replace("CLICK_ID", uuidStr1);
                                    Log.e("LZ------CLICK_ID+unix", uuidStr1);
                                }
                                if (url.indexOf("__CLICK_TIME__") != -1) {
                                    url = url.replace("__CLICK_TIME__", Unix);
                                    Log.e("LZ------CLICK_ID+unix", ":" + Unix);
                                }
                                if (url.indexOf("__CLICK_sTIME__") != -1) {
                                    url = url.replace("__CLICK_sTIME__", CLICK_STIME);
                                }

                                // Exactly one branch runs per address. An address with both SLOT_X
                                // and DOWN_X gets all four coordinates. One with only SLOT_X gets
                                // SLOT_X and SLOT_Y, one with only DOWN_X gets DOWN_X and DOWN_Y,
                                // and the last branch sends it unchanged. SLOT_Y is filled only
                                // when SLOT_X is also present. For example, with SLOT_X "120" and
                                // SLOT_Y "300", "a?sx=SLOT_X&sy=SLOT_Y" becomes "a?sx=120&sy=300".
                                // replace changes every occurrence.
                                if (url.indexOf("SLOT_X") != -1 && url.indexOf("DOWN_X") != -1) {
                                    String x = String.valueOf(SLOT_X);
                                    String y = String.valueOf(SLOT_Y);
                                    String down_x = String.valueOf(DOWN_X);
                                    String down_y = String.valueOf(DOWN_Y);
                                    final String urlSt = url.replace("SLOT_X", x).replace("SLOT_Y", y);
                                    Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                    String built_url = urlSt.replace("DOWN_X", down_x).replace("DOWN_Y", down_y);
                                    // The user-agent value is fetched again for each request.
                                    HttpUtils.PostUrl(built_url, httpUtils.UA(mContext));
                                    Log.e("lz:", "安装完成APK请求" + url + "次：" + built_url);
                                } else if (url.indexOf("SLOT_X") != -1) {
                                    String x = String.valueOf(SLOT_X);
                                    String y = String.valueOf(SLOT_Y);
                                    String built_url = url.replace("SLOT_X", x).replace("SLOT_Y", y);
                                    HttpUtils.PostUrl(built_url, httpUtils.UA(mContext));
                                } else if (url.indexOf("DOWN_X") != -1) {
                                    String down_x = String.valueOf(DOWN_X);
                                    String down_y = String.valueOf(DOWN_Y);
                                    String built_url = url.replace("DOWN_X", down_x).replace("DOWN_Y", down_y);
                                    HttpUtils.PostUrl(built_url, httpUtils.UA(mContext));
                                    Log.e("lz:", "安装完成APK请求" + j + "次：" + built_url);
                                } else {
                                    LogUtil.e("安装完成APK请求" + j + "次：" + url);
                                    HttpUtils.PostUrl(url, httpUtils.UA(mContext));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // open_monitor_url_list is rebuilt for each such ad_data entry, so after the loop it
                // holds only the last one's open_monitor_url values. OpenApp reads this field
                // when its button is pressed, so Done must run before OpenApp, as onReceive does.
                open_monitor_url_list = new ArrayList<>();
                final JSONArray v_open = native_material.getJSONArray("open_monitor_url");
                for (int o = 0; o < v_open.length(); o++) {
                    open_monitor_url_list.add(v_open.getString(o));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays true once any entry has matched, even if a later entry threw and ended the loop
        // early.
        return advertised;
    }

    /**
     * Builds and shows the open prompt. The dialog is 60% of the screen width and 20% of its
     * height, so a 1080x1920 display gives 648x384 pixels.
     */
    public void OpenApp(final Context mContext, final String app_packageName) {
        final SureDialog myDialog = new SureDialog(mContext, 2);
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.6); //定义宽度
        int heigth = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.2); //定义高度
        myDialog.getWindow().setLayout(width, heigth);
        // Not cancelable, so the back key does not close it and only the two buttons dismiss it.
        myDialog.setCancelable(false);
        myDialog.setContent("是否打开？");
        myDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package is checked again at click time because it may have been removed
                // after the install broadcast. In that case the dialog only closes.
                if (CheckAppInstalledUtil.isInstalled(mContext, app_packageName)) {
                    Log.e("LZ----", "打开完成监控：" + open_monitor_url_list.size());
                    try {
                        // The app is opened and the dialog dismissed whether or not there are
                        // addresses. The thread is started only when the list is non-empty.
                        if (open_monitor_url_list.size() > 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The field is read on every pass, so a Done call that
                                        // replaces the list during the loop makes the loop
                                        // continue over the new list.
                                        for (int m = 0; m < open_monitor_url_list.size(); m++) {
                                            String url = open_monitor_url_list.get(m);
                                            if (url.indexOf("CLICK_ID") != -1) {
                                                String uuidStr1 = util.randomString(14);
                                                url = url.replace("CLICK_ID", uuidStr1);
                                                Log.e("LZ------CLICK_ID+unix", uuidStr1);
                                            }
                                            if (url.indexOf("__CLICK_TIME__") != -1) {
                                                url = url.replace("__CLICK_TIME__", Unix);
                                                Log.e("LZ------CLICK_ID+unix", ":" + Unix);
                                            }

                                            // This check matches the token __CLICK_STIME__
                                            // exactly, since String.replace is case-sensitive.
                                            if (url.indexOf("__CLICK_STIME__") != -1) {
                                                url = url.replace("__CLICK_STIME__", CLICK_STIME);
                                            }
                                            if (url.indexOf("SLOT_X") != -1 && url.indexOf("DOWN_X") != -1) {
                                                String x = String.valueOf(SLOT_X);
                                                String y = String.valueOf(SLOT_Y);
                                                String down_x = String.valueOf(DOWN_X);
                                                String down_y = String.valueOf(DOWN_Y);
                                                final String urlSt = url.replace("SLOT_X", x).replace("SLOT_Y", y);
                                                Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                                String built_url = urlSt.replace("DOWN_X", down_x).replace("DOWN_Y", down_y);
                                                HttpUtils.PostUrl(built_url, httpUtils.UA(mContext));
                                                Log.e("lz:", "安装APK请求" + url + "次：" + built_url);
                                            } else if (url.indexOf("SLOT_X") != -1) {
                                                String x = String.valueOf(SLOT_X);
                                                String y = String.valueOf(SLOT_Y);
                                                String built_url = url.replace("SLOT_X", x).replace("SLOT_Y", y);
                                                HttpUtils.PostUrl(built_url, httpUtils.UA(mContext));
                                            } else if (url.indexOf("DOWN_X") != -1) {
                                                String down_x = String.valueOf(DOWN_X);
                                                String down_y = String.valueOf(DOWN_Y);
                                                String built_url = url.replace("DOWN_X", down_x).replace("DOWN_Y", down_y);
                                                HttpUtils.PostUrl(built_url, httpUtils.UA(mContext));
                                                Log.e("lz:", "安装APK请求" + m + "次：" + built_url);
                                            } else {
                                                // The placeholder branches match the install loop in
                                                // Done. Here the log line prints the index twice
                                                // instead of the address.
                                                LogUtil.e("安装APK请求" + m + "次：" + m);
                                                HttpUtils.PostUrl(url, httpUtils.UA(mContext));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            // Called right after start(), so the app opens without waiting for the
                            // open reports to finish.
                            CheckAppInstalledUtil.ImgAdOpenApp(mContext, app_packageName);
                            myDialog.dismiss();
                        } else {
                            CheckAppInstalledUtil.ImgAdOpenApp(mContext, app_packageName);
                            myDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        CheckAppInstalledUtil.ImgAdOpenApp(mContext, app_packageName);
                        myDialog.dismiss();
                    }
                } else {
                    myDialog.dismiss();
                }
            }
        });
        // Declining closes the dialog without sending any open report or launching the app.
        myDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        // Shown from whatever Context onReceive passed in. Nothing waits on the user's choice.
        myDialog.show();
    }

}
