/*
 * Shows one full-screen image ad from a JSON response passed in the launching intent, then closes
 * itself after a countdown, on a tap, or when there is no ad or no image. onCreate stores the JSON
 * and queues message 1 to the main-thread handler. Message 1 parses the ad into the fields, logs
 * its impression URLs on a background thread and starts the image download thread. That thread
 * sends message 2, which shows the bitmap and starts MyCountDownTimer, or message 8, which
 * finishes. onClick reads the parsed fields, so the image tap acts only after message 1 has found
 * an ad.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.bean.ResultData;
import com.u3d.slingskiing.unityAndroid.utils.AdOnClick;
import com.u3d.slingskiing.unityAndroid.utils.GetImgUtil;
import com.u3d.slingskiing.unityAndroid.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullAdActivity extends Activity implements View.OnClickListener {
    /**
     * Filled only by message 1. Before that, or when it finds no ad, these lists are empty.
     */
    List<String> click_monitor_url_list = new ArrayList<String>();
    List<String> imp_monitor = new ArrayList<String>();
    List<String> deep_link_monitor_url = new ArrayList<String>();
    List<String> fail_url_list = new ArrayList<String>();
    /**
     * Static, so one value is shared by every instance of this class and outlives a finished
     * screen; message 1 overwrites it with the last ad it parses, and onClick reads its deep link
     * and target URL.
     */
    public static ResultData.AdDataBean.NativeMaterialBean nativeMaterialBean;
    public ResultData.AdDataBean.NativeMaterialBean.DpOtherMonitorsBean dpOtherMonitorsBean;
    //临时参数
    String getImage_url;
    /**
     * Raw response JSON taken from the intent in onCreate and parsed by message 1.
     */
    String json_msg;
    List<ResultData.AdDataBean.NativeMaterialBean.DpOtherMonitorsBean> dpOtherMonitorsBeanList;
    Context mContext;
    ImageView ivAdvertising;
    LinearLayout layout_skip;
    TextView mtv_second;
    /**
     * Non-null only after message 1 has parsed at least one ad; onClick treats it as the sign that
     * an ad is ready.
     */
    ResultData.AdDataBean adDataBean;
    ResultData resultData;
    /**
     * Seconds left on the countdown. The timer thread decrements it while posted UI updates read
     * it on the main thread; it is never reset, so the count runs once per instance.
     */
    public int T = 6;
    /**
     * Written by the image download thread, then read by message 2 on the main thread.
     */
    private Bitmap bmp;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the ad fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);
        mContext = this;
        // The "msg" extra must hold the ad response JSON. Without any extras, getExtras() returns
        // null and this line throws. A null "msg" (no answer yet) reads as "", which shows nothing.
        json_msg=getIntent().getExtras().getString("msg", "");
        ivAdvertising = (ImageView) findViewById(R.id.iv_advertising);
        layout_skip = (LinearLayout) findViewById(R.id.layout_skip);
        mtv_second = (TextView) findViewById(R.id.tv_second);
        ivAdvertising.setOnClickListener(this);
        layout_skip.setOnClickListener(this);
        // sendMessage only queues message 1, so the parse runs on the main thread after onCreate
        // has returned, once the views above are bound.
        sendMsg(1);

    }

    /**
     * Handles both the image and the skip area; every path that acts clears the three monitor
     * lists and then finishes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The image click depends on message 1 having parsed an ad (adDataBean) and filled the
        // monitor lists and nativeMaterialBean. Without an ad, a tap on the image does nothing.
        if (id == R.id.iv_advertising && adDataBean != null) {
                //点击观测
                for (int i = 0; i < click_monitor_url_list.size(); i++) {
                    // Index used only in the log line; each thread only logs its index and URL, it
                    // sends no request.
                    int finalC = i;
                    // One thread per click monitor URL. Each thread gets its URL now, because the
                    // list is cleared right after this loop, before the threads run.
                    String finalUrl = click_monitor_url_list.get(i);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            {
                                try {
                                    Log.e("lz:","点击广告请求"+finalC+"次："+finalUrl);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();

                }
                // TextUtils.isEmpty treats null and "" alike, so a missing deep link opens
                // target_url in AdOnClick under the "mwebUrl" extra, even when target_url is
                // itself empty.
                if (TextUtils.isEmpty(nativeMaterialBean.getDeep_link())){
                    Intent intent = new Intent(mContext, AdOnClick.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mwebUrl", nativeMaterialBean.getTarget_url());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else {
                        // The deep link is opened as an ACTION_VIEW intent; FLAG_ACTIVITY_NEW_TASK
                        // starts the app that handles it in its own task.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(nativeMaterialBean.getDeep_link());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);

                        // resolveActivity returns null when no installed app handles the URI. In
                        // that case the web target is opened instead, and if that is empty too
                        // nothing opens, though the screen still finishes below.
                        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                            // The background thread reads its own copy of the deep-link monitor
                            // list, since the clear() further down can run first.
                            final List<String> deepLinkMonitors = new ArrayList<String>(deep_link_monitor_url);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    {
                                        try {
                                            for (int i = 0; i < deepLinkMonitors.size(); i++) {
                                                LogUtil.e("打开APP成功请求" + i + "次：" + deepLinkMonitors.get(i));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).start();
                            mContext.startActivity(intent);
                        }else {

                            if (!TextUtils.isEmpty(nativeMaterialBean.getTarget_url())){
                                Intent mIntent = new Intent(mContext, AdOnClick.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("mwebUrl", nativeMaterialBean.getTarget_url());
                                mIntent.putExtras(mBundle);
                                mContext.startActivity(mIntent);
                                Log.e("fail_ur链接",":"+fail_url_list.size());
                            }



                        }

                    }

                // The lists are cleared before finish(); the monitor threads hold their own copies.
                click_monitor_url_list.clear();
                deep_link_monitor_url.clear();
                imp_monitor.clear();
                finish();
        } else if (id == R.id.layout_skip) {
                // Skip closes at once, whether or not an ad has loaded or the countdown has ended.
                click_monitor_url_list.clear();
                deep_link_monitor_url.clear();
                imp_monitor.clear();
                finish();
        }


    }

    /**
     * Runs on its own thread, started by message 2. With T at 6 the loop shows "6关闭" down to
     * "0关闭", one per second, seven passes in all; then T is -1 and the loop ends. It also stops
     * early once the activity is finishing.
     */
    public class MyCountDownTimer implements Runnable {
        @Override
        public void run() {
            while (T >= 0 && !isFinishing()) {
                // Views may only change on the main thread, so each update is posted to the
                // handler; the posted Runnable reads T when it runs, not when it was posted.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The countdown label stays unclickable while counting and is made
                        // clickable again after the loop.
                        mtv_second.setClickable(false);
                        mtv_second.setText(T+"关闭");
                    }
                });
                try {
                    // An interrupt only cuts this second short; the loop goes on and T still drops
                    // by one.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                T--;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mtv_second.setClickable(true);
                }
            });
            // finish() is called from the timer thread when the count ends, unless a tap has closed
            // the screen already. The screen closes on its own once the countdown reaches zero.
            if (!isFinishing()) {
                finish();
            }
        }
    }

    /**
     * Starts the download on a new thread. The getImage_url field must already hold the URL;
     * message 1 sets it just before this call.
     */
    public void getImage_url() {

        new Thread(getPicByUrl).start();

    }

    /**
     * Downloads off the main thread and reports back only through sendMsg, so the UI touches bmp
     * only in message 2.
     */
    Runnable getPicByUrl = new Runnable() {
        @Override
        public void run() {

            try {
                // On success, message 2 shows the bitmap. On any exception, message 8 closes the
                // screen.
                bmp = GetImgUtil.getImage(getImage_url);
                sendMsg(2);
            } catch (Exception e) {
                Log.i("ggggg", String.valueOf(e.getMessage()));
                sendMsg(8);
            }
        }

    };

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper. Every case below runs on the UI thread, including messages and posts sent from other
     * threads.
     */
    private Handler handler = new Handler() {
        //handleMessage为处理消息的方法
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //msg.what就是我们在子线程发送的消息
            //这样我们可以根据消息来进行不同的UI操作
            switch (msg.what) {

                case 1:


                    JSONObject jsonObject = null;
                    try {
                        // Every get* call below throws JSONException when its key is missing or
                        // has the wrong type, which ends the whole case in the catch at the
                        // bottom.
                        jsonObject = new JSONObject(json_msg);
                        resultData = new ResultData();
                        resultData.setSuccess(jsonObject.getBoolean("success"));
                        resultData.setErr_code(jsonObject.getInt("err_code"));
                        resultData.setSeid(jsonObject.getString("seid"));
                        resultData.setTime_cost(jsonObject.getInt("time_cost"));
                        // getJSONArray throws JSONException when "ad_data" is missing or is not an
                        // array. An empty array means no ad: message 8 closes the screen.
                        JSONArray jsonAdsData = jsonObject.getJSONArray("ad_data");
                        if (jsonAdsData.length() == 0) {
                            sendMsg(8);
                            break;
                        }

                        // Each pass replaces adDataBean, nativeMaterialBean and the three monitor
                        // lists, so with several ads only the last one is kept: for three entries,
                        // the third is shown and monitored.
                        for (int i = 0; i < jsonAdsData.length(); i++) {
                            JSONObject jsonAdData = jsonAdsData.optJSONObject(i);
                            adDataBean = new ResultData.AdDataBean();
                            adDataBean.setAdslot(jsonAdData.getString("adslot"));
                            adDataBean.setMaterial_type(jsonAdData.getInt("material_type"));
                            adDataBean.setAd_src(jsonAdData.getInt("ad_src"));
                            adDataBean.setDownload_action_type(jsonAdData.getInt("download_action_type"));
                            adDataBean.setHtml_snippet(jsonAdData.getString("html_snippet"));


                            // Reading with getString and then parsing accepts native_material
                            // either as a nested object or as a JSON-encoded string.
                            JSONObject jsonNativeMaterial = new JSONObject(jsonAdData.getString("native_material"));
                            nativeMaterialBean = new ResultData.AdDataBean.NativeMaterialBean();
                            nativeMaterialBean.setId(jsonNativeMaterial.getString("id"));
                            nativeMaterialBean.setTarget_type(jsonNativeMaterial.getInt("target_type"));
                            nativeMaterialBean.setAction_type(jsonNativeMaterial.getInt("action_type"));
                            nativeMaterialBean.setMaterial_type(jsonNativeMaterial.getInt("material_type"));
                            nativeMaterialBean.setAd_logo(jsonNativeMaterial.getString("ad_logo"));
                            nativeMaterialBean.setAd_logo_text(jsonNativeMaterial.getString("ad_logo_text"));
                            nativeMaterialBean.setTitle(jsonNativeMaterial.getString("title"));
                            nativeMaterialBean.setDescription(jsonNativeMaterial.getString("description"));
                            nativeMaterialBean.setImage_url(jsonNativeMaterial.getString("image_url"));
                            Log.e("img1",nativeMaterialBean.getImage_url());
                            nativeMaterialBean.setPkg(jsonNativeMaterial.getString("pkg"));
                            nativeMaterialBean.setLogo_url(jsonNativeMaterial.getString("logo_url"));
                            nativeMaterialBean.setTarget_url(jsonNativeMaterial.getString("target_url"));
                            nativeMaterialBean.setDeep_link(jsonNativeMaterial.getString("deep_link"));

                            // A new list per ad, filled in array order from that ad's JSON array.
                            deep_link_monitor_url = new ArrayList<String>();
                            JSONArray jsonlArrayDeepLink = jsonNativeMaterial.getJSONArray("deep_link_monitor_url");
                            for (int j = 0; j < jsonlArrayDeepLink.length(); j++) {
                                deep_link_monitor_url.add(jsonlArrayDeepLink.getString(j));
                            }

                            dpOtherMonitorsBean = new ResultData.AdDataBean.NativeMaterialBean.DpOtherMonitorsBean();
                            dpOtherMonitorsBeanList = new ArrayList<>();


                            click_monitor_url_list = new ArrayList<String>();
                            JSONArray jsonlArray = jsonNativeMaterial.getJSONArray("click_monitor_url");
                            for (int j = 0; j < jsonlArray.length(); j++) {
                                click_monitor_url_list.add(jsonlArray.getString(j));

                            }


                            imp_monitor = new ArrayList<String>();
                            JSONArray jsonlArray_imp = jsonNativeMaterial.getJSONArray("imp_monitor_url");
                            for (int j = 0; j < jsonlArray_imp.length(); j++) {
                                imp_monitor.add(jsonlArray_imp.getString(j));
                            }


                        }


                        // Only logs each impression URL with its index; no request is sent.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    for (int i = 0; i < imp_monitor.size(); i++) {
                                        Log.e("lz:", "展示广告请求" + i + "次："+ imp_monitor.get(i));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();


                        //给控件赋值
                        Log.e("ceshi：", resultData.getSeid());
                        Log.e("fail_url", ":"+fail_url_list.size());
                        // Errors from here on are swallowed.
                        try {
                            Log.e("deep_link_monitor_url：",String.valueOf(deep_link_monitor_url.size()));
                            Log.e("imp_monitor",String.valueOf(imp_monitor.size()));

                            // Must be set before the thread starts, since getPicByUrl reads this
                            // field.
                            getImage_url=nativeMaterialBean.getImage_url();
                            getImage_url();

                        } catch (Exception ignored) {

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                case 2:
                    Log.e("imp_monitor",String.valueOf(imp_monitor.size()));

                    // Runs on the main thread after the download thread has stored bmp; the
                    // countdown starts only once the image is set.
                    ivAdvertising.setImageBitmap(bmp);
                    new Thread(new MyCountDownTimer()).start();

                    ivAdvertising.setVisibility(View.VISIBLE);
                    mtv_second.setVisibility(View.VISIBLE);

                    break;

                // Message 8: the image could not be loaded, or there is no ad.
                case 8:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Callable from the download thread as well as the main thread; the message is always handled
     * on the main thread by the handler above.
     */
    private void sendMsg(int id) {
        Message msg = new Message();
        msg.what = id;
        handler.sendMessage(msg);
    }


}
