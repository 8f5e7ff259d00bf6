/*
 * Lets the platform query virtual accessibility nodes through an AccessibilityHelper. Node
 * creation and focus lookup get a wrapper from the helper and return its info field, and actions
 * are passed on as given.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
   public final AccessibilityHelper delegate;

   public AccessibilityNodeProviderAdapter(AccessibilityHelper delegate) {
      this.delegate = delegate;
   }

   @Override
   public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
      NodeWrapper node = this.delegate.createNodeInfo(virtualViewId);
      AccessibilityNodeInfo info;
      // A null wrapper from the helper is returned as a null node instead of being dereferenced.
      if (node == null) {
         info = null;
      } else {
         info = node.info;
      }

      return info;
   }

   @Override
   public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
      // Text search always returns null here rather than a list of matches.
      return null;
   }

   @Override
   public final AccessibilityNodeInfo findFocus(int focusType) {
      NodeWrapper node = this.delegate.findFocusNode(focusType);
      AccessibilityNodeInfo info;
      if (node == null) {
         info = null;
      } else {
         info = node.info;
      }

      return info;
   }

   @Override
   public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
      return this.delegate.performVirtualAction(virtualViewId, action, arguments);
   }
}
