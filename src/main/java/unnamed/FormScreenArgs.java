package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.quarazo.telnet.client.ui.session.SessionContainerActivity;

/**
 * Back press handler of a screen, chosen by kind. Kind 2 is the web session container: back goes
 * to the last safe page of the current tab's history, or closes the screen when there is none.
 */
public final class FormScreenArgs extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public FormScreenArgs(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        SessionContainerActivity activity = (SessionContainerActivity) this.target;
        WebSessionFragment fragment = activity.getCurrentFragment();
        if (fragment != null && fragment.viewBinding != null
                && WebSessionFragment.findSafeBackOffset(fragment.viewBinding.webView) != null) {
            fragment.goBackSafely("system_back");
            return;
        }
        activity.finish();
    }
}
