/*
 * Turns the live terminal screen of one session into a native form and sends the user's answers
 * back as terminal input. Once the bound TerminalManager yields the bridge named by the intent
 * URI's fragment, refreshScreen snapshots the VT100 screen, parses it into a ScreenModel and posts
 * a FormScreenTask. renderScreen then rebuilds the container with inputs, menu buttons, labels and
 * a function-key row, or shows a plain text view when nothing is editable. While the activity is
 * resumed, a 400 ms poll parses the screen again only when its text has changed. Typed text is
 * kept by field signature so it survives re-renders, and key-bar keys try a site key binding
 * before the terminal's own escape sequence.
 */
package com.quarazo.telnet.client.ui.terminal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupKt;
import androidx.core.view.WindowInsetsCompat;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.terminal.ScreenField;
import com.quarazo.telnet.client.components.terminal.ScreenModel;
import com.quarazo.telnet.client.components.terminal.TerminalScreenParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;

import org.talrelix.Config;
import org.talrelix.MethodShare;
import org.talrelix.service.TerminalBridge;
import org.talrelix.service.TerminalManager;
import org.talrelix.util.LogWriteUtils;
import org.talrelix.util.PagedHorizontalScrollView;
import org.talrelix.util.TerminalSendSequence;
import org.talrelix.vt.VT100Screen;

import unnamed.ActivityBinding;
import unnamed.CaseDispatcher;
import unnamed.ClientCommand;
import unnamed.FormFocusListener;
import unnamed.FormKeyboardTask;
import unnamed.FormScreenEditorListener;
import unnamed.FormScreenListener;
import unnamed.FormScreenTask;
import unnamed.KeyBarClickListener;
import unnamed.KeyBinding;
import unnamed.KeyboardGridLayouter;
import unnamed.MultiActionFunction;
import unnamed.RunnableDispatcher;
import unnamed.ScreenPatterns;

/**
 * The form view of a terminal session: the page the console shows, parsed by TerminalScreenParser,
 * as labels, inputs, menu entries and the page's function keys. The console opens it with its own
 * intent (the session URI, whose #name picks the live TerminalBridge in TerminalManager, and the
 * site's extras). Typed text stays in the fields until it is submitted: the focused field's text
 * and the site's Enter go to the session. A page with no editable field shows its text instead.
 * The page is read again whenever the terminal screen changes.
 */
public class FormScreenActivity extends AppCompatActivity {

    /** Keys of inc_keyboard in layout order, and the names the site's function keys use. */
    static final int[] KEY_IDS = {
            org.talrelix.R.id.button_ctrl, org.talrelix.R.id.button_esc, org.talrelix.R.id.button_enter,
            org.talrelix.R.id.button_sys_keyboard, org.talrelix.R.id.button_up, org.talrelix.R.id.button_down,
            org.talrelix.R.id.button_left, org.talrelix.R.id.button_right,
            org.talrelix.R.id.button_f1, org.talrelix.R.id.button_f2, org.talrelix.R.id.button_f3,
            org.talrelix.R.id.button_f4, org.talrelix.R.id.button_f5, org.talrelix.R.id.button_f6,
            org.talrelix.R.id.button_f7, org.talrelix.R.id.button_f8, org.talrelix.R.id.button_f9,
            org.talrelix.R.id.button_f10, org.talrelix.R.id.button_f11, org.talrelix.R.id.button_f12};
    /**
     * Parallel to KEY_IDS: index i names the key at KEY_IDS[i], so both arrays must keep the same
     * order and length (20); refreshFunctionKeys relies on this to relabel keys.
     */
    static final String[] KEY_NAMES = {
            "CTRL", "ESC", "ENTER", "KEYBOARD", "UP", "DOWN", "LEFT", "RIGHT",
            "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12"};
    /** KeyBarClickListener actions of the first eight keys. */
    private static final int[] KEY_ACTIONS = {9, 10, 4, 5, 0, 1, 2, 3};
    /**
     * Delay between the poll's screen checks, and before the first check after onResume.
     */
    private static final long POLL_MS = 400L;

    public ActivityBinding binding;
    public ScreenModel screenModel;
    /** Set while a render is queued (FormScreenTask). */
    public boolean layoutPending;
    /** The site shows the key bar ("show_function_key_bar"). */
    public boolean functionKeyBarVisible;
    /** The key bar is shown now (menu action_form_keyboard). */
    public boolean keyboardVisible;
    /** The soft keyboard is up (IME inset). */
    public boolean systemKeyboardVisible;
    public boolean suppressKeyboardWarning;
    /** The page has no field: typed keys go to the session as they are. */
    public boolean freeTextMode;
    /** Sticky CTRL of the key bar: the next typed character becomes a control character. */
    public boolean ctrlPressed;
    /** The site's Enter (te_enter_mode). */
    public String enterSequence = "\r";
    /** What follows a menu key typed on a menu page. */
    public String sequenceSuffix = "\r";
    /**
     * Read from the "deviceId" extra, or -1 when absent; only a positive id lets onResume start
     * loading the site's function keys.
     */
    public int hostId;
    /** The site's function keys by upper-case key name (RunnableDispatcher 9/10). */
    public final LinkedHashMap functionKeys = new LinkedHashMap();
    public final Set<String> allowedKeys = new HashSet<>(Arrays.asList(
            "ESC", "CTRL", "UP", "DOWN", "LEFT", "RIGHT",
            "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12"));
    public EditText lastFocusedField;
    /** Invisible field that only carries the soft keyboard's keys (KeyBarClickListener 5). */
    public EditText keyboardCarrier;
    /**
     * Cleared on every render; submitField and handleEnter use it only while it is still a key of
     * inputs, so an input left over from an earlier page is ignored.
     */
    public EditText focusedInput;
    /** The input the terminal's cursor is in. */
    public ScreenField currentField;
    /** The key grid and its scroller (KeyboardGridLayouter). */
    public GridLayout x;
    public PagedHorizontalScrollView y;

    /**
     * Set and cleared by the service connection; bridge stays null until the service binds or when
     * no session has formName, and methods that need it return early then.
     */
    private TerminalManager manager;
    private TerminalBridge bridge;
    /**
     * The URI fragment, used both as the bridge lookup key and as the toolbar title.
     */
    private String formName = "";
    /**
     * Added to a base of 14 sp for controls, and labels use two sp less.
     */
    private int controlExtraSp;
    /**
     * Top margin in dp of each form row, 4 unless the intent says otherwise.
     */
    private int gapDp;
    /**
     * Screen text of the last parse; the poll compares against it so an unchanged screen is not
     * parsed again.
     */
    private String lastScreenText;
    /**
     * True between onResume and onPause; the poll reschedules itself only while it is set.
     */
    private boolean resumed;
    /** The field of each input of the page shown. */
    private final LinkedHashMap<EditText, ScreenField> inputs = new LinkedHashMap<>();
    /** Typed, not yet submitted text by field signature (CaseDispatcher 4), kept over refreshes. */
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();
    /**
     * Bound to the main looper, so the poll and the UI work it triggers run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Reads bridge into a local; it is null before binding and after a disconnect, and
            // then nothing is refreshed.
            TerminalBridge current = bridge;
            if (current != null && !current.buffer.getScreenText().equals(lastScreenText)) {
                refreshScreen();
            }
            // Not reposting here is what ends the loop after onPause, which also removes any post
            // still pending.
            if (resumed) {
                handler.postDelayed(this, POLL_MS);
            }
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            manager = ((TerminalManager.TerminalBinder) service).getService();
            // Looks up the session by the URI fragment; when there is no such session the form
            // shows a toast and closes, since nothing could be read or sent.
            bridge = manager.getBridge(formName);
            if (bridge == null) {
                Toast.makeText(FormScreenActivity.this, R.string.form_no_session, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The host's Enter mode replaces the one from the te_enter_mode extra, and the menu
            // suffix follows it; menu buttons read sequenceSuffix when clicked, so they pick up
            // this value.
            enterSequence = TerminalSendSequence.lineEndingForMode(bridge.host.getEnterMode());
            sequenceSuffix = enterSequence;
            refreshScreen();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, refreshScreen and runKeyBinding do nothing, and sendText shows
            // form_no_session instead of sending.
            manager = null;
            bridge = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_screen);
        binding = new ActivityBinding(findViewById(R.id.form_root));

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A missing URI or fragment gives ""; the value is read before the toolbar title and the
        // service binding below, which both use it.
        formName = uri != null && uri.getFragment() != null ? uri.getFragment() : "";
        hostId = intent.getIntExtra("deviceId", -1);
        functionKeyBarVisible = intent.getBooleanExtra("show_function_key_bar", true);
        controlExtraSp = intent.getIntExtra("form_control_extra_sp", 2);
        gapDp = intent.getIntExtra("form_gap_dp", 4);
        // This Enter applies only until the service connects and the host's own mode replaces it.
        enterSequence = TerminalSendSequence.lineEndingForMode(intent.getStringExtra("te_enter_mode"));
        sequenceSuffix = enterSequence;

        FormScreenListener listener = new FormScreenListener(this);
        binding.toolbar.setTitle(formName);
        binding.toolbar.inflateMenu(R.menu.form_screen_menu);
        binding.toolbar.setOnMenuItemClickListener(listener);
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(new KeyBarClickListener(this, 7));
        // Records whether the soft keyboard is up on every inset pass, before handing the insets
        // to the menu listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, (view, insets) -> {
            systemKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
            return listener.onApplyWindowInsets(view, insets);
        });
        binding.submitButton.setOnClickListener(new KeyBarClickListener(this, 6));
        binding.closeButton.setOnClickListener(new KeyBarClickListener(this, 8));

        x = findViewById(org.talrelix.R.id.keyboard_grid);
        y = findViewById(org.talrelix.R.id.keyboard_scroller);
        // The first eight keys (CTRL through RIGHT) get a KeyBarClickListener with the action at
        // the same index of KEY_ACTIONS; the remaining twelve are F-keys, so i = 8 yields
        // KEYCODE_F1 and i = 19 yields KEYCODE_F12.
        for (int i = 0; i < KEY_IDS.length; i++) {
            View key = findViewById(KEY_IDS[i]);
            if (i < KEY_ACTIONS.length) {
                key.setOnClickListener(new KeyBarClickListener(this, KEY_ACTIONS[i]));
            } else {
                int keyCode = KeyEvent.KEYCODE_F1 + i - 8;
                key.setOnClickListener(v -> sendKeyCode(keyCode));
            }
        }
        // Only a change of width (new right minus left against the old one), as on rotation, lays
        // the key grid out again; height changes are ignored.
        y.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol) {
                v.post(newKeyboardLayouter());
            }
        });
        // Posts its layouter through y, so it must run after y is looked up above.
        setKeyboardVisible(functionKeyBarVisible);

        // Back reads the page again (MultiActionFunction 5); the form closes with its close keys.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new MultiActionFunction(5, FormScreenActivity.this).invoke(this);
            }
        });
        // Binding is asynchronous: until onServiceConnected runs, bridge is null and nothing is
        // rendered.
        bindService(new Intent(this, TerminalManager.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // The first check runs 400 ms after resuming, and the poll keeps itself going from there.
        handler.postDelayed(poll, POLL_MS);
        MethodShare share = Config.INSTANCE.getMethodShare();
        // Runs only with a registered MethodShare and a positive hostId, and the work goes to a
        // separate thread named form-function-keys rather than the UI thread.
        if (share != null && hostId > 0) {
            new Thread(new RunnableDispatcher(this, 9, share), "form-function-keys").start();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        handler.removeCallbacks(poll);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops the poll and anything else posted to this handler before unbinding.
        handler.removeCallbacksAndMessages(null);
        unbindService(connection);
        super.onDestroy();
    }

    /** The site's name (the session URI's #name). */
    public String getFormName() {
        return formName;
    }

    /** The site's name with the page title, for the log. */
    public String getFormLabel() {
        // For example, form "depot" with title "Receiving" gives "depot/Receiving"; with no model
        // or an empty title the result is just "depot".
        String title = screenModel != null ? screenModel.getTitle() : "";
        return title.isEmpty() ? formName : formName + "/" + title;
    }

    /** The fields of the page in reading order (row, then column). */
    public static ArrayList collectFields(ScreenModel model) {
        // Sorts a copy and leaves the model's own list untouched; on the same row, column decides,
        // so (2,10) comes before (2,15), which comes before (3,0).
        ArrayList fields = new ArrayList(model.getFields());
        fields.sort((a, b) -> {
            ScreenField first = (ScreenField) a;
            ScreenField second = (ScreenField) b;
            return first.getRow() != second.getRow() ? Integer.compare(first.getRow(), second.getRow())
                    : Integer.compare(first.getCol(), second.getCol());
        });
        return fields;
    }

    /** Whether the page has something to fill in or choose: an input or a menu entry. */
    public static boolean hasEditableField(ScreenModel model, ArrayList fields) {
        for (Object item : fields) {
            ScreenField.FieldType type = ((ScreenField) item).getType();
            // Menu entries are BUTTON fields; a page with only labels counts as having nothing
            // editable.
            if (type == ScreenField.FieldType.INPUT || type == ScreenField.FieldType.BUTTON) {
                return true;
            }
        }
        return false;
    }

    /** Full-width letters, digits and signs become ASCII, then upper case. */
    public static String normalizeInput(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Full-width forms U+FF01 to U+FF5E map onto ASCII U+0021 to U+007E by subtracting
            // 0xFEE0, and the ideographic space becomes a plain space; full-width "ａ１" gives "a1",
            // then "A1" after upper-casing with the root locale, so the result does not depend on
            // the device language.
            if (c >= '\uff01' && c <= '\uff5e') {
                c = (char) (c - 0xfee0);
            } else if (c == '\u3000') {
                c = ' ';
            }
            sb.append(c);
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }

    /** The key of a menu entry ("1" of "1. Receiving"), or the whole label, as normalizeInput gives it. */
    public static String normalizeLabel(String label) {
        // The label is trimmed first; when MENU_ITEM does not match, or CaseDispatcher(2) yields
        // null, the trimmed label itself is normalized.
        MatchResult match = ScreenPatterns.MENU_ITEM.find(label.trim(), 0);
        String key = match != null ? (String) new CaseDispatcher(2).invoke(match) : null;
        return normalizeInput(key != null ? key : label.trim());
    }

    /** The first EditText in the view's tree, or null. */
    public static EditText findEditText(ViewGroup root) {
        // Walks the descendants lazily and stops at the first one that CaseDispatcher(1) maps to a
        // non-null value.
        return (EditText) SequencesKt.firstOrNull(SequencesKt.mapNotNull(ViewGroupKt.getDescendants(root), new CaseDispatcher(1)));
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel: 4 dp at density 2.75 gives 11 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** Reads the session's screen and queues a render of it. */
    public void refreshScreen() {
        TerminalBridge current = bridge;
        // Without a bridge, or before onCreate has built the binding, there is nothing to read or
        // draw.
        if (current == null || binding == null) {
            return;
        }
        VT100Screen screen = current.buffer;
        String text;
        int cursorX;
        int cursorY;
        int columns;
        int rows;
        // All five values are read in one block locked on the screen object, so code that locks
        // the same object cannot change the screen between them.
        synchronized (screen) {
            text = screen.getScreenText();
            cursorX = screen.getCursorX();
            cursorY = screen.getCursorY();
            columns = screen.getColumns();
            rows = screen.getRows();
        }
        // Stored before parsing so the poll treats this text as already seen.
        lastScreenText = text;
        screenModel = new TerminalScreenParser(columns, rows).parse(cursorY, cursorX, text);
        // The render runs later from the posted FormScreenTask, and layoutPending marks that one
        // is queued.
        layoutPending = true;
        binding.formContent.post(new FormScreenTask(this, "refresh", 1));
    }

    /** Shows the page: a row per field, or the page's text when nothing can be filled in. */
    public void renderScreen(ScreenModel model, String stage) {
        if (model == null) {
            return;
        }
        // Text typed and not yet sent survives the new page when its field is still there.
        for (Map.Entry<EditText, ScreenField> entry : inputs.entrySet()) {
            values.put(signature(entry.getValue()), entry.getKey().getText().toString());
        }
        inputs.clear();
        focusedInput = null;
        currentField = null;
        binding.formContainer.removeAllViews();
        binding.titleText.setText(model.getTitle());
        binding.titleText.setVisibility(model.getTitle().isEmpty() ? View.GONE : View.VISIBLE);

        ArrayList fields = collectFields(model);
        freeTextMode = !hasEditableField(model, fields);
        if (freeTextMode) {
            StringBuilder text = new StringBuilder();
            for (String row : model.getRows()) {
                // Trailing blanks of each row are cut and the whole text is trimmed, so empty rows
                // at the top and bottom disappear.
                text.append(row.replaceAll("\\s+$", "")).append('\n');
            }
            binding.formField.setText(text.toString().trim());
            binding.formField.setVisibility(View.VISIBLE);
            binding.formContainer.setVisibility(View.GONE);
        } else {
            binding.formField.setVisibility(View.GONE);
            binding.formContainer.setVisibility(View.VISIBLE);
            // With the default controlExtraSp of 2, this gives 16 sp for inputs and buttons and 14
            // sp for labels.
            float textSize = 14 + controlExtraSp;
            for (Object item : fields) {
                ScreenField field = (ScreenField) item;
                View row;
                if (field.getType() == ScreenField.FieldType.INPUT) {
                    row = inputRow(field, textSize);
                    // The first input becomes current, then any later input on the cursor row
                    // takes over: with inputs on rows 3, 5 and 7 and the cursor on row 5, row 5 is
                    // chosen; with the cursor on row 9, row 3 stays.
                    if (currentField == null || field.getRow() == model.getCursorRow()) {
                        currentField = field;
                    }
                } else if (field.getType() == ScreenField.FieldType.BUTTON) {
                    Button button = new Button(this);
                    button.setText(field.getLabel());
                    button.setAllCaps(false);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    String key = normalizeLabel(field.getLabel());
                    // sequenceSuffix is read at click time; since the command type is not
                    // "refresh", sendCommand passes key plus suffix to sendText.
                    button.setOnClickListener(v -> sendCommand(new ClientCommand("send_sequence", 28, key + sequenceSuffix, null)));
                    row = button;
                } else {
                    TextView label = new TextView(this);
                    // A label with a value shows as "Qty: 5"; with an empty value only the label
                    // is shown.
                    label.setText(field.getValue().isEmpty() ? field.getLabel() : field.getLabel() + ": " + field.getValue());
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 2);
                    if (field.getStyle() == ScreenField.ScreenStyle.HINT) {
                        label.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    } else if (field.getStyle() == ScreenField.ScreenStyle.ERROR) {
                        label.setTextColor(Color.RED);
                    }
                    row = label;
                }
                addRow(row);
            }
        }
        // The function-key row is added in free text mode too, and the container is made visible
        // again so the row shows along with the page text.
        if (!model.getFunctionKeys().isEmpty()) {
            LinearLayout keys = new LinearLayout(this);
            for (ScreenField key : model.getFunctionKeys()) {
                Button button = new Button(this);
                button.setText(key.getLabel() + " " + key.getValue());
                button.setAllCaps(false);
                // The key label must be "F" followed by a number, or parseInt throws; "F3" gives
                // KEYCODE_F1 + 2, which is the F3 key code.
                int keyCode = KeyEvent.KEYCODE_F1 + Integer.parseInt(key.getLabel().substring(1)) - 1;
                button.setOnClickListener(v -> sendKeyCode(keyCode));
                keys.addView(button);
            }
            addRow(keys);
            binding.formContainer.setVisibility(View.VISIBLE);
        }
        // Focuses the input of currentField, or nothing when the page has no input.
        EditText current = inputOf(currentField);
        if (current != null) {
            current.requestFocus();
        }
        // Fields are logged with the same CaseDispatcher(4) transform that signature uses.
        LogWriteUtils.Companion.getInstance().write("form " + formName + " render stage=" + stage
                + " fields=" + CollectionsKt.joinToString(fields, ",", "", "", -1, "...", new CaseDispatcher(4)));
        // A second FormScreenTask, carrying this render's stage, is posted once the new views are
        // in place.
        binding.formContent.post(new FormScreenTask(this, stage, 0));
    }

    private View inputRow(ScreenField field, float textSize) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(this);
        label.setText(field.getLabel());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 2);
        row.addView(label);
        EditText input = new EditText(this);
        // Saved, unsent text takes precedence over the screen's value; otherwise the value is used
        // with its padding trimmed.
        String typed = values.get(signature(field));
        input.setText(typed != null ? typed : field.getValue().trim());
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // A case-insensitive match on password words, in English or Chinese, anywhere in the label
        // hides the typed text.
        boolean secret = field.getLabel().matches("(?i).*(password|passwd|pwd|pin|密码|口令).*");
        input.setInputType(InputType.TYPE_CLASS_TEXT | (secret ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
        input.setOnFocusChangeListener(new FormFocusListener(this, input));
        input.setOnEditorActionListener(new FormScreenEditorListener(this));
        row.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Insertion order follows collectFields, so iterating inputs goes in reading order.
        inputs.put(input, field);
        return row;
    }

    private void addRow(View row) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(gapDp);
        binding.formContainer.addView(row, params);
    }

    private EditText inputOf(ScreenField field) {
        for (Map.Entry<EditText, ScreenField> entry : inputs.entrySet()) {
            // Fields are compared by identity, so only the ScreenField object from the page now
            // shown matches.
            if (entry.getValue() == field) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The key under which typed text is kept in values; two fields with the same signature share
     * one saved text.
     */
    private static String signature(ScreenField field) {
        return (String) new CaseDispatcher(4).invoke(field);
    }

    /** Shows or hides the key bar. */
    public void setKeyboardVisible(boolean visible) {
        keyboardVisible = visible;
        // The layouter is posted, so it runs on a later pass of the UI thread, after the group is
        // shown.
        findViewById(org.talrelix.R.id.keyboard_group).setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            y.post(newKeyboardLayouter());
        }
    }

    private KeyboardGridLayouter newKeyboardLayouter() {
        float density = getResources().getDisplayMetrics().density;
        return new KeyboardGridLayouter(this, density, KEY_IDS, dpToPx(40), 13f);
    }

    public void sendCommand(ClientCommand command) {
        LogWriteUtils.Companion.getInstance().write("form " + formName + " command " + command.type);
        // "refresh" reads the screen again; any other type sends the command's text as it is.
        if ("refresh".equals(command.type)) {
            refreshScreen();
        } else {
            sendText(command.text);
        }
    }

    /** Sends the text of the focused input (or of the field's input) and Enter. */
    public void submitField(ScreenField field) {
        // The focused input is used only if it belongs to the page shown, otherwise the field's
        // own input; when neither exists the text is empty and Enter alone goes out.
        EditText input = focusedInput != null && inputs.containsKey(focusedInput) ? focusedInput : inputOf(field);
        ScreenField submitted = input != null ? inputs.get(input) : field;
        String text = input != null ? input.getText().toString() : "";
        if (submitted != null) {
            // Stored so the submit log includes this value, then removed so the next render does
            // not restore text that was already sent; the input is emptied as well.
            values.put(signature(submitted), text);
        }
        LogWriteUtils.Companion.getInstance().write("form " + formName + " submit values="
                + CollectionsKt.joinToString(values.entrySet(), ",", "", "", -1, "...", new CaseDispatcher(5)));
        if (submitted != null) {
            values.remove(signature(submitted));
        }
        if (input != null) {
            input.setText("");
        }
        // Goes through sendText, so a pending CTRL applies to the first character when that
        // character lies between '@' and '~'.
        sendText(text + enterSequence);
    }

    /** The key bar's arrows and F-keys (Android key codes); a site key of that name goes first. */
    public void sendKeyCode(int keyCode) {
        String name;
        int key;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            name = "UP";
            key = VT100Screen.KEY_UP;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            name = "DOWN";
            key = VT100Screen.KEY_DOWN;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            name = "LEFT";
            key = VT100Screen.KEY_LEFT;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            name = "RIGHT";
            key = VT100Screen.KEY_RIGHT;
        } else if (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) {
            name = "F" + (keyCode - KeyEvent.KEYCODE_F1 + 1);
            // For example, F5 gives the name "F5" and the key VT100Screen.KEY_F1 + 4.
            key = VT100Screen.KEY_F1 + keyCode - KeyEvent.KEYCODE_F1;
        } else {
            return;
        }
        // A site binding of that name is tried first; if it is missing or builds no bytes, the
        // terminal's own sequence for the key is sent, and a null sequence or a missing bridge
        // sends nothing.
        KeyBinding keyBinding = (KeyBinding) functionKeys.get(name);
        if (keyBinding != null && runKeyBinding(keyBinding, name)) {
            return;
        }
        TerminalBridge current = bridge;
        String sequence = current != null ? current.buffer.keySequence(key) : null;
        if (sequence != null) {
            sendText(sequence);
        }
    }

    /** Enter of the key bar submits the focused input; false when no input has focus. */
    public boolean handleEnter() {
        // Returns false for a stale focusedInput from an earlier page, leaving Enter to the
        // caller.
        if (focusedInput != null && inputs.containsKey(focusedInput)) {
            submitField(inputs.get(focusedInput));
            return true;
        }
        return false;
    }

    /** Sends text to the session; a pending CTRL turns its first character into a control character. */
    public void sendText(String text) {
        TerminalBridge current = bridge;
        if (current == null) {
            Toast.makeText(this, R.string.form_no_session, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a first character from '@' to '~' can be turned into a control character; masking
        // with 0x1f maps both 'c' (0x63) and 'C' (0x43) to 0x03. Any other text leaves CTRL
        // pending for the next send.
        if (ctrlPressed && !text.isEmpty() && text.charAt(0) >= '@' && text.charAt(0) <= '~') {
            text = (char) (text.charAt(0) & 0x1f) + text.substring(1);
            ctrlPressed = false;
            // After use, the CTRL key's selected state and its spoken description are reset to
            // off.
            View ctrl = findViewById(org.talrelix.R.id.button_ctrl);
            ctrl.setSelected(false);
            ctrl.setContentDescription(getString(org.talrelix.R.string.ctrl_state_off));
        }
        current.sendText(text);
    }

    public void hideSystemKeyboard() {
        new FormKeyboardTask(this, true, 0).run();
        // The flag is cleared directly instead of waiting for the next inset pass.
        systemKeyboardVisible = false;
    }

    /** A field that can take the keyboard: shown, enabled and in a window. */
    public boolean isUsableField(EditText field) {
        // All three must hold; a field that is detached or hidden does not count.
        return field.isAttachedToWindow() && field.isEnabled() && field.isShown();
    }

    public boolean hasHardKeyboard() {
        Configuration configuration = getResources().getConfiguration();
        // Only a QWERTY hardware keyboard that is currently exposed counts.
        return configuration.keyboard == Configuration.KEYBOARD_QWERTY
                && configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    public void onSubmitClick(View view) {
        // Submits the cursor's input, unless another input of the page has focus, as submitField
        // decides.
        submitField(currentField);
    }

    public void closeForm() {
        finish();
    }

    /** Sends a site function key as TerminalSendSequence builds it; false when it builds nothing. */
    public boolean runKeyBinding(KeyBinding keyBinding, String name) {
        TerminalBridge current = bridge;
        if (current == null) {
            return false;
        }
        byte[] data;
        try {
            // Built with the session's charset; any runtime failure is logged and returned as
            // false, so sendKeyCode falls back to the terminal sequence.
            data = TerminalSendSequence.buildBytes(keyBinding.name, keyBinding.data, null, -1, current.getCharset());
        } catch (RuntimeException e) {
            LogWriteUtils.Companion.getInstance().write("form " + formName + " key " + name + " not built: " + e);
            return false;
        }
        // A null or empty result also counts as not built.
        if (data == null || data.length == 0) {
            return false;
        }
        current.sendBytes(data);
        return true;
    }

    /** Keys with a site function key show its description. */
    public void refreshFunctionKeys() {
        for (int i = 0; i < KEY_IDS.length; i++) {
            KeyBinding keyBinding = (KeyBinding) functionKeys.get(KEY_NAMES[i]);
            // Keys without a site binding, or whose binding has an empty description, keep their
            // current text.
            if (keyBinding != null && !keyBinding.describe.isEmpty()) {
                ((TextView) findViewById(KEY_IDS[i])).setText(keyBinding.describe);
            }
        }
    }

    /** Asks for the insets again (soft keyboard shown or hidden) and logs the layout after it. */
    public void refreshInsets() {
        ViewCompat.requestApplyInsets(binding.root);
        binding.root.post(new FormScreenTask(this, "insets", 0));
    }
}
