package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

public final class TouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Kind 0 drives a dropdown icon; any other kind marks the edit screen dirty.
        switch (kind) {
            case 0: {
                DropdownIconDelegate model = (DropdownIconDelegate) target;

                // Action 1 is ACTION_UP, so the dropdown toggles once per completed tap.
                if (event.getAction() == 1) {
                    long elapsed = SystemClock.uptimeMillis() - model.popupActivatedAt;

                    // Outside the 300 ms window the popup is no longer considered dirty.
                    if (elapsed < 0L || elapsed > 300L) {
                        model.popupDirty = false;
                    }

                    // The flag and timestamp are set after toggling, so a touch within 300 ms sees
                    // this one as recent.
                    model.toggleDropdown();
                    model.popupDirty = true;
                    model.popupActivatedAt = SystemClock.uptimeMillis();
                }

                // Returning false lets the view still handle the event itself.
                return false;
            }

            default: {
                EditDeviceActivity activity = (EditDeviceActivity) target;
                int flag = EditDeviceActivity.DEFAULT_FLAG;
                // Only the press marks the screen dirty, not the release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.markDirty();
                }
                return false;
            }
        }
    }

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
