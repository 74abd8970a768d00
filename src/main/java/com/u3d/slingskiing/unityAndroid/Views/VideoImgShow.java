/*
 * Shows a full-screen image end card for an ad described by a JSON payload that arrives in the
 * launching Intent under "json", and reports each ad event by posting the monitor URLs listed in
 * that payload. onCreate parses the payload into the fields, then messages on the UI-thread
 * Handler drive the page: 1 shows the layout and posts impressions, 2 sets the downloaded image as
 * background, 3 follows a finished APK download, and 4 follows the install broadcast for the ad's
 * package. A tap goes through EndClick, which opens a deeplink, opens a web page in AdOnClick, or
 * offers an APK download behind a confirm dialog. Network posts run on short-lived threads that
 * read shared fields (timestamps, screen size, touch position), so EndClick and the touch listener
 * must set those before the threads start.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频图片列表页广告
 */
public class VideoImgShow extends ActivityGroup implements View.OnClickListener {
    /**
     * The activity itself, set in onCreate before init runs; dialogs, intents, install calls and
     * the user-agent lookups on background threads all use it.
     */
    Context mContext;

    LinearLayout mBg_Layout;
    Button mend_click_btn;
    TextView mend_title_txt;
    TextView mend_title_content_txt;
    ImageView mend_ico_img;
    TextView mclosetime_txt;
    LinearLayout mend_layout;

    /**
     * Supplies the random 14-character click ids, the two timestamp strings and the APK install
     * call used throughout the click and download flows.
     */
    Util util = new Util();
    HttpUtils httpUtils = new HttpUtils();
    ResultVedioDataBean mresultVedioDataBean;
    //图片列表接口获取参数
    String jsonData
            , CLICK_STIME, getUnix, packageName;
    JSONArray jsonArray_video_tracer_monitors;
    /**
     * Request code that onActivityResult checks before retrying the install; no call in this class
     * starts an activity with it.
     */
    public static final int INSTALL_REQUESTCODE = 10010;
    private long DOWNLOAD_ID;
    //图片下载
    Bitmap bmp;
    /**
     * Filled from end_cover_url when that is non-empty; message 2 sets bmp, the first entry of
     * imgs_list, as the background.
     */
    Bitmap bmpbg;

    //图文接口获取参数
    List<String> video_dlend_monitors_list, video_dlstart_monitors_list, imgs_list, mvideo_deeplink_monitors_list
            , video_click_monitors_list, video_close_monitors_list, fail_url_list, video_open_monitors_list, end_html_imp_monitors_list, video_inend_monitors_list, video_instart_monitor_slist;
    /**
     * The APK handed to ResultSuccess; kept so onActivityResult can run the install a second time
     * after the user grants permission.
     */
    File mfile, file;


    //点击坐标值
    String DOWN_X, DOWN_Y, SLOT_X, SLOT_Y;


    /**
     * Integer touch position inside end_layout, taken on ACTION_DOWN and copied into DOWN_X and
     * DOWN_Y as strings for URL substitution.
     */
    private int dx;
    private int dy = 0;

    private int ux;
    private int uy = 0;
    private int rawX;
    private int rawY;

    ResultVideoDataOtherBean.AdDataBean resultVedioDataBean;//视频bean
    /**
     * Null until VideoEnd_Data builds it, and still null after parsing means there is no ad, so
     * the activity finishes. EndClick reads its deeplink, target url and target type, and the
     * install receiver compares installs with its pkg.
     */
    ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean videoMaterialBean;//视频资料bean
    /**
     * getPicByUrl reads end_cover_url from it; the other end_ext values are stored but not shown
     * on screen.
     */
    ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.EndExtBean endExtBean;//end_ext
    ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.MidExtBean midExtBean;//mid_ext
    ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean videoTracerMonitorsBean;//video_tracer_monitors 监控字段bean


    /**
     * Notification id, used both by notify in displayNotificationMessage and by cancel in message
     * 3. Inside mUiHandler the name resolves to this field, not to the parameter of sendMsg, so
     * both calls use the same id.
     */
    int flag = 0;
    /**
     * On Android 8.0 and later a channel with this id is created before each notification is
     * posted.
     */
    String channelId = "channel_001";//通知栏所需要的频道id
    String name = "name";


    /**
     * Fetched at the end of init; message 1 queued during parsing is handled only after onCreate
     * returns, and notifications are used later still, so it is set before any use.
     */
    private NotificationManager notificationMrg;//通知管理器
    Notification notification;
    /**
     * Prevents registering the install receiver twice when onStart repeats, and onDestroy
     * unregisters only when it is true.
     */
    boolean receiverRegistered;//安装广播是否已注册

    int EXTERNAL_STORAGE_REQ_CODE = 10;

    /**
     * The layout must be set before init, because init looks up views by id and would get null
     * otherwise.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoend);
        mContext = this;
        init();
    }


    /**
     * Binds the views and their listeners, parses the payload, asks for storage permission on
     * Android 6.0 and later, and gets the notification manager. The touch listener on end_layout
     * is added next to the click listener so a tap records its position on ACTION_DOWN before
     * onClick fires.
     */
    @SuppressWarnings("deprecation")
    public void init() {


        mend_title_txt = (TextView) findViewById(R.id.end_title_txt);
        mend_title_content_txt = (TextView) findViewById(R.id.end_title_content_txt);
        mend_click_btn = (Button) findViewById(R.id.end_click_btn);
        mend_ico_img = (ImageView) findViewById(R.id.end_ico_img);
        mBg_Layout = (LinearLayout) findViewById(R.id.bg);
        mclosetime_txt = (TextView) findViewById(R.id.End_Close_txt);
        mend_layout = (LinearLayout) findViewById(R.id.end_layout);

        mend_click_btn.setOnClickListener(this);
        mclosetime_txt.setOnClickListener(this);
        mend_layout.setOnClickListener(this);
        mend_layout.setOnTouchListener(new TouchListenerImp());

        // getExtras returns null when the Intent carries no extras, so a launch without the "json"
        // extra fails here before any parsing.
        jsonData = getIntent().getExtras().getString("json");
        // Either finishes the activity or queues message 1; in both cases the lines below still
        // run, since the message is handled only after onCreate returns.
        VideoEnd_Data(jsonData);

        // The permission answer is not awaited; loading continues while the system asks, and the
        // request code here is not the one onActivityResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)//6.0才用动态权限
        {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
        notificationMrg = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);//获取通知管理器
    }

    /**
     * Loads the images on a new thread because network access is not allowed on the UI thread; the
     * result comes back as message 2.
     */
    public void getImage_url() {
        new Thread(getPicByUrl).start();
    }


    /**
     * Downloads the optional cover first, then the first entry of imgs_list. Any exception, such
     * as IndexOutOfBoundsException when imgs_list is empty, lands in the catch and posts 8, which
     * the Handler's switch has no case for, so the layout keeps its own background.
     */
    Runnable getPicByUrl = new Runnable() {
        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(endExtBean.getEnd_cover_url())) {
                    bmpbg = httpUtils.downloadUrlBitmap(endExtBean.getEnd_cover_url());
                }


                // bmp is written on this thread before sendMsg(2), and the message queue delivers
                // 2 only after that, so case 2 sees the new bitmap.
                bmp = GetImgUtil.getImage(imgs_list.get(0));
                sendMsg(2);
            } catch (Exception e) {
                Log.i("ggggg", String.valueOf(e.getMessage()));
                sendMsg(8);
            }
        }
    };

    /**
     * Wraps the code in a fresh Message; the Handler processes codes in the order they are posted.
     */
    private void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        mUiHandler.sendMessage(msg);
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs on the UI thread. Each
     * case changes views or shows a dialog there, and starts a separate thread for the network
     * posts.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Runs once parsing finds an ad: it posts the impression monitors, reduces the
                // page to the image layout and starts the image download.
                case 1:

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Impression URLs are posted unchanged, with none of the macro
                                // substitution the other lists get; an exception on one URL skips
                                // all later ones, because the try wraps the whole loop.
                                for (int i = 0; i < end_html_imp_monitors_list.size(); i++) {
                                    String url_imp = end_html_imp_monitors_list.get(i);
                                    HttpUtils.PostUrl(url_imp, httpUtils.UA(mContext));
                                    Log.e("lz:", "图片页展示请求:" + i + "次：" + url_imp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                    // Only the layout and its background stay visible; the title, description,
                    // icon and button are hidden, so the whole layout is the tap target and routes
                    // through EndClick.
                    mend_layout.setVisibility(View.VISIBLE);
                    mend_click_btn.setVisibility(View.GONE);
                    mend_title_txt.setVisibility(View.GONE);
                    mend_title_content_txt.setVisibility(View.GONE);
                    mend_ico_img.setVisibility(View.GONE);

                    getImage_url();

                    break;
                case 2:
                    // Sets the first listed image as the page background once getPicByUrl has it.
                    mBg_Layout.setBackground(new BitmapDrawable(getResources(), bmp));
                    break;
                // Sent by ResultSuccess after the APK download, and again from onActivityResult
                // after an install permission grant.
                case 3:
                    //下载完成，去掉下载中通知
                    notificationMrg.cancel(flag);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Posts each download-finished URL after filling its macros in a
                                // fixed order: CLICK_ID, then __CLICK_TIME__, then
                                // __CLICK_STIME__, then the coordinates. The same sequence repeats
                                // for every other monitor list in this class.
                                for (int i = 0; i < video_dlend_monitors_list.size(); i++) {
                                    String url = video_dlend_monitors_list.get(i);
                                    // Each URL that contains CLICK_ID gets its own random id.
                                    // indexOf matches the text anywhere, so a URL containing
                                    // __CLICK_ID__ becomes "__" plus the id plus "__".
                                    if (url.indexOf("CLICK_ID") != -1) {
                                        String CLICK_ID = util.randomString(14);
                                        url = url.replace("CLICK_ID", CLICK_ID);
                                    }

                                    if (url.indexOf("__CLICK_TIME__") != -1) {
                                        // getUnix and CLICK_STIME are set in EndClick, which is
                                        // the only caller of Dlaog, so a download started from the
                                        // dialog always has them.
                                        url = url.replace("__CLICK_TIME__", getUnix);
                                    }

                                    if (url.indexOf("__CLICK_STIME__") != -1) {
                                        url = url.replace("__CLICK_STIME__", CLICK_STIME);
                                    }

                                    // SLOT_Y is replaced only in branches that found SLOT_X, and
                                    // DOWN_Y only where DOWN_X was found. Example with SLOT_X
                                    // 1080, SLOT_Y 1920, DOWN_X "120", DOWN_Y "45":
                                    // "sx=SLOT_X&sy=SLOT_Y&dx=DOWN_X&dy=DOWN_Y" becomes
                                    // "sx=1080&sy=1920&dx=120&dy=45".
                                    if (url.indexOf("SLOT_X") != -1 && url.indexOf("DOWN_X") != -1) {
                                        String XSLOT_X = String.valueOf(SLOT_X);
                                        String XSLOT_Y = String.valueOf(SLOT_Y);
                                        // DOWN_X is a String field, so String.valueOf here gives
                                        // "null" when end_layout was never touched, and that text
                                        // goes into the URL. This happens when the tap was on the
                                        // button, which has no touch listener.
                                        String DOWN_XX = String.valueOf(DOWN_X);
                                        String DOWN_YY = String.valueOf(DOWN_Y);
                                        String Url = url.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                        Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                        Url = Url.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                        HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                        Log.e("lz:", "下载完成APK请求" + i + "次：" + Url);
                                    } else if (url.indexOf("SLOT_X") != -1) {
                                        String XSLOT_X = String.valueOf(SLOT_X);
                                        String XSLOT_Y = String.valueOf(SLOT_Y);
                                        String Url = url.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                        HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                    } else if (url.indexOf("DOWN_X") != -1) {
                                        String DOWN_XX = String.valueOf(DOWN_X);
                                        String DOWN_YY = String.valueOf(DOWN_Y);
                                        String Url = url.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                        HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                        Log.e("lz:", "下载完成APK请求" + i + "次：" + Url);
                                    } else {
                                        LogUtil.e("下载完成APK请求" + i + "次：" + url);
                                        HttpUtils.PostUrl(url, httpUtils.UA(mContext));
                                    }
                                }
                                // Install-start monitors go out right after the download-end ones,
                                // in the same try, so an exception in the first loop also skips
                                // this whole loop.
                                for (int j = 0; j < video_instart_monitor_slist.size(); j++) {
                                    String urlinstart = video_instart_monitor_slist.get(j);
                                    if (urlinstart.indexOf("CLICK_ID") != -1) {
                                        String CLICK_ID = util.randomString(14);
                                        urlinstart = urlinstart.replace("CLICK_ID", CLICK_ID);
                                    }

                                    if (urlinstart.indexOf("__CLICK_TIME__") != -1) {
                                        urlinstart = urlinstart.replace("__CLICK_TIME__", getUnix);
                                    }
                                    if (urlinstart.indexOf("__CLICK_STIME__") != -1) {
                                        urlinstart = urlinstart.replace("__CLICK_STIME__", CLICK_STIME);
                                    }

                                    // Same coordinate rules as the download-end loop: SLOT_Y only
                                    // with SLOT_X, DOWN_Y only with DOWN_X.
                                    if (urlinstart.indexOf("SLOT_X") != -1 && urlinstart.indexOf("DOWN_X") != -1) {
                                        String XSLOT_X = String.valueOf(SLOT_X);
                                        String XSLOT_Y = String.valueOf(SLOT_Y);
                                        String DOWN_XX = String.valueOf(DOWN_X);
                                        String DOWN_YY = String.valueOf(DOWN_Y);
                                        String Urlinstart = urlinstart.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                        Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                        Urlinstart = Urlinstart.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                        HttpUtils.PostUrl(Urlinstart, httpUtils.UA(mContext));
                                        Log.e("lz:", "安装APK请求" + j + "次：" + Urlinstart);
                                    } else if (urlinstart.indexOf("SLOT_X") != -1) {
                                        String XSLOT_X = String.valueOf(SLOT_X);
                                        String XSLOT_Y = String.valueOf(SLOT_Y);
                                        String Urlinstart = urlinstart.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                        HttpUtils.PostUrl(Urlinstart, httpUtils.UA(mContext));
                                    } else if (urlinstart.indexOf("DOWN_X") != -1) {
                                        String DOWN_XX = String.valueOf(DOWN_X);
                                        String DOWN_YY = String.valueOf(DOWN_Y);
                                        String Urlinstart = urlinstart.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                        HttpUtils.PostUrl(Urlinstart, httpUtils.UA(mContext));
                                        Log.e("lz:", "安装APK请求" + j + "次：" + Urlinstart);
                                    } else {
                                        LogUtil.e("安装APK请求" + j + "次：" + video_instart_monitor_slist.get(j));
                                        HttpUtils.PostUrl(urlinstart, httpUtils.UA(mContext));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                    break;
                // Sent by the package receiver when the ad's own package is installed: it posts
                // the install-complete monitors, then asks whether to open the app.
                case 4:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Install-complete URLs get the same macro order as the other
                                // lists; the timestamps are the ones captured at the tap that
                                // started the download.
                                for (int k = 0; k < video_inend_monitors_list.size(); k++) {
                                    String url_inend = video_inend_monitors_list.get(k);

                                    if (url_inend.indexOf("CLICK_ID") != -1) {
                                        String CLICK_ID = util.randomString(14);
                                        url_inend = url_inend.replace("CLICK_ID", CLICK_ID);
                                    }

                                    if (url_inend.indexOf("__CLICK_TIME__") != -1) {
                                        url_inend = url_inend.replace("__CLICK_TIME__", getUnix);
                                    }

                                    if (url_inend.indexOf("__CLICK_STIME__") != -1) {
                                        url_inend = url_inend.replace("__CLICK_STIME__", CLICK_STIME);
                                    }

                                    // Both coordinate pairs are present: slot values first, then
                                    // touch values.
                                    if (url_inend.indexOf("SLOT_X") != -1 && url_inend.indexOf("DOWN_X") != -1) {
                                        String XSLOT_X = String.valueOf(SLOT_X);
                                        String XSLOT_Y = String.valueOf(SLOT_Y);
                                        String DOWN_XX = String.valueOf(DOWN_X);
                                        String DOWN_YY = String.valueOf(DOWN_Y);
                                        String Url_inend = url_inend.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                        Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                        Url_inend = Url_inend.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                        HttpUtils.PostUrl(Url_inend, httpUtils.UA(mContext));
                                        Log.e("lz:", "安装完成APK监控" + k + "次：" + Url_inend);
                                    } else if (url_inend.indexOf("SLOT_X") != -1) {
                                        String XSLOT_X = String.valueOf(SLOT_X);
                                        String XSLOT_Y = String.valueOf(SLOT_Y);
                                        String Url_inend = url_inend.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                        HttpUtils.PostUrl(Url_inend, httpUtils.UA(mContext));
                                    } else if (url_inend.indexOf("DOWN_X") != -1) {
                                        String DOWN_XX = String.valueOf(DOWN_X);
                                        String DOWN_YY = String.valueOf(DOWN_Y);
                                        String Url_inend = url_inend.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                        HttpUtils.PostUrl(Url_inend, httpUtils.UA(mContext));
                                        Log.e("lz:", "安装完成APK监控" + k + "次：" + Url_inend);
                                    } else {
                                        LogUtil.e("安装完成APK监控：" + k + "次：" + url_inend);
                                        HttpUtils.PostUrl(url_inend, httpUtils.UA(mContext));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();

                    // Mode 2 of SureDialog is the open-app prompt. It is sized from the screen in
                    // pixels: on a 1080 by 1920 screen, 60 percent and 20 percent give 648 by 384.
                    final SureDialog myDialog = new SureDialog(mContext, 2);
                    int w = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.6);
                    int h = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.2);
                    myDialog.getWindow().setLayout(w, h);
                    myDialog.setContent("是否打开？");

                    myDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // packageName was set by the receiver just before message 4, so this
                            // checks the app that was just installed.
                            if (CheckAppInstalledUtil.isInstalled(mContext, packageName)) {
                                // Open monitors start on their own thread and openApp runs right
                                // after without waiting, so the posts and the app launch run at
                                // the same time.
                                if (video_open_monitors_list.size() > 0) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                for (int l = 0; l < video_open_monitors_list.size(); l++) {
                                                    String url_open = video_open_monitors_list.get(l);
                                                    //监控宏替换
                                                    if (url_open.indexOf("CLICK_ID") != -1) {
                                                        String CLICK_ID = util.randomString(14);
                                                        url_open = url_open.replace("CLICK_ID", CLICK_ID);
                                                    }

                                                    if (url_open.indexOf("__CLICK_TIME__") != -1) {
                                                        url_open = url_open.replace("__CLICK_TIME__", getUnix);
                                                    }

                                                    if (url_open.indexOf("__CLICK_STIME__") != -1) {
                                                        url_open = url_open.replace("__CLICK_STIME__", CLICK_STIME);
                                                    }

                                                    // Both coordinate pairs present: SLOT values first,
                                                    // then DOWN values.
                                                    if (url_open.indexOf("SLOT_X") != -1 && url_open.indexOf("DOWN_X") != -1) {
                                                        String XSLOT_X = String.valueOf(SLOT_X);
                                                        String XSLOT_Y = String.valueOf(SLOT_Y);
                                                        String DOWN_XX = String.valueOf(DOWN_X);
                                                        String DOWN_YY = String.valueOf(DOWN_Y);
                                                        String Url_open = url_open.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                                        Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                                        Url_open = Url_open.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                                        HttpUtils.PostUrl(Url_open, httpUtils.UA(mContext));
                                                        Log.e("lz:", "打开监控APK监控" + l + "次：" + Url_open);
                                                    } else if (url_open.indexOf("SLOT_X") != -1) {
                                                        String XSLOT_X = String.valueOf(SLOT_X);
                                                        String XSLOT_Y = String.valueOf(SLOT_Y);
                                                        String Url_open = url_open.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                                        HttpUtils.PostUrl(Url_open, httpUtils.UA(mContext));
                                                    } else if (url_open.indexOf("DOWN_X") != -1) {
                                                        String DOWN_XX = String.valueOf(DOWN_X);
                                                        String DOWN_YY = String.valueOf(DOWN_Y);
                                                        String Url_open = url_open.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                                        HttpUtils.PostUrl(Url_open, httpUtils.UA(mContext));
                                                        Log.e("lz:", "打开监控APK监控" + l + "次：" + Url_open);
                                                    } else {
                                                        LogUtil.e("：" + l + "次：" + url_open);
                                                        HttpUtils.PostUrl(url_open, httpUtils.UA(mContext));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                    CheckAppInstalledUtil.openApp(mContext, packageName);
                                } else {
                                    CheckAppInstalledUtil.openApp(mContext, packageName);
                                }

                            } else {
                                // Package missing at confirm time: the end card closes without
                                // opening anything.
                                finish();
                            }

                            // Runs after either branch, so the dialog is dismissed even when
                            // finish was called just above.
                            myDialog.dismiss();
                        }
                    });
                    // Declining closes both the dialog and the end card.
                    myDialog.setOnNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myDialog.dismiss();
                            finish();
                        }
                    });
                    myDialog.show();
                    break;
            }

        }
    };


    /**
     * The close text finishes at once; the button and the layout both go through EndClick and then
     * disable themselves.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.End_Close_txt) {
            finish();
        } else if (id == R.id.end_click_btn) {

            EndClick();
            // Disabling after the first tap keeps repeated taps from posting the click monitors
            // again or launching the target twice; the close text stays usable.
            mend_click_btn.setEnabled(false);

        } else if (id == R.id.end_layout) {
            // ACTION_DOWN reaches the touch listener before the click, so DOWN_X and DOWN_Y
            // already hold this tap's position when EndClick reads them.
            EndClick();
            mend_layout.setEnabled(false);
        }


    }

    /**
     * Records the click time and screen size, posts the click monitors, and then picks the action.
     * A deeplink that resolves opens the app; one that does not falls back to the web target; no
     * deeplink means download for target type 3 and the web page for anything else.
     */
    public void EndClick() {
        // Both timestamps are taken once per tap, so the click monitors, the target URL and any
        // later download or install monitors all carry the same values.
        getUnix = util.getUnix();
        CLICK_STIME = util.getUnix___CLICK_STIME__();
        int w = Device.GetScreenWidth(mContext);
        int h = Device.GetScreenHeight(mContext);
        // SLOT_X and SLOT_Y hold the screen width and height in pixels as reported by Device, as
        // decimal strings.
        SLOT_X = String.valueOf(w);
        SLOT_Y = String.valueOf(h);
        // The click thread uses this local copy; the other monitor threads read the field getUnix
        // directly, which a later tap would overwrite.
        final String unix = getUnix;

        // Only this list is checked for null before use; the others were all created in
        // VideoEnd_Data when parsing got that far.
        if (video_click_monitors_list != null && video_click_monitors_list.size() > 0) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int m = 0; m < video_click_monitors_list.size(); m++) {
                            String url_click = video_click_monitors_list.get(m);
                            if (url_click.indexOf("CLICK_ID") != -1) {
                                String CLICK_ID = util.randomString(14);
                                url_click = url_click.replace("CLICK_ID", CLICK_ID);
                            }
                            if (url_click.indexOf("__CLICK_TIME__") != -1) {
                                url_click = url_click.replace("__CLICK_TIME__", unix);
                            }
                            if (url_click.indexOf("__CLICK_STIME__") != -1) {
                                url_click = url_click.replace("__CLICK_STIME__", CLICK_STIME);
                            }

                            // Both coordinate pairs present: slot replacement first, then touch
                            // replacement, on the same string.
                            if (url_click.indexOf("SLOT_X") != -1 && url_click.indexOf("DOWN_X") != -1) {
                                String SLOT_XX = String.valueOf(SLOT_X);
                                String SLOT_YY = String.valueOf(SLOT_Y);
                                String DOWN_XX = String.valueOf(DOWN_X);
                                String DOWN_YY = String.valueOf(DOWN_Y);
                                String Url = url_click.replace("SLOT_X", SLOT_XX).replace("SLOT_Y", SLOT_YY);
                                Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                Url = Url.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                Log.e("lz:", "点击图片页请求" + m + "次：" + Url);
                            } else if (url_click.indexOf("SLOT_X") != -1) {
                                String SLOT_XX = String.valueOf(SLOT_X);
                                String SLOT_YY = String.valueOf(SLOT_Y);
                                String Url = url_click.replace("SLOT_X", SLOT_XX).replace("SLOT_Y", SLOT_YY);
                                HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                            } else if (url_click.indexOf("DOWN_X") != -1) {
                                String DOWN_XX = String.valueOf(DOWN_X);
                                String DOWN_YY = String.valueOf(DOWN_Y);
                                String Url = url_click.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                Log.e("lz:", "点击图片页请求" + m + "次：" + Url);
                            } else {
                                HttpUtils.PostUrl(url_click, httpUtils.UA(mContext));
                                Log.e("lz:", "点击图片页请求" + m + "次：" + url_click);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }

        try {
            // Both checks must report a non-empty deeplink before the app-open path is tried.
            if (!TextUtils.isEmpty(videoMaterialBean.getVideo_deeplink()) && (!Util.isEmpty(videoMaterialBean.getVideo_deeplink()))) {
                //打开 deeplink
                Intent i;
                i = new Intent(Intent.ACTION_VIEW);
                Uri u;
                u = Uri.parse(videoMaterialBean.getVideo_deeplink());
                // FLAG_ACTIVITY_NEW_TASK lets the target app start in its own task instead of on
                // top of this end card.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(u);
                // resolveActivity returns null when no installed app handles the deeplink; that
                // case falls through to the web target and the failure monitors.
                if (i.resolveActivity(mContext.getPackageManager()) != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Deeplink monitors are posted only when some app can take the
                                // deeplink; they run while the app launches.
                                for (int index = 0; index < mvideo_deeplink_monitors_list.size(); index++) {
                                    String url_deeplink = mvideo_deeplink_monitors_list.get(index);

                                    if (url_deeplink.indexOf("CLICK_ID") != -1) {
                                        String CLICK_ID = util.randomString(14);
                                        url_deeplink = url_deeplink.replace("CLICK_ID", CLICK_ID);
                                    }
                                    if (url_deeplink.indexOf("__CLICK_TIME__") != -1) {
                                        url_deeplink = url_deeplink.replace("__CLICK_TIME__", getUnix);
                                    }
                                    if (url_deeplink.indexOf("__CLICK_STIME__") != -1) {
                                        url_deeplink = url_deeplink.replace("__CLICK_STIME__", CLICK_STIME);
                                    }

                                    if (url_deeplink.indexOf("SLOT_X") != -1 && url_deeplink.indexOf("DOWN_X") != -1) {
                                        String XSLOT_X = String.valueOf(SLOT_X);
                                        String XSLOT_Y = String.valueOf(SLOT_Y);
                                        String DOWN_XX = String.valueOf(DOWN_X);
                                        String DOWN_YY = String.valueOf(DOWN_Y);
                                        String Url = url_deeplink.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                        Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                        Url = Url.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                        HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                        Log.e("lz:", "打开APP成功监控" + index + "次：" + Url);
                                    } else if (url_deeplink.indexOf("SLOT_X") != -1) {
                                        String XSLOT_X = String.valueOf(SLOT_X);
                                        String XSLOT_Y = String.valueOf(SLOT_Y);
                                        String Url = url_deeplink.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                        HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                    } else if (url_deeplink.indexOf("DOWN_X") != -1) {
                                        String DOWN_XX = String.valueOf(DOWN_X);
                                        String DOWN_YY = String.valueOf(DOWN_Y);
                                        String Url = url_deeplink.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                        HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                        Log.e("lz:", "打开APP成功监控" + index + "次：" + Url);
                                    } else {
                                        LogUtil.e("打开APP成功监控" + index + "次：" + url_deeplink);
                                        HttpUtils.deep_link_monitor(url_deeplink, httpUtils.UA(mContext));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // Launch, then finish so the end card leaves the stack; onDestroy then posts
                    // the close monitors.
                    mContext.startActivity(i);
                    finish();
                } else {
                    // With no resolvable deeplink and an empty target URL nothing happens, and the
                    // tapped view stays disabled.
                    if (!TextUtils.isEmpty(videoMaterialBean.getVideo_target_url())) {
                        Intent intent = new Intent(mContext, AdOnClick.class);
                        Bundle bud = new Bundle();
                        // The target URL goes to AdOnClick unchanged on this path; only the
                        // failure monitors get macro substitution.
                        bud.putString("mwebUrl", videoMaterialBean.getVideo_target_url());
                        intent.putExtras(bud);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Failure monitors report that the deeplink could not be
                                    // opened, filled with the same macros as the other lists.
                                    for (int fail = 0; fail < fail_url_list.size(); fail++) {
                                        String url_fail = fail_url_list.get(fail);
                                        if (url_fail.indexOf("CLICK_ID") != -1) {
                                            String CLICK_ID = util.randomString(14);
                                            url_fail = url_fail.replace("CLICK_ID", CLICK_ID);
                                        }

                                        if (url_fail.indexOf("__CLICK_TIME__") != -1) {
                                            url_fail = url_fail.replace("__CLICK_TIME__", getUnix);
                                        }

                                        if (url_fail.indexOf("__CLICK_STIME__") != -1) {
                                            url_fail = url_fail.replace("__CLICK_STIME__", CLICK_STIME);
                                        }

                                        if (url_fail.indexOf("SLOT_X") != -1 && url_fail.indexOf("DOWN_X") != -1) {
                                            String XSLOT_X = String.valueOf(SLOT_X);
                                            String XSLOT_Y = String.valueOf(SLOT_Y);
                                            String DOWN_XX = String.valueOf(DOWN_X);
                                            String DOWN_YY = String.valueOf(DOWN_Y);
                                            String Url = url_fail.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                            Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                            Url = Url.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                            HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                            Log.e("lz:", "打开APP失败请求监控" + fail + "次：" + Url);
                                        } else if (url_fail.indexOf("SLOT_X") != -1) {
                                            String XSLOT_X = String.valueOf(SLOT_X);
                                            String XSLOT_Y = String.valueOf(SLOT_Y);
                                            String Url = url_fail.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                            HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                        } else if (url_fail.indexOf("DOWN_X") != -1) {
                                            String DOWN_XX = String.valueOf(DOWN_X);
                                            String DOWN_YY = String.valueOf(DOWN_Y);
                                            String Url = url_fail.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                            HttpUtils.PostUrl(Url, httpUtils.UA(mContext));
                                            Log.e("lz:", "打开APP失败请求监控" + fail + "次：" + Url);
                                        } else {
                                            LogUtil.e("打开APP失败请求" + fail + "次：" + fail_url_list.get(fail));
                                            HttpUtils.Fail_url(url_fail, httpUtils.UA(mContext));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        mContext.startActivity(intent);
                        finish();
                    }
                }
            } else {
                //3为下载，其余打开网页
                if (videoMaterialBean.getVideo_target_type() == 3) {

                    // Download targets show the confirm dialog; the download itself starts only
                    // from its positive button.
                    Dlaog();

                } else {

                    Intent intent = new Intent(mContext, AdOnClick.class);
                    Bundle bud = new Bundle();
                    // The target URL gets the same macro pass as the monitors, but the result goes
                    // into the bundle as mwebUrl instead of being posted.
                    String Target_url = videoMaterialBean.getVideo_target_url(), Url_target;
                    if (Target_url.indexOf("CLICK_ID") != -1) {
                        String CLICK_ID = util.randomString(14);
                        Target_url = Target_url.replace("CLICK_ID", CLICK_ID);
                        Log.e("LZ------CLICK_ID+unix", CLICK_ID);
                    }
                    if (Target_url.indexOf("__CLICK_TIME__") != -1) {
                        Target_url = Target_url.replace("__CLICK_TIME__", getUnix);
                        Log.e("LZ------CLICK_ID+unix", ":" + getUnix);
                    }

                    if (Target_url.indexOf("__CLICK_STIME__") != -1) {
                        Target_url = Target_url.replace("__CLICK_STIME__", CLICK_STIME);
                        Log.e("LZ------CLICK_STIME", ":" + CLICK_STIME);
                    }

                    // Example with SLOT_X 1080, SLOT_Y 1920, DOWN_X "120", DOWN_Y "45":
                    // "?w=SLOT_X&h=SLOT_Y&x=DOWN_X&y=DOWN_Y" becomes "?w=1080&h=1920&x=120&y=45".
                    if (Target_url.indexOf("SLOT_X") != -1 && Target_url.indexOf("DOWN_X") != -1) {
                        String XSLOT_X = String.valueOf(SLOT_X);
                        String XSLOT_Y = String.valueOf(SLOT_Y);
                        String DOWN_XX = String.valueOf(DOWN_X);
                        String DOWN_YY = String.valueOf(DOWN_Y);
                        Url_target = Target_url.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                        Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                        Url_target = Url_target.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                        Log.e("lz:", "Target_url:" + Url_target);
                        bud.putString("mwebUrl", Url_target);
                    } else if (Target_url.indexOf("SLOT_X") != -1) {
                        String XSLOT_X = String.valueOf(SLOT_X);
                        String XSLOT_Y = String.valueOf(SLOT_Y);
                        Url_target = Target_url.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                        bud.putString("mwebUrl", Url_target);
                    } else if (Target_url.indexOf("DOWN_X") != -1) {
                        String DOWN_XX = String.valueOf(DOWN_X);
                        String DOWN_YY = String.valueOf(DOWN_Y);
                        Url_target = Target_url.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                        Log.e("lz:", "Target_url:" + Url_target);
                        bud.putString("mwebUrl", Url_target);
                    } else {
                        Log.e("lz:", "Target_url:" + Target_url);
                        bud.putString("mwebUrl", Target_url);
                    }
                    // AdOnClick reads the URL from the "mwebUrl" extra; the end card finishes
                    // after starting it.
                    intent.putExtras(bud);
                    startActivity(intent);
                    finish();
                }

            }
        } catch (Exception e) {
            // Any exception in the click path is swallowed, leaving the page open with the tapped
            // view disabled.
            e.getMessage();
        }


    }


    /**
     * 解析图文数据
     */
    public void VideoEnd_Data(String data) {
        JSONObject jsonObject = null;
        try {
            // Unparseable text finishes the activity and returns before any message is queued.
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
            return;
        }
        try {
            mresultVedioDataBean = new ResultVedioDataBean();
            //解析ad_data数据
            JSONArray ad_data = jsonObject.getJSONArray("ad_data");
            // Each entry of ad_data overwrites the same fields, so only the last entry is shown.
            // An empty array leaves videoMaterialBean null, and the check below finishes the
            // activity.
            for (int i = 0; i < ad_data.length(); i++) {
                JSONObject adData = ad_data.optJSONObject(i);
                JSONObject video_material = new JSONObject(adData.getString("video_material"));
                //视频监控deep_link
                JSONArray video_deeplink_monitors = video_material.getJSONArray("video_deeplink_monitors");
                mvideo_deeplink_monitors_list = new ArrayList<>();
                for (int j = 0; j < video_deeplink_monitors.length(); j++) {
                    mvideo_deeplink_monitors_list.add(video_deeplink_monitors.getString(j));
                }


                //视频点击返回
                videoMaterialBean = new ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean();
                videoMaterialBean.setVideo_deeplink(video_material.getString("video_deeplink"));
                videoMaterialBean.setVideo_target_url(video_material.getString("video_target_url"));
                videoMaterialBean.setVideo_target_type(video_material.getInt("video_target_type"));
                videoMaterialBean.setLp_html(video_material.getString("lp_html"));

                //打开app失败监控
                fail_url_list = new ArrayList<>();
                // dp_other_monitors is the only optional block: when absent the failure list stays
                // empty; when present it must hold a dp_fail_url array.
                if (!video_material.isNull("dp_other_monitors")){
                    JSONObject json = new JSONObject(video_material.getString("dp_other_monitors"));
                    JSONArray jsonArray = json.getJSONArray("dp_fail_url");
                    for (int nn = 0; nn < jsonArray.length(); nn++) {
                        fail_url_list.add(jsonArray.getString(nn));
                    }
                }

                //图片列表
                JSONArray imgs_list1 = video_material.getJSONArray("imgs_list");
                // getPicByUrl reads index 0, so an empty imgs_list array makes the background load
                // fail.
                imgs_list = new ArrayList<>();
                for (int p = 0; p < imgs_list1.length(); p++) {
                    imgs_list.add(imgs_list1.getString(p));
                }

                //视频展示监控
                JSONArray lp_html_close_monitors = video_material.getJSONArray("lp_html_close_monitors");
                JSONArray video_imp_monitors = video_material.getJSONArray("video_imp_monitors");

                JSONArray video_click_monitors = video_material.getJSONArray("video_click_monitors");
                // Click monitors are read by EndClick on every tap.
                video_click_monitors_list = new ArrayList<>();
                for (int y = 0; y < video_click_monitors.length(); y++) {
                    video_click_monitors_list.add(video_click_monitors.getString(y));
                }

                JSONArray video_play_monitors = video_material.getJSONArray("video_play_monitors");
                JSONArray video_play_end_monitors = video_material.getJSONArray("video_play_end_monitors");
                JSONArray video_close_monitor = video_material.getJSONArray("video_close_monitors");
                // Close monitors are posted from onDestroy, however the page is left.
                video_close_monitors_list = new ArrayList<>();
                for (int n = 0; n < video_close_monitor.length(); n++) {
                    video_close_monitors_list.add(video_close_monitor.getString(n));
                }

                JSONArray video_skip_monitors = video_material.getJSONArray("video_skip_monitors");
                JSONArray video_dlstart_monitors = video_material.getJSONArray("video_dlstart_monitors");
                // Posted when the user confirms the download dialog.
                video_dlstart_monitors_list = new ArrayList<>();
                for (int ii = 0; ii < video_dlstart_monitors.length(); ii++) {
                    video_dlstart_monitors_list.add(video_dlstart_monitors.getString(ii));
                }

                JSONArray video_dlend_monitors = video_material.getJSONArray("video_dlend_monitors");
                // Posted by message 3 once the download callback reports success.
                video_dlend_monitors_list = new ArrayList<>();
                for (int i1 = 0; i1 < video_dlend_monitors.length(); i1++) {
                    video_dlend_monitors_list.add(video_dlend_monitors.getString(i1));
                }

                JSONArray video_inend_monitors = video_material.getJSONArray("video_inend_monitors");
                // Posted by message 4 when the ad's package is installed.
                video_inend_monitors_list = new ArrayList<>();
                for (int j = 0; j < video_inend_monitors.length(); j++) {
                    video_inend_monitors_list.add(video_inend_monitors.getString(j));
                }

                JSONArray video_open_monitors = video_material.getJSONArray("video_open_monitors");
                // Posted from the open-app dialog, only when the list has entries.
                video_open_monitors_list = new ArrayList<>();
                for (int j1 = 0; j1 < video_open_monitors.length(); j1++) {
                    video_open_monitors_list.add(video_open_monitors.getString(j1));
                }

                JSONArray video_instart_monitors = video_material.getJSONArray("video_instart_monitors");
                // Posted by message 3 together with the download-end monitors.
                video_instart_monitor_slist = new ArrayList<>();
                for (int k1 = 0; k1 < video_instart_monitors.length(); k1++) {
                    video_instart_monitor_slist.add(video_instart_monitors.getString(k1));
                }

                //video_tracer_monitors监控字段视频点击返回
                videoTracerMonitorsBean = new ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean();
                jsonArray_video_tracer_monitors = video_material.getJSONArray("video_tracer_monitors");

                videoMaterialBean.setDuration(video_material.getInt("duration"));
                // pkg is the package name the install receiver compares against.
                videoMaterialBean.setPkg(video_material.getString("pkg"));

                //退出监听
                endExtBean = new ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.EndExtBean();
                // end_ext must be present: besides its texts it holds the impression monitors for
                // message 1 and the cover URL for the background thread.
                JSONObject end_ext = new JSONObject(video_material.getString("end_ext"));
                endExtBean.setEnd_html(end_ext.getString("end_html"));
                JSONArray end_html_close_monitors = end_ext.getJSONArray("end_html_close_monitors");

                JSONArray end_html_imp_monitors = end_ext.getJSONArray("end_html_imp_monitors");
                // These are the monitors message 1 posts when the page is shown.
                end_html_imp_monitors_list = new ArrayList<>();
                for (int z = 0; z < end_html_imp_monitors.length(); z++) {
                    end_html_imp_monitors_list.add(end_html_imp_monitors.getString(z));
                }
                endExtBean.setEnd_title(end_ext.getString("end_title"));//退出标题
                Log.e("LZ---getEnd_title", endExtBean.getEnd_title());
                endExtBean.setEnd_desc(end_ext.getString("end_desc"));//退出副标题
                endExtBean.setEnd_icon_url(end_ext.getString("end_icon_url"));//退出小图标
                endExtBean.setEnd_cover_url(end_ext.getString("end_cover_url"));//退出背景

                endExtBean.setEnd_action_text(end_ext.getString("end_action_text"));//退出按钮文字
                endExtBean.setEnd_click_url(end_ext.getString("end_click_url"));//退出点击链接
                endExtBean.setEnd_rating(end_ext.getInt("end_rating"));//评分
                endExtBean.setEnd_rating_count(end_ext.getInt("end_rating_count"));//评分数量
                endExtBean.setEnd_click_type(end_ext.getInt("end_click_type"));//点击类型

                //中间件
                midExtBean = new ResultVideoDataOtherBean.AdDataBean.VideoMaterialBean.MidExtBean();
                // mid_ext is required too; a missing key here ends parsing after all the monitor
                // lists are already filled.
                JSONObject mid_ext = new JSONObject(video_material.getString("mid_ext"));
                midExtBean.setMid_title(mid_ext.getString("mid_title"));
                midExtBean.setMid_desc(mid_ext.getString("mid_desc"));
                midExtBean.setMid_action_text(mid_ext.getString("mid_action_text"));
                midExtBean.setMid_logo(mid_ext.getString("mid_logo"));


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //没有广告数据，无可展示，关闭
        if (videoMaterialBean == null) {
            finish();
            return;
        }
        // Queues the display step; it is handled after onCreate returns, by which time init has
        // set the notification manager.
        sendMsg(1);

    }

    /**
     * 点击弹出是否下载
     */
    public void Dlaog() {
        final SureDialog myDialog = new SureDialog(mContext, 1);

        Window dialogWindow = myDialog.getWindow();
        // Puts a 20-pixel padding around the dialog content.
        dialogWindow.getDecorView().setPadding(20, 20, 20, 20);

        // wl and p both point at the window's attribute object. The setLayout call below replaces
        // their width and height, so the final size is 60 percent by 20 percent of the screen.
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = myDialog.getWindow().getAttributes();

        p.width = ViewGroup.LayoutParams.FILL_PARENT;

        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        int w = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.6);

        int h = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.2);
        myDialog.getWindow().setLayout(w, h);

        // Not cancelable, so back press and outside taps do nothing; only the two buttons close
        // it.
        myDialog.setCancelable(false);
        myDialog.setContent("确定下载吗？");
        myDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Download-start monitors run on their own thread while the download
                            // starts on the UI thread.
                            for (int start = 0; start < video_dlstart_monitors_list.size(); start++) {
                                String url_dlstart = video_dlstart_monitors_list.get(start);
                                if (url_dlstart.indexOf("CLICK_ID") != -1) {
                                    String CLICK_ID = util.randomString(14);
                                    url_dlstart = url_dlstart.replace("CLICK_ID", CLICK_ID);
                                }

                                if (url_dlstart.indexOf("__CLICK_TIME__") != -1) {
                                    url_dlstart = url_dlstart.replace("__CLICK_TIME__", getUnix);
                                }

                                if (url_dlstart.indexOf("__CLICK_STIME__") != -1) {
                                    url_dlstart = url_dlstart.replace("__CLICK_STIME__", CLICK_STIME);
                                }

                                // Both coordinate pairs present: slot values first, then the touch
                                // values from the tap that opened this dialog.
                                if (url_dlstart.indexOf("SLOT_X") != -1 && url_dlstart.indexOf("DOWN_X") != -1) {
                                    String XSLOT_X = String.valueOf(SLOT_X);
                                    String XSLOT_Y = String.valueOf(SLOT_Y);
                                    String DOWN_XX = String.valueOf(DOWN_X);
                                    String DOWN_YY = String.valueOf(DOWN_Y);
                                    String Urlstart = url_dlstart.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                    Log.e("LZ", "DOWN_X=" + DOWN_X + "DOWN_Y=" + DOWN_Y);
                                    Urlstart = Urlstart.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                    HttpUtils.PostUrl(Urlstart, httpUtils.UA(mContext));
                                    Log.e("lz:", "开始下载APK访问" + start + "次：" + Urlstart);
                                } else if (url_dlstart.indexOf("SLOT_X") != -1) {
                                    String XSLOT_X = String.valueOf(SLOT_X);
                                    String XSLOT_Y = String.valueOf(SLOT_Y);
                                    String Urlstart = url_dlstart.replace("SLOT_X", XSLOT_X).replace("SLOT_Y", XSLOT_Y);
                                    HttpUtils.PostUrl(Urlstart, httpUtils.UA(mContext));
                                } else if (url_dlstart.indexOf("DOWN_X") != -1) {
                                    String DOWN_XX = String.valueOf(DOWN_X);
                                    String DOWN_YY = String.valueOf(DOWN_Y);
                                    String Urlstart = url_dlstart.replace("DOWN_X", DOWN_XX).replace("DOWN_Y", DOWN_YY);
                                    HttpUtils.PostUrl(Urlstart, httpUtils.UA(mContext));
                                    Log.e("lz:", "开始下载APK访问" + start + "次：" + Urlstart);
                                } else {
                                    HttpUtils.PostUrl(url_dlstart, httpUtils.UA(mContext));
                                    Log.e("lz:", "开始下载APK访问:" + start + "次：" + url_dlstart);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                //下载
                httpUtils.downFile_Test(videoMaterialBean.getVideo_target_url(), mContext);

                //通知栏下载中提示
                displayNotificationMessage();

                myDialog.dismiss();

            }
        });
        // Declining the download closes the end card as well.
        myDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                finish();
            }
        });
        myDialog.show();

        // Registered right after show; the download begins only when the positive button is
        // pressed, so the callback is in place before any result can arrive.
        httpUtils.setCallBack(new CallBack() {
            //返回下载成功提示信息
            @Override
            public void ResultSuccess(File fileSucess) {
                Log.e("LZ---tag", "下载成功");


                // The file is saved before message 3 and the install, so onActivityResult can find
                // it for a retry.
                mfile = fileSucess;
                sendMsg(3);
                util.installApp(mContext, fileSucess);

            }
        });


    }


    /**
     * Listens for package installs while the activity exists, so the install-complete flow can
     * begin after the APK installer returns.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //只注册一次，onDestroy 时注销
        if (receiverRegistered) {
            return;
        }
        //实例化过滤器 ;
        IntentFilter intentFilter = new IntentFilter();
        //添加action
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI, so the filter needs this scheme to match them
        // at all.
        intentFilter.addDataScheme("package");
        //注册监听广播
        registerReceiver(broadcastReceiver, intentFilter);
        receiverRegistered = true;
    }

    //创建广播接收器
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("接收到安装完成apk的广播");
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && intent.getData().getSchemeSpecificPart().equals(videoMaterialBean.getPkg())) {
                // Saved for the open-app dialog in message 4, which checks and opens this exact
                // package.
                packageName = intent.getData().getSchemeSpecificPart();
                Log.e("tag", packageName + "安装成功");
                sendMsg(4);

            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                Log.e("tag", intent.getData().getSchemeSpecificPart() + "替换成功");
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {

            }
        }
    };

    /**
     * Posts the close monitors on every destroy, whichever path finished the page, and removes the
     * install receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Close URLs are posted unchanged, without macro substitution; the thread
                    // keeps running after the activity is gone.
                    for (int x = 0; x < video_close_monitors_list.size(); x++) {//关闭销毁
                        String url_close = video_close_monitors_list.get(x);
                        HttpUtils.PostUrl(url_close, httpUtils.UA(mContext));
                        Log.e("lz:", "后贴页销毁关闭:" + x + "次：" + url_close);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Unregisters only when onStart registered; a page that finished inside onCreate never
        // reached onStart.
        if (receiverRegistered) {
            unregisterReceiver(broadcastReceiver);
        }

    }


    /**
     * Handles the return from the install-permission screen started under INSTALL_REQUESTCODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including any other request code, shows the failure toast and closes
        // the page.
        if (requestCode == INSTALL_REQUESTCODE && resultCode == RESULT_OK) {
            // Message 3 runs again: it cancels the notification and posts the download-end and
            // install-start monitors a second time, and then the install is retried with the saved
            // file.
            sendMsg(3);
            //重新调用一次安装
            util.installApp(mContext, mfile);

        } else {
            Toast.makeText(this, "授权失败，应用未能安装", Toast.LENGTH_LONG).show();
            finish();
        }


    }


    /**
     * @return
     * @description 构建一个下载中的通知并显示在通知栏
     */
    private Notification displayNotificationMessage() {

        // 创建一个Notification
        // 兼容android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows the notification without sound. Creating a channel whose id
            // already exists is allowed and does not add a second channel.
            NotificationChannel mChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);   //通知优先级
            notificationMrg.createNotificationChannel(mChannel);
            notification = new Notification.Builder(getApplication())
                    .setChannelId(channelId)
                    .setContentTitle("有一个下载任务")
                    .setSmallIcon(R.drawable.download)
                    .build();

        } else {
            // Before 8.0 the notification is marked ongoing so it cannot be swiped away; the 8.0
            // branch does not set this. Both are removed only by the cancel in message 3.
            notification = new NotificationCompat.Builder(getApplication())
                    .setContentTitle("有一个下载任务") //【必须】设置通知栏的标题
                    .setSmallIcon(R.drawable.download) //【必须】小图标，没有则通知被拒
                    .setOngoing(true) //开启常驻：点击清除时，通知栏的通知不会被清除
                    .setChannelId(channelId)
                    .build();//获取一个Notification

        }


        /**
         * flag、id 是通知的标识,点击通知栏的通知，通过这些标识来操作
         */

        notificationMrg.notify(flag, notification);

        // The same Notification is also kept in the field notification.
        return notification;
    }


    /**
     * 监听按下时的XY坐标
     */

    private class TouchListenerImp implements View.OnTouchListener {


        /**
         * Records only the ACTION_DOWN position; other actions pass through unchanged.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The values given to format are already whole ints, so "#.#" never prints a fraction:
            // a touch at 120.7 is cut to 120 and formats as "120".
            DecimalFormat decimalFormat = new DecimalFormat("#.#");

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获取相对View的坐标，即以此View左上角为原点
                    dx = (int) event.getX();
                    // Coordinates are relative to end_layout's top-left corner, not the screen,
                    // while SLOT_X and SLOT_Y hold the full screen size.
                    dy = (int) event.getY();
                    DOWN_X = decimalFormat.format(dx);    //format 返回的是字符串
                    DOWN_Y = decimalFormat.format(dy);
                    Log.e("LZ----按下：", "onTouchEvent = DOWN_X DOWN_Y =  " + DOWN_X + " " + DOWN_Y);
                    break;
            }

            // Returning false leaves the event unconsumed, so the layout's onClick still fires;
            // returning true would stop taps on end_layout from reaching EndClick.
            return false;
        }
    }


}
