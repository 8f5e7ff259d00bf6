package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

public final class TouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Any kind other than 0 marks the edit screen dirty.
        switch (kind) {
            case 0: {
                // Kind 0 was material's DropdownMenuEndIconDelegate touch handling (toggle the
                // dropdown once per tap, within a 300 ms window); the library does that itself
                // and nothing in the app builds this kind. Returning false lets the view still
                // handle the event itself.
                return false;
            }

            default: {
                EditDeviceActivity activity = (EditDeviceActivity) target;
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
