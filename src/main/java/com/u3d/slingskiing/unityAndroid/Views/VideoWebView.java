/*
 * Shows an ad landing page or end page in a WebView and sends tracking URLs at set moments. The
 * page to show comes from the intent extra "html_flag". onCreate calls init, which parses the
 * "json" extra through VideoEndClose_Data into page HTML and monitor URL lists, then posts message
 * 1 to mUiHandler. The handler loads lp_html for flag 1. For flag 3 it fires the end_html
 * impression monitors on a worker thread and loads end_html. Any other flag loads the video target
 * URL. A touch listener stores the last press point in DOWN_X/DOWN_Y, and ClickXY fills these into
 * the click monitors on the page's first link navigation; onDestroy posts the close monitors that
 * match the flag. All parsed data lives in fields that the UI thread writes and background threads
 * read.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.bean.ResultVedioDataBean;
import com.u3d.slingskiing.unityAndroid.utils.Device;
import com.u3d.slingskiing.unityAndroid.utils.HttpUtils;
import com.u3d.slingskiing.unityAndroid.utils.Util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoWebView extends Activity implements View.OnClickListener {
    Context mContext;
    WebView mvideo_Wv;
    TextView mvideo_Txt_Close;
    String html ="<p><font color='red'>hello baidu!</font></p>";
    /**
     * Counts the link navigations handled in shouldOverrideUrlLoading; only the step from 0 to 1
     * calls ClickXY, so the click monitors fire at most once per activity instance.
     */
    int count=0;
    HttpUtils httpUtils = new HttpUtils();
    Util util = new Util();
    /**
     * getUnix and CLICK_STIME are assigned only inside ClickXY and stay null until it has run; the
     * end_html impression thread also reads them for its time macros, through String.valueOf, so
     * before a click they put the text "null" into the URL.
     */
    String getUnix;
    String CLICK_STIME;
    /**
     * Both hold screen dimensions in pixels as text, taken from Device in ClickXY, e.g. "1080" and
     * "1920".
     */
    String  SLOT_X;
    String SLOT_Y;
    /**
     * Text of the last press point, written by TouchListenerImp; before any press they are null,
     * and String.valueOf then puts the text "null" into the URL.
     */
    String DOWN_X,DOWN_Y ;
    /**
     * Pixel coordinates of the last ACTION_DOWN relative to the WebView, truncated to int by the
     * cast.
     */
    private int dx;
    private int dy = 0;
    private int ux;
    private int uy = 0;

    /**
     * Filled by VideoEndClose_Data; when ad_data holds several entries each pass replaces these
     * beans and lists, so the last entry wins.
     */
    ResultVedioDataBean.AdDataBean.VideoMaterialBean videoMaterialBean;
    ResultVedioDataBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean videoTracerMonitorsBean;
    ResultVedioDataBean.AdDataBean.VideoMaterialBean.EndExtBean endExtBean;
    /**
     * 1 selects lp_html, 3 selects end_html, and anything else selects the video target URL;
     * onDestroy also uses it to pick which close monitors to send.
     */
    int html_flag;
    List<String> video_click_monitors_list;
    List<String> lp_html_close_monitors_list;
    List<String> end_html_close_monitors_list;
    List<String> end_html_imp_monitors_list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before init, because findViewById there depends on it, and
        // mContext must be assigned first because ClickXY and the monitor threads use it for the
        // user agent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videowebview);
        mContext = this;
        init();
    }
    public  void  init(){
        // The launching intent must carry extras: getExtras is dereferenced directly, and getInt
        // yields 0 for a missing html_flag, which falls through to the target-URL branch.
        Bundle bundle = this.getIntent().getExtras();
        html_flag = bundle.getInt("html_flag");
        String video_json_data = bundle.getString("json");
        mvideo_Wv = findViewById(R.id.video_Wv);
        mvideo_Txt_Close = findViewById(R.id.video_Txt_Close);

        mvideo_Txt_Close.setOnClickListener(this);
        mvideo_Wv.setOnClickListener(this);

        mvideo_Wv.getSettings().setJavaScriptEnabled(true);
        mvideo_Wv.getSettings().setSupportZoom(true);
        mvideo_Wv.getSettings().setBuiltInZoomControls(true);
        mvideo_Wv.getSettings().setUseWideViewPort(true);
        mvideo_Wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mvideo_Wv.getSettings().setLoadWithOverviewMode(true);
        // The listener only records coordinates and returns false, so the WebView still receives
        // every touch for scrolling and link taps.
        mvideo_Wv.setOnTouchListener(new VideoWebView.TouchListenerImp());

        // Parsing ends by queueing a message rather than loading directly, so the WebViewClient
        // set just below is installed before any content loads.
        VideoEndClose_Data(video_json_data);
        mvideo_Wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Contact and map schemes go to an external app, http(s) links load in this same
                // WebView, and any other scheme is swallowed without loading and without touching
                // count.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")|| url.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if(url.startsWith("http") || url.startsWith("https") ){
                    view.loadUrl(url);
                } else{
                    return true;
                }
                // report the click monitors only on the first navigation
                if(count == 0 ){
                    count++;
                    ClickXY();
                } else {
                    count++;
                }
                // Returning true after loadUrl tells the WebView not to load the URL itself as
                // well, so the page loads only once.
                return true;

            }
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error instead of proceeding.
                handler.cancel();
            }


        });


    }

    //*** 点击XY
    public  void  ClickXY(){
        // Runs on a new thread so the HTTP posts stay off the UI thread; an exception in any URL
        // ends the loop and skips the remaining monitors.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getUnix = util.getUnix();
                    CLICK_STIME = util.getUnix___CLICK_STIME__();
                    int x =  Device.GetScreenWidth(mContext);
                    int y =  Device.GetScreenHeight(mContext);
                    SLOT_X =  String.valueOf(x);
                    SLOT_Y =  String.valueOf(y);
                    // Every template is posted exactly once whichever branch it takes; the
                    // branches differ only in which macros are replaced.
                    for (int i = 0; i < video_click_monitors_list.size(); i++) {
                        String click_x = video_click_monitors_list.get(i);
                        // Each URL gets its own fresh 14-character random id, so ids differ
                        // between monitors of the same click.
                        if (click_x.indexOf("CLICK_ID") != -1) {
                            click_x = click_x.replace("CLICK_ID", Util.randomString(14));
                        }
                        if (click_x.indexOf("__CLICK_TIME__") != -1) {
                            click_x = click_x.replace("__CLICK_TIME__", getUnix);
                        }
                        if (click_x.indexOf("__CLICK_STIME__") != -1) {
                            click_x = click_x.replace("__CLICK_STIME__", CLICK_STIME);
                        }
                        // SLOT_Y is replaced only when SLOT_X appears, and DOWN_Y only when DOWN_X
                        // appears. Example with a 1080x1920 screen and a press at (200,340):
                        // "t?w=SLOT_X&h=SLOT_Y&x=DOWN_X&y=DOWN_Y" becomes
                        // "t?w=1080&h=1920&x=200&y=340".
                        if (click_x.indexOf("SLOT_X") != -1 && click_x.indexOf("DOWN_X") != -1) {
                            String x_1 = String.valueOf(SLOT_X);
                            String y_1 = String.valueOf(SLOT_Y);
                            String down = String.valueOf(DOWN_X);
                            String up = String.valueOf(DOWN_Y);
                            click_x = click_x.replace("SLOT_X", x_1).replace("SLOT_Y", y_1);
                            Log.e("LZ","DOWN_X="+DOWN_X+"DOWN_Y="+DOWN_Y);
                            click_x = click_x.replace("DOWN_X",down).replace("DOWN_Y",up);
                            HttpUtils.PostUrl(click_x, httpUtils.UA( mContext));
                            Log.e("lz:", "点击图片页请求"+i+"次："+click_x);
                        } else if (click_x.indexOf("SLOT_X") != -1) {
                            String x_1 = String.valueOf(SLOT_X);
                            String y_1 = String.valueOf(SLOT_Y);
                            click_x = click_x.replace("SLOT_X", x_1).replace("SLOT_Y", y_1);
                            HttpUtils.PostUrl(click_x, httpUtils.UA(mContext));

                        } else if (click_x.indexOf("DOWN_X") != -1) {
                            String down = String.valueOf(DOWN_X);
                            String up = String.valueOf(DOWN_Y);
                            click_x = click_x.replace("DOWN_X",down).replace("DOWN_Y",up);
                            HttpUtils.PostUrl(click_x, httpUtils.UA( mContext));
                            Log.e("lz:", "点击HTML页广告坐标请求"+i+"次："+click_x);
                        }else {
                            HttpUtils.PostUrl(click_x, httpUtils.UA( mContext));
                            Log.e("lz:", "点击HTML页广告坐标请求"+i+"次："+click_x);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.video_Txt_Close) {
            finish();
        }

    }

    /**
     * Expects {"ad_data":[{"video_material":{lp_html, lp_html_close_monitors[],
     * video_click_monitors[], end_ext:{end_html, end_html_close_monitors[],
     * end_html_imp_monitors[]}}}]}. A missing required key throws JSONException, which is caught
     * and leaves the later fields unset; when not even the video material was parsed (no JSON, or
     * no ad_data entry), the screen finishes instead of showing a page.
     */
    public  void   VideoEndClose_Data(String data){
        JSONObject jsonObjectdata = null;
        try {
            jsonObjectdata = new JSONObject(data);
            // getJSONArray throws when ad_data is absent, like any other missing key.
            JSONArray jsonArraylist = jsonObjectdata.getJSONArray("ad_data");
            for (int j = 0; j < jsonArraylist.length(); j++) {
                JSONObject jsonObject = jsonArraylist.optJSONObject(j);
                // getString followed by a new JSONObject accepts video_material either as a nested
                // object, via its JSON text, or as a JSON-encoded string.
                JSONObject object = new JSONObject(jsonObject.getString("video_material"));
                videoMaterialBean= new ResultVedioDataBean.AdDataBean.VideoMaterialBean();
                videoMaterialBean.setLp_html(object.getString("lp_html"));
                // The page that flags other than 1 and 3 load.
                videoMaterialBean.setVideo_target_url(object.optString("video_target_url"));
                JSONArray lp_html_close = object.getJSONArray("lp_html_close_monitors");
                lp_html_close_monitors_list = new ArrayList<>();
                for (int i = 0; i < lp_html_close.length(); i++) {
                    lp_html_close_monitors_list.add(lp_html_close.getString(i));
                }
                JSONArray video_click_monitors = object.getJSONArray("video_click_monitors");
                video_click_monitors_list= new ArrayList<>();
                for (int i = 0; i < video_click_monitors.length(); i++) {
                    video_click_monitors_list.add(video_click_monitors.getString(i));
                }
                videoTracerMonitorsBean = new ResultVedioDataBean.AdDataBean.VideoMaterialBean.VideoTracerMonitorsBean();
                endExtBean = new ResultVedioDataBean.AdDataBean.VideoMaterialBean.EndExtBean();
                JSONObject endext = new JSONObject(object.getString("end_ext"));
                endExtBean.setEnd_html(endext.getString("end_html"));
                JSONArray end_close = endext.getJSONArray("end_html_close_monitors");
                end_html_close_monitors_list = new ArrayList<>();
                for (int i = 0; i < end_close.length(); i++) {
                    end_html_close_monitors_list.add(end_close.getString(i));
                }
                JSONArray end_html_imp_monitors = endext.getJSONArray("end_html_imp_monitors");
                end_html_imp_monitors_list = new ArrayList<>();
                for (int i = 0; i < end_html_imp_monitors.length(); i++) {
                    end_html_imp_monitors_list.add(end_html_imp_monitors.getString(i));
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        if (videoMaterialBean == null) {
            finish();
            return;
        }
        // Sits outside the try, so the UI message is queued even when parsing failed partway.
        sendMsg(1);
    }

    private void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        mUiHandler.sendMessage(msg);
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so the WebView calls in handleMessage run on the UI thread.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if(html_flag == 1){
                        // A null base URL means relative links and resources in the HTML have no
                        // origin to resolve against.
                        mvideo_Wv.loadDataWithBaseURL(null, videoMaterialBean.getLp_html(), "text/html", "utf-8", null);
                        Log.e("lz:", "lp_html:"+html_flag);
                    }else if(html_flag == 3){
                        // The impression monitors are posted on a worker thread while end_html
                        // loads on the UI thread, so their order relative to the page load is not
                        // fixed. Their __CLICK_TIME__ and __CLICK_STIME__ values come from fields
                        // that only ClickXY assigns, and read "null" before any click.
                        if(end_html_imp_monitors_list != null && end_html_imp_monitors_list.size()>0){
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        // Uses the same macro substitution as ClickXY, so the same
                                        // pairing rules for SLOT_X/SLOT_Y and DOWN_X/DOWN_Y apply.
                                        for (int i = 0; i < end_html_imp_monitors_list.size(); i++) {
                                            String end_html_imp = end_html_imp_monitors_list.get(i);
                                            if (end_html_imp.indexOf("CLICK_ID") != -1) {
                                                end_html_imp = end_html_imp.replace("CLICK_ID", Util.randomString(14));
                                            }
                                            if (end_html_imp.indexOf("__CLICK_TIME__") != -1) {
                                                end_html_imp = end_html_imp.replace("__CLICK_TIME__", String.valueOf(getUnix));
                                            }
                                            if (end_html_imp.indexOf("__CLICK_STIME__") != -1) {
                                                end_html_imp = end_html_imp.replace("__CLICK_STIME__", String.valueOf(CLICK_STIME));
                                            }
                                            if (end_html_imp.indexOf("SLOT_X") != -1 && end_html_imp.indexOf("DOWN_X") != -1) {
                                                String x_1 = String.valueOf(SLOT_X);
                                                String y_1 = String.valueOf(SLOT_Y);
                                                String down = String.valueOf(DOWN_X);
                                                String up = String.valueOf(DOWN_Y);
                                                end_html_imp = end_html_imp.replace("SLOT_X", x_1).replace("SLOT_Y", y_1);
                                                Log.e("LZ","DOWN_X="+DOWN_X+"DOWN_Y="+DOWN_Y);
                                                end_html_imp = end_html_imp.replace("DOWN_X",down).replace("DOWN_Y",up);
                                                HttpUtils.PostUrl(end_html_imp, httpUtils.UA( mContext));
                                                Log.e("lz:", "展示end_html请求"+i+"次："+end_html_imp);
                                            } else if (end_html_imp.indexOf("SLOT_X") != -1) {
                                                String x_1 = String.valueOf(SLOT_X);
                                                String y_1 = String.valueOf(SLOT_Y);
                                                end_html_imp = end_html_imp.replace("SLOT_X", x_1).replace("SLOT_Y", y_1);
                                                HttpUtils.PostUrl(end_html_imp, httpUtils.UA(mContext));

                                            } else if (end_html_imp.indexOf("DOWN_X") != -1) {
                                                String down = String.valueOf(DOWN_X);
                                                String up = String.valueOf(DOWN_Y);
                                                end_html_imp = end_html_imp.replace("DOWN_X",down).replace("DOWN_Y",up);
                                                HttpUtils.PostUrl(end_html_imp, httpUtils.UA( mContext));
                                                Log.e("lz:", "展示end_html请求"+i+"次："+end_html_imp);
                                            }else {
                                                HttpUtils.PostUrl(end_html_imp, httpUtils.UA( mContext));
                                                Log.e("lz:",html_flag+"展示end_html请求"+":"+i);
                                            }
                                        }

                                  } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                       // Runs whether or not any impression monitors exist.
                       mvideo_Wv.loadDataWithBaseURL(null, endExtBean.getEnd_html(), "text/html", "utf-8", null);

                    }else{
                        // Reached for every flag other than 1 or 3, including the 0 from a missing
                        // extra.
                        mvideo_Wv.loadUrl(videoMaterialBean.getVideo_target_url());
                        Log.e("lz:", "getVideo_target_url:"+"展示");
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Close monitors are sent on a thread started after super.onDestroy, so the posts can
        // finish after the activity is gone; mContext stays referenced until they do.
        if(html_flag == 1){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // size is only logged; the loop reads size() again on each pass.
                            int size =lp_html_close_monitors_list.size();
                            Log.e("lz:", "lp_html:"+size);
                            for (int i = 0; i < lp_html_close_monitors_list.size(); i++) {
                                Log.e("lz:", "lp_html关闭请求:"+i);
                                HttpUtils.PostUrl(lp_html_close_monitors_list.get(i), httpUtils.UA( mContext));

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
        }else if(html_flag == 3){

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Each close URL is posted unchanged, with no macro substitution, unlike
                        // the click and impression monitors.
                        for (int i = 0; i < end_html_close_monitors_list.size(); i++) {
                            Log.e("LZ----end关闭请求 :",""+i );
                            HttpUtils.PostUrl(end_html_close_monitors_list.get(i), httpUtils.UA(mContext));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();

        }
    }
    /**
     * Reacts only to ACTION_DOWN, so DOWN_X/DOWN_Y hold the start point of the latest gesture, not
     * where it ended.
     */
    private class TouchListenerImp implements View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // With an int argument the "#.#" pattern prints a plain integer without grouping or
            // decimals, e.g. 1234 becomes "1234".
            NumberFormat nFormat = new DecimalFormat("#.#" );
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dx = (int) motionEvent.getX();
                    dy = (int) motionEvent.getY();
                    DOWN_X =nFormat.format(dx) ;
                    DOWN_Y =nFormat.format(dy ) ;
                    Log.e("LZ----按下：", "onTouchEvent = DOWN_X DOWN_Y =  "+DOWN_X+" " + DOWN_Y);
                    break;

                default:
                    break;
            }
            return false;
        }
    }


}
