/*
 * Shows a non-cancelable, centered ad dialog with an image and a close button. The image is
 * downloaded on a background thread and posted back through a Handler to the image view. The
 * constructor only stores the image URL, target URL, deep link and monitor list; onCreate builds
 * the views, starts the download and centers the window. Tapping the image either opens the deep
 * link in an installed app or opens AdOnClick with the target URL under the key "mwebUrl", and
 * then dismisses the dialog. Tapping the close button only dismisses it.
 */
package com.u3d.slingskiing.unityAndroid.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.u3d.slingskiing.lib.R;

import java.util.List;

/**
 * Description:广告弹窗
 */


public class AdDialog extends Dialog implements View.OnClickListener {
    private Context context;//上下文环境
    private int picWidth;
    private int picHeight;//传进来的图片宽高
    private float finalWidth;
    private float finalHeight;
    private String mUrl;
    private int padding=50;
    ImageView imageView;
    Bitmap bmp;
    private String mwebUrl="";
    private String mDeep_link="";
    String mtarget_url;
    List<String> mdeep_link_monitor_url;

    /**
     * 初始化
     */
    public AdDialog(Context context,String Url,String targetUrl,String mDeep_link,List<String>deep_link_monitor_url) {
        super(context, R.style.dialog);//使用自定义style
        this.context = context;
        this.mUrl = Url;
        this.mtarget_url = targetUrl;
        Log.e("getTarget_url111",mtarget_url);
        this.mDeep_link = mDeep_link;
        this.mdeep_link_monitor_url = deep_link_monitor_url;
    }

    /**
     * dialog被创建的时候执行
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉自带的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Builds the content view and starts the download before the window attributes are set
        // below.
        calculateHeightAndWidth();
        initLayoutParams();
        // With both calls the dialog ignores the back key and outside taps; it closes only through
        // the dismiss() calls in onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 获取屏幕宽高后初始化广告视图
     */
    private void calculateHeightAndWidth() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        initAdView(finalWidth, finalHeight);
    }

    @SuppressLint("ResourceType")
    private void initAdView(float width, float height) {
        // The download starts before imageView is assigned below. This works because the bitmap
        // reaches the view only through handler, whose message waits on the looper running
        // onCreate. When the dialog is built and shown on that same thread, the message cannot be
        // handled until onCreate returns.
        new Thread(getPicByUrl).start();
        RelativeLayout relativeLayout = new RelativeLayout(context);
        this.setContentView(relativeLayout);
        //图片
        imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);//居中显示
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置宽高填满
        // Id 2 is the value onClick switches on for the ad image, so changing it here means
        // changing case 2 too.
        imageView.setId(2);
        imageView.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A top margin of 50dp, converted with dp2Px, pushes the image down from the top edge of
        // the layout.
        layoutParams1.setMargins(0,dp2Px(50),0,0);
        Log.e("IMG",mUrl);
        relativeLayout.addView(imageView, layoutParams1);
        //设置关闭按钮位置
        ImageView close = new ImageView(context);
        // Id 3 matches case 3 in onClick, which only dismisses.
        close.setId(3);
        close.setOnClickListener(this);
        close.setImageResource(R.drawable.close);
        RelativeLayout.LayoutParams close_Params = new RelativeLayout.LayoutParams
                (dp2Px(30), dp2Px(30));
        close_Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        close_Params.addRule(RelativeLayout.ALIGN_END,222);
        relativeLayout.addView(close, close_Params);
    }


    /**
     * 主要作用在确定显示界面的位置
     */
    private void initLayoutParams() {
        WindowManager.LayoutParams mWindowLayoutParams = getWindow().getAttributes();
        mWindowLayoutParams.gravity = Gravity.CENTER;//设置显示的位置
        getWindow().setAttributes(mWindowLayoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2://广告图片
                // An empty or null deep link goes straight to the in-app web page with the target
                // URL.
                if(TextUtils.isEmpty(mDeep_link)) {
                    Intent intent = new Intent(context, AdOnClick.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mwebUrl", mtarget_url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(mDeep_link);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//一定要，相当于用activity打开新的一个 activity,不然会报错，提示是这个错误：AndroidRuntime: android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
                    intent.setData(uri);
                    // A non-null result means some installed activity accepts the deep link's VIEW
                    // intent; otherwise control falls to the target-URL branch below.
                    boolean resolveActivity = intent.resolveActivity(context.getPackageManager()) != null; // 查看是否已安装
                    if(resolveActivity)
                    {
                        // The deep link opens, with a thread for its monitor URLs.
                        if(mdeep_link_monitor_url != null) {
                            // The deep link is started only inside this non-null check, so a
                            // resolvable link with a null monitor list opens nothing and the
                            // dialog just dismisses.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Log.e("deep_link2222", mDeep_link);
                                        for (int i = 0; i < mdeep_link_monitor_url.size(); i++) {
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            context.startActivity(intent);
                        }
                    }else  // 链接地址打开活动界面
                    {
                        // An empty target URL in this branch means nothing is opened and the tap
                        // only dismisses the dialog.
                        if(!TextUtils.isEmpty(mtarget_url)) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Log.e("deep_link2222", mDeep_link);
                                        for (int i = 0; i < mdeep_link_monitor_url.size(); i++) {
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            Intent intent3 = new Intent(context, AdOnClick.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("mwebUrl", mtarget_url);
                            intent3.putExtras(bundle);
                            context.startActivity(intent3);
                        }
                    }
                }
                // Runs after every image-tap branch, whether or not an activity was started.
                dismiss();
                break;
            case 3://关闭
                dismiss();//取消dialog
                break;
        }
    }

    /**
     * 工具方法，转换
     */
    public int dp2Px(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 50dp at density
        // 2.75 gives 137.5 + 0.5 = 138.0, so 138 px, and 30dp gives 82.5 + 0.5 = 83.0, so 83 px.
        return (int) (dp * density + 0.5f);
    }

    Runnable getPicByUrl = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs on the worker thread started in initAdView. A null result makes
                // bmp.toString() throw, the catch logs it and no message is sent, so the image
                // view stays empty.
                bmp =  GetImgUtil.getImage(mUrl);
                Log.i("ggggg", bmp.toString());
                // What code 1 is the only one handleMessage acts on.
                sendMsg(1);
            }catch (Exception e){
                Log.i("ggggg",String.valueOf(e.getMessage()));}
        }
    };
    private void sendMsg(int what) {
        // Builds a message carrying only the what code and queues it on handler's thread.
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }
    /**
     * Created with no Looper argument while the dialog is being constructed, so it binds to the
     * constructing thread's looper and throws if that thread has none. setImageBitmap then runs on
     * that thread, which is the UI thread when the dialog is built on the main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // bmp was set by the download thread just before this message was sent.
                    imageView.setImageBitmap(bmp);
                    break;
                default:
                    break;
            }
        }
    };
}
