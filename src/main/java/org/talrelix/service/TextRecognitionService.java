/*
 * Accessibility service that acts only on window state change events and visits each text item
 * such an event carries; other event types are ignored.
 */
package org.talrelix.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import java.util.Objects;

public class TextRecognitionService extends AccessibilityService {
    private static final String TAG = "TextRecognitionService";

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // Each text of the event is converted; the result is not used.
            for (CharSequence charSequence : event.getText()) {
                Objects.toString(charSequence);
            }
        }
    }

    /**
     * Required by AccessibilityService; nothing happens when the service is interrupted.
     */
    @Override
    public void onInterrupt() {
    }
}
