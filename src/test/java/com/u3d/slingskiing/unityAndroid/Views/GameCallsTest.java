/*
 * Tests the calls a game makes on Test, namely init, Http, ShowImage_Ad, CpImage_Ad and Banner_Ad,
 * plus FullAdActivity started directly. init requests slot 287569 and downloads its image, keeping
 * the ad in the static nativeMaterialBean that ShowImage_Ad uses later. The fullAd helper skips
 * that step by passing an ad reply in the "msg" extra. The cases cover taps, skip, the countdown,
 * deep links, and replies that lack fields or are not JSON.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.AdServerTestBase;
import com.u3d.slingskiing.unityAndroid.utils.AdOnClick;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The calls the game makes on Test. */
public class GameCallsTest extends AdServerTestBase {

    @org.junit.Test
    public void initAsksForTheNativeAdAndDownloadsItsImage() {
        new Test(game()).init();
        received("POST / adslot=287569");
        received("GET /media/ad.png");
        // The stored image URL points at the ad server's media path, which is the one downloaded
        // above.
        assertEquals(server.baseUrl() + "/media/ad.png", Test.nativeMaterialBean.getImage_url());
    }

    @org.junit.Test
    public void anUnknownSlotGivesNoAd() {
        Test sdk = new Test(game());
        sdk.Http("999999");
        // The answer is parsed asynchronously, and a non-null seid marks it as complete; slot
        // 999999 comes back with success false and error code 404.
        waitUntil("the answer", () -> sdk.resultData != null && sdk.resultData.getSeid() != null);
        assertFalse(sdk.resultData.isSuccess());
        assertEquals(404, sdk.resultData.getErr_code());
    }

    @org.junit.Test
    public void showImageAdShowsInitsAdFullScreenAndATapOpensItsPage() throws Exception {
        Activity game = game();
        Test sdk = new Test(game);
        sdk.init();
        received("GET /media/ad.png");
        sdk.ShowImage_Ad(game);

        FullAdActivity screen = open(nextStarted());
        waitUntil("the ad image", () -> screen.ivAdvertising.getDrawable() != null);
        String imp = server.baseUrl() + "/monitor/imp?slot=287569";
        // The impression monitor URL is looked for in the "lz:" log rather than in the server's
        // requests.
        waitUntil("the impression monitor", () -> ShadowLog.getLogsForTag("lz:").stream().anyMatch(l -> l.msg.contains(imp)));

        screen.ivAdvertising.performClick();
        Intent page = nextStarted();
        assertEquals(AdOnClick.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/landing/287569", page.getStringExtra("mwebUrl"));
        // The tap both opens the landing page in AdOnClick and finishes the full-screen ad.
        assertTrue(screen.isFinishing());
    }

    @org.junit.Test
    public void skipClosesTheFullScreenAdAndSoDoesItsCountdown() throws Exception {
        FullAdActivity skipped = fullAd(adJson("287569"));
        skipped.findViewById(R.id.layout_skip).performClick();
        assertTrue(skipped.isFinishing());

        FullAdActivity counted = fullAd(adJson("287569"));
        counted.T = 0;
        waitUntil("the countdown to close it", counted::isFinishing);
    }

    @org.junit.Test
    public void aDeepLinkOpensWhereItResolvesAndTheTargetPageWhereItDoesNot() throws Exception {
        // The empty deep_link is swapped by text replacement, which only works while the JSON file
        // keeps exactly this spacing.
        String json = adJson("287569").replace("\"deep_link\": \"\"", "\"deep_link\": \"game://open\"");
        FullAdActivity unresolved = fullAd(json);
        // The deep link does not resolve yet, so the tap falls back to AdOnClick; the resolved
        // case follows once the scheme is registered.
        unresolved.ivAdvertising.performClick();
        assertEquals(AdOnClick.class.getName(), nextStarted().getComponent().getClassName());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("game");
        handles(filter);
        FullAdActivity resolved = fullAd(json);
        resolved.ivAdvertising.performClick();
        assertEquals("game://open", nextStarted().getDataString());
    }

    @org.junit.Test
    public void aResponseWithAKeyMissingShowsNothing() throws Exception {
        JSONObject response = new JSONObject(adJson("287569"));
        // Without a title in native_material the reply is not taken as an ad, so no image is set
        // and none is requested; the sleep and idle give a stray download time to show before the
        // assertions.
        response.getJSONArray("ad_data").getJSONObject(0).getJSONObject("native_material").remove("title");
        FullAdActivity screen = fullAd(response.toString());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, screen.ivAdvertising.getDrawable());
        assertFalse(server.requests().contains("GET /media/ad.png"));
    }

    @org.junit.Test
    public void aResponseWithoutAdDataShowsNothing() throws Exception {
        JSONObject response = new JSONObject(adJson("287569"));
        // With ad_data removed there is no material, so the image stays empty.
        response.remove("ad_data");
        FullAdActivity screen = fullAd(response.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, screen.ivAdvertising.getDrawable());
    }

    @org.junit.Test
    public void skipClosesTheFullScreenAdWhenTheAdRequestFailed() {
        // A msg that is not JSON still leaves the skip button working.
        FullAdActivity screen = fullAd("失败");
        screen.findViewById(R.id.layout_skip).performClick();
        assertTrue(screen.isFinishing());
    }

    @org.junit.Test
    public void aTapOnTheFullScreenAdWithoutAnAdOpensNothing() {
        FullAdActivity screen = fullAd("失败");
        screen.ivAdvertising.performClick();
        // A null result means the tap started nothing.
        assertEquals(null, nextStarted());
    }

    @org.junit.Test
    public void showImageAdBeforeInitHasAnsweredShowsNothing() throws Exception {
        Activity game = game();
        // Called before init has answered, ShowImage_Ad still starts FullAdActivity, but it shows
        // no image.
        new Test(game).ShowImage_Ad(game);
        FullAdActivity screen = open(nextStarted());
        assertEquals(null, screen.ivAdvertising.getDrawable());
    }

    @org.junit.Test
    public void cpImageAdShowsTheInterstitialOverTheGame() {
        Activity game = game();
        new Test(game).CpImage_Ad(game);
        received("POST / adslot=247258");
        // The interstitial's ImageView, id 2, is added to the game's Activity before its image
        // arrives, so the wait looks for the first drawable being replaced.
        ImageView image = game.findViewById(2);
        assertNotNull(image);
        Drawable placeholder = image.getDrawable();
        waitUntil("the interstitial's image", () -> image.getDrawable() != placeholder);
    }

    @org.junit.Test
    public void bannerAdShowsTheBannerOverTheGame() {
        Activity game = game();
        new Test(game).Banner_Ad(game);
        // The banner's Button, id 1, is added over the game with the label "closes".
        Button close = game.findViewById(1);
        assertEquals("closes", close.getText().toString());
    }

    /**
     * Starts FullAdActivity directly with json as its "msg" extra, skipping init and its request.
     */
    private FullAdActivity fullAd(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullAdActivity.class).putExtra("msg", json);
        return Robolectric.buildActivity(FullAdActivity.class, intent).setup().get();
    }
}
