/*
 * Robolectric tests of AdOnClick, the Activity that opens the URL in its "mwebUrl" extra in a
 * WebView. The first test calls the view's WebViewClient directly to check how each kind of link
 * is handled. The second removes the active network and checks that a prompt text is shown in
 * place of the page.
 */
package com.u3d.slingskiing.unityAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.utils.AdOnClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app page for a target URL. */
@RunWith(RobolectricTestRunner.class)
public class AdOnClickTest {
    /**
     * Builds the explicit Intent that starts AdOnClick with url as its mwebUrl extra.
     */
    private static Intent page(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), AdOnClick.class).putExtra("mwebUrl", url);
    }

    @Test
    public void itLoadsTheTargetAndRoutesLinksByItsRules() {
        // Registers a fake mail app for mailto SENDTO links; CATEGORY_DEFAULT is needed for an
        // implicit startActivity to resolve to it.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailer = new ComponentName("com.example.mail", "com.example.mail.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailer, mail);

        AdOnClick activity = Robolectric.buildActivity(AdOnClick.class, page("http://localhost/landing")).setup().get();
        WebView web = activity.findViewById(R.id.load_webView);
        assertEquals("http://localhost/landing", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // An https link returns true and is loaded in the same WebView, so it becomes the last
        // loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://localhost/next"));
        assertEquals("https://localhost/next", shadowOf(web).getLastLoadedUrl());
        // An ftp link loads nothing, so the last loaded URL is still the https one.
        client.shouldOverrideUrlLoading(web, "ftp://localhost/file");
        assertEquals("https://localhost/next", shadowOf(web).getLastLoadedUrl());
        // A mailto link starts a SENDTO Activity instead of loading, and this page stays open.
        client.shouldOverrideUrlLoading(web, "mailto:ads@localhost");
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
        // The close_page link finishes the Activity.
        client.shouldOverrideUrlLoading(web, "https://localhost/close_page");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkThePagePromptsInsteadOfLoading() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the page has to show the no-connection text in R.id.prompt.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdOnClick activity = Robolectric.buildActivity(AdOnClick.class, page("http://localhost/x")).setup().get();
        TextView prompt = activity.findViewById(R.id.prompt);
        assertEquals(app.getString(R.string.embed_browser_no_connection), prompt.getText().toString());
    }
}
