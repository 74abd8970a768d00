/*
 * Drives the three video end screens, VideoEnd, VideoImgShow and VideoWebView, from an ad reply
 * passed in the "json" extra, checking what they show, which monitor URLs they request and the
 * download, install and open steps. Most tests load slot 216804's reply with adJson, change one
 * field of its video_material and open the screen, while the "html_flag" and "imgs_lists_flag"
 * extras choose what is shown. The install path runs in a fixed order: touch and click, the
 * download dialog, the APK fetch and installer Intent, a PACKAGE_ADDED broadcast, and then the
 * open dialog.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.AdServerTestBase;
import com.u3d.slingskiing.unityAndroid.utils.AdOnClick;
import com.u3d.slingskiing.unityAndroid.utils.Device;
import com.u3d.slingskiing.unityAndroid.utils.SureDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The video ad's end screens. */
public class EndScreensTest extends AdServerTestBase {
    /**
     * The package the install tests mark as installed; broadcasts naming any other package must
     * not lead to a dialog.
     */
    private static final String PKG = "com.example.advertised";

    /**
     * Builds the explicit Intent that starts an end screen, carrying the ad reply as the "json"
     * extra.
     */
    private static Intent end(Class<?> screen, String json) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("json", json);
    }

    /**
     * Robolectric keeps earlier dialogs in its list, so a new SureDialog is told apart from the
     * previous one by identity; passing null accepts the first SureDialog found.
     */
    private static SureDialog waitForDialog(SureDialog before) {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() instanceof SureDialog && ShadowDialog.getLatestDialog() != before);
        return (SureDialog) ShadowDialog.getLatestDialog();
    }

    @org.junit.Test
    public void videoEndDownloadsInstallsAndOpensTheAppWithItsMonitors() throws Exception {
        VideoEnd screen = open(end(VideoEnd.class, adJson("216804")));
        assertEquals("End title", ((TextView) screen.findViewById(R.id.end_title_txt)).getText().toString());
        // Showing the end screen on its own is enough to request the end_html_imp impression.
        received("GET /monitor/video/end_html_imp");
        waitUntil("the icon", () -> ((ImageView) screen.findViewById(R.id.end_ico_img)).getDrawable() != null);

        installerAllowed();
        View button = screen.findViewById(R.id.end_click_btn);
        // The ACTION_DOWN at (40, 20) supplies dx and dy; the click monitor must carry them along
        // with the screen width and height, and must have none of its click macros left
        // unreplaced.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 20, 0));
        button.performClick();
        String click = received("GET /monitor/video/click");
        assertTrue(click, click.contains("&sx=" + Device.GetScreenWidth(screen) + "&sy=" + Device.GetScreenHeight(screen) + "&dx=40&dy=20"));
        assertFalse(click, click.contains("CLICK_ID") || click.contains("__CLICK_TIME__") || click.contains("__CLICK_STIME__"));

        SureDialog download = waitForDialog(null);
        download.findViewById(R.id.acceptbtn).performClick();
        received("GET /monitor/video/dlstart");
        received("GET /media/app.apk");
        // The downloaded APK reaches the installer as a content URI under the
        // "com.u3d.pathpursuit.lib" authority, with the package-archive MIME type.
        Intent install = waitForStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.u3d.pathpursuit.lib", install.getData().getAuthority());
        received("GET /monitor/video/dlend");
        received("GET /monitor/video/instart");

        install(PKG);
        // After the install, the PACKAGE_ADDED broadcast for the advertised package brings up the
        // open dialog and sends the inend monitor.
        screen.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        SureDialog openIt = waitForDialog(download);
        received("GET /monitor/video/inend");
        openIt.findViewById(R.id.acceptbtn).performClick();
        received("GET /monitor/video/open");
        assertEquals(PKG, waitForStarted().getComponent().getPackageName());
    }

    @org.junit.Test
    public void aClickOpensTheDeepLinkWithItsMonitorsOrTheTargetPage() throws Exception {
        JSONObject ad = new JSONObject(adJson("216804"));
        JSONObject material = ad.getJSONArray("ad_data").getJSONObject(0).getJSONObject("video_material");
        // With video_target_type 1 and SLOT_X and SLOT_Y in the target URL, the click opens the
        // landing page with those replaced by the screen width and height.
        material.put("video_target_type", 1).put("video_target_url", server.baseUrl() + "/landing?x=SLOT_X&y=SLOT_Y");
        VideoEnd screen = open(end(VideoEnd.class, ad.toString()));
        screen.findViewById(R.id.end_click_btn).performClick();
        assertEquals(server.baseUrl() + "/landing?x=" + Device.GetScreenWidth(screen) + "&y=" + Device.GetScreenHeight(screen),
                waitForStarted().getStringExtra("mwebUrl"));

        // A deep link that no app handles falls back to AdOnClick and sends dp_fail; once
        // handles() registers the scheme, the same ad opens the link and sends deeplink instead.
        material.put("video_deeplink", "game://open");
        open(end(VideoEnd.class, ad.toString())).findViewById(R.id.end_click_btn).performClick();
        assertEquals(AdOnClick.class.getName(), waitForStarted().getComponent().getClassName());
        received("GET /monitor/video/dp_fail");

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("game");
        handles(filter);
        open(end(VideoEnd.class, ad.toString())).findViewById(R.id.end_click_btn).performClick();
        assertEquals("game://open", waitForStarted().getDataString());
        received("GET /monitor/video/deeplink");
    }

    @org.junit.Test
    public void videoImgShowShowsTheAdsImage() throws Exception {
        JSONObject ad = new JSONObject(adJson("216804"));
        // The image URL is appended to imgs_list so that VideoImgShow, opened with imgs_lists_flag
        // 2, has an image to set as the background of its bg view.
        ad.getJSONArray("ad_data").getJSONObject(0).getJSONObject("video_material").getJSONArray("imgs_list").put(server.baseUrl() + "/media/ad.png");
        VideoImgShow screen = open(end(VideoImgShow.class, ad.toString()).putExtra("imgs_lists_flag", 2));
        received("GET /monitor/video/end_html_imp");
        waitUntil("the image", () -> screen.findViewById(R.id.bg).getBackground() instanceof BitmapDrawable);
    }

    @org.junit.Test
    public void videoWebViewLoadsLpHtmlForFlagOneAndEndHtmlForFlagThree() throws Exception {
        JSONObject ad = new JSONObject(adJson("216804"));
        JSONObject material = ad.getJSONArray("ad_data").getJSONObject(0).getJSONObject("video_material");
        material.getJSONObject("end_ext").put("end_html", "<p>end</p>");

        // html_flag 1 loads lp_html as data, and destroying that screen sends lp_close; html_flag
        // 3 then loads end_html and sends end_html_imp.
        ActivityController<VideoWebView> landing = Robolectric.buildActivity(VideoWebView.class, end(VideoWebView.class, ad.toString()).putExtra("html_flag", 1)).setup();
        WebView page = landing.get().findViewById(R.id.video_Wv);
        assertEquals(material.getString("lp_html"), shadowOf(page).getLastLoadDataWithBaseURL().data);
        landing.destroy();
        received("GET /monitor/video/lp_close");

        VideoWebView endPage = open(end(VideoWebView.class, ad.toString()).putExtra("html_flag", 3));
        assertEquals("<p>end</p>", shadowOf((WebView) endPage.findViewById(R.id.video_Wv)).getLastLoadDataWithBaseURL().data);
        received("GET /monitor/video/end_html_imp");
    }

    @org.junit.Test
    public void anEndScreenWithNoAdToShowCloses() throws Exception {
        // Each screen must finish at once for a body that is not JSON and for an empty object, and
        // VideoEnd must also finish when video_material lacks pkg.
        JSONObject noPkg = new JSONObject(adJson("216804"));
        noPkg.getJSONArray("ad_data").getJSONObject(0).getJSONObject("video_material").remove("pkg");
        for (Class<?> screen : new Class<?>[]{VideoEnd.class, VideoImgShow.class, VideoWebView.class}) {
            for (String json : new String[]{"not json", "{}"}) {
                assertTrue(screen.getSimpleName() + " " + json, open(end(screen, json).putExtra("html_flag", 3)).isFinishing());
            }
        }
        assertTrue(open(end(VideoEnd.class, noPkg.toString())).isFinishing());
    }

    @org.junit.Test
    @SuppressWarnings("unchecked")
    public void theEndScreensAnswerOnceAndOnlyTheAdvertisedAppsInstall() throws Exception {
        for (Class<?> screen : new Class<?>[]{VideoEnd.class, VideoImgShow.class}) {
            // Each screen goes through a leave-and-return cycle after setup; its install receiver
            // must still ignore another package and show exactly one dialog for the advertised
            // one.
            ActivityController<?> controller = Robolectric.buildActivity((Class<? extends Activity>) screen, end(screen, adJson("216804"))).setup();
            // the user leaves the screen and comes back
            controller.pause().stop().restart().resume();
            // Clearing the dialogs after setup means the counts below reflect only what the
            // broadcasts cause.
            ShadowDialog.reset();
            controller.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
            // Idling the main looper delivers the broadcast before the dialogs are counted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getSimpleName(), 0, ShadowDialog.getShownDialogs().size());
            controller.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getSimpleName(), 1, ShadowDialog.getShownDialogs().size());
            controller.destroy();
        }
    }

    @org.junit.Test
    public void theDownloadNotificationHasItsIconBeforeAndroid8() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        SureDialog before = null;
        for (Class<?> screen : new Class<?>[]{VideoEnd.class, VideoImgShow.class}) {
            // A click on the end layout asks about the download, and on each pass the dialog must
            // be new compared with the one from the screen before.
            open(end(screen, adJson("216804")).putExtra("imgs_lists_flag", 2)).findViewById(R.id.end_layout).performClick();
            SureDialog download = waitForDialog(before);
            int sdk = Build.VERSION.SDK_INT;
            // SDK_INT is forced to N_MR1, the level just below Android 8, so accepting takes the
            // path for older versions, whose notification must carry a small icon.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
            try {
                download.findViewById(R.id.acceptbtn).performClick();
            } finally {
                // SDK_INT is restored in finally because it is a static field that later tests
                // also read.
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            }
            assertNotNull(screen.getSimpleName(), shadowOf(notifications).getNotification(0).getSmallIcon());
            // Cancelling clears notification 0 so the next screen's notification is the one
            // checked.
            notifications.cancelAll();
            before = download;
        }
    }

    @org.junit.Test
    public void videoWebViewLoadsTheTargetUrlForAnyOtherFlag() throws Exception {
        JSONObject ad = new JSONObject(adJson("216804"));
        // html_flag 2 is neither 1 nor 3, so the screen loads video_target_url as a URL.
        VideoWebView screen = open(end(VideoWebView.class, ad.toString()).putExtra("html_flag", 2));
        assertEquals(ad.getJSONArray("ad_data").getJSONObject(0).getJSONObject("video_material").getString("video_target_url"),
                shadowOf((WebView) screen.findViewById(R.id.video_Wv)).getLastLoadedUrl());
    }

    @org.junit.Test
    public void theEndPagesImpressionMonitorsWithTimeMacrosAllGoOutBeforeAnyClick() throws Exception {
        JSONObject ad = new JSONObject(adJson("216804"));
        JSONObject endExt = ad.getJSONArray("ad_data").getJSONObject(0).getJSONObject("video_material").getJSONObject("end_ext");
        // Two impression monitors, the first with time macros, must both be requested as soon as
        // the page shows, with no click at all; the first is named only up to "t=", so the time
        // filled in is not checked.
        endExt.put("end_html", "<p>end</p>").put("end_html_imp_monitors", new JSONArray()
                .put(server.baseUrl() + "/monitor/video/end_html_imp?t=__CLICK_TIME__&st=__CLICK_STIME__")
                .put(server.baseUrl() + "/monitor/video/end_html_imp2"));
        open(end(VideoWebView.class, ad.toString()).putExtra("html_flag", 3));
        received("GET /monitor/video/end_html_imp?t=");
        received("GET /monitor/video/end_html_imp2");
    }
}
