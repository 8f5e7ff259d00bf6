/*
 * Runnable posted for a form screen that does one of two jobs chosen by kind. Kind 0 logs the
 * form's current layout measurements with the stage label: viewport, content size, scroll
 * position, and keyboard and function key bar visibility. Any other kind re-renders the screen
 * model for that stage and clears the pending layout flag. It then enables the submit button only
 * when the form has something to fill in.
 */
package unnamed;

import android.view.View;

import com.quarazo.telnet.client.components.terminal.ScreenField;
import com.quarazo.telnet.client.components.terminal.ScreenModel;
import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;

import java.util.ArrayList;

import org.talrelix.util.LogWriteUtils;

public final class FormScreenTask implements Runnable {

    public final int kind;

    public final FormScreenActivity activity;

    public final String stage;

    public FormScreenTask(FormScreenActivity activity, String stage, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.stage = stage;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                LogWriteUtils logger = (LogWriteUtils.Companion.getInstance());
                String formName = this.activity.getFormName();
                int formViewportWidth = this.activity.binding.viewport.getWidth();
                int formViewportHeight = this.activity.binding.viewport.getHeight();

                int formContentWidth = this.activity.binding.formContent.getWidth();
                int formContentHeight = this.activity.binding.formContent.getHeight();
                int scrollY = this.activity.binding.scrollView.getScrollY();
                // The scroll limit is content height minus scroll view height, clamped at zero;
                // for example 1200 and 800 give 400, while content shorter than the view gives 0
                // instead of a negative number.
                int maxScrollY = Math.max(0, this.activity.binding.formContent.getHeight() - this.activity.binding.scrollView.getHeight());
                boolean keyboardVisible = this.activity.systemKeyboardVisible;
                boolean functionKeyBarVisible = this.activity.functionKeyBarVisible;
                logger.write(
                        (new StringBuilder()).append("form ")
                                .append(formName)
                                .append(" layout stage=")
                                .append(stage)
                                .append(" viewport=")
                                .append(formViewportWidth)
                                .append("x")
                                .append(formViewportHeight)
                                .append(" formContent=")
                                .append(formContentWidth)
                                .append("x")
                                .append(formContentHeight)
                                .append(" scroll=")
                                .append(scrollY)
                                .append("/")
                                .append(maxScrollY)
                                .append(" ime=")
                                .append(keyboardVisible)
                                .append(" functionKeyBar=")
                                .append(functionKeyBarVisible)
                                .toString());

                return;

            default:
                this.activity.renderScreen(this.activity.screenModel, this.stage);
                // The flag is cleared only after renderScreen returns, so an exception thrown
                // while rendering leaves it set.
                this.activity.layoutPending = false;

                View buttonView = this.activity.binding.submitButton;
                ScreenModel screenModel = this.activity.screenModel;
                ArrayList fields = FormScreenActivity.collectFields(screenModel);
                // The button state is worked out from the fields collected from the current screen
                // model and starts as disabled.
                boolean enabled = false;

                // any input field enables the button
                for (Object element : fields) {
                    // The first INPUT field found enables the button and ends the method, so
                    // hasEditableField is not consulted.
                    if (((ScreenField) element).getType() == ScreenField.FieldType.INPUT) {
                        enabled = true;
                        buttonView.setEnabled(enabled);
                        return;
                    }
                }

                // Without any INPUT field, the button is enabled only if hasEditableField reports
                // an editable field for this model and field list.
                if (FormScreenActivity.hasEditableField(screenModel, fields)) {
                    enabled = true;
                }
                buttonView.setEnabled(enabled);
        }
    }
}
