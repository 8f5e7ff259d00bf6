package com.quarazo.telnet.client.ui.about;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.latestToast;
import static com.quarazo.telnet.client.ui.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.home.HomeTestSupport;
import com.quarazo.telnet.client.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ActivationServer;
import unnamed.MainViewModel;

/**
 * The about screen, opened from the home toolbar, against the refusing activation stand-in
 * (http://activation.example:9010/, mapped to 127.0.0.1 by the test hosts file), then with the
 * stand-in stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @After
    public void tearDown() {
        HomeTestSupport.reset();
    }

    @Test
    public void aboutFromHomeIsRefusedAndStaysNotActivated() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SPUtils.getInstance().put("user_count", 7);
        ActivationServer server = new ActivationServer(ActivationServer.DEFAULT_PORT).start();
        AboutActivity activity;
        try {
            // The home screen's start spends one trial use; its toolbar's "about" opens the screen
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.binding.toolbar.getMenu().performIdentifierAction(R.id.action_about, 0);
            activity = Robolectric.buildActivity(AboutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            MainBinding views = activity.binding;
            // The status query answers "unknown device": not activated, activation offered
            waitFor(() -> views.activateButton.getVisibility() == View.VISIBLE);
            assertEquals(activity.getString(R.string.registration_id, "a1b2c3d4e5f60718"), views.deviceIdText.getText().toString());
            assertEquals(activity.getString(R.string.device_info, "a1b2c3d4e5f60718-" + DeviceUtils.getModel()), views.deviceInfoText.getText().toString());
            assertEquals(activity.getString(R.string.app_version, "1.0"), views.versionText.getText().toString());
            String notActivated = activity.getString(R.string.remaining_uses, 6);
            assertEquals(notActivated, views.statusText.getText().toString());

            // Activate: the server's refusal shows and nothing changes
            views.activateButton.performClick();
            waitFor(() -> ActivationServer.REFUSAL_MESSAGE.equals(latestToast()));
            waitFor(() -> views.activateButton.isEnabled());
            assertFalse(MainViewModel.isActivated());
            assertEquals(notActivated, views.statusText.getText().toString());
        } finally {
            server.stop();
        }

        // No server: the request fails with the network message
        activity.binding.activateButton.performClick();
        String networkError = activity.getString(R.string.unknown_network_error);
        waitFor(() -> networkError.equals(latestToast()));
        assertFalse(MainViewModel.isActivated());
    }

}
