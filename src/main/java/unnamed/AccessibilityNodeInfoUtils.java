/*
 * Static forwarders to AccessibilityNodeInfo getters and to Notification.Builder. Each method
 * makes one platform call and returns its result unchanged, and clearShortCriticalText passes null
 * to drop the builder's short critical text.
 */
package unnamed;

import android.app.Notification;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityNodeInfoUtils {
  public static int getChecked(AccessibilityNodeInfo obj) {
    return obj.getChecked();
  }

  public static int getExpandedState(AccessibilityNodeInfo obj) {
    return obj.getExpandedState();
  }

  public static CharSequence getSupplementalDescription(AccessibilityNodeInfo obj) {
    return obj.getSupplementalDescription();
  }

  public static boolean isFieldRequired(AccessibilityNodeInfo obj) {
    return obj.isFieldRequired();
  }

  public static void clearShortCriticalText(Notification.Builder builder) {
    builder.setShortCriticalText(null);
  }
}
