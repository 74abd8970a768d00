package com.u3d.slingskiing.unityAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.BroadcastReceiver.AppInstallReceiver;
import com.u3d.slingskiing.unityAndroid.utils.SureDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The install and open monitors of an image ad's app, and the "open?" dialog. */
public class AppInstallReceiverTest extends AdServerTestBase {
    /**
     * The package that the tests install and then expect to be launched.
     */
    private static final String PKG = "com.example.advertised";

    @Test
    public void anInstallFiresTheInstallMonitorAndOpenFiresTheOpenMonitorWithTheirMacros() throws Exception {
        Activity game = game();
        // After the ad JSON, the six strings are taken in order as sx, sy, dx, dy, t and st, so
        // the monitor URLs must carry sx=720, sy=1280, dx=15, dy=30, t=1700000000123 and
        // st=1700000000.
        AppInstallReceiver.registerReceiver(game, adJson("287569"), "720", "1280", "15", "30", "1700000000123", "1700000000");
        // Installed before the broadcast, so the package already has a launch Activity when the
        // dialog's accept button opens it.
        install(PKG);
        game.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));

        String iend = received("/monitor/iend");
        // The id macro must be 14 letters or digits, followed by the six values in the exact order
        // listed.
        assertTrue(iend, iend.matches(".*id=[0-9a-zA-Z]{14}&t=1700000000123&st=1700000000&sx=720&sy=1280&dx=15&dy=30 .*"));
        waitUntil("the open dialog", () -> ShadowDialog.getLatestDialog() instanceof SureDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptbtn).performClick();
        String open = received("/monitor/open");
        assertTrue(open, open.matches(".*id=[0-9a-zA-Z]{14}&t=1700000000123&st=1700000000&sx=720&sy=1280&dx=15&dy=30 .*"));
        assertEquals(PKG, waitForStarted().getComponent().getPackageName());
    }

    @Test
    public void anAdThatDoesNotParseFiresNothing() throws Exception {
        Activity game = game();
        // "no ad" is not JSON, so after the main looper drains there must be no dialog.
        AppInstallReceiver.registerReceiver(game, "no ad", "720", "1280", "15", "30", "1700000000123", "1700000000");
        install(PKG);
        game.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAdWithoutItsMonitorsStillOpensTheApp() throws Exception {
        JSONObject ad = new JSONObject(adJson("287569"));
        // Removes iend_monitor_url from the first ad's native_material, leaving the install with
        // no monitor to report.
        ad.getJSONArray("ad_data").getJSONObject(0).getJSONObject("native_material").remove("iend_monitor_url");
        Activity game = game();
        AppInstallReceiver.registerReceiver(game, ad.toString(), "720", "1280", "15", "30", "1700000000123", "1700000000");
        install(PKG);
        game.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));

        waitUntil("the open dialog", () -> ShadowDialog.getLatestDialog() instanceof SureDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptbtn).performClick();
        assertEquals(PKG, waitForStarted().getComponent().getPackageName());
    }

    @Test
    public void otherPackageEventsFireNothingAndTheReceiverWaitsForTheAdvertisedApp() throws Exception {
        Activity game = game();
        AppInstallReceiver.registerReceiver(game, adJson("287569"), "720", "1280", "15", "30", "1700000000123", "1700000000");
        // another app is updated, then removed
        for (String action : new String[]{Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REPLACED, Intent.ACTION_PACKAGE_REMOVED}) {
            // None of these four events names PKG, so none of them may report or prompt.
            game.sendBroadcast(new Intent(action, Uri.parse("package:com.example.other")));
        }
        // Drains the main looper so that any dialog these events would post exists before the null
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        install(PKG);
        game.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));

        waitUntil("the open dialog", () -> ShadowDialog.getLatestDialog() instanceof SureDialog);
        received("/monitor/iend");
        // Exactly one install report, so the earlier events for the other package added none.
        assertEquals(1, server.requests().stream().filter(line -> line.contains("/monitor/iend")).count());
    }
}
