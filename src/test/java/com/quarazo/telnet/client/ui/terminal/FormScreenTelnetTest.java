/*
 * Runs a console against the in-process telnet host from ConsoleTestSupport and checks the form
 * screen built from the host's pages. The host sends LOGIN_PAGE on connect and replies to any line
 * with DONE_PAGE. The test waits for the console to start FormScreenActivity, builds it from that
 * intent, types into the parsed input and checks the switch to a text-only page. tearDown resets
 * ConsoleTestSupport and closes the host after each test.
 */
package com.quarazo.telnet.client.ui.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talrelix.ConsoleTestSupport.waitFor;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import kotlin.sequences.SequencesKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.talrelix.ConsoleActivity;
import org.talrelix.ConsoleTestSupport;

import unnamed.ActivityBinding;

/**
 * The form view over a live telnet session: a site with auto form mode shows a sign-on page, the
 * console opens the form by itself, the typed user id goes out with Enter, and the host's next
 * page (no field) shows as text.
 */
@RunWith(RobolectricTestRunner.class)
public class FormScreenTelnetTest {
    /**
     * ANSI clear and cursor home, a title, two underscore fields and a key hint line; the final
     * sequence puts the cursor at row 3, column 11, the first underscore after "User ID : ".
     */
    private static final String LOGIN_PAGE = "\u001b[2J\u001b[H      WAREHOUSE SYSTEM\r\n\r\n"
            + "User ID : ________\r\nPassword: ________\r\n\r\nF1=Help  F3=Exit\u001b[3;11H";
    /**
     * Clears the screen again and shows two plain lines with no underscore field, so no input can
     * be found.
     */
    private static final String DONE_PAGE = "\u001b[2J\u001b[HWelcome lab\r\nNo tasks today\r\n";

    private ActivityController<ConsoleActivity> console;
    private ConsoleTestSupport.TelnetHost host;

    @After
    public void tearDown() throws Exception {
        ConsoleTestSupport.reset();
        // host stays null if the test failed before creating it.
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void formOpensOnSignOnPageSendsTypedTextWithEnterAndShowsPlainPageAsText() throws Exception {
        // The reply ignores what was sent and answers any line with DONE_PAGE.
        host = new ConsoleTestSupport.TelnetHost(LOGIN_PAGE, line -> DONE_PAGE);
        HostDeviceEntity device = ConsoleTestSupport.device("telnet", "lab", host.port());
        // Auto form mode is what makes the console start the form screen on its own, without a
        // menu click.
        device.setAutoFormMode(true);
        console = ConsoleTestSupport.openFromHome(device);
        // peek leaves the start queued, so the next line can take it.
        waitFor(20, () -> shadowOf(console.get()).peekNextStartedActivity() != null);
        Intent started = shadowOf(console.get()).getNextStartedActivity();
        assertEquals(FormScreenActivity.class.getName(), started.getComponent().getClassName());
        // The console's menu opens the same view.
        Toolbar toolbar = console.get().findViewById(R.id.toolbar);
        MenuItem formItem = null;
        // Items are matched by their title; if several matched, the last one would be used.
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            if (toolbar.getMenu().getItem(i).getTitle().toString().equals(console.get().getString(R.string.console_menu_form_mode))) {
                formItem = toolbar.getMenu().getItem(i);
            }
        }
        console.get().onOptionsItemSelected(formItem);
        // filterEquals compares action, data, type, component and categories but not extras, so
        // this shows the menu starts the same screen.
        assertTrue(shadowOf(console.get()).getNextStartedActivity().filterEquals(started));

        ActivityBinding binding = Robolectric.buildActivity(FormScreenActivity.class, started).setup().get().binding;
        waitFor(20, () -> FormScreenActivity.findEditText(binding.formContainer) != null);
        EditText user = FormScreenActivity.findEditText(binding.formContainer);
        assertEquals(View.GONE, binding.formField.getVisibility());
        assertEquals("WAREHOUSE SYSTEM", binding.titleText.getText().toString());
        assertTrue(binding.submitButton.isEnabled());
        // Five views: the two labels, the two inputs, and the key hint rendered as "F3 Exit" from
        // the page's "F3=Exit".
        assertEquals(2 + 2 + 1, countTexts(binding, "User ID", "Password", "F3 Exit"));

        user.setText("lab");
        // The Done action submits the field the same way Enter would.
        user.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(20, () -> binding.formField.getVisibility() == View.VISIBLE);
        // The host records received lines, so this proves the typed text went out as its own line.
        assertTrue(host.lines().contains("lab"));
        assertEquals("Welcome lab", binding.titleText.getText().toString());
        assertTrue(binding.formField.getText().toString().contains("No tasks today"));
        // A page without fields hides the form container and shows the text view instead, and
        // submit is disabled.
        assertEquals(View.GONE, binding.formContainer.getVisibility());
        assertFalse(binding.submitButton.isEnabled());
    }

    /** Views in the form whose text starts with one of the given texts, plus the inputs. */
    private static int countTexts(ActivityBinding binding, String... texts) {
        int count = 0;
        // getDescendants walks every nested view, not only direct children.
        for (View view : SequencesKt.asIterable(androidx.core.view.ViewGroupKt.getDescendants(binding.formContainer))) {
            // EditText is tested first because it is also a TextView; otherwise inputs would fall
            // into the prefix check.
            if (view instanceof EditText) {
                count++;
            } else if (view instanceof TextView) {
                // A TextView that starts with more than one of the given texts is counted once per
                // match.
                for (String text : texts) {
                    if (((TextView) view).getText().toString().startsWith(text)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
}
