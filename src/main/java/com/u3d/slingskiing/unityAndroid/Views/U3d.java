/*
 * Shows a full-screen ad image under a countdown button and closes itself when the count ends,
 * when no ad arrives or when the image fails to load. Handler message 1 parses the server
 * response, keeps the last ad in the fields and starts the image download. Message 2 sets the
 * bitmap as the image's background and starts MyCountDownTimer; message 8 finishes at once. Every
 * handler case runs on the main thread, while the request, the download and the countdown each run
 * on their own thread. Back is swallowed while time_btn is unclickable, that is, during the count.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.AdListener.OnListener;
import com.u3d.slingskiing.unityAndroid.bean.ResultData;
import com.u3d.slingskiing.unityAndroid.config.Api;
import com.u3d.slingskiing.unityAndroid.utils.GetImgUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad screen that builds its views in code in TEstxml. onCreate builds them, then Http asks the ad
 * server for the ad and hands the answer to the handler as message 1.
 */
public class U3d extends Activity {
    List<String> imp_monitor;
    List<String> deep_link_monitor_url;
    /**
     * Static, so one value is shared by every instance and kept apart from FullAdActivity's field
     * of the same name; message 1 overwrites it with the last ad parsed.
     */
    public static ResultData.AdDataBean.NativeMaterialBean nativeMaterialBean;
    FrameLayout frameLayout;
    LinearLayout ll;
    ResultData.AdDataBean adDataBean;
    ResultData resultData;
    public ImageView imageView;
    Button time_btn;
    /**
     * Seconds left; the timer thread decrements it while posted updates read it, and it is never
     * reset.
     */
    public int T = 6;
    String getImage_url;
    RelativeLayout rl;
    int ad_type;
    /**
     * Written by the download thread and read by message 2 on the main thread.
     */
    private Bitmap bmp;
    protected static String UA = "";
    private OnListener listener;
    private Context mContext = null;
    /**
     * Holds the last response body handled by message 1; ShowImagHttp also writes it.
     */
    String u3ddata;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);
        mContext = this;
        TEstxml();

        // The ad slot id sent in the request body.
        Http("243182");


    }

    @SuppressLint("ResourceType")
    public void QP_init() {
        getIntent().getExtras();


    }

    /**
     * Builds a FrameLayout holding a full-size ImageView and, above it, a LinearLayout with
     * time_btn. Both click handlers only show a Toast.
     */
    @SuppressLint("ResourceType")
    public void TEstxml() {


        frameLayout = new FrameLayout(this);
        // Replaces any content view set earlier, including activity_ad from onCreate, so only the
        // views built here are shown.
        setContentView(frameLayout);

        LinearLayout ll = new LinearLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置布局id ，这样再设置layout_toLeftOf 或者layout_toRightOf等属性时才能设置对应的id
        ll.setId(11);

        time_btn = new Button(this);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        time_btn.setGravity(0x0e);
        // Placeholder text until the countdown replaces it with "T closes".
        time_btn.setText("ccc");

        imageView = new ImageView(this);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //为LinearLayout 对象添加button子控件
        ll.addView(time_btn, params2);
        ll.setGravity(Gravity.NO_GRAVITY);
        //将layout线性布局添加到当前frameLayout
        frameLayout.addView(imageView, params1);
        frameLayout.addView(ll, params);
        time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(U3d.this, "time_btn", Toast.LENGTH_SHORT).show();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(U3d.this, "imageView", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Started by message 2 on its own thread. From T = 6 it shows "6 closes" down to "0 closes",
     * one per second, seven passes, then calls finish() from this thread once T is -1. With no
     * finishing check, it always runs the full count.
     */
    public class MyCountDownTimer implements Runnable {
        @Override
        public void run() {
            while (T >= 0) {
                // UI changes are posted to the main thread; each posted update reads T when it
                // runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An unclickable time_btn is what dispatchKeyEvent checks to block Back.
                        time_btn.setClickable(false);
                        time_btn.setText(T + " closes");
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                T--;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Lets Back pass through again.
                    time_btn.setClickable(true);
                }
            });
            finish();
        }
    }

    /**
     * Starts getPicByUrl on a new thread; the getImage_url field must be set first.
     */
    public void getImage_url() {

        new Thread(getPicByUrl).start();

    }

    Runnable getPicByUrl = new Runnable() {
        @Override
        public void run() {

            try {
                // On failure, message 8 is sent, and it closes the activity.
                bmp = GetImgUtil.getImage(getImage_url);
                sendMsg(2);
            } catch (Exception e) {
                Log.i("ggggg", String.valueOf(e.getMessage()));
                sendMsg(8);
            }
        }

    };

    /**
     * Created with the activity on the main thread, so it uses the main looper. Messages from Http
     * and getPicByUrl and the timer's posts all run here.
     */
    private Handler handler = new Handler() {
        //handleMessage为处理消息的方法
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //msg.what就是我们在子线程发送的消息
            //这样我们可以根据消息来进行不同的UI操作
            switch (msg.what) {

                // Message 1 expects the response JSON as a string under the "data" key in the
                // message's Bundle, as Http sends it.
                case 1:
                    u3ddata = msg.getData().getString("data");
                    Log.i("fanhui_Message:", u3ddata);
                    JSONObject jsonObject = null;
                    try {
                        // Every get* call below throws JSONException on a missing or mistyped key,
                        // which ends the case in the catch at the bottom without sending message 2
                        // or 8.
                        jsonObject = new JSONObject(u3ddata);
                        resultData = new ResultData();
                        resultData.setSuccess(jsonObject.getBoolean("success"));
                        resultData.setErr_code(jsonObject.getInt("err_code"));

                        resultData.setSeid(jsonObject.getString("seid"));
                        resultData.setTime_cost(jsonObject.getInt("time_cost"));
                        // getJSONArray throws JSONException when "ad_data" is missing or is not an
                        // array. An empty array means no ad: message 8 closes the activity.
                        JSONArray jsonAdsData = jsonObject.getJSONArray("ad_data");
                        if (jsonAdsData.length() == 0) {
                            sendMsg(8);
                            break;
                        }

                        // Each pass replaces adDataBean, nativeMaterialBean and the monitor lists,
                        // so only the last ad is kept.
                        for (int i = 0; i < jsonAdsData.length(); i++) {
                            JSONObject jsonAdData = jsonAdsData.optJSONObject(i);
                            adDataBean = new ResultData.AdDataBean();
                            adDataBean.setAdslot(jsonAdData.getString("adslot"));
                            adDataBean.setMaterial_type(jsonAdData.getInt("material_type"));
                            adDataBean.setAd_src(jsonAdData.getInt("ad_src"));
                            adDataBean.setDownload_action_type(jsonAdData.getInt("download_action_type"));
                            adDataBean.setHtml_snippet(jsonAdData.getString("html_snippet"));


                            // Accepts native_material as a nested object or as a JSON-encoded
                            // string.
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
                            Log.e("img1", nativeMaterialBean.getImage_url());
                            nativeMaterialBean.setPkg(jsonNativeMaterial.getString("pkg"));
                            nativeMaterialBean.setLogo_url(jsonNativeMaterial.getString("logo_url"));
                            nativeMaterialBean.setTarget_url(jsonNativeMaterial.getString("target_url"));
                            nativeMaterialBean.setDeep_link(jsonNativeMaterial.getString("deep_link"));

                            deep_link_monitor_url = new ArrayList<String>();
                            JSONArray jsonlArrayDeepLink = jsonNativeMaterial.getJSONArray("deep_link_monitor_url");
                            for (int j = 0; j < jsonlArrayDeepLink.length(); j++) {
                                deep_link_monitor_url.add(jsonlArrayDeepLink.getString(j));
                            }


                            // Each ad starts a thread that reads every entry of that ad's
                            // impression array; imp_monitor itself receives no entries here.
                            imp_monitor = new ArrayList<String>();
                            JSONArray jsonlArray_imp = jsonNativeMaterial.getJSONArray("imp_monitor_url");

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    {
                                        try {
                                            for (int j = 0; j < jsonlArray_imp.length(); j++) {
                                                jsonlArray_imp.getString(j);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).start();

                        }


                        Log.e("ceshi：", resultData.getSeid());

                        try {
                            Log.e("imp_monitor_url_list：", String.valueOf(deep_link_monitor_url.size()));
                            Log.e("imp_monitor", String.valueOf(imp_monitor.size()));

                            // Any exception here is swallowed and no image is loaded.
                            getImage_url = nativeMaterialBean.getImage_url();
                            getImage_url();
                        } catch (Exception ignored) {

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                case 2:
                    Log.e("imp_monitor", String.valueOf(imp_monitor.size()));

                    // The bitmap becomes the ImageView's background drawable, stretched to the
                    // view's bounds, rather than its image content.
                    imageView.setBackground(new BitmapDrawable(getResources(), bmp));
                    new Thread(new MyCountDownTimer()).start();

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
     * Callable from any thread; the handler processes the message on the main thread.
     */
    private void sendMsg(int id) {
        Message msg = new Message();
        msg.what = id;
        handler.sendMessage(msg);
    }


    /**
     * Asks the ad server for slot s on its own thread and hands the answer to the handler as
     * message 1, under "data".
     */
    public void Http(final String s) {

        // OkHttp's execute() blocks until the response arrives, and Android forbids network calls
        // on the main thread, so the call runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is built by UnityCpAndroid.json_Test from slot s and sent as a POST
                    // to Api.HOST with the Api.JSON media type.
                    RequestBody body = RequestBody.create(Api.JSON, UnityCpAndroid.json_Test(s));
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(Api.HOST).post(body).build()).execute();
                    Message m = new Message();
                    m.what = 1;
                    Bundle b = new Bundle();
                    // string() reads the whole body whatever the HTTP status, so an error page
                    // also reaches message 1, where a non-JSON body fails the parse.
                    b.putString("data", response.body().string());
                    m.setData(b);
                    handler.sendMessage(m);
                } catch (IOException e) {
                    // On IOException no message is sent, so the screen stays open with nothing
                    // loaded.
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Blocking GET of URL s, so it needs a background thread. On success the body goes into
     * u3ddata; on IOException the exception message does; a non-success response keeps the old
     * value and is closed.
     */
    private void ShowImagHttp(String s) throws Exception {


        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(s)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String jsonData = response.body().string();
                u3ddata = jsonData;
                Log.i("fanhui:", jsonData);
            } else {
                Log.i("fanhui:", u3ddata);
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            u3ddata = e.getMessage();
        }

    }


    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public static int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels, read through the given context's WindowManager.
        return wm.getDefaultDisplay().getWidth();


    }

    public int getHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Height of the default display in pixels, read the same way as getWidth.
        return wm.getDefaultDisplay().getHeight();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the countdown runs (it keeps time_btn unclickable), every Back key event, both down
        // and up, is consumed, so only the timer's finish() closes this screen. Otherwise Back
        // closes it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !time_btn.isClickable()) {
            return true;
        }
        return super.dispatchKeyEvent(event);

    }


}
