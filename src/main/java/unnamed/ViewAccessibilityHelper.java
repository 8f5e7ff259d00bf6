/*
 * Adapts a VirtualViewHost to AccessibilityHelper by forwarding node creation, focus lookup and
 * action handling to the host, keyed by virtual view id.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ViewAccessibilityHelper extends AccessibilityHelper {
    public final VirtualViewHost host;

    public ViewAccessibilityHelper(VirtualViewHost virtualViewHost) {
        this.host = virtualViewHost;
    }

    @Override // unnamed.AccessibilityHelper
    public final NodeWrapper createNodeInfo(int virtualViewId) {
        // AccessibilityNodeInfo.obtain(info) returns a copy, so the returned wrapper does not
        // share the host's node object.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(this.host.obtainAccessibilityNodeInfo(virtualViewId).info);
        return new NodeWrapper(info);
    }

    @Override // unnamed.AccessibilityHelper
    public final NodeWrapper findFocus(int focusType) {
        VirtualViewHost virtualViewHost = this.host;
        // A focusType of 2 reads the accessibility-focused id and any other value reads the
        // keyboard-focused id. Integer.MIN_VALUE means nothing is focused, and null is returned.
        int focusedVirtualViewId = focusType == 2 ? virtualViewHost.mAccessibilityFocusedVirtualViewId : virtualViewHost.mKeyboardFocusedVirtualViewId;
        if (focusedVirtualViewId == Integer.MIN_VALUE) {
            return null;
        }
        return createNodeInfo(focusedVirtualViewId);
    }

    @Override // unnamed.AccessibilityHelper
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.host.performAction(virtualViewId, action, arguments);
    }
}
