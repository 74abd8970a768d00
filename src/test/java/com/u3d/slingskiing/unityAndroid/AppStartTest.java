/*
 * Checks application start under Robolectric: the running application must be UnityApplication,
 * the OAID saved under "oaid" in the "AD" preferences must be present and equal what
 * DevicesUtil.getOaid() returns, and once OAID support is switched off with code 1008, getOaid()
 * must return that code as text.
 */
package com.u3d.slingskiing.unityAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.u3d.slingskiing.unityAndroid.Views.UnityApplication;
import com.u3d.slingskiing.unityAndroid.utils.DevicesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app looks the OAID up at start, keeps it and saves it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startKeepsAndSavesTheOaidAndAnErrorGivesItsCode() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof UnityApplication);
        String saved = app.getSharedPreferences("AD", Context.MODE_PRIVATE).getString("oaid", null);
        assertNotNull(saved);
        assertEquals(saved, DevicesUtil.getOaid());

        UnityApplication.setIsSupportOaid(false, 1008);
        try {
            assertEquals("1008", DevicesUtil.getOaid());
        } finally {
            // Support is switched back on in finally, so a failed assertion still leaves the
            // static flag restored for the tests that follow.
            UnityApplication.setIsSupportOaid(true, 0);
        }
    }
}
