/*
 * Manages or checks the settings password. onCreate finds the views first. In verify mode it hides
 * the management section and shows a password prompt whose buttons go to DialogClickListener and
 * SettingsLockClickListener. Otherwise it wires the save and clear buttons and calls refreshState,
 * which reads whether a password exists and rebuilds the switch listener for that state.
 * savePassword stores a new password only when it is non-empty and both fields match.
 */
package com.quarazo.telnet.client.ui.settings;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quarazo.telnet.client.R;

import unnamed.BaseActivity;
import unnamed.DialogClickListener;
import unnamed.SettingsLockClickListener;
import unnamed.ToggleLockClickListener;
import unnamed.ViewActionDispatcher;
import unnamed.ViewDragCallback;

/**
 * The settings password. With the "mode_verify" extra it only asks for the password and answers
 * RESULT_OK when it is right (DialogClickListener 3); otherwise it sets, changes or clears it
 * (SettingsLockClickListener 1).
 */
public final class SettingsLockActivity extends BaseActivity {
    private SwitchMaterial lockSwitch;
    private TextView statusText;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private MaterialButton clearButton;

    @Override
    public String getScreenTitle() {
        return getString(R.string.settings_lock_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_settings_lock, null, false);
        setContentView(root);
        applyInsetsListener(root);
        setupToolbar((MaterialToolbar) root.findViewById(R.id.toolbar));
        lockSwitch = root.findViewById(R.id.sw_settings_lock);
        statusText = root.findViewById(R.id.tv_lock_status);
        newPasswordInput = root.findViewById(R.id.et_new_password);
        confirmPasswordInput = root.findViewById(R.id.et_confirm_password);
        clearButton = root.findViewById(R.id.btn_clear_password);
        // Verify mode returns early, so the save and clear buttons get no listeners and
        // refreshState never runs.
        if (getIntent().getBooleanExtra("mode_verify", false)) {
            root.findViewById(R.id.ll_lock_manage).setVisibility(View.GONE);
            showVerifyDialog();
            return;
        }
        root.findViewById(R.id.btn_save_password).setOnClickListener(view -> savePassword());
        // Any id outside 0-11 is ViewActionDispatcher's clear-password confirmation.
        clearButton.setOnClickListener(new ViewActionDispatcher(12, this));
        refreshState();
    }

    private void showVerifyDialog() {
        EditText editText = new EditText(this);
        // Masks the typed text as a password.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setHint(getString(R.string.settings_password_hint));
        // The prompt is not cancelable, so back or an outside touch cannot dismiss it; only its
        // two buttons close it.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.settings_password_title))
                .setView(editText)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.confirm), new DialogClickListener(editText, 3, this))
                .setNegativeButton(getString(R.string.cancel), new SettingsLockClickListener(this, 0))
                .show();
    }

    /** Shows whether a password is set; the switch's listener keeps the state it was made with. */
    public void refreshState() {
        // A new ToggleLockClickListener is made on every refresh, so each one carries the state
        // read at that refresh.
        boolean enabled = ViewDragCallback.hasPassword();
        lockSwitch.setChecked(enabled);
        lockSwitch.setOnClickListener(new ToggleLockClickListener(enabled, this));
        // With no password the status is off; otherwise the default-password flag chooses between
        // the default text and the on text.
        statusText.setText(getString(!enabled ? R.string.settings_lock_off
                : SPUtils.getInstance().getBoolean("settings_using_default_password", false)
                ? R.string.settings_lock_default : R.string.settings_lock_on));
        // Clearing is offered only when a password exists.
        clearButton.setEnabled(enabled);
    }

    /** Turning the lock on asks for a new password; turning it off asks to clear the password. */
    public void setLockEnabled(boolean enabled) {
        // The switch shows the stored state until a password is saved or cleared.
        refreshState();
        if (enabled) {
            // Focus moves to the new password field so a password can be typed.
            newPasswordInput.requestFocus();
        } else {
            // A programmatic click runs the same clear-password confirmation as a user tap.
            clearButton.performClick();
        }
    }

    private void savePassword() {
        String password = newPasswordInput.getText().toString();
        // An empty password is refused; a password of only spaces is accepted, since the text is
        // not trimmed.
        if (password.length() == 0) {
            Toast.makeText(this, getString(R.string.settings_password_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Both fields must match exactly, including case and spaces.
        if (!password.equals(confirmPasswordInput.getText().toString())) {
            Toast.makeText(this, getString(R.string.settings_password_mismatch), Toast.LENGTH_SHORT).show();
            return;
        }
        ViewDragCallback.savePassword(password);
        // Marks the password as set by the user, so refreshState shows the on text rather than the
        // default one.
        SPUtils.getInstance().put("settings_password_initialized", true);
        SPUtils.getInstance().put("settings_using_default_password", false);
        // Both fields are emptied after saving so the password does not stay on screen.
        newPasswordInput.setText("");
        confirmPasswordInput.setText("");
        Toast.makeText(this, getString(R.string.settings_password_saved), Toast.LENGTH_SHORT).show();
        // Refreshing rebuilds the switch listener with the new enabled state and enables the clear
        // button.
        refreshState();
    }
}
