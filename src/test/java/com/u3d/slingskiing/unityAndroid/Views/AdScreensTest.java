/*
 * Tests the screens that request their own ads: UnityCpAndroid's AdDialog, U3d's full-screen image
 * and the privacy dialog, plus AdDialog built directly. Each test uses the shared ad server, waits
 * for the asynchronous reply and image, then checks what a tap or key press does. Error replies
 * are served by writing the slot's JSON into the cache directory and restarting the server over
 * that directory, after which Api.HOST points at the new server.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.AdServerTestBase;
import com.u3d.slingskiing.unityAndroid.config.Api;
import com.u3d.slingskiing.unityAndroid.utils.AdDialog;
import com.u3d.slingskiing.unityAndroid.utils.AdOnClick;
import com.u3d.slingskiing.unityAndroid.utils.Privacy_dialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import adserver.AdServer;

/** The interstitial Activity, U3d's full-screen ad and the privacy dialog. */
public class AdScreensTest extends AdServerTestBase {

    @org.junit.Test
    public void unityCpAndroidShowsTheAdInAnAdDialogAndATapOpensItsPage() {
        Robolectric.buildActivity(UnityCpAndroid.class).setup();
        // The interstitial asks for slot 247258 with a POST before any dialog can appear.
        received("POST / adslot=247258");
        waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(2);
        waitUntil("the ad image", () -> image.getDrawable() != null);

        // Tapping the image starts AdOnClick with the slot's landing page and dismisses the
        // dialog.
        image.performClick();
        Intent page = nextStarted();
        assertEquals(AdOnClick.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/landing/247258", page.getStringExtra("mwebUrl"));
        assertFalse(dialog.isShowing());
    }

    @org.junit.Test
    public void unityCpAndroidShowsNoDialogForAnErrorReply() throws Exception {
        errorReplyFor("247258");
        Robolectric.buildActivity(UnityCpAndroid.class).setup();
        // The error reply has no ad_data, so the only sign of an answer is the reply logged under
        // "fanhui_Message:"; once it is logged, no dialog may have been shown.
        waitUntil("the answer", () -> !ShadowLog.getLogsForTag("fanhui_Message:").isEmpty());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @org.junit.Test
    public void unityCpAndroidShowsNoDialogForAReplyWithoutAds() {
        UnityCpAndroid screen = Robolectric.buildActivity(UnityCpAndroid.class).setup().get();
        waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        // A second request, for an unknown slot, is sent after the first dialog is up; two logged
        // replies mean it was answered, and a dialog count of one shows the empty reply added
        // nothing.
        screen.Http("999999");
        waitUntil("the answer", () -> ShadowLog.getLogsForTag("fanhui_Message:").size() == 2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @org.junit.Test
    public void aResolvableDeepLinkOpensFromTheAdDialog() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("game");
        // Registering a handler for the "game" scheme makes the deep link resolve, so the tap
        // starts it instead of the landing page.
        handles(filter);
        AdDialog dialog = new AdDialog(game(), server.baseUrl() + "/media/ad.png", server.baseUrl() + "/landing/247258", "game://open", new ArrayList<>());
        dialog.show();
        dialog.findViewById(2).performClick();
        assertEquals("game://open", nextStarted().getDataString());
    }

    @org.junit.Test
    public void aDeepLinkThatNoAppHandlesOpensTheTargetPageAndTheGameGoesOn() {
        // Without that registration the same deep link does not resolve, so the landing URL goes
        // to AdOnClick and the dialog closes anyway.
        AdDialog dialog = new AdDialog(game(), server.baseUrl() + "/media/ad.png", server.baseUrl() + "/landing/247258", "game://open", new ArrayList<>());
        dialog.show();
        dialog.findViewById(2).performClick();
        assertEquals(server.baseUrl() + "/landing/247258", nextStarted().getStringExtra("mwebUrl"));
        assertFalse(dialog.isShowing());
    }

    @org.junit.Test
    public void u3dShowsItsAdAndClosesAfterTheCountdown() {
        U3d screen = Robolectric.buildActivity(U3d.class).setup().get();
        screen.T = 0;
        received("POST / adslot=243182");
        // The ad image is set as the ImageView's background, and after it shows the countdown
        // finishes the Activity.
        waitUntil("the ad image", () -> screen.imageView.getBackground() != null);
        waitUntil("the countdown to close it", screen::isFinishing);
    }

    @org.junit.Test
    public void u3dSurvivesAnErrorReply() throws Exception {
        errorReplyFor("243182");
        U3d screen = Robolectric.buildActivity(U3d.class).setup().get();
        waitUntil("the answer", () -> !ShadowLog.getLogsForTag("fanhui_Message:").isEmpty());
        // With no ad_data in the reply, no background is ever set.
        assertEquals(null, screen.imageView.getBackground());
    }

    @org.junit.Test
    public void backClosesU3dWhenItsAdCannotLoad() {
        // Stopping the server first means no ad arrives, so back is tested on a screen that is
        // still empty; both halves of the key press are dispatched.
        server.stop();
        U3d screen = Robolectric.buildActivity(U3d.class).setup().get();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @org.junit.Test
    public void thePrivacyDialogShowsItsTextAndAgreeRunsTheCallersListener() {
        Privacy_dialog dialog = new Privacy_dialog(game(), 0);
        dialog.setContent("the policy");
        boolean[] agreed = {false};
        // The lambda sets a flag that the assertion reads after the agree tap.
        dialog.setOnPositiveListener(v -> agreed[0] = true);
        dialog.show();
        assertEquals("the policy", ((EditText) dialog.findViewById(R.id.tv_Content)).getText().toString());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(agreed[0]);
    }

    /** The ad server answers slot with an error reply that has no ad_data. */
    private void errorReplyFor(String slot) throws Exception {
        // The reply is written as "<slot>.json" in the cache directory, and the new server started
        // on port 0 serves from there; Api.HOST has to be reset because the new server's base URL
        // replaces the stopped one's.
        File data = RuntimeEnvironment.getApplication().getCacheDir();
        Files.write(new File(data, slot + ".json").toPath(), "{\"success\":false,\"err_code\":500,\"seid\":\"\",\"time_cost\":0}".getBytes());
        server.stop();
        server = new AdServer(0, data).start();
        Api.HOST = server.baseUrl() + "/";
    }
}
