package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Gives the web view the focus when touched, so page fields take key and scanner input. */
public final class WebTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
            view.requestFocus();
        }
        // The touch itself still goes to the page.
        return false;
    }
}
