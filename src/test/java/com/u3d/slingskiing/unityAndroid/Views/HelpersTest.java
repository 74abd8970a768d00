/*
 * Exercises helpers of Util, DeleteUtil and Test against a Robolectric game activity and its cache
 * folder. The tests cover four groups: an APK install and a browser launch, checked through the
 * intents they start; recursive deletion of folder trees; the shape of random ids and timestamps;
 * and URL file names and blank-text checks. The install test depends on call order: the first
 * installApp runs before the installer permission is granted, and the second runs after
 * installerAllowed.
 */
package com.u3d.slingskiing.unityAndroid.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.u3d.slingskiing.unityAndroid.AdServerTestBase;
import com.u3d.slingskiing.unityAndroid.utils.DeleteUtil;
import com.u3d.slingskiing.unityAndroid.utils.Util;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Util, DeleteUtil and Test's file and text helpers. */
public class HelpersTest extends AdServerTestBase {

    @org.junit.Test
    public void installAnApkAsksForThePermissionThenInstallsAndABrowserOpensAPage() throws Exception {
        Activity game = game();
        // Makes the file the install will point at. getFile_Test maps the URL to a file for the
        // game, and the test creates the parent folders and writes one byte so that the file
        // exists.
        File apk = new Util().getFile_Test("http://localhost/media/app.apk", game);
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});

        Util.installApp(game, apk);
        // Without the permission, installApp opens the unknown-sources settings screen instead of
        // the installer.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, nextStarted().getAction());

        installerAllowed();
        Util.installApp(game, apk);
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed out as a content URI under the cache path, not as a plain file path.
        assertEquals("content://com.u3d.pathpursuit.lib/cache/app.apk", install.getDataString());

        Util.startBrowser(game, Uri.parse("http://localhost/landing"));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost/landing", browser.getDataString());
    }

    @org.junit.Test
    public void deletingATreeRemovesItAndAMissingPathIsAFailure() throws Exception {
        File root = RuntimeEnvironment.getApplication().getCacheDir();
        // Each tree holds a nested subfolder and files, so deleting it takes a recursive delete.
        for (String name : new String[]{"a", "b", "c"}) {
            File tree = new File(root, name);
            new File(tree, "sub").mkdirs();
            Files.write(new File(tree, "sub/f").toPath(), new byte[]{1});
            Files.write(new File(tree, "g").toPath(), new byte[]{1});
        }
        // Three deleters get one tree each. deleteDirFile returns nothing, so only the existence
        // checks below cover it.
        assertTrue(new DeleteUtil().delete(new File(root, "a").getPath()));
        assertTrue(new Test(game()).DeleteFolder(new File(root, "b").getPath()));
        Util.deleteDirFile(new File(root, "c"));
        for (String name : new String[]{"a", "b", "c"}) {
            assertFalse(new File(root, name).exists());
        }
        // Tree a is gone by now, so both boolean deleters report false for a missing path.
        assertFalse(new DeleteUtil().delete(new File(root, "a").getPath()));
        assertFalse(new Test(game()).DeleteFolder(new File(root, "a").getPath()));
    }

    @org.junit.Test
    public void randomIdsAndTimeStampsHaveTheirLengths() {
        assertTrue(Util.randomString(14).matches("[0-9a-zA-Z]{14}"));
        assertTrue(Util.getRandomString(8).matches("[0-9a-zA-Z]{8}"));
        // Thirteen digits is the length of a current epoch time in milliseconds, and ten is the
        // length of one in seconds.
        assertTrue(new Util().getUnix().matches("[0-9]{13}"));
        assertTrue(new Util().getUnix___CLICK_STIME__().matches("[0-9]{10}"));
    }

    @org.junit.Test
    public void fileSuffixesAndEmptyText() {
        // The name is the last path segment with the query dropped. A URL whose last segment has
        // no dot gives null.
        assertEquals("clip.mp4", new Util().FullSuffix("http://localhost/media/clip.mp4?x=1"));
        assertEquals(null, new Util().FullSuffix("http://localhost/landing"));
        // Whitespace alone counts as empty; text with any other character does not.
        assertTrue(Util.isEmpty(" \t\r\n"));
        assertFalse(Util.isEmpty(" x "));
    }
}
