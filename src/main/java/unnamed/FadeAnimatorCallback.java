/*
 * Animator listener that finishes a popup's show or hide, with the action chosen by kind and the
 * target object cast to match. Kinds 0 and 1 make the popup visible when the animation starts and
 * restore full opacity at the end. Any other kind hides the popup at the end, dismisses its window
 * or refreshes the parent's insets, and resets its mode. Every end path detaches this listener and
 * clears the controller's animator field.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class FadeAnimatorCallback extends AnimatorListenerBase {
    public final int kind;
    public final Object target;

    public FadeAnimatorCallback(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PopupController popup = ((PopupTask) obj).popup;
                popup.popupView.setAlpha(1.0f);
                // The listener is cleared while the animator reference is still held, and only
                // then is the field nulled.
                popup.animator.setListener(null);
                popup.animator = null;
                break;
            case 1:
                PopupController popupController = (PopupController) obj;
                popupController.popupView.setAlpha(1.0f);
                popupController.animator.setListener(null);
                popupController.animator = null;
                break;
            default:
                PopupController controller = (PopupController) ((RatingBarHelper) obj).controller;
                // 8 is View.GONE.
                controller.popupView.setVisibility(8);
                PopupWindow popupWindow = controller.popupWindow;
                // A popup window is dismissed; a popup placed in a view tree instead asks its
                // parent to apply insets again.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (controller.popupView.getParent() instanceof View) {
                    View parent = (View) controller.popupView.getParent();
                    WeakHashMap viewMap = ViewCompatUtil.viewMap;
                    parent.requestApplyInsets();
                }
                controller.popupView.resetMode();
                controller.animator.setListener(null);
                controller.animator = null;
                View view = controller.anchorView;
                WeakHashMap viewMap = ViewCompatUtil.viewMap;
                // The anchor also asks for insets again after the popup is gone.
                view.requestApplyInsets();
                break;
        }
    }

    @Override
    public void onAnimationStart() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((PopupTask) obj).popup.popupView.setVisibility(0);
                break;
            case 1:
                PopupController controller = (PopupController) obj;
                controller.popupView.setVisibility(0);
                if (controller.popupView.getParent() instanceof View) {
                    View parent = (View) controller.popupView.getParent();
                    WeakHashMap viewMap = ViewCompatUtil.viewMap;
                    parent.requestApplyInsets();
                }
                break;
        }
    }
}
