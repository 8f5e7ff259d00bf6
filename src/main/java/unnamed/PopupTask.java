/*
 * Runs one of two popup steps chosen by kind. Kind 0 dispatches the pending flags after an
 * animation, then clears both the animating state and the flags. Any other kind shows the popup
 * window with top, fill-horizontal gravity. It then fades the anchor in, or shows the anchor at
 * once when animation is off or the content view is missing or not yet laid out.
 */
package unnamed;

import android.view.View;

public final class PopupTask implements Runnable {
    public final int kind;
    public final PopupController popup;

    public PopupTask(PopupController popupController, int kind) {
        this.kind = kind;
        this.popup = popupController;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PopupController popupController = this.popup;
        switch (kind) {
            case 0:
                // Bit 1 dispatches code 0 and bit 4096 dispatches code 108; when both are set,
                // both fire in that order before the flags are reset.
                if ((popupController.pendingFlags & 1) != 0) {
                    popupController.dispatchFlag(0);
                }
                if ((popupController.pendingFlags & 4096) != 0) {
                    popupController.dispatchFlag(108);
                }
                popupController.animating = false;
                popupController.pendingFlags = 0;
                return;
            default:
                // 55 == Gravity.TOP | Gravity.FILL_HORIZONTAL
                popupController.popupWindow.showAtLocation(popupController.anchorView, 55, 0, 0);
                // Cancels any running animator so only the new fade drives the anchor's alpha.
                ViewAnimator viewAnimator = popupController.currentAnimator;
                if (viewAnimator != null) {
                    viewAnimator.cancel();
                }
                View view = popupController.contentView;

                if (popupController.useAnimation && view != null && view.isLaidOut()) {
                    popupController.anchorView.setAlpha(0.0f);
                    ViewAnimator viewAnimator2 = ViewHelper.animate(popupController.anchorView);
                    viewAnimator2.alpha(1.0f);

                    popupController.currentAnimator = viewAnimator2;
                    viewAnimator2.setListener(new FadeAnimatorCallback(0, this));
                    return;
                }
                popupController.anchorView.setAlpha(1.0f);
                popupController.anchorView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
