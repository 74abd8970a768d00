/*
 * Shows an ad's web page in a WebView, taking the URL from the launching intent's "mwebUrl" extra.
 * onCreate returns with the bare layout if the URL is empty. If the network check fails, initView
 * shows a no-connection prompt; otherwise it sets up the WebView and initWebViewListener loads the
 * page. The WebViewClient routes every link by resource-string rules, and the progress callback
 * reveals the page and turns on back navigation through its history.
 */
package com.u3d.slingskiing.unityAndroid.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.u3d.slingskiing.lib.R;

import java.util.List;

/**
 * Description:广告点击打开的网页
 */

public class AdOnClick extends Activity {
    private RelativeLayout mNavigationLayout;
    private TextView mPrompt;
    private ProgressBar mProgressBar;
    private boolean isLoadFinished = false;
    Context mContext;
    String mwebUrl;
    WebView webView;
    String UA;
    Bitmap bmp;
    public ImageView imageView;
    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adonclick);
        mContext = this;
        // getExtras() is dereferenced directly, so the starting intent must carry extras; a
        // missing key only yields null, which the empty check below handles.
        mwebUrl = getIntent().getExtras().getString("mwebUrl");
        Log.e("mwebUrl",String.valueOf(mwebUrl));
        // On an empty URL, webView stays null. onBackPressed and onDestroy both cope with that,
        // the first because isLoadFinished is still false.
        if(TextUtils.isEmpty(mwebUrl)){
            return;
        }
        /*** 初始化加载进度条web*/
        initView(mwebUrl);
    }

    /**
     * 加载网页
     */
    private void initView(String mwebUrl){
        this.webView = (WebView) findViewById(R.id.load_webView);
        mProgressBar = (ProgressBar) findViewById(R.id.load_progressBar);
        mNavigationLayout = (RelativeLayout) findViewById(R.id.navigation_page);
        mPrompt = (TextView) findViewById(R.id.prompt);
        //根据网络状态来加载页面
        if (!NetworkUtils.isNetWorkAvailable(this)) {
            mPrompt.setText(R.string.embed_browser_no_connection);
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {
                WebSettings settings = webView.getSettings();
                // Cached content is used whenever present, even if expired, and the network is
                // used only otherwise.
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                settings.setJavaScriptEnabled(true);
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                settings.setLoadsImagesAutomatically(true);
                // Lets the page's viewport meta tag set its layout width.
                settings.setUseWideViewPort(true);
                settings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
                webView.requestFocus();
                initWebViewListener(mwebUrl);
        }
    }

    /***
     * 添加WebViewClient对象的回调方法，监听WebView页面加载成功或者是加载失败等
     */
    private void initWebViewListener(String mwebUrl){
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The checks run in order, so a URL containing the url_contain_chars text closes
                // the activity even if it also matches a prefix below.
                if (url.contains(mContext.getString(R.string.url_contain_chars))) {
                    finish();
                } else if (url.startsWith(mContext.getString(R.string.url_start_chars1)) || url.startsWith(mContext.getString(R.string.url_start_chars2))) {
                    view.loadUrl(url);
                } else if (url.startsWith(mContext.getString(R.string.url_start_chars3))) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    // ACTION_SENDTO is started only if some activity accepts it, and any launch
                    // failure is ignored.
                    List<ResolveInfo> infos = getPackageManager().queryIntentActivities(
                            it, PackageManager.MATCH_DEFAULT_ONLY);
                    if (infos.size() > 0) {
                        try {
                            startActivity(it);
                        } catch (Exception e) {
                        }
                    }
                }
                // Returning true for every URL keeps WebView from navigating on its own; URLs
                // matching no rule are dropped.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any SSL error instead of continuing.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 80 percent the page is treated as loaded and shown. isLoadFinished is never
                // reset, so back navigation stays enabled for later pages.
                if (newProgress >= 80) {
                    webView.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                    mNavigationLayout.setVisibility(View.GONE);
                    isLoadFinished = true;
                }
            }
        });
        webView.loadUrl(mwebUrl);
    }

    @Override
    public void onBackPressed() {
        // Until the first load passes 80 percent, back closes the activity instead of walking
        // WebView history.
        if (isLoadFinished && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 销毁view
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView!=null){
            // Child views are removed before destroy() releases the WebView.
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
