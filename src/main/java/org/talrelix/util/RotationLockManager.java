/*
 * Reads the boolean rotation_locked preference from SPUtils' default store and sets it as the
 * activity's requested orientation.
 */
package org.talrelix.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.blankj.utilcode.util.SPUtils;

/** Applies the "rotation_locked" setting: a locked screen keeps its current orientation. */
public final class RotationLockManager {

    private RotationLockManager() {
    }

    public static void applyTo(Activity activity) {
        // A missing key reads as false, which leaves the orientation unspecified.
        boolean locked = SPUtils.getInstance().getBoolean("rotation_locked", false);
        activity.setRequestedOrientation(locked
                ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
