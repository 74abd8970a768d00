package com.u3d.slingskiing.unityAndroid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.u3d.slingskiing.unityAndroid.config.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/**
 * Runs the ad server stand-in on a free port of this machine and points Api.HOST at it; plays the
 * device's part through Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdServerTestBase {
    protected static final File DATA = new File("stubs/adserver");
    protected AdServer server;

    @Before
    public void startServer() throws Exception {
        server = new AdServer(0, DATA).start();
        Api.HOST = server.baseUrl() + "/";
        // each test has its own app folders: FileProvider must not keep an earlier test's
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        packageManager().setCanRequestPackageInstalls(false);
        // the user has granted what the library asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Drives the main looper (and its clock) until done holds. */
    protected static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the server's first log line holding part, and returns it. */
    protected String received(String part) {
        waitUntil("a request with " + part, () -> find(part) != null);
        return find(part);
    }

    private String find(String part) {
        List<String> lines = server.requests();
        for (String line : lines) {
            if (line.contains(part)) {
                return line;
            }
        }
        return null;
    }

    /** The ad response the server gives for slot. */
    protected String adJson(String slot) throws Exception {
        return new String(Files.readAllBytes(new File(DATA, slot + ".json").toPath())).replace("{host}", server.baseUrl());
    }

    protected static Activity game() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The next Activity that was started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent waitForStarted() {
        Intent[] started = new Intent[1];
        waitUntil("an Activity to start", () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Opens the Activity that intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The device: a video's duration, as its media framework would read it. */
    protected static void videoDuration(String source, int millis) {
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
    }

    /** The device: an app that handles intents matching filter. */
    protected static void handles(IntentFilter filter) {
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName handler = new ComponentName("com.example.handler", "com.example.handler.Main");
        packageManager().addActivityIfNotPresent(handler);
        packageManager().addIntentFilterForActivity(handler, filter);
    }

    /** The device: the user lets this app install packages, and an installer takes APKs. */
    protected static void installerAllowed() throws IntentFilter.MalformedMimeTypeException {
        packageManager().setCanRequestPackageInstalls(true);
        IntentFilter installer = new IntentFilter(Intent.ACTION_VIEW);
        installer.addDataType("application/vnd.android.package-archive");
        handles(installer);
    }

    /** The device: the package pkg gets installed, with a launch Activity. */
    protected static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        packageManager().installPackage(info);
        ComponentName launch = new ComponentName(pkg, pkg + ".Main");
        packageManager().addActivityIfNotPresent(launch);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager().addIntentFilterForActivity(launch, launcher);
    }

    protected static ShadowPackageManager packageManager() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }
}
