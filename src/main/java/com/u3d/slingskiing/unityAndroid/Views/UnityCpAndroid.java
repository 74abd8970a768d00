/*
 * Fetches one native ad and shows it in a dialog. onCreate sets the layout and calls Http with a
 * fixed slot id. Http posts the JSON built by json_Test to Api.HOST on a background thread. A
 * successful body goes back to handler as message 1, under the key "data". handler parses it into
 * ResultData, AdDataBean and NativeMaterialBean, then builds an AdDialog from the image, target
 * URL, deep link and deep-link monitor URLs of the last entry in ad_data.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.bean.ResultData;
import com.u3d.slingskiing.unityAndroid.bean.SdkBean;
import com.u3d.slingskiing.unityAndroid.config.Api;
import com.u3d.slingskiing.unityAndroid.utils.AdDialog;
import com.u3d.slingskiing.unityAndroid.utils.Device;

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

public class UnityCpAndroid extends Activity {
    /**
     * A new bean is made for each entry of ad_data, so after the loop this holds the last one.
     */
    ResultData.AdDataBean adDataBean;
    /**
     * This is public and static, so it outlives this Activity instance. After parsing it holds the
     * native material of the last ad, and the dialog is built from it.
     */
    public static ResultData.AdDataBean.NativeMaterialBean nativeMaterialBean;
    ResultData resultData;
    /**
     * A new list is made for each ad, so the dialog receives only the last ad's deep-link monitor
     * URLs.
     */
    List<String> deep_link_monitor_url;
    List<String> imp_monitor;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.float_activity);
        context = UnityCpAndroid.this;
        // Returns at once; the response comes back later through handler.
        Http("247258");
    }

    //网络请求，获取广告
    public void Http(final String AD_ID) {
        // Android does not allow blocking network calls on the main thread, so the request runs on
        // its own thread. Any exception, including one from building the body, is only printed,
        // and no ad is shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    doPost_msg(AD_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    //发送请求
    private void doPost_msg(String AD_ID) throws Exception {
        // A new client is made for each request, and the body is the JSON from json_Test for the
        // given slot id.
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(Api.JSON, json_Test(AD_ID));
        Request request = new Request.Builder()
                .url(Api.HOST)
                .post(body)
                .build();
        Response response;
        try {
            // execute blocks this background thread until the server answers. An IOException is
            // printed, and nothing is sent to handler.
            response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body and closes it, so only the unsuccessful branch has
                // to close the response itself.
                String fanhui = response.body().string();
                Log.e("fanhui:", fanhui);
                // Message 1 carries the raw body over to handler, which runs on the main thread
                // and can show the dialog.
                Message m = new Message();
                m.what = 1;
                Bundle b = new Bundle(); //用bundle进行message传值
                b.putString("data", fanhui);  //bundle赋值
                m.setData(b);
                handler.sendMessage(m);  //message发送出去
            } else {
                Log.i("fanhui:", "失败");
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //请求json_Test
    public static String json_Test(String AD_ID) {
        // Only the brand and the AD_ID argument change from call to call; every other field set
        // below is a fixed value.
        String pinpai = Device.PinPai();  //输入品牌
        String xinghao = Build.MODEL;  //输入型号
        Boolean OpenWifi = true;  //wifi
        SdkBean sdkBean = new SdkBean();
        SdkBean.MediaBean mediaBean = new SdkBean.MediaBean();
        mediaBean.setType(1);
        SdkBean.MediaBean.AppBean appBean = new SdkBean.MediaBean.AppBean();
        appBean.setPackage_name("com.u3d.com.lib");
        mediaBean.setApp(appBean);
        SdkBean.MediaBean.AppBean.AppVersionBean appVersionBean = new SdkBean.MediaBean.AppBean.AppVersionBean();
        appVersionBean.setMajor(1);
        appVersionBean.setMicro(2);
        appVersionBean.setMinor(1);
        appBean.setApp_version(appVersionBean);
        SdkBean.DeviceBean deviceBean = new SdkBean.DeviceBean();
        deviceBean.setType(1);
        deviceBean.setOs_type(1);
        deviceBean.setUser_agent("Mozilla\\/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit\\/605.1.15 (KHTML, like Gecko) Version\\/13.0.3 Mobile\\/15E148 Safari\\/604.1");
        deviceBean.setScreen_density(1.0);
        deviceBean.setBrand(pinpai);
        deviceBean.setModel("SM-G900P");
        SdkBean.DeviceBean.OsVersionBean osVersionBean = new SdkBean.DeviceBean.OsVersionBean();
        osVersionBean.setMajor(5);
        osVersionBean.setMinor(0);
        deviceBean.setOs_version(osVersionBean);
        List<SdkBean.DeviceBean.IdsBean> idsList = new ArrayList<>();
        SdkBean.DeviceBean.IdsBean idsBean = new SdkBean.DeviceBean.IdsBean();
        idsBean.setId("866251036906750");
        idsBean.setType(1);
        idsList.add(idsBean);
        deviceBean.setIds(idsList);
        // The screen size bean is attached with no fields set, so it serialises with whatever its
        // constructor leaves.
        deviceBean.setScreen_size(new SdkBean.DeviceBean.ScreenSizeBean());
        SdkBean.NetworkBean networkBean = new SdkBean.NetworkBean();
        networkBean.setType(1);
        SdkBean.AdslotBean adslotBean = new SdkBean.AdslotBean();
        adslotBean.setId(AD_ID);//广告id
        SdkBean.AdslotBean.AdslotSizeBean adslotSizeBean = new SdkBean.AdslotBean.AdslotSizeBean();
        adslotSizeBean.setHeight(500);
        adslotSizeBean.setWidth(600);
        // The slot size asked for is 600 wide and 500 high.
        adslotBean.setAdslot_size(adslotSizeBean);
        SdkBean.ClientBean clientBean = new SdkBean.ClientBean();
        clientBean.setType(4);
        SdkBean.ClientBean.ClientVersionBean clientVersionBean = new SdkBean.ClientBean.ClientVersionBean();
        clientVersionBean.setMajor(2);
        clientVersionBean.setMicro(2);
        clientVersionBean.setMinor(3);
        clientBean.setClient_version(clientVersionBean);
        sdkBean.setMedia(mediaBean);
        sdkBean.setDevice(deviceBean);
        sdkBean.setNetwork(networkBean);
        sdkBean.setAdslot(adslotBean);
        sdkBean.setClient(clientBean);
        sdkBean.setDeepLinkEnable(true);

        Gson gson = new Gson();
        // By default Gson turns each bean field into a JSON key of the same name and nests the
        // inner beans as objects.
        String json = gson.toJson(sdkBean);
        Log.e("组装json:", json);
        return json;
    }


    /**
     * new Handler() binds to the looper of the thread that constructs the Activity, which is the
     * main thread. handleMessage therefore runs there and may create and show a dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message m) {
            super.handleMessage(m);
            // Only message 1 does any work. case 1 runs on into default, which only breaks.
            switch (m.what) {
                case 1:
                    String data = m.getData().getString("data");
                    Log.i("fanhui_Message:", data);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        // Each response replaces the previous ResultData.
                        resultData = new ResultData();
                        // getBoolean, getInt, getString and getJSONArray throw JSONException when a
                        // key is missing or has the wrong type; that ends parsing for the whole
                        // response and no dialog is shown.
                        resultData.setSuccess(jsonObject.getBoolean("success"));
                        resultData.setErr_code(jsonObject.getInt("err_code"));
                        resultData.setSeid(jsonObject.getString("seid"));
                        resultData.setTime_cost(jsonObject.getInt("time_cost"));
                        JSONArray jsonArray = jsonObject.getJSONArray("ad_data");
                        // An empty ad_data (no fill) has no ad to show either.
                        if (jsonArray.length() == 0) {
                            break;
                        }
                        int i;
                        for (i = 0; i < jsonArray.length(); i++) {
                            // Each entry must be a JSON object. Otherwise optJSONObject returns
                            // null, and the next getString throws NullPointerException, which the
                            // JSONException catch does not handle.
                            JSONObject adData = jsonArray.optJSONObject(i);
                            adDataBean = new ResultData.AdDataBean();
                            adDataBean.setAdslot(adData.getString("adslot"));
                            adDataBean.setMaterial_type(adData.getInt("material_type"));
                            adDataBean.setAd_src(adData.getInt("ad_src"));
                            adDataBean.setDownload_action_type(adData.getInt("download_action_type"));
                            adDataBean.setHtml_snippet(adData.getString("html_snippet"));
                            // On Android, getString turns a nested object into its JSON text. So
                            // native_material parses whether it arrives as an object or as a
                            // string holding JSON.
                            JSONObject nativeMaterial = new JSONObject(adData.getString("native_material"));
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
                            // Starts empty for each ad. A missing deep_link_monitor_url key throws
                            // before the list is filled.
                            deep_link_monitor_url = new ArrayList<>();
                            JSONArray jsonArrayDeep = nativeMaterial.getJSONArray("deep_link_monitor_url");
                            for (int j = 0; j < jsonArrayDeep.length(); j++) {
                                deep_link_monitor_url.add(jsonArrayDeep.getString(j));
                            }
                            final JSONArray imp_monitor = nativeMaterial.getJSONArray("imp_monitor_url");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (int i = 0; i < imp_monitor.length(); i++) {
                                            imp_monitor.getString(i);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                        // This runs after the loop, so it reads the last ad parsed. The
                        // empty-array check above means nativeMaterialBean was set in this call.
                        Log.e("getTarget_url", nativeMaterialBean.getTarget_url());
                        // The dialog gets this Activity as its context and the last ad's image
                        // URL, target URL, deep link and monitor URL list.
                        AdDialog adDialog = new AdDialog(UnityCpAndroid.this,nativeMaterialBean.getImage_url(), nativeMaterialBean.getTarget_url(), nativeMaterialBean.getDeep_link(), deep_link_monitor_url);
                        adDialog.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                default:
                    break;
            }
        }
    };




}
