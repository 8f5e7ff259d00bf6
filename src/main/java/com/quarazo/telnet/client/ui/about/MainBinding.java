/*
 * Holds the about screen's views in final fields that the constructor sets once, so callers read
 * them directly with no lookup of their own.
 */
package com.quarazo.telnet.client.ui.about;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_about. AboutActivity names its binding MainBinding; the home screen's is
 * unnamed.MainBinding.
 */
public final class MainBinding {
    public final LinearLayout root;
    public final MaterialButton activateButton;
    public final MaterialToolbar toolbar;
    /** tv_activation_device: the registration id (ANDROID_ID). */
    public final TextView deviceIdText;
    /** tv_activation_info: identifier and model. */
    public final TextView deviceInfoText;
    public final TextView statusText;
    public final TextView versionText;

    /**
     * Takes views that have already been found and stores each one as given, without checking any
     * of them.
     */
    public MainBinding(LinearLayout root, MaterialButton activateButton, MaterialToolbar toolbar, TextView deviceIdText,
            TextView deviceInfoText, TextView statusText, TextView versionText) {
        this.root = root;
        this.activateButton = activateButton;
        this.toolbar = toolbar;
        this.deviceIdText = deviceIdText;
        this.deviceInfoText = deviceInfoText;
        this.statusText = statusText;
        this.versionText = versionText;
    }
}
