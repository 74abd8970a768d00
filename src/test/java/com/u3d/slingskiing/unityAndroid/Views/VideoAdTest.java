/*
 * Drives the video ad screen, UnityVideo2Android, under Robolectric, with ad responses and media
 * served by the local test server. The screen gets the ad JSON as its "msg" extra. It either plays
 * a prebuffered file, whose path is kept under "valiCode" in the "mySPdata" preferences, or
 * streams the ad's URL. It then fires monitor URLs that the server logs, tells the game through
 * Unity1Android.videocallback, and opens an end screen chosen by the ad's end material. Further
 * tests cover prebuffering through Test.VideoYU, malformed or empty ads, and a stream whose
 * duration cannot be read.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.AdListener.VideoCallBack;
import com.u3d.slingskiing.unityAndroid.AdServerTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The video ad, prebuffered or streamed. */
public class VideoAdTest extends AdServerTestBase {
    /**
     * Holds one entry per DlgAdvEventEnd call, written as "status,isload", so a single end with
     * status 4 prints as "[4,true]".
     */
    private final List<String> told = new ArrayList<>();

    @org.junit.Before
    public void gameListens() {
        // The callback field is static, so each test installs its own callback, which points at
        // this instance's fresh list.
        Unity1Android.videocallback = new VideoCallBack() {
            @Override
            public void DlgAdvEventIsSuccess(int status, int EventName) {
            }

            @Override
            public void DlgAdvEventEnd(int status, Boolean isload) {
                told.add(status + "," + isload);
            }
        };
    }

    private static String prebuffered() {
        // Returns the recorded prebuffer path, or "" when none is recorded.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mySPdata", Context.MODE_PRIVATE).getString("valiCode", "");
    }

    @org.junit.Test
    public void videoYUPrebuffersTheVideoAndRecordsItsPath() throws Exception {
        Activity game = game();
        new Test(game).VideoYU(game);
        // VideoYU first requests slot 216804 from the server.
        received("POST / adslot=216804");
        // The download finishes off the test thread, so the test polls until the path is recorded
        // before it compares bytes.
        waitUntil("the recorded path", () -> !prebuffered().isEmpty());
        // The prebuffered file must match the data folder's video byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(DATA, "video.mp4").toPath()), Files.readAllBytes(new File(prebuffered()).toPath()));
    }

    @org.junit.Test
    public void vedioStreamsTheVideoFiresItsMonitorsTellsTheGameAndOpensTheEndScreen() throws Exception {
        String src = server.baseUrl() + "/media/video.mp4";
        // Gives the stream a readable duration of 1000. Without it, the screen falls back to the
        // ad's own duration, as the last test shows.
        videoDuration(src, 1000);
        Activity game = game();
        new Test(game).vedio(game);

        // Test.vedio starts the screen instead of returning it, so the test takes the started
        // intent and builds that screen.
        UnityVideo2Android screen = open(waitForStarted());
        VideoView video = screen.findViewById(R.id.videoView);
        assertEquals(src, shadowOf(video).getVideoURIString());
        // Preparation is fired by hand here. The impression, play and first tracer monitors only
        // follow once it has run.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        received("GET /monitor/video/imp UA=");
        received("GET /monitor/video/play UA=");
        received("GET /monitor/video/tracer0");

        // When playback ends, the end screen opens, the game gets one end event with status 4 and
        // isload true, and the skip and play_end monitors are hit.
        Intent end = waitForStarted();
        assertEquals(VideoEnd.class.getName(), end.getComponent().getClassName());
        assertEquals("[4,true]", told.toString());
        received("GET /monitor/video/skip");
        received("GET /monitor/video/play_end");
    }

    @org.junit.Test
    public void aPrebufferedVideoPlaysFromItsFileWhichIsDeletedAfterwards() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.mp4");
        Files.copy(new File(DATA, "video.mp4").toPath(), file.toPath());
        // Records the copied file as the prebuffered video, so the screen plays it by path instead
        // of streaming.
        RuntimeEnvironment.getApplication().getSharedPreferences("mySPdata", Context.MODE_PRIVATE).edit().putString("valiCode", file.getPath()).commit();
        videoDuration(file.getPath(), 1000);
        JSONObject ad = new JSONObject(adJson("216804"));
        // An image in imgs_list selects the image end screen, which receives that URL as
        // "imgs_lists".
        ad.getJSONArray("ad_data").getJSONObject(0).getJSONObject("video_material").getJSONArray("imgs_list").put(server.baseUrl() + "/media/ad.png");

        UnityVideo2Android screen = video(ad.toString());
        assertEquals(file.getPath(), shadowOf((VideoView) screen.findViewById(R.id.videoView)).getVideoPath());
        Intent end = waitForStarted();
        assertEquals(VideoImgShow.class.getName(), end.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/media/ad.png", end.getStringExtra("imgs_lists"));
        assertEquals("[4,true]", told.toString());
        // Once the ad ends, the played file is deleted and the recorded path is reset to "".
        assertFalse(file.exists());
        assertEquals("", prebuffered());
    }

    @org.junit.Test
    public void anEndHtmlOpensTheWebEndScreen() throws Exception {
        String src = server.baseUrl() + "/media/video.mp4";
        videoDuration(src, 1000);
        JSONObject ad = new JSONObject(adJson("216804"));
        // An end_html selects the web end screen. The check defaults html_flag to 0, so a value of
        // 3 shows the flag was really sent.
        ad.getJSONArray("ad_data").getJSONObject(0).getJSONObject("video_material").getJSONObject("end_ext").put("end_html", "<p>end</p>");
        video(ad.toString());
        Intent end = waitForStarted();
        assertEquals(VideoWebView.class.getName(), end.getComponent().getClassName());
        assertEquals(3, end.getIntExtra("html_flag", 0));
    }

    @org.junit.Test
    public void aVideoAdWithNoAdToPlayClosesItsScreen() throws Exception {
        JSONObject noAdData = new JSONObject(adJson("216804"));
        noAdData.remove("ad_data");
        JSONObject emptyAdData = new JSONObject(adJson("216804")).put("ad_data", new JSONArray());
        // Unparsable text, a response with no ad_data and one with an empty ad_data must each
        // finish the screen. The JSON serves as the failure message, so a failure names its case.
        for (String json : new String[]{"not json", noAdData.toString(), emptyAdData.toString()}) {
            assertTrue(json, video(json).isFinishing());
        }
        // A prebuffered file does not rescue a response without ad_data; the screen still
        // finishes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.mp4");
        Files.copy(new File(DATA, "video.mp4").toPath(), file.toPath());
        RuntimeEnvironment.getApplication().getSharedPreferences("mySPdata", Context.MODE_PRIVATE).edit().putString("valiCode", file.getPath()).commit();
        videoDuration(file.getPath(), 1000);
        assertTrue(video(noAdData.toString()).isFinishing());
    }

    @org.junit.Test
    public void aStreamWhoseDurationCannotBeReadCountsTheAdsOwnDuration() throws Exception {
        // no videoDuration(...): the device reads no duration for the stream
        UnityVideo2Android screen = video(adJson("216804"));
        // With no readable stream duration, startTime takes the duration from the ad's
        // video_material.
        assertEquals(new JSONObject(adJson("216804")).getJSONArray("ad_data").getJSONObject(0).getJSONObject("video_material").getInt("duration"),
                screen.startTime);
    }

    private static UnityVideo2Android video(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityVideo2Android.class).putExtra("msg", json);
        // setup() runs the screen through create, start and resume, so its onCreate has already
        // handled the message when the screen is returned.
        return Robolectric.buildActivity(UnityVideo2Android.class, intent).setup().get();
    }
}
