/*
 * Checks the update prompt on the main screen. Robolectric's connectivity shadow is set to a
 * connected Wi-Fi network, and a login while the server is at its current version shows no update
 * button. After ApiServer reports version 57, a freshly built MainActivity shows the dialog with
 * text in its content and queries App.getAndroidVersion over https. The finally block resets the
 * server's version so later tests start with no pending update.
 */
package com.belvevio.xingye.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.server.ApiServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class UpdateCheckTest extends AppTest {

    /** A7: on Wi-Fi the main screen asks for the newest version; a newer one shows the update dialog, the same one none. */
    @Test
    public void newerVersionShowsTheUpdateDialog() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = login(STUDENT, PASSWORD);
        // The long idle gives the version check time to answer before the button's absence is
        // asserted; without it, the assertion could pass before any answer came.
        idle(2000);
        assertNull(main.findViewById(R.id.btnUpdate));
        ApiServer.setAndroidVersion(57, "2.0");
        try {
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> again.findViewById(R.id.btnUpdate) != null);
            View dialog = (View) again.findViewById(R.id.btnUpdate).getParent();
            assertTrue(((TextView) dialog.getRootView().findViewById(R.id.tvContent)).getText().length() > 0);
            assertEquals("https", scheme("App.getAndroidVersion"));
        } finally {
            ApiServer.setAndroidVersion(1, "1.0");
        }
    }
}
