package com.u3d.slingskiing.unityAndroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.u3d.slingskiing.lib.R;
import com.u3d.slingskiing.unityAndroid.utils.AdOnClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the in-app page for a target URL. */
@RunWith(RobolectricTestRunner.class)
public class AdOnClickTest {
    private static Intent page(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), AdOnClick.class).putExtra("mwebUrl", url);
    }

    @Test
    public void withoutNetworkThePagePromptsInsteadOfLoading() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdOnClick activity = Robolectric.buildActivity(AdOnClick.class, page("http://localhost/x")).setup().get();
        TextView prompt = activity.findViewById(R.id.prompt);
        assertEquals(app.getString(R.string.embed_browser_no_connection), prompt.getText().toString());
    }
}
