/*
 * Plays one video ad described by a JSON string that the launching intent passes in its "msg"
 * extra, posts tracking URLs as playback goes on, and then moves to an end screen. onCreate loads
 * the layout, asks for permissions, relaxes StrictMode and calls init, which binds views and
 * listeners and passes the JSON to VideoJson. VideoJson fills the bean fields and URL lists, then
 * posts message 5 to play a prebuffered local file if one is recorded, or message 1 to stream
 * video_src. Both paths count startTime down once a second on a background thread that posts to
 * the main-thread handler. On each tick the handler fires time-keyed tracer URLs, and when the
 * count runs out it notifies Unity1Android.videocallback and calls VideoPlalyEnd. startTime, the
 * URL lists and the beans are shared by the handler, the counting threads and the network threads.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.AdListener.VideoCallBack;
import com.u3d.slingskiing.unityAndroid.bean.ResultVedioDataBean;
import com.u3d.slingskiing.unityAndroid.bean.Time;
import com.u3d.slingskiing.unityAndroid.proxy.HttpGetProxy;
import com.u3d.slingskiing.unityAndroid.utils.DeleteUtil;
import com.u3d.slingskiing.unityAndroid.utils.GetImgUtil;
import com.u3d.slingskiing.unityAndroid.utils.HttpUtils;
import com.u3d.slingskiing.unityAndroid.utils.LogUtil;
import com.u3d.slingskiing.unityAndroid.utils.Util;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频广告播放页
 */
public class UnityVideo2Android extends Activity implements View.OnClickListener {
    /**
     * The full set is requested by verifyStoragePermissions, but only WRITE_EXTERNAL_STORAGE is
     * checked before asking.
     */
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Shared by all instances. Its UA(context) result is sent as the user agent with every
     * tracking post and with the remote metadata read in getRingDuring.
     */
    static HttpUtils httpUtils = new HttpUtils();
    /**
     * Written by getPicByUrl on a worker thread and read on the main thread only after that thread
     * posts LoadIcon_SUCCESS.
     */
    Bitmap bmp;
    ResultVedioDataBean mresultVedioDataBean;
    /**
     * Holds the last ad_data entry parsed. VideoJson reassigns this field and the material, end
     * and mid fields on every loop pass, so only the final entry's values remain.
     */
    ResultVedioDataBean.AdDataBean resultVedioDataBean;
    ResultVedioDataBean.AdDataBean.VideoMaterialBean videoMaterialBean;
    ResultVedioDataBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean videoTracerMonitorsBean;
    List<ResultVedioDataBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean> videoTracerMonitorsBean_list = new ArrayList<ResultVedioDataBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean>();
    ResultVedioDataBean.AdDataBean.VideoMaterialBean.EndExtBean endExtBean;
    ResultVedioDataBean.AdDataBean.VideoMaterialBean.MidExtBean midExtBean;
    VideoView videoview;
    TextView mtv_time;
    LinearLayout mmid_layout;
    LinearLayout mlayout_skip;
    ImageView mid_ico_img;
    Button mmid_click_btn;
    TextView mmid_title_txt;
    TextView mmid_title_content_txt;
    /**
     * Remaining playback in whole seconds, seeded from the media duration. The counting threads
     * decrement it once a second, and the label reads it through main-thread posts and messages.
     */
    public long startTime;
    /**
     * Path read from shared preferences, with an empty string as the default when nothing is
     * stored. Case 6 deletes this file once local playback ends.
     */
    String prebufferFilePath;
    CountDownTimer countDownTimer;
    /**
     * Passed as the event code to DlgAdvEventEnd when playback ends. No handler case uses this
     * value.
     */
    private static final int UPDATE_UI = 4;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    String msg;
    private String videoUrl;
    List<String> video_imp_monitors_list;
    List<String> imgs_lists;
    List<String> video_play_monitors_list;
    List<String> video_play_end_monitors_list;
    List<String> video_skip_monitors_list;
    List<String> video_tracer_monitors_list;
    /**
     * Kept as the raw JSON array. Each element carries a "sec" number and a "urls" array, and
     * cases 3 and 6 match "sec" against the current playback second.
     */
    JSONArray jsonArray_video_tracer_monitors;
    /**
     * Static so that the static getRingDuring and the background threads can build the user agent.
     * Each new instance overwrites it in onCreate.
     */
    static Context context;
    private int oldProgress = 0;
    private boolean enablePrebuffer = true;
    private long waittime = 8 * 1000;
    private static final String TAG = "LZ";
    private MediaController mediaController;
    private HttpGetProxy proxy;
    protected UnityPlayer mUnityPlayer;
    /**
     * Replaced on each getRingDuring call and holds the remote duration in milliseconds. Case 1
     * divides it by 1000 to seed startTime.
     */
    public static Time time;
    VideoCallBack videocallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView; Android throws if it is
        // requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.unityvideo2);
        // Set before init because VideoJson's follow-up work and the listener threads pass context
        // to httpUtils.UA.
        context = this;
        verifyStoragePermissions(UnityVideo2Android.this);
        // permitAll allows blocking network work on the main thread, such as the metadata read
        // that getRingDuring performs from handler case 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        init();
    }


    /**
     * Requires intent extras that carry the ad JSON under "msg". Without extras, getExtras returns
     * null and the getString call throws.
     */
    public void init() {
        Bundle bundle_video = this.getIntent().getExtras();
        msg = bundle_video.getString("msg");
        videoview = (VideoView) findViewById(R.id.videoView);
        mtv_time = findViewById(R.id.tv_time);
        mmid_layout = (LinearLayout) findViewById(R.id.mid_layout);
        mid_ico_img = findViewById(R.id.mid_ico_img);
        mmid_click_btn = findViewById(R.id.mid_click_btn);
        mmid_title_txt = findViewById(R.id.mid_title_txt);
        mmid_title_content_txt = findViewById(R.id.mid_title_content_txt);
        mlayout_skip = (LinearLayout) findViewById(R.id.layout_skip);
        mmid_click_btn.setOnClickListener(this);
        mtv_time.setOnClickListener(this);
        videoview.setVisibility(View.VISIBLE);
        // The time label stays hidden until counting starts: two seconds into streaming (case 1),
        // or at once for a local file (case 5).
        mtv_time.setVisibility(View.GONE);
        // VideoJson only queues a message, and the handler runs it after onCreate returns to the
        // looper. So the listeners below are always registered before any setVideoURI or
        // setVideoPath call.
        VideoJson(msg);
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.i("tag", "准备完毕");
                // Impression URLs and then play URLs are posted off the main thread. A single try
                // wraps both loops, so the first exception skips every URL after it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int i = 0; i < video_imp_monitors_list.size(); i++) {
                                String z = video_imp_monitors_list.get(i);
                                HttpUtils.PostUrl(z, httpUtils.UA(context));

                                Log.e("lz:", "视频展示广告请求" + i + "次：" + z);
                            }
                            for (int i = 0; i < video_play_monitors_list.size(); i++) {
                                String push = video_play_monitors_list.get(i);
                                HttpUtils.PostUrl(push, httpUtils.UA(context));
                                Log.e("lz:", "视频播放监控请求" + i + ":次：" + push);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The background is cleared only when the first frame is drawn, so the
                        // video shows through from then on. Every other info event returns false
                        // and keeps the player's default handling.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoview.setBackgroundColor(Color.TRANSPARENT);
                            return true;
                        }

                        return false;
                    }
                });
            }
        });

        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.i("tag", "播放结束");
            }
        });
        // Returning false leaves the error to VideoView's own handling. No counting thread has
        // been started by the time an error can occur before playback.
        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.i("tag", "播放出错");
                return false;
            }
        });
    }

    /**
     * Builds the beans field by field from the ad JSON. Every getX call throws JSONException on a
     * missing key or a wrong type, which ends parsing at that point but keeps the fields set so
     * far. After parsing, it chooses local or remote playback; with no JSON, or no video material
     * parsed, there is nothing to play and the screen finishes.
     */
    public void VideoJson(final String videoJson) {
        JSONObject jsonObject = null;
        LogUtil.Longi("LZ--视频基础数据:", videoJson);
        try {
            jsonObject = new JSONObject(videoJson);
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
            return;
        }
        try {
            // 广告基本信息
            mresultVedioDataBean = new ResultVedioDataBean();
            mresultVedioDataBean.setSuccess(jsonObject.getBoolean("success"));
            mresultVedioDataBean.setErr_code(jsonObject.getInt("err_code"));
            mresultVedioDataBean.setSeid(jsonObject.getString("seid"));
            mresultVedioDataBean.setTime_cost(jsonObject.getInt("time_cost"));
            mresultVedioDataBean.setSeid(jsonObject.getString("seid"));
            mresultVedioDataBean.setTime_cost(jsonObject.getInt("time_cost"));
            mresultVedioDataBean.setErr_code(jsonObject.getInt("err_code"));
            // getJSONArray throws when "ad_data" is absent, like any other missing key. With two
            // entries, the URL lists and beans end up holding only the second entry's values.
            JSONArray jsonArray = jsonObject.getJSONArray("ad_data");
            for (int z = 0; z < jsonArray.length(); z++) {
                JSONObject adData = jsonArray.optJSONObject(z);
                resultVedioDataBean = new ResultVedioDataBean.AdDataBean();
                resultVedioDataBean.setAdslot(adData.getString("adslot"));
                resultVedioDataBean.setMaterial_type(adData.getInt("material_type"));
                resultVedioDataBean.setAd_src(adData.getInt("ad_src"));
                resultVedioDataBean.setDownload_action_type(adData.getInt("download_action_type"));
                resultVedioDataBean.setHtml_snippet(adData.getString("html_snippet"));
                // VideoMaterialBean
                JSONObject video_material = new JSONObject(adData.getString("video_material"));
                videoMaterialBean = new ResultVedioDataBean.AdDataBean.VideoMaterialBean();
                videoMaterialBean.setVideo_src(video_material.getString("video_src"));
                videoMaterialBean.setVideo_target_url(video_material.getString("video_target_url"));
                videoMaterialBean.setVideo_deeplink(video_material.getString("video_deeplink"));
                JSONArray video_deeplink_monitors = video_material.getJSONArray("video_deeplink_monitors");
                videoMaterialBean.setVideo_width(video_material.getInt("video_width"));
                videoMaterialBean.setVideo_height(video_material.getInt("video_height"));
                videoMaterialBean.setVideo_target_type(video_material.getInt("video_target_type"));
                videoMaterialBean.setAction_type(video_material.getInt("action_type"));
                videoMaterialBean.setVideo_title(video_material.getString("video_title"));
                videoMaterialBean.setVideo_desc(video_material.getString("video_desc"));
                // Only the first image is used later: in VideoPlalyEnd, a non-empty first image
                // sends the user to VideoImgShow.
                JSONArray imgs_list = video_material.getJSONArray("imgs_list");
                imgs_lists = new ArrayList<>();
                for (int i = 0; i < imgs_list.length(); i++) {
                    imgs_lists.add(imgs_list.getString(i));
                }
                videoMaterialBean.setIcon_url(video_material.getString("icon_url"));
                videoMaterialBean.setLp_html(video_material.getString("lp_html"));
                JSONArray lp_html_close_monitors = video_material.getJSONArray("lp_html_close_monitors");

                // The impression URLs are consumed in onPrepared, once per prepare.
                JSONArray video_imp_monitors = video_material.getJSONArray("video_imp_monitors");
                video_imp_monitors_list = new ArrayList<>();
                for (int i = 0; i < video_imp_monitors.length(); i++) {
                    video_imp_monitors_list.add(video_imp_monitors.getString(i));
                }
                JSONArray video_click_monitors = video_material.getJSONArray("video_click_monitors");
                JSONArray video_play_monitors = video_material.getJSONArray("video_play_monitors");
                video_play_monitors_list = new ArrayList<>();
                for (int i = 0; i < video_play_monitors.length(); i++) {
                    video_play_monitors_list.add(video_play_monitors.getString(i));
                }
                // Posted by VideoPlalyEnd, after the skip URLs.
                JSONArray video_play_end_monitors = video_material.getJSONArray("video_play_end_monitors");

                video_play_end_monitors_list = new ArrayList<>();
                for (int i = 0; i < video_play_end_monitors.length(); i++) {
                    video_play_end_monitors_list.add(video_play_end_monitors.getString(i));
                }

                JSONArray video_close_monitors = video_material.getJSONArray("video_close_monitors");

                // VideoPlalyEnd posts these URLs on every end of playback.
                JSONArray video_skip_monitors = video_material.getJSONArray("video_skip_monitors");

                video_skip_monitors_list = new ArrayList<>();
                for (int i = 0; i < video_skip_monitors.length(); i++) {
                    video_skip_monitors_list.add(video_skip_monitors.getString(i));
                }
                // VideoTracerMonitorsBean
                videoTracerMonitorsBean = new ResultVedioDataBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean();
                videoTracerMonitorsBean_list = new ArrayList<>();
                // Stored as-is for the tick handlers rather than copied into beans.
                jsonArray_video_tracer_monitors = video_material.getJSONArray("video_tracer_monitors");

                video_tracer_monitors_list = new ArrayList<>();
                videoMaterialBean.setDuration(video_material.getInt("duration"));

                videoMaterialBean.setPkg(video_material.getString("pkg"));

                // EndExtBean
                endExtBean = new ResultVedioDataBean.AdDataBean.VideoMaterialBean.EndExtBean();
                // end_ext is re-parsed in the same way as video_material. Its html, icon and cover
                // fields decide the end screen in VideoPlalyEnd.
                JSONObject end_ext = new JSONObject(video_material.getString("end_ext"));
                endExtBean.setEnd_html(end_ext.getString("end_html"));
                JSONArray end_htmp_close_monitors = end_ext.getJSONArray("end_html_close_monitors");

                JSONArray end_htmp_imp_monitors = end_ext.getJSONArray("end_html_imp_monitors");

                endExtBean.setEnd_title(end_ext.getString("end_title"));
                endExtBean.setEnd_desc(end_ext.getString("end_desc"));
                endExtBean.setEnd_icon_url(end_ext.getString("end_icon_url"));
                endExtBean.setEnd_cover_url(end_ext.getString("end_cover_url"));
                endExtBean.setEnd_action_text(end_ext.getString("end_action_text"));
                endExtBean.setEnd_click_url(end_ext.getString("end_click_url"));
                endExtBean.setEnd_rating(end_ext.getInt("end_rating"));
                endExtBean.setEnd_rating_count(end_ext.getInt("end_rating_count"));
                endExtBean.setEnd_click_type(end_ext.getInt("end_click_type"));
                // MidExtBean
                midExtBean = new ResultVedioDataBean.AdDataBean.VideoMaterialBean.MidExtBean();
                // mid_logo is the URL that getPicByUrl downloads, and case LoadIcon_SUCCESS checks
                // it to decide whether the mid layout is shown.
                JSONObject mid_ext = new JSONObject(video_material.getString("mid_ext"));
                midExtBean.setMid_title(mid_ext.getString("mid_title"));
                midExtBean.setMid_desc(mid_ext.getString("mid_desc"));
                midExtBean.setMid_action_text(mid_ext.getString("mid_action_text"));
                midExtBean.setMid_logo(mid_ext.getString("mid_logo"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (videoMaterialBean == null) {
            finish();
            return;
        }

        try {
            // A missing key yields the empty default.
            prebufferFilePath = getSharedPreferences("mySPdata", Context.MODE_PRIVATE).getString("valiCode", "");
        } catch (Exception e) {
            e.getMessage();
        }

        // When the file is present, message 5 plays the local copy; otherwise message 1 streams
        // video_src from the network.
        if (DeleteUtil.FileIsExists(prebufferFilePath)) {
            Log.e("LZ-----判断预加载路径----：", prebufferFilePath);
            sendMsg(5);
        } else {
            Log.e("LZ-----视频请求----：", "播放");
            sendMsg(1);
        }
    }

    /**
     * Safe to call from any thread: the handler was created on the main thread, so handleMessage
     * always runs there.
     */
    private void sendMsg(int type) {
        Message msg = new Message();
        msg.what = type;
        handler.sendMessage(msg);
    }

    /**
     * Message codes: 1 streams, 2 shows the loaded logo, 3 is a streaming tick, 5 plays the local
     * file, 6 is a local tick. Code 8 is posted on a logo failure and matches no case.
     */
    private static final int UPDATE_COUNT_DOWN_TIME = 3;
    private static final int LoadIcon_SUCCESS = 2;
    private static final int LoadIcon_Error = 8;

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper. All view updates and activity changes in this class go through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // Both emptiness checks must pass before the remote source is set and
                        // started.
                        if (!TextUtils.isEmpty(videoMaterialBean.getVideo_src()) && Util.isEmpty(videoMaterialBean.getVideo_src()) == false) {
                            LogUtil.e("LZ---", "播放地址: " + videoMaterialBean.getVideo_src());
                            // Blocks until the remote duration is read, and stores it in the
                            // static time field used below. For example, a duration of 15500 ms
                            // gives startTime 15; when the read fails, the ad's own duration in
                            // seconds is used.
                            getRingDuring(videoMaterialBean.getVideo_src());
                            videoview.setVideoURI(Uri.parse(videoMaterialBean.getVideo_src()));
                            LogUtil.e("视频播放时间：", "视频开始展示");
                            videoview.start();
                            videoview.requestFocus();
                            startTime = UnityVideo2Android.time.getStartTime() > 0 ? UnityVideo2Android.time.getStartTime() / 1000 : videoMaterialBean.getDuration();
                        }
                        videoview.setVisibility(View.VISIBLE);

                        // Two seconds after playback starts, the countdown thread begins, the
                        // label and skip layout appear, and the logo download starts. The
                        // one-second ticks do nothing.
                        new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // Counting starts from the full duration read above.
                                // MyCountDownTimer posts message 3 every second.
                                new Thread(new MyCountDownTimer()).start();
                                mtv_time.setVisibility(View.VISIBLE);
                                mlayout_skip.setVisibility(View.VISIBLE);
                                getImage_url();
                            }
                        }.start();

                        // Orientation follows the declared size. For example, 1280x720 gives
                        // landscape, while 720x1280 or equal sides give portrait.
                        if (videoMaterialBean.getVideo_width() > videoMaterialBean.getVideo_height()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    break;
                case LoadIcon_SUCCESS:
                    // mid 数据展示
                    if (TextUtils.isEmpty(midExtBean.getMid_logo()) && Util.isEmpty(midExtBean.getMid_logo())) {
                        mmid_layout.setVisibility(View.GONE);
                    } else {
                        mmid_layout.setVisibility(View.VISIBLE);
                        mmid_title_txt.setText(midExtBean.getMid_title());
                        mmid_title_content_txt.setText(midExtBean.getMid_desc());
                        mid_ico_img.setImageBitmap(bmp);
                    }
                    break;
                // For each tracer entry, the current position is truncated to whole seconds and
                // compared with "sec". For example, 5300 ms becomes 5 and fires entries with sec
                // 5. Each URL is posted on its own thread, and whether a second matches depends on
                // when the tick lands.
                case UPDATE_COUNT_DOWN_TIME:
                    for (int i = 0; i < jsonArray_video_tracer_monitors.length(); i++) {
                        try {
                            int sec = jsonArray_video_tracer_monitors.getJSONObject(i).getInt("sec");
                            if (sec == videoview.getCurrentPosition() / 1000) {
                                LogUtil.e("LZ", "sec:" + sec);
                                final JSONArray urls = jsonArray_video_tracer_monitors.getJSONObject(i).getJSONArray("urls");
                                for (int j = 0; j < urls.length(); j++) {
                                    final String url = urls.getString(j);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                LogUtil.e("lz:", "视频播放地址:" + url);
                                                HttpUtils.PostUrl(url, httpUtils.UA(context));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // The duration comes from the local file's metadata. parseInt throws if that
                // metadata is absent. For example, "30500" gives startTime 30.
                case 5:
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    LogUtil.e("本地视频播放时间：", "视频开始展示");
                    mmr.setDataSource(prebufferFilePath);
                    String stringDuring = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    try { mmr.release(); } catch (Exception ignored) { }
                    int duration = Integer.parseInt(stringDuring);
                    startTime = duration / 1000;
                    LogUtil.e("时长", ": " + startTime);
                    videoview.setVisibility(View.VISIBLE);
                    mtv_time.setVisibility(View.VISIBLE);
                    mlayout_skip.setVisibility(View.VISIBLE);

                    // Unlike case 1, the local path shows the label at once and counts with
                    // initData's own thread, which posts message 6 rather than 3.
                    initData();
                    if (videoMaterialBean.getVideo_width() > videoMaterialBean.getVideo_height()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    getImage_url();
                    break;
                // Runs once per initData tick. It updates the label, fires matching tracer URLs
                // the same way as case 3, and finishes the ad when the count reaches 0.
                case 6:
                    mtv_time.setText(startTime + "S");
                    for (int i = 0; i < jsonArray_video_tracer_monitors.length(); i++) {
                        try {
                            int sec = jsonArray_video_tracer_monitors.getJSONObject(i).getInt("sec");
                            if (sec == videoview.getCurrentPosition() / 1000) {
                                LogUtil.e("LZ", "sec:" + sec);
                                final JSONArray urls = jsonArray_video_tracer_monitors.getJSONObject(i).getJSONArray("urls");
                                for (int j = 0; j < urls.length(); j++) {
                                    final String url = urls.getString(j);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                LogUtil.e("lz:", "视频播放地址:" + url);
                                                HttpUtils.PostUrl(url, httpUtils.UA(context));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (startTime == 0) {
                        LogUtil.e("lz:", "视频播放结束:" + startTime);
                        // The prebuffered path is handed to HttpGetProxy.deleteDirectory, and
                        // SharedPreferencesClear runs, before Unity is told that playback ended
                        // and the next screen is chosen.
                        HttpGetProxy.deleteDirectory(prebufferFilePath);
                        HttpGetProxy.SharedPreferencesClear(context);
                        Unity1Android.videocallback.DlgAdvEventEnd(UPDATE_UI, true);
                        VideoPlalyEnd();
                    }
                    break;
            }
        }
    };

    /**
     * 播放本地视频
     */
    private void initData() {
        // Starts local playback; the thread below keeps the count in step with it.
        videoview.setVideoPath(prebufferFilePath);
        videoview.start();
        mtv_time.setText("" + startTime);
        // Each pass sleeps one second, decrements, and posts message 6. Starting at 3, the posts
        // carry 2, 1 and 0, and the loop stops after the post for 0.
        new Thread() {
            @Override
            public void run() {
                while (startTime > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    startTime--;
                    handler.sendEmptyMessage(6);
                }
            }
        }.start();
    }

    /**
     * Posts the skip URLs and then the end URLs on a background thread. It then picks the next
     * screen in priority order: the first image opens VideoImgShow with flag 2, else end_html
     * opens VideoWebView with flag 3, else an end icon or cover opens VideoEnd. Each screen gets
     * the original JSON as "json". Every branch finishes this activity.
     */
    public void VideoPlalyEnd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < video_skip_monitors_list.size(); i++) {
                        String z = video_skip_monitors_list.get(i);
                        HttpUtils.PostUrl(z, httpUtils.UA(context));
                        Log.e("lz:", "视频播放结束监控请求skip:" + i + "次：" + z);
                    }
                    for (int i = 0; i < video_play_end_monitors_list.size(); i++) {
                        String push = video_play_end_monitors_list.get(i);
                        HttpUtils.PostUrl(push, httpUtils.UA(context));
                        Log.e("lz:", "视频播放结束监控请求end：" + i + "次：" + push);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // imgs_lists is non-null only after VideoJson has parsed an ad entry.
        if (imgs_lists.size() > 0 && Util.isEmpty(imgs_lists.get(0)) == false) {
            Intent intent = new Intent(UnityVideo2Android.this, VideoImgShow.class);
            Bundle bundle_img = new Bundle();
            bundle_img.putString("imgs_lists", imgs_lists.get(0));
            bundle_img.putInt("imgs_lists_flag", 2);
            bundle_img.putString("json", msg);
            intent.putExtras(bundle_img);
            startActivity(intent);
            finish();
        } else if (!TextUtils.isEmpty(endExtBean.getEnd_html()) && Util.isEmpty(endExtBean.getEnd_html()) == false) {
            Intent intent = new Intent(UnityVideo2Android.this, VideoWebView.class);
            Bundle bundle_web = new Bundle();
            bundle_web.putString("json", msg);
            bundle_web.putInt("html_flag", 3);
            intent.putExtras(bundle_web);
            startActivity(intent);
            finish();
        } else if (Util.isEmpty(endExtBean.getEnd_icon_url()) == false || Util.isEmpty(endExtBean.getEnd_cover_url()) == false) {
            mtv_time.setClickable(true);
            Intent intent = new Intent(UnityVideo2Android.this, VideoEnd.class);
            Bundle bundle_end = new Bundle();
            bundle_end.putString("json", msg);
            intent.putExtras(bundle_end);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }


    /**
     * Counts while startTime is at least 0. Each pass posts the label, sleeps one second,
     * decrements, and sends message 3. Starting at 2, the label shows 2, 1 and 0, and the loop
     * exits at -1. This makes startTime+1 ticks, one more than initData's loop.
     */
    public class MyCountDownTimer implements Runnable {

        @Override
        public void run() {
            while (startTime >= 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mtv_time.setClickable(false);
                        mtv_time.setText(startTime + "S");
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startTime--;
                sendMsg(UPDATE_COUNT_DOWN_TIME);
            }
            // The end notice and VideoPlalyEnd are posted to the main thread because they start
            // and finish activities.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Unity1Android.videocallback.DlgAdvEventEnd(UPDATE_UI, true);
                    VideoPlalyEnd();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // No action is bound to the mid button.
        if (v.getId() == R.id.mid_click_btn) {
        }
    }

    /**
     * Downloads the mid logo on a new thread so the network read stays off the main thread. Both
     * case 1 and case 5 call it.
     */
    public void getImage_url() {
        new Thread(getPicByUrl).start();
    }

    /**
     * Posts LoadIcon_SUCCESS when the download returns, and LoadIcon_Error on any exception.
     */
    Runnable getPicByUrl = new Runnable() {
        @Override
        public void run() {
            try {

                String url = midExtBean.getMid_logo();
                bmp = GetImgUtil.getImage(url);
                sendMsg(LoadIcon_SUCCESS);
            } catch (Exception e) {
                LogUtil.i("EX", String.valueOf(e.getMessage()));
                sendMsg(LoadIcon_Error);
            }
        }
    };

    /**
     * Creates a new static Time each call and reads the duration of the remote source, sending the
     * user agent header. It returns the duration in milliseconds as a string. Every exception is
     * swallowed, so a failure returns null and leaves time as newly constructed. The retriever is
     * released in all cases.
     */
    public static String getRingDuring(String mUri) {
        time = new Time();
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", httpUtils.UA(context));
                mmr.setDataSource(mUri, headers);
            }

            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            time.setStartTime(Long.parseLong(duration));
        } catch (Exception ex) {

        } finally {
            try { mmr.release(); } catch (Exception ignored) { }
        }

        LogUtil.e("ryan", "duration: " + duration);
        return duration;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event, both down and up, so back cannot close the ad. All other
        // keys are dispatched normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoview != null) {
            // suspend releases the VideoView's playback resources when the activity is destroyed.
            videoview.suspend();
        }

    }

    /**
     * The request is asynchronous: onCreate continues at once without waiting for the user's
     * answer. Exceptions are caught and logged.
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
