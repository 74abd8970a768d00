/*
 * Shows an ad end card built from a JSON extra, reports lists of tracking URLs at each step, and
 * sends a tap to a deep link, a web page or an APK download and install. onCreate binds the views,
 * VideoEnd_Data turns the JSON into monitor URL lists and material beans kept in fields, and then
 * posts message 1 to mUiHandler. That handler is the hub: worker threads, the download callback
 * and the package receiver post 1, 2, 3 or 4 to it, and it updates views, starts more reporting
 * threads or shows dialogs. Touch position from TouchListenerImp and screen size from EndClick are
 * stored in fields and later written into URL placeholders.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import android.Manifest;
import android.app.ActivityGroup;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.AdListener.CallBack;
import com.u3d.slingskiing.unityAndroid.bean.ResultVedioDataBean;
import com.u3d.slingskiing.unityAndroid.bean.ResultVideoDataOtherBean;
import com.u3d.slingskiing.unityAndroid.utils.AdOnClick;
import com.u3d.slingskiing.unityAndroid.utils.CheckAppInstalledUtil;
import com.u3d.slingskiing.unityAndroid.utils.Device;
import com.u3d.slingskiing.unityAndroid.utils.GetImgUtil;
import com.u3d.slingskiing.unityAndroid.utils.HttpUtils;
import com.u3d.slingskiing.unityAndroid.utils.LogUtil;
import com.u3d.slingskiing.unityAndroid.utils.SureDialog;
import com.u3d.slingskiing.unityAndroid.utils.Util;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All parsed ad data, placeholder values and download state live in instance fields written on the
 * main thread and read by short-lived reporting threads. Each thread reads a field when its loop
 * reaches it, not when the thread is started, so a value changed meanwhile (for example a new
 * DOWN_X from another touch) is what gets sent.
 */
public class VideoEnd extends ActivityGroup implements View.OnClickListener {
    /**
     * Set to this activity in onCreate; reporting threads, dialogs and the Device and
     * CheckAppInstalledUtil helpers all take it as their Context.
     */
    Context mContext;
    TextView mend_title_txt;
    TextView mend_title_content_txt;
    Button mend_click_btn;
    ImageView mend_ico_img;
    LinearLayout mBg_Layout;
    TextView mclosetime_txt;
    /**
     * util supplies the time strings and random IDs that replace placeholders, and starts the APK
     * install; httpUtils receives every finished monitor URL with a UA string, downloads images
     * and the APK, and holds the download callback set in Dlaog.
     */
    Util util = new Util();
    HttpUtils httpUtils = new HttpUtils();
    /**
     * The raw JSON text from the launching intent's "json" extra, kept after parsing.
     */
    String jsonData;
    /**
     * Icon bitmap and cover bitmap, written by getPicByUrl on a worker thread and only read by
     * message 2, which is posted after both writes are done.
     */
    Bitmap bmp;
    Bitmap bmpbg;
    /**
     * The download notification; notificationMrg is assigned at the end of init, before any tap
     * can reach displayNotificationMessage or message 3.
     */
    Notification notification;
    private NotificationManager notificationMrg;
    int EXTERNAL_STORAGE_REQ_CODE = 10;
    /**
     * Each monitor list is rebuilt by VideoEnd_Data and read by one reporting loop: dlstart when
     * the download is confirmed, dlend and instart in message 3, inend in message 4, open when the
     * user chooses to open the app, click in EndClick, close in onDestroy.
     */
    List<String> video_dlstart_monitors_list;
    List<String> video_dlend_monitors_list;
    List<String> end_html_imp_monitors_list;
    ResultVedioDataBean mresultVedioDataBean;
    LinearLayout mend_layout;
    List<String> mvideo_deeplink_monitors_list;
    List<String> video_click_monitors_list;
    List<String> fail_url_list;
    List<String> imgs_lists;
    List<String> video_instart_monitor_slist;
    List<String> video_close_monitors_list;
    /**
     * onActivityResult treats this request code together with RESULT_OK as the signal to install
     * the APK kept in mfile.
     */
    public  static  final  int  INSTALL_REQUESTCODE = 10010;
    /**
     * mfile is the downloaded APK handed over by the download callback, kept so onActivityResult
     * can start the install again.
     */
    File file,mfile;
    ResultVideoDataOtherBean.AdDataBean resultVedioDataBean;
    ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean videoMaterialBean;
    /**
     * endExtBean stays null until parsing reaches end_ext; VideoEnd_Data closes the activity when
     * it is still null afterwards.
     */
    ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.EndExtBean endExtBean;
    ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.MidExtBean midExtBean;
    ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean videoTracerMonitorsBean;
    JSONArray jsonArray_video_tracer_monitors;
    /**
     * CLICK_STIME and getUnix are set at the start of EndClick and reused by every later loop;
     * packageName is set by broadcastReceiver and read by the open-app dialog.
     */
    String CLICK_STIME, getUnix,packageName;
    /**
     * DOWN_X and DOWN_Y come from the last touch-down, SLOT_X and SLOT_Y from the screen size at
     * click time. Before any touch-down DOWN_X is null, and String.valueOf then writes the text
     * null into the URL.
     */
    String DOWN_X, DOWN_Y, SLOT_X, SLOT_Y;
    List<String> video_open_monitors_list;
    List<String> video_inend_monitors_list;
    private long DOWNLOAD_ID;
    /**
     * Notification id, always 0 here, used by both notify and cancel so message 3 removes the
     * notification that displayNotificationMessage posted.
     */
    int flag = 0;
    /**
     * Channel id and name used to create the channel on Android O and later.
     */
    String channelId = "channel_001";
    String name = "name";
    /**
     * Set once the package receiver is registered, so onStart does not register it twice and
     * onDestroy only unregisters a registered receiver.
     */
    boolean receiverRegistered;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before init, since init looks up every view with findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoend);
        mContext = this;
        init();
    }

    /**
     * Binds views and listeners, parses the ad JSON, asks for storage permission and fetches the
     * notification service, in that order.
     */
    public void init() {
        mend_title_txt = (TextView) findViewById(R.id.end_title_txt);
        mend_title_content_txt = (TextView) findViewById(R.id.end_title_content_txt);
        mend_click_btn = (Button) findViewById(R.id.end_click_btn);
        mend_ico_img = (ImageView) findViewById(R.id.end_ico_img);
        mBg_Layout = (LinearLayout) findViewById(R.id.bg);
        mclosetime_txt = (TextView) findViewById(R.id.End_Close_txt);
        mend_layout = (LinearLayout) findViewById(R.id.end_layout);
        // The button and the layout get both a click and a touch listener; the touch listener
        // returns false, so the view still handles the gesture and the click arrives after DOWN_X
        // and DOWN_Y were recorded. The close text only has a click listener, so tapping it does
        // not change the stored touch point.
        mend_click_btn.setOnClickListener(this);
        mclosetime_txt.setOnClickListener(this);
        mend_layout.setOnClickListener(this);
        mend_layout.setOnTouchListener(new TouchListenerImp());
        mend_click_btn.setOnTouchListener(new TouchListenerImp());

        // Assumes the intent carries extras; the string may still be missing, in which case
        // parsing fails and the activity closes.
        jsonData = getIntent().getExtras().getString("json");
        // Parsing may call finish, yet init keeps running; message 1 is only queued, so its
        // handler runs after onCreate has returned and all views are bound.
        VideoEnd_Data(jsonData);

        // On API 23 and later, write-storage permission is requested with code 0 when not yet
        // granted; the request is asynchronous and init continues without waiting for an answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {//权限还没有授予，进行申请
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
        // Needed later by displayNotificationMessage and by message 3, which cancels the
        // notification.
        notificationMrg = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    }

    /**
     * Runs getPicByUrl on a new thread so the image downloads stay off the main thread; the result
     * returns as message 2 or 8.
     */
    public void getImage_url() {
        new Thread(getPicByUrl).start();
    }

    /**
     * Wraps the code in a Message and queues it to mUiHandler, so any thread may call this; the
     * handler processes messages one at a time in the order they were queued.
     */
    private void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        mUiHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // Close finishes at once; a tap on the button or the layout starts the click flow and then
        // disables the tapped view so it cannot fire a second click. The other tap target stays
        // enabled.
        int id = v.getId();
        if (id == R.id.End_Close_txt) {
            finish();
        } else if (id == R.id.end_click_btn) {
            EndClick();
            mend_click_btn.setEnabled(false);
        } else if (id == R.id.end_layout) {
            EndClick();
            mend_layout.setEnabled(false);
        }
    }

    /**
     * Records the click times and screen size, reports the click monitors, then picks one route: a
     * resolvable deep link is opened; an unresolvable one falls back to the target web page; with
     * no deep link, target type 3 starts the download dialog; otherwise the target URL with
     * placeholders filled opens in AdOnClick. With none of these, the card stays open.
     */
    public void EndClick() {
        // The local copy is final so the click thread can read it; the field copy is what the
        // deep-link, fail, download and install loops use later.
        final String unix = getUnix = util.getUnix();
        CLICK_STIME = util.getUnix___CLICK_STIME__();

        // Screen width and height become SLOT_X and SLOT_Y as decimal text, for example 1080 and
        // 1920.
        final int sw = Device.GetScreenWidth(mContext);
        final int sh = Device.GetScreenHeight(mContext);
        SLOT_X = String.valueOf(sw);
        SLOT_Y = String.valueOf(sh);

        // Click reporting runs on its own thread while the route below is taken at once on the
        // main thread, so the page may open before the reports finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // One try surrounds the whole loop, so an exception on any URL stops the rest
                    // of the list from being sent.
                    for (int i = 0; i < video_click_monitors_list.size(); i++) {
                        String video_click_monitors_url = video_click_monitors_list.get(i);
                        // CLICK_ID gets a fresh random value from util.randomString(14) for each
                        // URL, so two monitors in the list receive different IDs.
                        if (video_click_monitors_url.indexOf("CLICK_ID") != -1) {//点击ID上报
                            String CLICK_ID = util.randomString(14);
                            video_click_monitors_url = video_click_monitors_url.replace("CLICK_ID", CLICK_ID);
                        }
                        if (video_click_monitors_url.indexOf("__CLICK_TIME__") != -1) {//时间上报
                            video_click_monitors_url = video_click_monitors_url.replace("__CLICK_TIME__", unix);
                        }

                        if (video_click_monitors_url.indexOf("__CLICK_STIME__") != -1) {//点击开始时间
                            video_click_monitors_url = video_click_monitors_url.replace("__CLICK_STIME__", CLICK_STIME);
                        }

                        // SLOT_Y is replaced only when SLOT_X is present, and DOWN_Y only when
                        // DOWN_X is present. Example on a 1080 by 1920 screen touched at 120,45:
                        // x=SLOT_X&y=SLOT_Y&dx=DOWN_X&dy=DOWN_Y becomes
                        // x=1080&y=1920&dx=120&dy=45. Every loop below uses the same branching.
                        if (video_click_monitors_url.indexOf("SLOT_X") != -1) {
                            if (video_click_monitors_url.indexOf("DOWN_X") != -1) {

                                String SLOT_X_STRING = String.valueOf(SLOT_X);
                                String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                String DOWN_X_STRING = String.valueOf(DOWN_X);
                                String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                video_click_monitors_url = video_click_monitors_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                video_click_monitors_url = video_click_monitors_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                httpUtils.PostUrl(video_click_monitors_url, httpUtils.UA(mContext));
                                Log.e("lz:", "点击后贴页请求" + i + "次：" + video_click_monitors_url);
                            }else {

                                String SLOT_X_STRING = String.valueOf(SLOT_X);
                                String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                video_click_monitors_url = video_click_monitors_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                httpUtils.PostUrl(video_click_monitors_url, httpUtils.UA(mContext));
                            }
                        } else if (video_click_monitors_url.indexOf("DOWN_X") != -1) {
                            String DOWN_X_STRING = String.valueOf(DOWN_X);
                            String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                            video_click_monitors_url = video_click_monitors_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                            httpUtils.PostUrl(video_click_monitors_url, httpUtils.UA(mContext));
                            Log.e("lz:", "点击后贴页请求" + i + "次：" + video_click_monitors_url);
                        } else {
                            httpUtils.PostUrl(video_click_monitors_url, httpUtils.UA(mContext));
                            Log.e("lz:", "点击后贴页请求" + i + "次：" + video_click_monitors_url);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


        //判断deeplink是否存在
        if (!TextUtils.isEmpty(videoMaterialBean.getVideo_deeplink()) && !Util.isEmpty(videoMaterialBean.getVideo_deeplink())) {
            // A VIEW intent on the deep-link URI; NEW_TASK is added since startActivity is called
            // through mContext. resolveActivity returns null when no installed app handles the
            // URI, which selects the fallback branch.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(videoMaterialBean.getVideo_deeplink());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {

                // Deep-link monitors are sent through deep_link_monitor with the same placeholder
                // rules as the click loop; the thread is started before startActivity, so it keeps
                // running while the activity closes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int i = 0; i < mvideo_deeplink_monitors_list.size(); i++) {
                                String mvideo_deeplink_monitors_url = mvideo_deeplink_monitors_list.get(i);
                                if (mvideo_deeplink_monitors_url.indexOf("CLICK_ID") != -1) {//点击ID上报
                                    String CLICK_ID = util.randomString(14);
                                    mvideo_deeplink_monitors_url = mvideo_deeplink_monitors_url.replace("CLICK_ID", CLICK_ID);
                                }
                                if (mvideo_deeplink_monitors_url.indexOf("__CLICK_TIME__") != -1) {//时间上报
                                    mvideo_deeplink_monitors_url = mvideo_deeplink_monitors_url.replace("__CLICK_TIME__", getUnix);
                                }
                                if (mvideo_deeplink_monitors_url.indexOf("__CLICK_STIME__") != -1) {//点击开始时间
                                    mvideo_deeplink_monitors_url = mvideo_deeplink_monitors_url.replace("__CLICK_STIME__", CLICK_STIME);
                                }

                                if (mvideo_deeplink_monitors_url.indexOf("SLOT_X") != -1) {

                                    if (mvideo_deeplink_monitors_url.indexOf("DOWN_X") != -1) {

                                        String SLOT_X_STRING = String.valueOf(SLOT_X);
                                        String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                        String DOWN_X_STRING = String.valueOf(DOWN_X);
                                        String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                        mvideo_deeplink_monitors_url = mvideo_deeplink_monitors_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                        Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                        mvideo_deeplink_monitors_url = mvideo_deeplink_monitors_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                        httpUtils.deep_link_monitor(mvideo_deeplink_monitors_url, httpUtils.UA(mContext));
                                        Log.e("lz:", "打开APP成功请求" + i + "次：" + mvideo_deeplink_monitors_url);
                                    }
                                    else {
                                        String SLOT_X_STRING = String.valueOf(SLOT_X);
                                        String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                        mvideo_deeplink_monitors_url = mvideo_deeplink_monitors_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                        httpUtils.deep_link_monitor(mvideo_deeplink_monitors_url, httpUtils.UA(mContext));
                                    }
                                } else if (mvideo_deeplink_monitors_url.indexOf("DOWN_X") != -1) {
                                    String DOWN_X_STRING = String.valueOf(DOWN_X);
                                    String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                    mvideo_deeplink_monitors_url = mvideo_deeplink_monitors_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                    httpUtils.deep_link_monitor(mvideo_deeplink_monitors_url, httpUtils.UA(mContext));
                                    Log.e("lz:", "打开APP成功请求" + i + "次：" + mvideo_deeplink_monitors_url);
                                } else {
                                    LogUtil.e("打开APP成功请求" + i + "次："+mvideo_deeplink_monitors_list.get(i));
                                    httpUtils.deep_link_monitor(mvideo_deeplink_monitors_url, httpUtils.UA(mContext));
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();



                // Opening the other app and finishing together ends the end card; onDestroy then
                // sends the close monitors.
                mContext.startActivity(intent);
                finish();

            } else {
                try {
                    if (!TextUtils.isEmpty(videoMaterialBean.getVideo_target_url()) && !Util.isEmpty(videoMaterialBean.getVideo_target_url())) {
                        Intent i = new Intent(mContext, AdOnClick.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("mwebUrl", videoMaterialBean.getVideo_target_url());
                        i.putExtras(bundle);

                        // Fail monitors go out through Fail_url, with the same ID, time and
                        // coordinate filling as the other loops.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    for (int i = 0; i < fail_url_list.size(); i++) {
                                        String fail_url_list_url = fail_url_list.get(i);
                                        if (fail_url_list_url.indexOf("CLICK_ID") != -1) {//点击ID上报
                                            String CLICK_ID = util.randomString(14);
                                            fail_url_list_url = fail_url_list_url.replace("CLICK_ID", CLICK_ID);
                                        }
                                        if (fail_url_list_url.indexOf("__CLICK_TIME__") != -1) {//时间上报
                                            fail_url_list_url = fail_url_list_url.replace("__CLICK_TIME__", getUnix);
                                        }
                                        if (fail_url_list_url.indexOf("__CLICK_STIME__") != -1) {//点击开始时间
                                            fail_url_list_url = fail_url_list_url.replace("__CLICK_STIME__", CLICK_STIME);
                                        }

                                        if (fail_url_list_url.indexOf("SLOT_X") != -1) {

                                            if (fail_url_list_url.indexOf("DOWN_X") != -1) {

                                                String SLOT_X_STRING = String.valueOf(SLOT_X);
                                                String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                                String DOWN_X_STRING = String.valueOf(DOWN_X);
                                                String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                                fail_url_list_url = fail_url_list_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                                Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                                fail_url_list_url = fail_url_list_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                                httpUtils.Fail_url(fail_url_list_url, httpUtils.UA(mContext));
                                                Log.e("lz:", "打开APP失败" + i + "次：" + fail_url_list_url);
                                            }
                                            else {
                                                String SLOT_X_STRING = String.valueOf(SLOT_X);
                                                String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                                fail_url_list_url = fail_url_list_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                                httpUtils.Fail_url(fail_url_list_url, httpUtils.UA(mContext));
                                            }
                                        } else if (fail_url_list_url.indexOf("DOWN_X") != -1) {
                                            String DOWN_X_STRING = String.valueOf(DOWN_X);
                                            String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                            fail_url_list_url = fail_url_list_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                            httpUtils.Fail_url(fail_url_list_url, httpUtils.UA(mContext));
                                            Log.e("lz:", "打开APP失败"+i + "次：" + fail_url_list_url);
                                        } else {
                                            LogUtil.e("打开APP失败请求" + i + "次：" + fail_url_list.get(i));
                                            httpUtils.Fail_url(fail_url_list_url, httpUtils.UA(mContext));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();


                        // AdOnClick is started with the raw target URL in the mwebUrl extra, then
                        // the end card closes.
                        mContext.startActivity(i);
                        finish();
                    }

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } else if (videoMaterialBean.getVideo_target_type() == 3) {//APP下载
            Dlaog();
        } else if (!TextUtils.isEmpty(videoMaterialBean.getVideo_target_url()) && !Util.isEmpty(videoMaterialBean.getVideo_target_url())) {
            Intent i = new Intent(this, AdOnClick.class);
            Bundle bundle = new Bundle();
            bundle.putString("mwebUrl", videoMaterialBean.getVideo_target_url());
            // The bundle already holds the raw URL; every branch below overwrites mwebUrl with the
            // filled-in version.
            String Target_url = videoMaterialBean.getVideo_target_url();
            if (Target_url.indexOf("CLICK_ID") != -1) {//点击ID上报
                String CLICK_ID = util.randomString(14);
                Target_url = Target_url.replace("CLICK_ID", CLICK_ID);
                Log.e("LZ------CLICK_ID+unix", CLICK_ID);
            }
            if (Target_url.indexOf("__CLICK_TIME__") != -1) {//时间上报
                // Uses the getUnix field set at the top of EndClick, which holds the same value as
                // the local unix.
                Target_url = Target_url.replace("__CLICK_TIME__", getUnix);
                Log.e("LZ------CLICK_ID+unix", ":" + getUnix);
            }
            if (Target_url.indexOf("__CLICK_STIME__") != -1) {//点击开始时间
                Target_url = Target_url.replace("__CLICK_STIME__", CLICK_STIME);
                Log.e("LZ------CLICK_STIME", ":" + CLICK_STIME);
            }

            if (Target_url.indexOf("SLOT_X") != -1) {

                if (Target_url.indexOf("DOWN_X") != -1) {

                    String SLOT_X_STRING = String.valueOf(SLOT_X);
                    String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                    String DOWN_X_STRING = String.valueOf(DOWN_X);
                    String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                    Target_url = Target_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                    Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                    Target_url = Target_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                    Log.e("lz:", "Target_url:" + Target_url);
                    bundle.putString("mwebUrl", Target_url);
                }
                else {
                    String SLOT_X_STRING = String.valueOf(SLOT_X);
                    String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                    Target_url = Target_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                    bundle.putString("mwebUrl", Target_url);
                }
            }else if (Target_url.indexOf("DOWN_X") != -1) {
                String DOWN_X_STRING = String.valueOf(DOWN_X);
                String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                Target_url = Target_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                Log.e("lz:", "Target_url:" + Target_url);
                bundle.putString("mwebUrl", Target_url);
            }else {
                Log.e("lz:", "Target_url:" + Target_url);
                bundle.putString("mwebUrl", Target_url);
            }
            // The filled URL travels in the extras; the activity closes after AdOnClick is
            // started.
            i.putExtras(bundle);
            startActivity(i);
            finish();
        }


    }

    /**
     * Parses the ad JSON into fields; malformed JSON closes the activity at once. Any
     * JSONException later stops parsing at that point but keeps what was already set.
     */
    public void VideoEnd_Data(String str) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
            return;
        }
        try {
            mresultVedioDataBean = new ResultVedioDataBean();
            //ad_data数据
            JSONArray ad_data = jsonObject.getJSONArray("ad_data");
            // Each entry overwrites all the fields, so only the last entry in ad_data is used. An
            // empty array leaves endExtBean null and the card closes.
            for (int i = 0; i < ad_data.length(); i++) {
                // optJSONObject gives null for an entry that is not an object; the next call then
                // throws NullPointerException, which the JSONException handler does not catch.
                JSONObject adData = ad_data.optJSONObject(i);
                // getString on a nested object returns its JSON text, so video_material may be
                // sent either as an object or as a JSON string.
                JSONObject video_material = new JSONObject(adData.getString("video_material"));
                JSONArray video_deeplink_monitors = video_material.getJSONArray("video_deeplink_monitors");
                mvideo_deeplink_monitors_list = new ArrayList<String>();
                for (int j = 0; j < video_deeplink_monitors.length(); j++) {
                    mvideo_deeplink_monitors_list.add(video_deeplink_monitors.getString(j));
                }
                //video_material
                videoMaterialBean = new ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean();
                videoMaterialBean.setVideo_deeplink(video_material.getString("video_deeplink"));
                videoMaterialBean.setVideo_target_url(video_material.getString("video_target_url"));
                videoMaterialBean.setVideo_target_type(video_material.getInt("video_target_type"));
                videoMaterialBean.setLp_html(video_material.getString("lp_html"));
                //dp_other_monitors
                fail_url_list = new ArrayList<>();

                // dp_other_monitors is optional: when it is missing or JSON null, fail_url_list
                // stays empty and the fallback branch sends no fail monitors.
                if (!video_material.isNull("dp_other_monitors")) {
                    JSONObject dp_other_monitors = new JSONObject(video_material.getString("dp_other_monitors"));
                    JSONArray dp_fail_url = dp_other_monitors.getJSONArray("dp_fail_url");

                    for (int k = 0; k < dp_fail_url.length(); k++) {
                        fail_url_list.add(dp_fail_url.getString(k));
                    }
                }
                // The result is discarded; the call only requires the key to exist as an array,
                // since a missing key throws and ends parsing. The same holds for the other
                // discarded getJSONArray calls below.
                video_material.getJSONArray("lp_html_close_monitors");
                video_material.getJSONArray("video_imp_monitors");
                JSONArray video_click_monitors = video_material.getJSONArray("video_click_monitors");
                video_click_monitors_list = new ArrayList<>();
                for (int j = 0; j < video_click_monitors.length(); j++) {
                    video_click_monitors_list.add(video_click_monitors.getString(j));
                }
                video_material.getJSONArray("video_play_monitors");

                video_material.getJSONArray("video_play_end_monitors");
                JSONArray video_close_monitor = video_material.getJSONArray("video_close_monitors");
                video_close_monitors_list = new ArrayList<>();
                for (int j = 0; j < video_close_monitor.length(); j++) {
                    video_close_monitors_list.add(video_close_monitor.getString(j));
                }
                video_material.getJSONArray("video_skip_monitors");
                JSONArray video_dlstart_monitors = video_material.getJSONArray("video_dlstart_monitors");

                video_dlstart_monitors_list = new ArrayList<String>();
                for (int j = 0; j < video_dlstart_monitors.length(); j++) {
                    video_dlstart_monitors_list.add(video_dlstart_monitors.getString(j));
                }
                JSONArray video_dlend_monitors_list1 = video_material.getJSONArray("video_dlend_monitors");
                video_dlend_monitors_list = new ArrayList<String>();
                for (int j = 0; j < video_dlend_monitors_list1.length(); j++) {
                    video_dlend_monitors_list.add(video_dlend_monitors_list1.getString(j));
                }
                JSONArray video_inend_monitors_list1 = video_material.getJSONArray("video_inend_monitors");
                video_inend_monitors_list = new ArrayList<String>();
                for (int j = 0; j < video_inend_monitors_list1.length(); j++) {
                    video_inend_monitors_list.add(video_inend_monitors_list1.getString(j));
                }
                JSONArray video_open_monitors = video_material.getJSONArray("video_open_monitors");
                video_open_monitors_list = new ArrayList<String>();
                for (int j = 0; j < video_open_monitors.length(); j++) {
                    video_open_monitors_list.add(video_open_monitors.getString(j));
                }
                JSONArray video_instart_monitors_list = video_material.getJSONArray("video_instart_monitors");
                video_instart_monitor_slist = new ArrayList<>();
                for (int j = 0; j < video_instart_monitors_list.length(); j++) {
                    video_instart_monitor_slist.add(video_instart_monitors_list.getString(j));
                }
                //video_tracer_monitors
                videoTracerMonitorsBean = new ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean();
                jsonArray_video_tracer_monitors = video_material.getJSONArray("video_tracer_monitors");

                // getInt throws when duration is missing or not a number, which ends parsing
                // before end_ext is read and so closes the card.
                videoMaterialBean.setDuration(video_material.getInt("duration"));
                videoMaterialBean.setPkg(video_material.getString("pkg"));
                //end_ext
                endExtBean = new ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.EndExtBean();
                JSONObject end_ext = new JSONObject(video_material.getString("end_ext"));
                endExtBean.setEnd_html(end_ext.getString("end_html"));
                end_ext.getJSONArray("end_html_close_monitors");
                JSONArray end_html_imp_monitors = end_ext.getJSONArray("end_html_imp_monitors");

                end_html_imp_monitors_list = new ArrayList<String>();
                for (int j = 0; j < end_html_imp_monitors.length(); j++) {
                    end_html_imp_monitors_list.add(end_html_imp_monitors.getString(j));
                }
                endExtBean.setEnd_title(end_ext.getString("end_title"));
                Log.e("LZ---getEnd_title", endExtBean.getEnd_title());
                endExtBean.setEnd_desc(end_ext.getString("end_desc"));
                endExtBean.setEnd_icon_url(end_ext.getString("end_icon_url"));
                endExtBean.setEnd_cover_url(end_ext.getString("end_cover_url"));
                endExtBean.setEnd_action_text(end_ext.getString("end_action_text"));
                endExtBean.setEnd_click_url(end_ext.getString("end_click_url"));
                // Rating, rating count and click type must be numbers, or parsing stops here.
                endExtBean.setEnd_rating(end_ext.getInt("end_rating"));
                endExtBean.setEnd_rating_count(end_ext.getInt("end_rating_count"));
                endExtBean.setEnd_click_type(end_ext.getInt("end_click_type"));
                //mid_ext
                midExtBean = new ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.MidExtBean();
                JSONObject mid_ext = new JSONObject(video_material.getString("mid_ext"));
                midExtBean.setMid_title(mid_ext.getString("mid_title"));
                midExtBean.setMid_desc(mid_ext.getString("mid_desc"));
                midExtBean.setMid_action_text(mid_ext.getString("mid_action_text"));
                midExtBean.setMid_logo(mid_ext.getString("mid_logo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //没有后贴页数据，无可展示，关闭
        if (endExtBean == null) {
            finish();
            return;
        }
        // Queues the display step; it runs on the handler's thread after onCreate returns.
        sendMsg(1);
    }

    /**
     * Fetches the cover only when its URL is non-empty and always fetches the icon. Any exception
     * posts message 8, which the handler ignores, so the card keeps its texts without images;
     * success posts message 2.
     */
    Runnable getPicByUrl = new Runnable() {
        @Override
        public void run() {

            try {
                if (!TextUtils.isEmpty(endExtBean.getEnd_cover_url())) {
                    bmpbg = httpUtils.downloadUrlBitmap(endExtBean.getEnd_cover_url());
                }
                bmp = GetImgUtil.getImage(endExtBean.getEnd_icon_url());
            } catch (Exception e) {
                Log.i("ggggg", String.valueOf(e.getMessage()));
                sendMsg(8);
                return;
            }
            sendMsg(2);
        }
    };
    /**
     * A Handler made with no arguments binds to the looper of the thread that creates it; this
     * field is initialised with the activity on the main thread, so every message is handled there
     * and view updates are done there.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1: impression monitors are sent exactly as stored, with no placeholder
                // filling, then the texts are shown and the image fetch starts.
                case 1:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (int i = 0; i < end_html_imp_monitors_list.size(); i++) {
                                    String end_html_imp_monitors_url = end_html_imp_monitors_list.get(i);
                                    httpUtils.PostUrl(end_html_imp_monitors_url, httpUtils.UA(mContext));
                                    Log.e("lz:", "后贴页展示请求" + i + "次：" + end_html_imp_monitors_url);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();


                    // end_layout is made visible only after parsing produced end-card data.
                    mend_layout.setVisibility(View.VISIBLE);
                    mend_title_txt.setText(endExtBean.getEnd_title());
                    mend_title_content_txt.setText(endExtBean.getEnd_desc());
                    getImage_url();
                    break;
                // Message 2: applies the icon and either the cover image or a plain white
                // background.
                case 2:
                    mend_ico_img.setImageBitmap(bmp);
                    // The same emptiness check as in getPicByUrl, so bmpbg is only used when a
                    // download was attempted for it.
                    if (!TextUtils.isEmpty(endExtBean.getEnd_cover_url())) {
                        mBg_Layout.setBackground(new BitmapDrawable(getResources(), bmpbg));
                    } else {
                        mBg_Layout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    }
                    break;

                // Message 3 follows a finished download or an install-permission result: it
                // removes the download notification, then sends the dlend monitors and the instart
                // monitors in one thread. The instart loop starts only after every dlend URL was
                // sent, and an exception in the dlend loop skips it.
                case 3: {
                    notificationMrg.cancel(flag);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //下载完成回调地址
                                for (int i = 0; i < video_dlend_monitors_list.size(); i++) {
                                    String video_dlend_monitors_url = video_dlend_monitors_list.get(i);
                                    if (video_dlend_monitors_url.indexOf("CLICK_ID") != -1) {//点击ID上报
                                        String CLICK_ID = util.randomString(14);
                                        video_dlend_monitors_url = video_dlend_monitors_url.replace("CLICK_ID", CLICK_ID);
                                    }
                                    if (video_dlend_monitors_url.indexOf("__CLICK_TIME__") != -1) {//时间上报
                                        video_dlend_monitors_url = video_dlend_monitors_url.replace("__CLICK_TIME__", getUnix);
                                    }
                                    if (video_dlend_monitors_url.indexOf("__CLICK_STIME__") != -1) {//点击开始时间
                                        video_dlend_monitors_url = video_dlend_monitors_url.replace("__CLICK_STIME__", CLICK_STIME);
                                    }
                                    if (video_dlend_monitors_url.indexOf("SLOT_X") != -1) {
                                        if (video_dlend_monitors_url.indexOf("DOWN_X") != -1) {

                                            String SLOT_X_STRING = String.valueOf(SLOT_X);
                                            String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                            String DOWN_X_STRING = String.valueOf(DOWN_X);
                                            String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                            video_dlend_monitors_url = video_dlend_monitors_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                            Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                            video_dlend_monitors_url = video_dlend_monitors_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                            httpUtils.PostUrl(video_dlend_monitors_url, httpUtils.UA(mContext));
                                            Log.e("lz:", "下载完成APK请求" + i + "次：" + video_dlend_monitors_url);
                                        }
                                        else {
                                            String SLOT_X_STRING = String.valueOf(SLOT_X);
                                            String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                            video_dlend_monitors_url = video_dlend_monitors_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                            httpUtils.PostUrl(video_dlend_monitors_url, httpUtils.UA(mContext));
                                        }
                                    } else if (video_dlend_monitors_url.indexOf("DOWN_X") != -1) {
                                        String DOWN_X_STRING = String.valueOf(DOWN_X);
                                        String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                        video_dlend_monitors_url = video_dlend_monitors_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                        httpUtils.PostUrl(video_dlend_monitors_url, httpUtils.UA(mContext));
                                        Log.e("lz:", "下载完成APK请求" + i + "次：" + video_dlend_monitors_url);
                                    } else {
                                        LogUtil.e("下载完成APK请求" + i + "次：" + video_dlend_monitors_url);
                                        httpUtils.PostUrl(video_dlend_monitors_url, httpUtils.UA(mContext));
                                    }
                                }

                                //下载完成开始安装回调地址
                                for (int i = 0; i < video_instart_monitor_slist.size(); i++) {
                                    String video_instart_monitor_slist_url = video_instart_monitor_slist.get(i);
                                    if (video_instart_monitor_slist_url.indexOf("CLICK_ID") != -1) {//点击ID上报
                                        String CLICK_ID = util.randomString(14);
                                        video_instart_monitor_slist_url = video_instart_monitor_slist_url.replace("CLICK_ID", CLICK_ID);
                                    }
                                    if (video_instart_monitor_slist_url.indexOf("__CLICK_TIME__") != -1) {//时间上报
                                        video_instart_monitor_slist_url = video_instart_monitor_slist_url.replace("__CLICK_TIME__", getUnix);
                                    }
                                    if (video_instart_monitor_slist_url.indexOf("__CLICK_STIME__") != -1) {//点击开始时间
                                        video_instart_monitor_slist_url = video_instart_monitor_slist_url.replace("__CLICK_STIME__", CLICK_STIME);
                                    }
                                    if (video_instart_monitor_slist_url.indexOf("SLOT_X") != -1) {

                                        if (video_instart_monitor_slist_url.indexOf("DOWN_X") != -1) {

                                            String SLOT_X_STRING = String.valueOf(SLOT_X);
                                            String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                            String DOWN_X_STRING = String.valueOf(DOWN_X);
                                            String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                            video_instart_monitor_slist_url = video_instart_monitor_slist_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                            Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                            video_instart_monitor_slist_url = video_instart_monitor_slist_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                            httpUtils.PostUrl(video_instart_monitor_slist_url, httpUtils.UA(mContext));
                                            Log.e("lz:", "开始安装APK请求" + i + "次：" + video_instart_monitor_slist_url);
                                        }
                                        else {
                                            String SLOT_X_STRING = String.valueOf(SLOT_X);
                                            String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                            video_instart_monitor_slist_url = video_instart_monitor_slist_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                            httpUtils.PostUrl(video_instart_monitor_slist_url, httpUtils.UA(mContext));
                                        }
                                    } else if (video_instart_monitor_slist_url.indexOf("DOWN_X") != -1) {
                                        String DOWN_X_STRING = String.valueOf(DOWN_X);
                                        String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                        video_instart_monitor_slist_url = video_instart_monitor_slist_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                        httpUtils.PostUrl(video_instart_monitor_slist_url, httpUtils.UA(mContext));
                                        Log.e("lz:", "开始安装APK请求" + i + "次：" + video_instart_monitor_slist_url);
                                    } else {

                                        LogUtil.e("开始安装APK请求" + i + "次：" + video_instart_monitor_slist_url);
                                        httpUtils.PostUrl(video_instart_monitor_slist_url, httpUtils.UA(mContext));

                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
                // Message 4 follows the package receiver matching the ad's package: it sends the
                // inend monitors and asks whether to open the new app.
                case 4: {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //安装完成回调地址
                                for (int i = 0; i < video_inend_monitors_list.size(); i++) {
                                    String video_inend_monitors_url = video_inend_monitors_list.get(i);
                                    if (video_inend_monitors_url.indexOf("CLICK_ID") != -1) {//点击ID上报
                                        String CLICK_ID = util.randomString(14);
                                        video_inend_monitors_url = video_inend_monitors_url.replace("CLICK_ID", CLICK_ID);
                                    }
                                    if (video_inend_monitors_url.indexOf("__CLICK_TIME__") != -1) {//时间上报
                                        video_inend_monitors_url = video_inend_monitors_url.replace("__CLICK_TIME__", getUnix);
                                    }
                                    if (video_inend_monitors_url.indexOf("__CLICK_STIME__") != -1) {//点击开始时间
                                        video_inend_monitors_url = video_inend_monitors_url.replace("__CLICK_STIME__", CLICK_STIME);
                                    }
                                    if (video_inend_monitors_url.indexOf("SLOT_X") != -1) {

                                        if (video_inend_monitors_url.indexOf("DOWN_X") != -1) {

                                            String SLOT_X_STRING = String.valueOf(SLOT_X);
                                            String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                            String DOWN_X_STRING = String.valueOf(DOWN_X);
                                            String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                            video_inend_monitors_url = video_inend_monitors_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                            Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                            video_inend_monitors_url = video_inend_monitors_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                            // URLs holding SLOT_X or DOWN_X go through Fail_url
                                            // here, while URLs without coordinate placeholders go
                                            // through PostUrl.
                                            httpUtils.Fail_url(video_inend_monitors_url, httpUtils.UA(mContext));
                                            Log.e("lz:", "安装完成APK请求" + i + "次：" + video_inend_monitors_url);
                                        }

                                        else {
                                            String SLOT_X_STRING = String.valueOf(SLOT_X);
                                            String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                            video_inend_monitors_url = video_inend_monitors_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                            httpUtils.Fail_url(video_inend_monitors_url, httpUtils.UA(mContext));
                                        }

                                    } else if (video_inend_monitors_url.indexOf("DOWN_X") != -1) {
                                        String DOWN_X_STRING = String.valueOf(DOWN_X);
                                        String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                        video_inend_monitors_url = video_inend_monitors_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                        httpUtils.Fail_url(video_inend_monitors_url, httpUtils.UA(mContext));
                                        Log.e("lz:", "安装完成APK请求" + i + "次：" + video_inend_monitors_url);
                                    } else {
                                        LogUtil.e("安装完成APK请求：" + i + "次：" + video_inend_monitors_url);
                                        httpUtils.PostUrl(video_inend_monitors_url, httpUtils.UA(mContext));
                                    }


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                    //打开应用dlg
                    final SureDialog myDialog = new SureDialog(mContext,2);

                    // Dialog size is 60 percent of the screen width by 20 percent of the height,
                    // for example 648 by 384 pixels on a 1080 by 1920 screen.
                    int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.6);
                    int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.2);
                    myDialog.getWindow().setLayout(width, height);
                    myDialog.setContent("是否打开？");
                    myDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // packageName was set by broadcastReceiver just before message 4 was
                            // posted; if the package is not installed any more, the dialog and the
                            // activity both close.
                            if (CheckAppInstalledUtil.isInstalled(mContext,packageName)){
                                // Open monitors are sent only when the list has entries; both
                                // paths then open the app and dismiss the dialog.
                                if ((video_open_monitors_list!=null)&&(video_open_monitors_list.size()>0)){
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                for (int i = 0; i < video_open_monitors_list.size(); i++) {//打开应用
                                                    String video_open_monitors_list_url = video_open_monitors_list.get(i);
                                                    if (video_open_monitors_list_url.indexOf("CLICK_ID") != -1) {//点击ID上报
                                                        String CLICK_ID = util.randomString(14);
                                                        video_open_monitors_list_url = video_open_monitors_list_url.replace("CLICK_ID", CLICK_ID);
                                                    }
                                                    if (video_open_monitors_list_url.indexOf("__CLICK_TIME__") != -1) {//时间上报
                                                        video_open_monitors_list_url = video_open_monitors_list_url.replace("__CLICK_TIME__", getUnix);
                                                    }
                                                    if (video_open_monitors_list_url.indexOf("__CLICK_STIME__") != -1) {//点击开始时间
                                                        video_open_monitors_list_url = video_open_monitors_list_url.replace("__CLICK_STIME__", CLICK_STIME);
                                                    }
                                                    if (video_open_monitors_list_url.indexOf("SLOT_X") != -1) {

                                                        if (video_open_monitors_list_url.indexOf("DOWN_X") != -1) {

                                                            String SLOT_X_STRING = String.valueOf(SLOT_X);
                                                            String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                                            String DOWN_X_STRING = String.valueOf(DOWN_X);
                                                            String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                                            video_open_monitors_list_url = video_open_monitors_list_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                                            Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                                            video_open_monitors_list_url = video_open_monitors_list_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                                            httpUtils.PostUrl(video_open_monitors_list_url, httpUtils.UA(mContext));
                                                            Log.e("lz:", "打开" +i+ "次："+video_open_monitors_list_url);
                                                        }

                                                        else {
                                                            String SLOT_X_STRING = String.valueOf(SLOT_X);
                                                            String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                                            video_open_monitors_list_url = video_open_monitors_list_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                                            httpUtils.PostUrl(video_open_monitors_list_url, httpUtils.UA(mContext));
                                                        }
                                                    } else if (video_open_monitors_list_url.indexOf("DOWN_X") != -1) {
                                                        String DOWN_X_STRING = String.valueOf(DOWN_X);
                                                        String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                                        String open_url = video_open_monitors_list_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                                        httpUtils.PostUrl(open_url, httpUtils.UA(mContext));
                                                        Log.e("lz:", "打开"+video_open_monitors_list_url+ "次："+open_url);
                                                    } else {
                                                        LogUtil.e("：" + i + "次：" + video_open_monitors_list_url);
                                                        httpUtils.PostUrl(video_open_monitors_list_url, httpUtils.UA(mContext));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();

                                    // The end card stays open behind the launched app; it only
                                    // closes through its own buttons or when the system destroys
                                    // it.
                                    CheckAppInstalledUtil.openApp(mContext,packageName);
                                    myDialog.dismiss();
                                }else {
                                    CheckAppInstalledUtil.openApp(mContext,packageName);
                                    myDialog.dismiss();
                                }

                            }else {
                                myDialog.dismiss();
                                finish();
                            }
                        }
                    });
                    // Declining to open closes the dialog and the end card.
                    myDialog.setOnNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            finish();
                        }
                    });
                    myDialog.show();

                }

                break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks whether to start the APK download. Yes sends the dlstart monitors, starts the download
     * and shows a notification; no closes the card. The download callback registered at the end
     * later posts message 3 and starts the install.
     */
    public void Dlaog() {
        final SureDialog myDialog = new SureDialog(mContext, 1);
        // Same sizing as the open-app dialog: 60 percent of the screen width by 20 percent of the
        // height.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.6);
        int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.2);
        myDialog.getWindow().setLayout(width, height);
        // Not cancelable, so back or a tap outside cannot dismiss it; the user must choose one of
        // the two buttons.
        myDialog.setCancelable(false);
        myDialog.setContent("是否开始下载");
        myDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //开始下载回调地址
                            for (int i = 0; i < video_dlstart_monitors_list.size(); i++) {
                                String video_dlstart_monitors_list_url = video_dlstart_monitors_list.get(i);
                                if (video_dlstart_monitors_list_url.indexOf("CLICK_ID") != -1) {//点击ID上报
                                    String CLICK_ID = util.randomString(14);
                                    video_dlstart_monitors_list_url = video_dlstart_monitors_list_url.replace("CLICK_ID", CLICK_ID);
                                }
                                if (video_dlstart_monitors_list_url.indexOf("__CLICK_TIME__") != -1) {//时间上报
                                    video_dlstart_monitors_list_url = video_dlstart_monitors_list_url.replace("__CLICK_TIME__", getUnix);
                                }
                                if (video_dlstart_monitors_list_url.indexOf("__CLICK_STIME__") != -1) {//点击开始时间
                                    video_dlstart_monitors_list_url = video_dlstart_monitors_list_url.replace("__CLICK_STIME__", CLICK_STIME);
                                }

                                if (video_dlstart_monitors_list_url.indexOf("SLOT_X") != -1) {

                                    if (video_dlstart_monitors_list_url.indexOf("DOWN_X") != -1) {

                                        String SLOT_X_STRING = String.valueOf(SLOT_X);
                                        String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                        String DOWN_X_STRING = String.valueOf(DOWN_X);
                                        String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                        video_dlstart_monitors_list_url = video_dlstart_monitors_list_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                        Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                        video_dlstart_monitors_list_url = video_dlstart_monitors_list_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                        httpUtils.PostUrl(video_dlstart_monitors_list_url, httpUtils.UA(mContext));
                                        Log.e("lz:", "开始下载APK访问" + i + "次：" + video_dlstart_monitors_list_url);
                                    }
                                    else {
                                        String SLOT_X_STRING = String.valueOf(SLOT_X);
                                        String SLOT_Y_STRING = String.valueOf(SLOT_Y);
                                        video_dlstart_monitors_list_url = video_dlstart_monitors_list_url.replace("SLOT_X", SLOT_X_STRING).replace("SLOT_Y", SLOT_Y_STRING);
                                        httpUtils.PostUrl(video_dlstart_monitors_list_url, httpUtils.UA(mContext));
                                    }
                                } else if (video_dlstart_monitors_list_url.indexOf("DOWN_X") != -1) {
                                    String DOWN_X_STRING = String.valueOf(DOWN_X);
                                    String DOWN_Y_STRING = String.valueOf(DOWN_Y);
                                    video_dlstart_monitors_list_url = video_dlstart_monitors_list_url.replace("DOWN_X", DOWN_X_STRING).replace("DOWN_Y", DOWN_Y_STRING);
                                    httpUtils.PostUrl(video_dlstart_monitors_list_url, httpUtils.UA(mContext));
                                    Log.e("lz:", "开始下载APK访问" + i + "次：" + video_dlstart_monitors_list_url);
                                } else {
                                    httpUtils.PostUrl(video_dlstart_monitors_list_url, httpUtils.UA(mContext));
                                    Log.e("lz:", "开始下载APK访问:" + i + "次：" + video_dlstart_monitors_list_url);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // The target URL is the APK location; the download is started from the button
                // handler and its completion is reported through the callback set below.
                httpUtils.downFile_Test(videoMaterialBean.getVideo_target_url(), mContext);
                // Posts the download notification with id flag, which message 3 cancels when the
                // download finishes.
                displayNotificationMessage();

                myDialog.dismiss();
            }
        });
        myDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                finish();
            }
        });

        myDialog.show();
        // Registered right after show but before the user can tap yes, so it is in place before
        // the download starts; it replaces any callback set earlier on httpUtils.
        httpUtils.setCallBack(new CallBack() {

            @Override
            public void ResultSuccess(File result) {
                Log.e("LZ---tag", "下载成功");
                // Keeps the APK so onActivityResult can install it again, then posts message 3 and
                // starts the install.
                mfile = result;
                sendMsg(3);
                util.installApp(mContext, result);

            }
        });

    }

    /*监听安装广播*/
    @Override
    protected void onStart() {
        // Registers the package receiver once; onStart runs again each time the activity becomes
        // visible, and the flag stops a second registration.
        super.onStart();
        if (receiverRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry package: URIs, so the filter needs this data scheme or it would
        // match none of them.
        intentFilter.addDataScheme("package");
        registerReceiver(broadcastReceiver, intentFilter);
        receiverRegistered = true;
    }

    /**
     * Reacts only to an added package whose name equals the ad's pkg value; other packages are
     * ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("接收到安装完成apk的广播");
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && intent.getData().getSchemeSpecificPart().equals(videoMaterialBean.getPkg())) {
                // The scheme-specific part of the package: URI is the package name, kept for the
                // open-app dialog.
                packageName = intent.getData().getSchemeSpecificPart();
                Log.e("tag", packageName + "安装成功");
                // Message 4 sends the install-end monitors and shows the open-app dialog.
                sendMsg(4);
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                Log.e("tag", intent.getData().getSchemeSpecificPart() + "替换成功");
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            }
        }
    };

    /**
     * Every way of closing the card ends here, so the close monitors are sent once per destroyed
     * instance, on a thread that may outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < video_close_monitors_list.size(); i++) {
                        String video_close_monitors_url = video_close_monitors_list.get(i);
                        httpUtils.PostUrl(video_close_monitors_url, httpUtils.UA(mContext));
                        Log.e("lz:", "后贴页销毁关闭:" + i + "次：" + video_close_monitors_url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Unregisters only if onStart registered the receiver.
        if (receiverRegistered) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * A result with INSTALL_REQUESTCODE and RESULT_OK repeats message 3 and installs mfile again.
     * Any other result, including another request code, shows a toast and closes the card.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == INSTALL_REQUESTCODE && resultCode == RESULT_OK)
        {
                //安装APK
            sendMsg(3);
            util.installApp(mContext, mfile);
        }else
        {
            Toast.makeText(this, "授权失败，应用未能安装", Toast.LENGTH_LONG).show();
            finish();
        }

    }


    /**
     * Builds the download notification: on Android O and later through a low-importance channel,
     * before that through NotificationCompat marked ongoing so it cannot be swiped away. It is
     * posted under id flag and also returned.
     */
    public Notification displayNotificationMessage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this call is harmless.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);
            notificationMrg.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(getApplication()).setChannelId(channelId).setContentTitle("有一个下载任务").setSmallIcon(R.drawable.download).build();
        } else {
            notification = new NotificationCompat.Builder(getApplication()).setContentTitle("有一个下载任务").setSmallIcon(R.drawable.download).setOngoing(true).setChannelId(channelId).build();
        }
        // Message 3 cancels this same id once the download completes.
        notificationMrg.notify(flag, notification);
        return notification;
    }

       /**
        * The back key is consumed for both its down and up events, so the card can only be left
        * through the close text, a dialog choice or an opened page or app.
        */
       @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * dx and dy hold the last touch-down position as whole pixels, in the coordinates of the view
     * that was touched.
     */
    private int dx;
    private int rawX;
    private int ux;
    private int dy;
    private int rawY;
    private int uy;

    /**
     * Shared by the button and the layout; positions are relative to the touched view, so the same
     * screen spot gives different DOWN_X values on the button and on the layout.
     */
    private class TouchListenerImp implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The pattern prints a whole number without a fraction, for example 120 becomes the
            // text 120.
            NumberFormat formater =new DecimalFormat("#.#");
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The cast drops the fraction, so a touch at 120.7 is stored as 120.
                    dx = (int) event.getX();
                    dy = (int) event.getY();

                    DOWN_X = formater.format(dx);
                    DOWN_Y = formater.format(dy);
                    Log.e("LZ----按下：", "onTouchEvent = DOWN_X DOWN_Y =  " + DOWN_X + " " + DOWN_Y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:

                    break;
            }
            // Returning false leaves the event to the view, so its click listener still fires
            // after the coordinates were recorded.
            return false;
        }
    }

}
