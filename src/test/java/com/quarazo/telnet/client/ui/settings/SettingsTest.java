/*
 * Drives the settings screens under Robolectric through their real views and checks what ends up
 * in utilcode's SPUtils store. Each test builds the next activity from the intent the previous
 * screen queued, clicks views and dialog buttons, then reads the stored keys or the password
 * check. The helpers wrap the menu start (chooseSettings), the password dialog (verify,
 * verifyIntent) and the dialog lookup (latestAlert). Tests share the SPUtils store, which
 * clearPrefs empties after each one, and the default Locale, which the language and reset tests
 * put back in finally blocks.
 */
package com.quarazo.telnet.client.ui.settings;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.editTextIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.talrelix.ColorsActivity;

import unnamed.DomainWhitelistStore;
import unnamed.ViewDragCallback;

/**
 * The settings screens as the home menu reaches them: the password gate (default "config"),
 * a switch kept across visits, the colours screen, the language choice, the password rules and
 * the reset.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** utilcode's preferences outlive a test in this JVM; the next App start stores the default password again. */
    @After
    public void clearPrefs() {
        // Passing true writes the clearing synchronously, so the next test already starts from an
        // empty store.
        SPUtils.getInstance().clear(true);
    }

    @Test
    public void homeMenuOpensSettingsOnlyWithThePassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Settings are gated: the menu starts the lock screen for a result, not SettingsActivity
        // itself.
        Intent lockIntent = chooseSettings(main);
        assertEquals(SettingsLockActivity.class.getName(), lockIntent.getComponent().getClassName());
        // With a wrong password the lock shows the error toast and finishes itself.
        SettingsLockActivity lock = verify(lockIntent, "wrong");
        assertEquals(string(R.string.password_error), ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isFinishing());
        // The lock's own result code is handed back, so the check holds whether it set a cancel or
        // nothing; main must start no activity from it.
        shadowOf(main).receiveResult(lockIntent, shadowOf(lock).getResultCode(), null);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The second try uses the default password, which returns RESULT_OK, and only then does
        // main go on to SettingsActivity.
        lockIntent = chooseSettings(main);
        lock = verify(lockIntent, "config");
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        shadowOf(main).receiveResult(lockIntent, Activity.RESULT_OK, null);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // isShown needs the root attached and visible, so this proves the settings screen really
        // built from that intent.
        assertTrue(Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().binding.root.isShown());
    }

    @Test
    public void switchIsStoredAndShownAgainAndColoursOpen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // After clearPrefs the key is absent, so the switch starts unchecked.
        assertFalse(settings.binding.rotationLockSwitch.isChecked());
        settings.binding.rotationLockSwitch.performClick();
        // The click writes "rotation_locked" at once, without leaving the screen.
        assertTrue(SPUtils.getInstance().getBoolean("rotation_locked", false));
        // A second, fresh activity reads the stored value back, which is what "kept across visits"
        // means here.
        assertTrue(Robolectric.buildActivity(SettingsActivity.class).setup().get().binding.rotationLockSwitch.isChecked());

        settings.binding.colorsRow.performClick();
        Intent colors = shadowOf(settings).getNextStartedActivity();
        assertEquals(ColorsActivity.class.getName(), colors.getComponent().getClassName());
        GridView grid = Robolectric.buildActivity(ColorsActivity.class, colors).setup().get().findViewById(R.id.color_grid);
        // The colours grid offers 16 entries.
        assertEquals(16, grid.getAdapter().getCount());
    }

    @Test
    public void languageChoiceIsStoredAndApplied() {
        // Choosing a language changes the process-wide default Locale, so it is saved here and
        // restored in finally for later tests.
        Locale before = Locale.getDefault();
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.binding.languageRow.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_lang_zh).performClick();
            // The choice is stored as a language tag and also applied to both the default Locale
            // and the application's resource configuration.
            assertEquals("zh-CN", SPUtils.getInstance().getString("app_language"));
            assertEquals(Locale.forLanguageTag("zh-CN"), Locale.getDefault());
            assertEquals(Locale.forLanguageTag("zh-CN"),
                    RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void newPasswordReplacesTheOldOneAndClearingRemovesIt() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Without the mode_verify extra the lock screen opens in set-password mode, with the new
        // and confirm fields.
        settings.binding.lockRow.performClick();
        SettingsLockActivity lock = Robolectric.buildActivity(SettingsLockActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText password = lock.findViewById(R.id.et_new_password);
        EditText repeat = lock.findViewById(R.id.et_confirm_password);

        password.setText("s3cret");
        repeat.setText("other");
        lock.findViewById(R.id.btn_save_password).performClick();
        // Mismatched entries only raise a toast; the default password must still be accepted
        // afterward.
        assertEquals(string(R.string.settings_password_mismatch), ShadowToast.getTextOfLatestToast());
        assertTrue(ViewDragCallback.checkPassword("config"));

        repeat.setText("s3cret");
        lock.findViewById(R.id.btn_save_password).performClick();
        // Once a matching pair is saved, a fresh verify-mode lock refuses the old default with
        // RESULT_CANCELED and accepts the new password with RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(verify(verifyIntent(), "config")).getResultCode());
        assertEquals(Activity.RESULT_OK, shadowOf(verify(verifyIntent(), "s3cret")).getResultCode());

        // Turning the lock off asks first; confirming removes the password, so settings open directly.
        lock.findViewById(R.id.sw_settings_lock).performClick();
        // The switch click opens a confirmation; its positive button does the removal.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted before the stored hash is read.
        ShadowLooper.idleMainLooper();
        // An empty stored hash is what "no password" looks like, so the check accepts a removed
        // key or an empty value.
        assertEquals("", SPUtils.getInstance().getString("settings_password_hash", ""));
        assertFalse(((android.widget.Checkable) lock.findViewById(R.id.sw_settings_lock)).isChecked());
    }

    @Test
    public void resetRestoresTheDefaults() {
        SPUtils prefs = SPUtils.getInstance();
        // Every setting is moved away from its default first, so each assertion below can only
        // pass if the reset touched it.
        ViewDragCallback.savePassword("mine");
        prefs.put("device_log", true);
        prefs.put("remote_config_server_url", "http://config.example");
        prefs.put("remote_config_auto_sync_enabled", true);
        prefs.put("wake_lock_enabled", true);
        prefs.put("rotation_locked", true);
        prefs.put("scanner_enabled", false);
        prefs.put("app_language", "en");
        DomainWhitelistStore.save(Collections.singletonList("example.com"));
        // The reset also resets the language, so the default Locale is saved and restored around
        // it.
        Locale before = Locale.getDefault();
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.binding.resetButton.performClick();
            latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            Locale.setDefault(before);
        }

        // Reset both re-enables the default password and flags it as the default; some keys are
        // removed outright, others set to false, and the language falls back to "system".
        assertEquals(string(R.string.setting_reset_done), ShadowToast.getTextOfLatestToast());
        assertTrue(ViewDragCallback.checkPassword("config"));
        assertFalse(ViewDragCallback.checkPassword("mine"));
        assertTrue(prefs.getBoolean("settings_using_default_password", false));
        assertFalse(prefs.getBoolean("device_log", true));
        assertFalse(prefs.contains("remote_config_server_url"));
        assertFalse(prefs.contains("remote_config_auto_sync_enabled"));
        assertFalse(prefs.getBoolean("wake_lock_enabled", true));
        assertFalse(prefs.contains("rotation_locked"));
        assertFalse(prefs.contains("scanner_enabled"));
        assertEquals("system", prefs.getString("app_language"));
        assertTrue(DomainWhitelistStore.load().isEmpty());
    }

    // The toolbar's settings item, as MainMenuHandler handles it: the lock screen is started for a result.
    private static Intent chooseSettings(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        // getNextStartedActivityForResult takes the start off the for-result queue.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The same start is also queued as a plain one.
        shadowOf(main).getNextStartedActivity();
        return intent;
    }

    private static Intent verifyIntent() {
        // mode_verify makes the lock screen ask for the current password in a dialog instead of
        // showing the set-password form.
        return new Intent(RuntimeEnvironment.getApplication(), SettingsLockActivity.class).putExtra("mode_verify", true);
    }

    private static SettingsLockActivity verify(Intent intent, String password) {
        // Building the lock in verify mode shows its password dialog, which latestAlert then picks
        // up.
        SettingsLockActivity lock = Robolectric.buildActivity(SettingsLockActivity.class, intent).setup().get();
        AlertDialog dialog = latestAlert();
        editTextIn(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's handling run, so the result code, toast and finishing state are
        // set before the caller checks them.
        ShadowLooper.idleMainLooper();
        return lock;
    }

    private static AlertDialog latestAlert() {
        // This is the most recently shown dialog; the cast fails if it is not an appcompat
        // AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (AlertDialog) dialog;
    }

    private static String string(int id) {
        // Strings come from the application's resources, so they follow whatever locale is current
        // at the call.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
