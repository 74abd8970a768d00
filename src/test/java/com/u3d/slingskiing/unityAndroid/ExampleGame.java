/*
 * Runs the whole ad flow the way a Unity game would drive it, printing each step rather than
 * asserting most results. One Test instance is called in sequence for init, the full-screen ad,
 * the interstitial, the banner, the prebuffered video and its end screen with download, install
 * and open, and then UnityCpAndroid and U3d are built on their own. Each step feeds the next
 * through the Intents the library starts, which are taken in order with nextStarted or
 * waitForStarted, so steps cannot be reordered freely. The run ends by printing the requests the
 * ad server logged.
 */
package com.u3d.slingskiing.unityAndroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.AdListener.VideoCallBack;
import com.u3d.slingskiing.unityAndroid.Views.FullAdActivity;
import com.u3d.slingskiing.unityAndroid.Views.Test;
import com.u3d.slingskiing.unityAndroid.Views.U3d;
import com.u3d.slingskiing.unityAndroid.Views.Unity1Android;
import com.u3d.slingskiing.unityAndroid.Views.UnityCpAndroid;
import com.u3d.slingskiing.unityAndroid.Views.UnityVideo2Android;
import com.u3d.slingskiing.unityAndroid.config.Api;
import com.u3d.slingskiing.unityAndroid.utils.AdDialog;
import com.u3d.slingskiing.unityAndroid.utils.AdOnClick;
import com.u3d.slingskiing.unityAndroid.utils.SureDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): plays the Unity game's part. An Activity stands for the game's, the game
 * sets its video callback and calls the library as it would; Robolectric is Android's host and
 * its shadows play the device's part (a video's duration, an installer, an installed package).
 * Left out of the default test run.
 */
public class ExampleGame extends AdServerTestBase {
    /**
     * The package the shadows mark as installed; the PACKAGE_ADDED broadcast further down must
     * name the same one for the end screen to react.
     */
    private static final String PKG = "com.example.advertised";

    private static void say(String line) {
        System.out.println("== " + line);
    }

    /**
     * A BitmapDrawable prints as its bitmap size, e.g. "image 40x20", and anything else as its
     * string form, which is "null" when no drawable is set yet.
     */
    private static String image(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? "image " + ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth()
                + "x" + ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() : String.valueOf(view.getDrawable());
    }

    /**
     * An explicit Intent prints as its short class name, and an implicit one as its action
     * followed by its data, such as an installer Intent with its content URI.
     */
    private static String screen(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getDataString();
    }

    @org.junit.Test
    public void playTheGame() throws Exception {
        say("ad server stand-in at " + server.baseUrl() + "; Api.HOST = " + Api.HOST);
        // The callback is set before any ad call so that events the library passes to the game
        // through this static field are printed as they happen.
        Unity1Android.videocallback = new VideoCallBack() {
            @Override
            public void DlgAdvEventIsSuccess(int status, int EventName) {
                say("game told: DlgAdvEventIsSuccess(" + status + ", " + EventName + ")");
            }

            @Override
            public void DlgAdvEventEnd(int status, Boolean isload) {
                say("game told: DlgAdvEventEnd(" + status + ", " + isload + ")");
            }
        };
        Activity game = game();
        Test sdk = new Test(game);

        sdk.init();
        // Waiting for init's image download means nativeMaterialBean is filled in before
        // ShowImage_Ad needs it.
        received("GET /media/ad.png");
        say("init(): native ad \"" + Test.nativeMaterialBean.getTitle() + "\", image " + Test.nativeMaterialBean.getImage_url() + " downloaded");

        sdk.ShowImage_Ad(game);
        Intent started = nextStarted();
        // open() turns the started Intent into a running FullAdActivity so its views can be read.
        FullAdActivity full = open(started);
        ImageView fullImage = full.findViewById(R.id.iv_advertising);
        // The image and the countdown text arrive asynchronously, so both are waited for before
        // anything is printed.
        waitUntil("the full-screen image", () -> fullImage.getDrawable() != null);
        waitUntil("the countdown", () -> ((TextView) full.findViewById(R.id.tv_second)).getText().length() > 0);
        say("ShowImage_Ad: " + screen(started) + " shows " + image(fullImage) + ", countdown \"" + ((TextView) full.findViewById(R.id.tv_second)).getText() + "\"");
        // The tap starts AdOnClick with the landing URL in the "mwebUrl" extra, and the
        // full-screen ad starts finishing.
        fullImage.performClick();
        started = nextStarted();
        say("tap on the ad: " + screen(started) + " opens " + started.getStringExtra("mwebUrl") + "; FullAdActivity closing: " + full.isFinishing());
        AdOnClick page = open(started);
        say("AdOnClick loads " + shadowOf((WebView) page.findViewById(R.id.load_webView)).getLastLoadedUrl());

        sdk.CpImage_Ad(game);
        // The interstitial's ImageView, id 2, sits in the game's own Activity; its first drawable
        // is kept so the wait can tell when the downloaded image replaces it.
        ImageView cp = game.findViewById(2);
        Object placeholder = cp.getDrawable();
        waitUntil("the interstitial's image", () -> cp.getDrawable() != placeholder);
        say("CpImage_Ad: interstitial over the game's activity shows " + image(cp));

        sdk.Banner_Ad(game);
        say("Banner_Ad: banner over the game's activity with its button \"" + ((Button) game.findViewById(1)).getText() + "\"");

        sdk.VideoYU(game);
        String[] path = {""};
        // VideoYU records the prebuffered file's path under "valiCode" in "mySPdata"; the
        // one-element array lets the lambda pass the value it read out of the wait.
        waitUntil("the prebuffered video", () -> !(path[0] = game.getSharedPreferences("mySPdata", Context.MODE_PRIVATE).getString("valiCode", "")).isEmpty());
        say("VideoYU: video prebuffered at " + path[0]);

        // The video shadow is given a 2000 ms duration for that file before vedio() plays it.
        videoDuration(path[0], 2000);
        sdk.vedio(game);
        started = waitForStarted();
        UnityVideo2Android video = open(started);
        VideoView view = video.findViewById(R.id.videoView);
        say("vedio: " + screen(started) + " plays " + shadowOf(view).getVideoPath());
        // Calling onPrepared by hand moves playback on in the shadowed VideoView; the next started
        // Intent is the end screen.
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
        started = waitForStarted();
        say("video ended: end screen " + screen(started));

        Activity end = open(started);
        say("end screen shows \"" + ((TextView) end.findViewById(R.id.end_title_txt)).getText() + "\" / \""
                + ((TextView) end.findViewById(R.id.end_title_content_txt)).getText() + "\"");
        installerAllowed();
        View button = end.findViewById(R.id.end_click_btn);
        // The ACTION_DOWN at (40, 20) is sent before the click so the end screen has touch
        // coordinates for its click report.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 20, 0));
        button.performClick();
        // The download dialog appears asynchronously after the click, so it is waited for rather
        // than read at once.
        waitUntil("the download question", () -> ShadowDialog.getLatestDialog() instanceof SureDialog);
        SureDialog download = (SureDialog) ShadowDialog.getLatestDialog();
        say("tap on the end screen: dialog \"" + ((TextView) download.findViewById(R.id.tv_title)).getText() + "\", the user agrees");
        download.findViewById(R.id.acceptbtn).performClick();
        started = waitForStarted();
        say("downloaded and handed to the installer: " + started.getAction() + " " + started.getDataString() + " (" + started.getType() + ")");
        install(PKG);
        // Once PKG is installed, its PACKAGE_ADDED broadcast makes the end screen ask whether to
        // open the app; both questions are SureDialogs, so the new one is found by being a
        // different instance from the download dialog.
        end.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        waitUntil("the open question", () -> ShadowDialog.getLatestDialog() != download);
        SureDialog openIt = (SureDialog) ShadowDialog.getLatestDialog();
        say(PKG + " installed: dialog \"" + ((TextView) openIt.findViewById(R.id.tv_title)).getText() + "\", the user agrees");
        openIt.findViewById(R.id.acceptbtn).performClick();
        say("opened " + waitForStarted().getComponent().flattenToShortString());

        // UnityCpAndroid requests its own ad and shows it in an AdDialog instead of over the
        // game's Activity.
        Robolectric.buildActivity(UnityCpAndroid.class).setup();
        waitUntil("the interstitial dialog", () -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        ImageView dialogImage = ShadowDialog.getLatestDialog().findViewById(2);
        waitUntil("its image", () -> dialogImage.getDrawable() != null);
        say("UnityCpAndroid: AdDialog shows " + image(dialogImage));

        U3d u3d = Robolectric.buildActivity(U3d.class).setup().get();
        u3d.T = 1;
        // U3d sets its ad image as the ImageView's background, not as its drawable.
        waitUntil("U3d's image", () -> u3d.imageView.getBackground() != null);
        say("U3d: shows its ad image, countdown running");
        waitUntil("U3d to close", u3d::isFinishing);
        say("U3d: closed after its countdown");

        // The pause gives the last monitor requests time to reach the server before its log is
        // printed.
        Thread.sleep(500);
        say("the ad server received:");
        for (String line : server.requests()) {
            say("  " + line);
        }
    }
}
