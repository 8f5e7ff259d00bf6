package unnamed;

import android.view.View;
import android.widget.Toast;

import com.quarazo.telnet.client.R;

import org.talrelix.util.InputFeedbackManager;

/**
 * A delayed step of a web session, chosen by kind. Kind 4 is the page load timeout posted by
 * onPageStarted: it acts only while the navigation it was posted for (generation) is still the
 * current one, then stops the load and shows the error panel.
 */
public final class DelayedCallback implements Runnable {
    public final int generation;
    public final int kind;
    public final Object target;

    public DelayedCallback(int generation, int kind, Object target) {
        this.generation = generation;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        WebSessionFragment session = (WebSessionFragment) this.target;
        // A finished, failed or stopped load moves the generation on.
        if (session.navigationGeneration != this.generation || session.viewBinding == null) {
            return;
        }
        session.logEvent("load_timeout url=" + LogSanitizer.sanitizeUrl(session.pendingUrl) + " network=" + session.describeNetwork());
        session.viewBinding.webView.stopLoading();
        session.viewBinding.progressBar.setVisibility(View.GONE);
        // Keeps the panel up through the onPageFinished that follows the stop.
        session.pendingReloadFlag = true;
        session.resetNavigation();
        InputFeedbackManager.playAlarm(session.requireContext(), session.alarmSoundEnabled);
        session.showErrorPanel(session.getString(R.string.web_load_timeout), session.getString(R.string.web_load_timeout_message));
        if (session.networkPromptEnabled) {
            Toast.makeText(session.requireContext(), session.getString(R.string.web_load_timeout_message), Toast.LENGTH_LONG).show();
        }
    }
}
