package org.talrelix.util;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Start-up of the toolkit the app and the terminal code share: utilcode's Utils (SPUtils,
 * ToastUtils, ...) gets the application. Called from App.onCreate.
 */
public final class AppKit {
    public static final AppKit INSTANCE = new AppKit();

    private AppKit() {
    }

    public final void init(Application application) {
        Utils.init(application);
    }
}
