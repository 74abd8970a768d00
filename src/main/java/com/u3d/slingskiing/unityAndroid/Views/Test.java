/*
 * Requests ads from an HTTP endpoint and shows them as views laid over the host Activity, as a
 * full-screen activity, or as a video activity; it also deletes file trees and asks for storage
 * permissions. Each request body is built by json_Test, which reads the static context that the
 * constructor sets, so a Test must be constructed first. For image ads, Http or init runs
 * doPost_msg on a worker thread. doPost_msg keeps the raw text in u3ddata and the last parsed
 * material in nativeMaterialBean, then getPicByUrl downloads the bitmap and posts message 2 to
 * handler. For video ads, Http_Video passes the raw text to the single listener that VideoYU or
 * vedio set before starting their request thread.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.bun.miitmdid.core.MdidSdk;
import com.google.gson.Gson;
import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.AdListener.OnListener;
import com.u3d.slingskiing.unityAndroid.bean.ResultData;
import com.u3d.slingskiing.unityAndroid.bean.ResultVedioDataBean;
import com.u3d.slingskiing.unityAndroid.bean.SdkBean;
import com.u3d.slingskiing.unityAndroid.config.Api;
import com.u3d.slingskiing.unityAndroid.proxy.HttpGetProxy;
import com.u3d.slingskiing.unityAndroid.utils.Device;
import com.u3d.slingskiing.unityAndroid.utils.GetImgUtil;
import com.u3d.slingskiing.unityAndroid.utils.HttpUtils;

import java.io.File;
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

public class Test {
    /**
     * Static, so every Test instance shares it. Each parse replaces it with the material of the
     * last element of "ad_data", and a response with no ads leaves the earlier value in place.
     */
    public static ResultData.AdDataBean.NativeMaterialBean nativeMaterialBean;
    Button Close_Btn;
    private Bitmap bmp;
    /**
     * Only CpImage_Ad sets this, to 2. The handler puts a fetched bitmap into imageView only while
     * it is 2, and nothing here sets it back.
     */
    int ad_type;
    ResultData.AdDataBean adDataBean;
    /**
     * Static, and every constructor call writes it, so the most recently built Test supplies the
     * context that json_Test and dp2Px(int) use for all instances.
     */
    static Context mcontext;
    public static String re;
    public static Activity activity; // 上下文

    /**
     * Replaced by each call of CpImage_Ad or Banner_Ad. Message 2 therefore targets whichever of
     * those views was created last.
     */
    ImageView imageView;
    /**
     * One slot shared by VideoYU and vedio, and each call replaces it. A response that arrives
     * after a later call goes to the later listener: calling VideoYU and then vedio before the
     * first request returns makes both responses open the video activity, and neither starts a
     * download.
     */
    private OnListener listener;
    private String oaid = "";
    private HttpGetProxy proxy;
    private long startTimeMills;
    ResultData resultData;
    protected static String UA = "";
    ImageView bannerimg;
    HttpUtils httpUtils = new HttpUtils();
    String prebufferFilePath;
    /**
     * Raw body of the last successful video request, written on the request thread.
     */
    String videoResponse;
    /**
     * u3ddata holds the raw body of the last image request, or the failure text or exception
     * message that doPost_msg stores. getImage_url is the URL that getPicByUrl downloads next.
     */
    String u3ddata,getImage_url;
    private MediaController mediaController;
    private VideoView mVideoView;
    private Activity _unityActivity;
    private String videoUrl = "http://app.bayescom.cn/apk/1280-720-10s.mp4";
    private boolean enablePrebuffer = true;
    private long waittime = 8000;
    private MdidSdk mdidSdk;
    ResultVedioDataBean mresultVedioDataBean;
    ResultVedioDataBean.AdDataBean resultVedioDataBean;
    ResultVedioDataBean.AdDataBean.VideoMaterialBean videoMaterialBean;

    private static final String TAG = "testVideoPlayer";

    /**
     * Requested together by verifyStoragePermissions when write access is still missing after its
     * first request.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Runs on a thread started by getImage_url(). The bitmap is stored in bmp before message 2 is
     * posted, so the handler reads a finished image. If the download throws, only the message is
     * logged and no message 2 is sent, so the view keeps its placeholder icon.
     */
    Runnable getPicByUrl = new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("getImage_ur：", getImage_url);
                bmp = GetImgUtil.getImage(getImage_url);
                Log.i("ggggg-----", getImage_url);
                sendMsg(2);
            } catch (Exception e) {
                Log.i("ggggg", String.valueOf(e.getMessage()));
            }
        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs Test, and
     * handleMessage runs there. View updates go through it instead of being made on the download
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 expects the response text under the bundle key "data"; message 2 carries
            // no data.
            switch (msg.what) {
                case 1:
                    // ★ 处理接口结果
                    String da1 = msg.getData().getString("data");
                    // If the text is not valid JSON, jsonObject stays null and the getBoolean call
                    // below throws a NullPointerException, which the JSONException catch does not
                    // take.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(da1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        resultData = new ResultData();
                        resultData.setSuccess(jsonObject.getBoolean("success"));
                        resultData.setErr_code(jsonObject.getInt("err_code"));
                        resultData.setSeid(jsonObject.getString("seid"));
                        resultData.setTime_cost(jsonObject.getInt("time_cost"));
                        // Unlike doPost_msg, there is no empty check here. An empty array skips
                        // the loop, and the fetch below uses whatever nativeMaterialBean an
                        // earlier parse left, or null.
                        JSONArray jsonArray = jsonObject.optJSONArray("ad_data");
                        // Each element replaces adDataBean and nativeMaterialBean, so only the
                        // last ad survives the loop: with two ads, the second one's image_url is
                        // fetched. A missing key throws JSONException and skips the rest,
                        // including the fetch.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.optJSONObject(i);
                            adDataBean = new ResultData.AdDataBean();
                            adDataBean.setAdslot(obj.getString("adslot"));
                            adDataBean.setMaterial_type(obj.getInt("material_type"));
                            adDataBean.setAd_src(obj.getInt("ad_src"));
                            adDataBean.setDownload_action_type(obj.getInt("download_action_type"));
                            adDataBean.setHtml_snippet(obj.getString("html_snippet"));
                            JSONObject nativeMaterial = new JSONObject(obj.getString("native_material"));
                            nativeMaterialBean = new ResultData.AdDataBean.NativeMaterialBean();
                            nativeMaterialBean.setId(nativeMaterial.getString("id"));
                            nativeMaterialBean.setTarget_type(nativeMaterial.getInt("target_type"));
                            nativeMaterialBean.setAction_type(nativeMaterial.getInt("action_type"));
                            nativeMaterialBean.setMaterial_type(nativeMaterial.getInt("material_type"));
                            nativeMaterialBean.setAd_logo(nativeMaterial.getString("ad_logo"));
                            nativeMaterialBean.setAd_logo_text(nativeMaterial.getString("ad_logo_text"));
                            nativeMaterialBean.setTitle(nativeMaterial.getString("title"));
                            nativeMaterialBean.setDescription(nativeMaterial.getString("description"));
                            nativeMaterialBean.setImage_url(nativeMaterial.getString("image_url"));
                            Log.e("img1", nativeMaterialBean.getImage_url());
                            nativeMaterialBean.setPkg(nativeMaterial.getString("pkg"));
                            nativeMaterialBean.setLogo_url(nativeMaterial.getString("logo_url"));
                            nativeMaterialBean.setTarget_url(nativeMaterial.getString("target_url"));
                            nativeMaterialBean.setDeep_link(nativeMaterial.getString("deep_link"));
                        }
                        Log.e("ceshi：", resultData.getSeid());
                        // The fetch has its own try so that a null material cannot reach the outer
                        // catch; its exceptions are dropped without logging.
                        try {
                            getImage_url = nativeMaterialBean.getImage_url();
                            getImage_url();
                        } catch (Exception e) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Sent by getPicByUrl once bmp is set; the interstitial (ad_type 2) shows it.
                case 2:
                    // Banner_Ad does not set ad_type, so a banner view gets the bitmap only if
                    // CpImage_Ad ran earlier on this object.
                    if (ad_type == 2) {
                        imageView.setImageBitmap(bmp);
                    }
                    Log.i("lz-----", "图片已经添加");
                    break;
                default:
                    break;
            }
        }
    };

    /*
     * 获取图片
     */
    public void getImage_url() {
        // Starts a new thread on each call. The handler reads bmp when it handles the message, so
        // overlapping downloads can both show whichever bitmap was stored last.
        new Thread(getPicByUrl).start();
    }

    /**
     * Posts an empty message with the given code to handler, which handles it on the thread the
     * handler is bound to.
     */
    private void sendMsg(int what) {
        Message msg2 = new Message();
        msg2.what = what;
        handler.sendMessage(msg2);
    }
    /*
     * 构造Test类，并传递一个上下文参数
     * */
    public Test(Context context) {
        // Writes the static mcontext, so constructing another Test changes the context that every
        // instance uses.
        this.mcontext = context;

    }

    /*
     * 初始化 使用
     * */
    public void init() {
        // Returns at once. u3ddata and nativeMaterialBean are filled later by doPost_msg on a
        // worker thread.
        Http("287569");
    }

    /*
     * 图片类型全屏广告
     * */
    public void ShowImage_Ad(final Context context) {
        // FullAdActivity reads the ad response that init() kept, from the extra "msg".
        Intent mIntent = new Intent(context, FullAdActivity.class);
        Bundle bundle = new Bundle();
        // u3ddata is still null if init()'s request has not finished, and holds the failure text
        // or an exception message if it failed. Nothing here waits for it.
        bundle.putString("msg", u3ddata);
        mIntent.putExtras(bundle);//绑定bundle
        context.startActivity(mIntent);

    }

    /*
     * 图片类型 插屏 广告
     * */
    @SuppressLint("ResourceType")
    public void CpImage_Ad(final Context context) {
        // Set before the request so that the bitmap from message 2 lands in the imageView built
        // below.
        ad_type = 2;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_launcher);
        RelativeLayout.LayoutParams imgLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setId(2);

        RelativeLayout.LayoutParams closeImgLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // closeImgLP is the layout of the ad image added below: centred horizontally, 50 dp from
        // the top. At density 3.0 that margin is 150 px.
        closeImgLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        closeImgLP.setMargins(0, dp2Px(50, context), 0, 0);
        ImageView closeImg = new ImageView(context);
        closeImg.setId(3);
        closeImg.setImageResource(R.drawable.close);
        // The close icon is a fixed 30 dp square, for example 60 px at density 2.0 (30 × 2 + 0.5 =
        // 60.5, truncated to 60).
        RelativeLayout.LayoutParams cloP = new RelativeLayout.LayoutParams(dp2Px(30, context), dp2Px(30, context));
        cloP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cloP.addRule(RelativeLayout.ALIGN_END, 222);
        relativeLayout.addView(closeImg, cloP);
        relativeLayout.addView(imageView, closeImgLP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "这是图片监听", Toast.LENGTH_LONG).show();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "这是关闭监听", Toast.LENGTH_LONG).show();
            }
        });

        // The layout goes over the calling Activity's content; its image comes with message 2.
        ((Activity) context).addContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The request runs on a worker thread. Its image reaches the view through getPicByUrl and
        // message 2 after this method has returned.
        Http("247258");
    }

    /**
     * dp 转 px
     *
     * @param dpValue dp 值
     * @return 像素值
     */
    public int dp2Px(int dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5; 50 dp at 1.5 gives 75.5, so 75.
        return (int) (dpValue * scale + 0.5f);
    }

    /*
     * 图片类型 Banner 广告
     * */
    @SuppressLint("ResourceType")
    public void Banner_Ad(final Context context) {
        // Builds a banner over the Activity content without sending a request, so it shows the
        // launcher icon until a message 2 arrives while ad_type is 2.
        FrameLayout frameLayout = new FrameLayout(context);
        RelativeLayout.LayoutParams imgLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(11);

        imageView = new ImageView(context);
        // The height 200 is in pixels, not dp, so the strip's physical size changes with screen
        // density.
        RelativeLayout.LayoutParams bpp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                200);
        imageView.setImageResource(R.drawable.ic_launcher);

        Close_Btn = new Button(context);
        Close_Btn.setId(1);
        Close_Btn.setText("closes");
        Close_Btn.setBackgroundResource(R.drawable.splash_skip);
        RelativeLayout.LayoutParams closeImgLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setGravity(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(Close_Btn, closeImgLP);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // The image is added first and the layout holding the button second, so the FrameLayout
        // draws the button over the image.
        frameLayout.addView(imageView, bpp);
        frameLayout.addView(relativeLayout, lp2);
        ((Activity) context).addContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * dp 转 px
     *
     * @param dpValue dp 值
     * @return 像素值
     */
    public int dp2Px(int dpValue) {
        // Same rounding as the two-argument overload, but it uses the static mcontext, so a Test
        // must already have been built with a non-null context.
        float scale = mcontext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns immediately. Any exception from the request is caught here and only printed,
     * including a NullPointerException that escapes doPost_msg's parsing.
     */
    public void Http(String AD_ID) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    doPost_msg(AD_ID);//发送请求,访问数据
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
     * 构造请求参数并且发送
     * */
    private void doPost_msg(String AD_ID) throws Exception {
        OkHttpClient client = new OkHttpClient();
        // Each request carries the device and slot description that json_Test builds for the given
        // slot id.
        RequestBody body = RequestBody.create(Api.JSON, json_Test(AD_ID));
        Request request = new Request.Builder().url(Api.HOST).post(body).build();
        try {
            // execute() blocks until the response arrives, so this method must run off the main
            // thread; Http provides that thread.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body and closes it, so only the failure branch needs an
                // explicit close.
                u3ddata = response.body().string();//解析url返回的数据
                Log.e("fanhui:", u3ddata);
                JSONObject jsonObject = null;
                try {
                    // On malformed text jsonObject stays null. The getBoolean call below then
                    // throws a NullPointerException, which the JSONException catch does not take,
                    // so it leaves this method and Http prints it.
                    jsonObject = new JSONObject(u3ddata);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    resultData = new ResultData();
                    // getBoolean, getInt and getString throw JSONException when a key is missing
                    // or has the wrong type. That skips the rest of the parse and the image fetch,
                    // but u3ddata already holds the raw text by then.
                    resultData.setSuccess(jsonObject.getBoolean("success"));
                    resultData.setErr_code(jsonObject.getInt("err_code"));
                    resultData.setSeid(jsonObject.getString("seid"));
                    resultData.setTime_cost(jsonObject.getInt("time_cost"));
                    // optJSONArray returns null when "ad_data" is missing, and then length()
                    // throws a NullPointerException that ends this method. An empty array (no
                    // fill) ends it too: nativeMaterialBean keeps what the last request set, but
                    // that earlier ad's image is not loaded again.
                    JSONArray jsonArray = jsonObject.optJSONArray("ad_data");
                    if (jsonArray.length() == 0) {
                        return;
                    }
                    // Each element replaces adDataBean and nativeMaterialBean, so only the last
                    // ad's image is fetched: with three ads, only the third one's image_url is
                    // used.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.optJSONObject(i);
                        adDataBean = new ResultData.AdDataBean();
                        adDataBean.setAdslot(obj.getString("adslot"));
                        adDataBean.setMaterial_type(obj.getInt("material_type"));
                        adDataBean.setAd_src(obj.getInt("ad_src"));
                        adDataBean.setDownload_action_type(obj.getInt("download_action_type"));
                        adDataBean.setHtml_snippet(obj.getString("html_snippet"));
                        JSONObject nativeMaterial = new JSONObject(obj.getString("native_material"));
                        nativeMaterialBean = new ResultData.AdDataBean.NativeMaterialBean();
                        nativeMaterialBean.setId(nativeMaterial.getString("id"));
                        nativeMaterialBean.setTarget_type(nativeMaterial.getInt("target_type"));
                        nativeMaterialBean.setAction_type(nativeMaterial.getInt("action_type"));
                        nativeMaterialBean.setMaterial_type(nativeMaterial.getInt("material_type"));
                        nativeMaterialBean.setAd_logo(nativeMaterial.getString("ad_logo"));
                        nativeMaterialBean.setAd_logo_text(nativeMaterial.getString("ad_logo_text"));
                        nativeMaterialBean.setTitle(nativeMaterial.getString("title"));
                        nativeMaterialBean.setDescription(nativeMaterial.getString("description"));
                        nativeMaterialBean.setImage_url(nativeMaterial.getString("image_url"));
                        Log.e("img1", nativeMaterialBean.getImage_url());
                        nativeMaterialBean.setPkg(nativeMaterial.getString("pkg"));
                        nativeMaterialBean.setLogo_url(nativeMaterial.getString("logo_url"));
                        nativeMaterialBean.setTarget_url(nativeMaterial.getString("target_url"));
                        nativeMaterialBean.setDeep_link(nativeMaterial.getString("deep_link"));
                    }
                    Log.e("ceshi：", resultData.getSeid());
                    try {
                        // The download starts on another thread here, and this method does not
                        // wait for it. Exceptions from starting it are ignored.
                        getImage_url = nativeMaterialBean.getImage_url();
                        getImage_url();
                        Log.e("getImage_url:", getImage_url);
                    } catch (Exception e) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // For a non-2xx status, the body is closed unread and u3ddata gets a fixed failure
                // text, which ShowImage_Ad passes on like any response.
                Log.i("fanhui:", "失败");
                response.close();
                u3ddata = "失败";
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a network error u3ddata becomes the exception message, which may be null.
            u3ddata = e.getMessage();
        }
    }

    /**
     * Java文件操作 删除文件
     *
     * @param fileName 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        // Directories reach this line too, so calling deleteFile on a folder path returns false
        // and leaves the folder alone.
        return false;
    }

    /**
     * Java文件操作 删除文件夹
     *
     * @param dir 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // For example "cache/img" becomes "cache/img/".
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Works depth-first: each subdirectory is emptied and removed by a recursive call before
        // the loop moves on. The first failure stops the loop, so entries already deleted stay
        // gone and the rest stay in place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {// 删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 删除所有的文件和文件夹
     * */
    public boolean DeleteFolder(String sPath) {
        // A missing path gives false. Otherwise the kind of path picks deleteFile or
        // deleteDirectory.
        boolean flag = false;
        File file = new File(sPath);
        // 判断文件是不是存在
        if (!file.exists()) {
            return flag;
        } else {
            // 判断是文件还是文件夹
            if (file.isFile()) {
                // 删除文件
                return deleteFile(sPath);
            } else {
                // 删除文件夹
                return deleteDirectory(sPath);
            }
        }
    }

    /*
     * 视频广告预加载
     * */
    public void VideoYU(final Context context) {
        try {
            // Above API level 9, the calling thread's policy is replaced by one that permits
            // everything. StrictMode policies are per thread, so the request thread below is not
            // affected.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            // The thread is started only after the listener below is registered, so a fast
            // response finds it.
            Thread request = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Http_Video("216804");//发送请求,访问数据
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The listener runs on the request thread, inside Http_Video, not on the thread that
            // called VideoYU.
            setListener(new OnListener() {   //回调 异步请求 之后
                @Override
                public void OnListener(String s, String da) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(da);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        mresultVedioDataBean = new ResultVedioDataBean();
                        mresultVedioDataBean.setSuccess(jsonObject.getBoolean("success"));
                        mresultVedioDataBean.setErr_code(jsonObject.getInt("err_code"));
                        // A missing "ad_data" gives null. length() then throws a
                        // NullPointerException that passes through Http_Video's IOException catch
                        // and is printed by the request thread's catch.
                        JSONArray jsonArray = jsonObject.optJSONArray("ad_data");
                        if (mresultVedioDataBean.isSuccess()) {
                            if (jsonArray.length() > 0) {
                                //下载视频文件
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    resultVedioDataBean = new ResultVedioDataBean.AdDataBean();

                                    JSONObject videoMaterial = new JSONObject(obj.getString("video_material"));
                                    videoMaterialBean = new ResultVedioDataBean.AdDataBean.VideoMaterialBean();
                                    videoMaterialBean.setVideo_src(videoMaterial.getString("video_src"));
                                }
                                HttpGetProxy.DownLoadVideoFile(context, videoMaterialBean.getVideo_src());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            request.start();
        } catch (Exception e) {
            Log.e("异常信息：", e.getMessage().toString());
        }
    }

    /**
     * 播放视频
     *
     * @param context
     */
    public void vedio(final Context context) {
        // As in VideoYU, the request thread is started only after the listener is set.
        Thread request = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Http_Video("216804");//发送请求,访问数据
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens the video activity only when "success" is true and "ad_data" is not empty, passing
        // the full response text under "msg". This runs on the request thread, because Http_Video
        // calls the listener directly.
        setListener(new OnListener() {
            @Override
            public void OnListener(String s, String da) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(da);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    mresultVedioDataBean = new ResultVedioDataBean();
                    mresultVedioDataBean.setSuccess(jsonObject.getBoolean("success"));
                    mresultVedioDataBean.setErr_code(jsonObject.getInt("err_code"));
                    JSONArray jsonArray = jsonObject.optJSONArray("ad_data");
                    if (mresultVedioDataBean.isSuccess()) {
                        if (jsonArray.length() > 0) {
                            //播放视频

                            Intent intent = new Intent(context, UnityVideo2Android.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", da);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        request.start();
    }

    /*
     * 测试数据
     * */
    public static String json_Test(String AD_ID) {

        String Version = Build.VERSION.RELEASE;
        int[] version = {0, 0, 0, 0};

        // "8.1.0" fills the array as {8, 1, 0, 0}, and "10" gives {10, 0, 0, 0}. A part that is
        // not a whole number stays 0, and parts after the fourth are ignored.
        String[] Version_arr = Version.split("\\.");
        // 将字符串数组 装换成 int 数字
        for (int p = 0; p < Version_arr.length && p < version.length; p++) {
            try {
                version[p] = Integer.parseInt(Version_arr[p]);
            } catch (Exception e) {
            }
        }
        
        int Major = version[0];//数字
        int Minor = version[1];
        int Micro = version[2];


        // Device facts come from Device. getIMEI and getLocalIpAddress use the static mcontext, so
        // a Test must exist before this static method is called.
        String pinpai = Device.PinPai();                //手机品牌
        String Phone_Model = Device.getPhoneModel();    //手机型号
        String IMEI = Device.getIMEI(mcontext);         //手机IMEI
        String MAC = Device.getMacAddress();            //手机MAC

        // Assembles the object that Gson serializes: media (app identity), device, network, ad
        // slot and client sections. Most numbers are set here rather than read from the device.
        SdkBean sdkBean = new SdkBean();
        //媒体
        SdkBean.MediaBean bean = new SdkBean.MediaBean();
        bean.setType(1);
        //app
        SdkBean.MediaBean.AppBean appBean = new SdkBean.MediaBean.AppBean();
        appBean.setPackage_name("com.u3d.com.lib");
        bean.setApp(appBean);

        SdkBean.MediaBean.AppBean.AppVersionBean appVersionBean = new SdkBean.MediaBean.AppBean.AppVersionBean();
        appVersionBean.setMajor(1);
        appVersionBean.setMicro(2);
        appVersionBean.setMinor(1);
        appBean.setApp_version(appVersionBean);

        //设备
        SdkBean.DeviceBean device = new SdkBean.DeviceBean();
        device.setType(1);//设备类型
        device.setOs_type(1);//系统类型
        device.setUser_agent("Mozilla\\/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit\\/605.1.15 (KHTML, like Gecko) Version\\/13.0.3 Mobile\\/15E148 Safari\\/604.1");
        device.setScreen_density(1.0);
        device.setBrand(pinpai);//手机品牌
        device.setModel("SM-G900P");
        SdkBean.DeviceBean.OsVersionBean os_version = new SdkBean.DeviceBean.OsVersionBean();
        os_version.setMajor(5);//数字
        os_version.setMinor(0);
        device.setOs_version(os_version);

        // Four id entries are sent in this order, tagged with types 1, 2, 4 and 6. Only the type-2
        // entry carries a value read at run time, the MAC from Device.
        List<SdkBean.DeviceBean.IdsBean> ids = new ArrayList<>();
        SdkBean.DeviceBean.IdsBean ids_bean = new SdkBean.DeviceBean.IdsBean();
        ids_bean.setId("866251036906750");
        ids_bean.setType(1);
        ids.add(ids_bean);

        ids_bean = new SdkBean.DeviceBean.IdsBean();
        ids_bean.setId(MAC);//MAC
        ids_bean.setType(2);
        ids.add(ids_bean);
        ids_bean = new SdkBean.DeviceBean.IdsBean();
        ids_bean.setId("");
        ids_bean.setType(4);
        ids.add(ids_bean);
        ids_bean = new SdkBean.DeviceBean.IdsBean();
        ids_bean.setId("");
        ids_bean.setType(6);
        ids.add(ids_bean);
        device.setIds(ids);

        SdkBean.DeviceBean.ScreenSizeBean screen_size = new SdkBean.DeviceBean.ScreenSizeBean();
        screen_size.setHeight(720);
        screen_size.setWidth(1080);
        device.setScreen_size(screen_size);

        //网络方式
        SdkBean.NetworkBean netWorkBean = new SdkBean.NetworkBean();
        // The one network field read at run time is the local IP, again through the static
        // mcontext.
        netWorkBean.setIp(Device.getLocalIpAddress(mcontext));
        netWorkBean.setType(1);//联网方式

        //广告位
        SdkBean.AdslotBean adslot = new SdkBean.AdslotBean();
        // The slot id is the only value that comes from the caller. All other fields come from the
        // device or are set here.
        adslot.setId(AD_ID);//广告位id
        SdkBean.AdslotBean.AdslotSizeBean adslot_size = new SdkBean.AdslotBean.AdslotSizeBean();
        adslot_size.setHeight(500);
        adslot_size.setWidth(600);
        adslot.setAdslot_size(adslot_size);

        //客户端
        SdkBean.ClientBean client = new SdkBean.ClientBean();
        client.setType(4);//客户端类型
        SdkBean.ClientBean.ClientVersionBean client_version = new SdkBean.ClientBean.ClientVersionBean();
        client_version.setMajor(2);//版本号 major 数字
        client_version.setMicro(2);
        client_version.setMinor(3);
        client.setClient_version(client_version);

        sdkBean.setMedia(bean);
        sdkBean.setDevice(device);
        sdkBean.setNetwork(netWorkBean);
        sdkBean.setAdslot(adslot);
        sdkBean.setClient(client);
        sdkBean.setDeepLinkEnable(true);

        // toJson runs twice, once for the log and once for the return value; both give the same
        // text from the unchanged bean.
        Gson gson = new Gson();
        Log.e("组装json:", gson.toJson(sdkBean));
        return gson.toJson(sdkBean);//组装json
    }

    /*
     * 构造请求参数并且发送
     * */
    public void Http_Video(String AD_ID) throws Exception {
        // Sends the same request as doPost_msg, but instead of parsing, it passes the raw body to
        // the listener synchronously on the calling thread before logging it.
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(Api.JSON, json_Test(AD_ID));
        Request request = new Request.Builder().url(Api.HOST).post(body).build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                videoResponse = response.body().string();

                // With no listener set, the response is only stored in videoResponse and logged.
                if (listener != null) {
                    listener.OnListener("", videoResponse);
                }
                Log.e("Re_video:", videoResponse);
            } else {
                // On a non-2xx status, and on an IOException below, the listener is never called,
                // so VideoYU and vedio get no callback and do nothing.
                Log.i("fanhui:", "失败");
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Android6.0 存储权限申请
     *
     * @param context
     */
    public static void verifyStoragePermissions(Context context) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // context must be an Activity, because both the rationale check and the request cast it.
        // If access is already granted, only a confirmation Toast is shown.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(context, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
            // requestPermissions only starts the dialog and returns before the user answers; the
            // result goes to the Activity's onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            Toast.makeText(context, "授权成功！", Toast.LENGTH_SHORT).show();
        }
        try {
            // Checked again straight away. After a request above it is usually still denied, so a
            // second request for all three REQUIRED_PERMISSIONS follows with the same code 1.
            permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, REQUIRED_PERMISSIONS, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
