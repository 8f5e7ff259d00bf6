/*
 * Runs one terminal session on screen. onCreate reads the site's extras, lays out the key bar and
 * binds TerminalManager. When the service connects, the intent's URI finds or creates a saved
 * host, the manager opens a bridge for it, and attachBridge puts a TerminalView for that bridge
 * into the flipper. While the activity is resumed, it loads per-site function keys and operations
 * on a single worker thread, polls for form-like pages in auto form mode, and forwards scanner
 * broadcasts as typed text. onDestroy detaches the bridge's view and listeners, and onDisconnected
 * finishes the console when its own bridge closes.
 */
package org.talrelix;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.terminal.TerminalScreenParser;
import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.talrelix.bean.HostBean;
import org.talrelix.bean.HostDeviceFnConfig;
import org.talrelix.bean.HostDeviceOperationConfig;
import org.talrelix.service.BridgeDisconnectedListener;
import org.talrelix.service.TerminalBridge;
import org.talrelix.service.TerminalKeyListener;
import org.talrelix.service.TerminalManager;
import org.talrelix.transport.TransportFactory;
import org.talrelix.util.HostDatabase;
import org.talrelix.util.PagedHorizontalScrollView;
import org.talrelix.util.ScanIntentExtractor;
import org.talrelix.util.TerminalSendSequence;
import org.talrelix.vt.VT100Screen;

import unnamed.ConsoleClickListener;
import unnamed.ConsoleMetaListener;
import unnamed.KeyBinding;
import unnamed.ScanBroadcastReceiver;

/**
 * The terminal console MainActivity.connectDevice opens with telnet://host:port/#name or
 * ssh://user@host:port/#name and the site's extras. It binds TerminalManager, opens (or finds)
 * the site's session and shows it with the key bar (CTRL, ESC, Enter, keyboard, arrows, F1-F12).
 * Per-site function keys replace the key bar's own bytes for the keys they name.
 */
public class ConsoleActivity extends AppCompatActivity implements BridgeDisconnectedListener {
    private static final String TAG = "ConsoleActivity";

    /** Key bar buttons in the order they are laid out, with the key names function keys use. */
    static final int[] KEY_IDS = {
            R.id.button_ctrl, R.id.button_esc, R.id.button_enter, R.id.button_sys_keyboard,
            R.id.button_up, R.id.button_down, R.id.button_left, R.id.button_right,
            R.id.button_f1, R.id.button_f2, R.id.button_f3, R.id.button_f4,
            R.id.button_f5, R.id.button_f6, R.id.button_f7, R.id.button_f8,
            R.id.button_f9, R.id.button_f10, R.id.button_f11, R.id.button_f12};
    /**
     * Parallel to KEY_IDS: index i names the button KEY_IDS[i], so both arrays must keep the same
     * length and order. onViewClick looks up functionKeys by these names and derives F-key codes
     * from the digits after "F". layoutKeyboard places each button by its index here.
     */
    static final String[] KEY_NAMES = {
            "CTRL", "ESC", "ENTER", "KEYBOARD", "UP", "DOWN", "LEFT", "RIGHT",
            "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12"};

    /**
     * Fixed menu item ids; all stay below MENU_OPERATION_FIRST, so operation items never collide
     * with them.
     */
    private static final int MENU_KEYBOARD = 1;
    private static final int MENU_PASTE = 2;
    private static final int MENU_KEY_CONFIG = 3;
    private static final int MENU_OPERATIONS = 4;
    private static final int MENU_RECONNECT = 5;
    private static final int MENU_CLOSE = 6;
    private static final int MENU_FORM = 7;
    /** The site's operations, one menu item each (ids from MENU_OPERATION_FIRST on). */
    private static final int MENU_GROUP_OPERATIONS = 1;
    /**
     * Operation i gets item id 100 + i, so onOptionsItemSelected recovers the index by
     * subtracting; e.g. item 102 is operations.get(2).
     */
    private static final int MENU_OPERATION_FIRST = 100;
    /**
     * Interval between form checks while resumed; formCheck reposts itself with it until onPause
     * removes it.
     */
    private static final long FORM_POLL_MS = 400L;

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so every use checks it for
     * null first.
     */
    protected TerminalManager manager;
    /**
     * The session on screen: attachBridge sets it, and onDisconnected sets it to null when that
     * session closes, so handlers check it before use.
     */
    protected TerminalBridge bridge;
    /**
     * The view inside the flipper for bridge; null before attachBridge and after the bridge
     * closes.
     */
    private TerminalView terminalView;
    private ViewFlipper flip;
    private View keyboardGroup;
    private View promptGroup;
    private TextView promptText;
    /**
     * From the "deviceId" extra, -1 when absent; only values above 0 load function keys and
     * operations and add the key config and operations menu items.
     */
    private int deviceId;
    private boolean fitColumns;
    private boolean scannerEnabled;
    private ScanBroadcastReceiver scanReceiver;
    /** The site opens the form view by itself on pages that look like a form ("auto_form_mode"). */
    private boolean autoFormMode;
    /** The page the form view was last opened for, so one page opens it once. */
    private String formPage;
    /**
     * A single worker thread, so loads started by successive onResume calls run one after another
     * in order; onDestroy shuts it down.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    /**
     * Registered in onCreate, as registerForActivityResult requires before the activity starts.
     */
    private ActivityResultLauncher<Intent> managerLauncher;
    /** Per-site function keys by upper-case key name. */
    final LinkedHashMap<String, KeyBinding> functionKeys = new LinkedHashMap<>();
    /** The site's operations (name and data) in their stored order. */
    final List<KeyBinding> operations = new ArrayList<>();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registering as soon as the manager is known lets onDisconnected hear when this
            // console's session closes; onDestroy removes the listener again.
            manager = ((TerminalManager.TerminalBinder) service).getService();
            manager.addDisconnectListener(ConsoleActivity.this);
            Uri uri = getIntent().getData();
            // Without a URI there is no site to open, so the console closes at once.
            if (uri == null) {
                finish();
                return;
            }
            // A saved host matching the URI is reused; otherwise a host is built from the URI and
            // saved, and the returned saved host is the one the manager opens.
            HostBean host = TransportFactory.findHost(HostDatabase.get(ConsoleActivity.this), uri);
            if (host == null) {
                host = HostDatabase.get(ConsoleActivity.this).saveHost(TransportFactory.createHost(uri));
            }
            // attachBridge builds views, which is allowed here because service callbacks arrive on
            // the main thread.
            attachBridge(ConsoleActivity.this, manager.openConnection(host));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is dropped; the bridge and its view stay attached.
            manager = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_console);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        deviceId = intent.getIntExtra("deviceId", -1);
        // Each of these flags is off when its extra is missing, while the key bar
        // (show_function_key_bar) defaults to shown.
        fitColumns = intent.getBooleanExtra("te_auto_fit_80_columns", false);
        scannerEnabled = intent.getBooleanExtra("site_scanner_enabled", false);
        autoFormMode = intent.getBooleanExtra("auto_form_mode", false);
        Uri uri = intent.getData();
        if (uri != null && uri.getFragment() != null) {
            setTitle(uri.getFragment());
        }

        flip = findViewById(R.id.console_flip);
        keyboardGroup = findViewById(R.id.keyboard_group);
        keyboardGroup.setVisibility(intent.getBooleanExtra("show_function_key_bar", true) ? View.VISIBLE : View.GONE);
        promptGroup = findViewById(R.id.console_boolean_group);
        promptText = findViewById(R.id.console_prompt);
        // Every key bar button and both prompt buttons go to onViewClick, which tells them apart
        // by view id.
        for (int id : KEY_IDS) {
            findViewById(id).setOnClickListener(v -> onViewClick(this, v));
        }
        findViewById(R.id.console_prompt_yes).setOnClickListener(v -> onViewClick(this, v));
        findViewById(R.id.console_prompt_no).setOnClickListener(v -> onViewClick(this, v));
        View scroller = findViewById(R.id.keyboard_scroller);
        // The keys are laid out again only when the scroller's width changes, not on every layout
        // pass. Posting defers layoutKeyboard until the current layout pass ends, since it changes
        // layout params itself.
        scroller.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol) {
                v.post(this::layoutKeyboard);
            }
        });

        View root = findViewById(R.id.console_root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new ConsoleMetaListener(this));
        // Immersive mode hides the status and navigation bars and the toolbar; a swipe shows the
        // bars briefly.
        if (intent.getBooleanExtra("session_immersive_mode", false)) {
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), root);
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            toolbar.setVisibility(View.GONE);
        }

        // Results from the function key and operation screens launched from the menu come back
        // here.
        managerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result));
        // BIND_AUTO_CREATE starts the service if it isn't running; all session setup waits for
        // onServiceConnected.
        bindService(new Intent(this, TerminalManager.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Function keys and operations are read again on every resume, so edits made in the
        // manager screens show on return. The read runs on the worker thread, and applyMethodShare
        // hands the result to the UI thread.
        MethodShare share = Config.INSTANCE.getMethodShare();
        if (share != null && deviceId > 0) {
            background.execute(() -> applyMethodShare(this, share));
        }
        // Polling starts on each resume and onPause removes it, so form checks only run while the
        // console is in front.
        if (autoFormMode) {
            flip.postDelayed(formCheck, FORM_POLL_MS);
        }
        // The receiver exists only between onResume and onPause; the null check keeps it from
        // being registered twice.
        if (scannerEnabled && scanReceiver == null) {
            scanReceiver = new ScanBroadcastReceiver(text -> {
                // terminalView is read once into a local because onDisconnected can set the field
                // to null later.
                TerminalView view = terminalView;
                if (view != null) {
                    // The send is posted to the view's message queue rather than made inside the
                    // receiver callback.
                    view.post(() -> TerminalView.sendText(view, text));
                }
            });
            IntentFilter filter = new IntentFilter();
            for (String action : ScanIntentExtractor.defaultActions()) {
                filter.addAction(action);
            }
            // Scanner apps broadcast from their own package.
            if (Build.VERSION.SDK_INT >= 33) {
                // RECEIVER_EXPORTED exists from API 33 on; older releases use the two-argument
                // form.
                registerReceiver(scanReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(scanReceiver, filter);
            }
        }
    }

    /**
     * Reposts itself every 400 ms whether or not the session is connected; the page check only
     * runs on a connected bridge.
     */
    private final Runnable formCheck = new Runnable() {
        @Override
        public void run() {
            TerminalBridge current = bridge;
            if (current != null && current.isConnected()) {
                openFormIfItLooksLikeOne(current);
            }
            flip.postDelayed(this, FORM_POLL_MS);
        }
    };

    /** Auto form mode: a page that looks like a form (and wasn't opened yet) opens the form view. */
    private void openFormIfItLooksLikeOne(TerminalBridge current) {
        VT100Screen screen = current.buffer;
        String text;
        boolean form;
        // The text and the parse are taken while holding the screen's monitor, the same one onDraw
        // holds, so the cursor, size and text all come from one consistent moment.
        synchronized (screen) {
            text = screen.getScreenText();
            form = TerminalScreenParser.Companion.looksLikeForm(new TerminalScreenParser(screen.getColumns(), screen.getRows())
                    .parse(screen.getCursorY(), screen.getCursorX(), text));
        }
        // The whole screen text is compared to formPage, so a form page opens the form view once:
        // polling the same page again does nothing, and any change in the text counts as a new
        // page.
        if (form && !text.equals(formPage)) {
            formPage = text;
            openForm();
        }
    }

    /** The form view of this session: it finds the session by the intent's #name. */
    private void openForm() {
        // The console's own intent is copied with its URI and extras, and only the target class
        // changes, so FormScreenActivity gets the same #name.
        startActivity(new Intent(getIntent()).setClass(this, FormScreenActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling and unregisters the scanner so that onResume can start both again cleanly.
        flip.removeCallbacks(formCheck);
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The bridge can outlive this activity in TerminalManager (e.g. after "keep connected"),
        // so its parent view and state listener are cleared to stop it calling into a destroyed
        // console.
        if (manager != null) {
            manager.removeDisconnectListener(this);
        }
        if (bridge != null) {
            bridge.setParent(null);
            bridge.setStateListener(null);
        }
        // Pairs with bindService in onCreate; the worker is then shut down so that no further
        // loads start.
        unbindService(connection);
        background.shutdown();
        super.onDestroy();
    }

    /** Loads the site's function keys and operations (worker thread) and hands them to the UI thread. */
    public static void applyMethodShare(ConsoleActivity activity, MethodShare share) {
        List items;
        List operationItems;
        // Any failure, Errors included, only skips this load, and the keys and operations loaded
        // before stay in place.
        try {
            items = share.getFnData(activity.deviceId);
            operationItems = share.getOperationData(activity.deviceId);
        } catch (Throwable t) {
            Log.w(TAG, "function keys and operations not loaded: " + t);
            return;
        }
        LinkedHashMap<String, KeyBinding> keys = new LinkedHashMap<>();
        for (Object item : items) {
            HostDeviceFnConfig config = (HostDeviceFnConfig) item;
            // Rows without a name are skipped. Names are trimmed and upper-cased with Locale.ROOT,
            // so " f1 " matches the key bar's "F1" in every device locale. A later row with the
            // same name replaces the earlier one's binding.
            if (config.getName() == null) {
                continue;
            }
            String name = config.getName().trim().toUpperCase(Locale.ROOT);
            keys.put(name, new KeyBinding(name,
                    config.getDescribe() != null ? config.getDescribe() : "",
                    config.getData() != null ? config.getData() : ""));
        }
        List<KeyBinding> operations = new ArrayList<>();
        for (Object item : operationItems) {
            HostDeviceOperationConfig config = (HostDeviceOperationConfig) item;
            // Operation names are kept as stored; null data becomes an empty string, as for
            // function keys.
            operations.add(new KeyBinding(config.getName(), "", config.getData() != null ? config.getData() : ""));
        }
        // Both collections are only changed on the UI thread, and runTask drops the update if the
        // activity is finishing. invalidateOptionsMenu then rebuilds the operation items from the
        // new list.
        activity.runOnUiThread(() -> runTask(activity, () -> {
            activity.functionKeys.clear();
            activity.functionKeys.putAll(keys);
            activity.operations.clear();
            activity.operations.addAll(operations);
            activity.invalidateOptionsMenu();
        }));
    }

    /** Shows the session in the console and follows its state. */
    public static void attachBridge(ConsoleActivity activity, TerminalBridge bridge) {
        // Runs on the main thread from onServiceConnected.
        activity.bridge = bridge;
        TerminalKeyListener keyListener = new TerminalKeyListener(bridge);
        keyListener.setMetaStateListener(new ConsoleMetaListener(activity));
        TerminalView view = new TerminalView(activity, bridge, keyListener, activity.fitColumns);
        view.setId(R.id.terminal_view);
        // The item is inflated without attaching it, and the TerminalView goes in at index 0,
        // beneath the name overlay and the item's other children.
        View item = LayoutInflater.from(activity).inflate(R.layout.item_terminal, activity.flip, false);
        ((ViewGroup) item).addView(view, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) item.findViewById(R.id.terminal_name_overlay)).setText(bridge.host.getNickname());
        // The flipper only ever holds the current session's item.
        activity.flip.removeAllViews();
        activity.flip.addView(item);
        activity.terminalView = view;
        // The bridge draws into this view and reports state changes through the listener;
        // onDestroy clears both.
        bridge.setParent(view);
        bridge.setStateListener(() -> activity.updatePrompt());
        // Called once directly so that a prompt already pending shows without waiting for the next
        // state change.
        activity.updatePrompt();
        view.requestFocus();
        view.invalidate();
    }

    /** Runs a UI step unless the console is already going away. */
    public static void runTask(ConsoleActivity activity, Runnable task) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            task.run();
        }
    }

    private void updatePrompt() {
        // A non-null prompt message shows the yes/no bar and null hides it. The menu is rebuilt
        // too, because Reconnect's enabled state follows the connection.
        String message = bridge != null ? bridge.getPromptMessage() : null;
        promptGroup.setVisibility(message != null ? View.VISIBLE : View.GONE);
        promptText.setText(message != null ? message : "");
        invalidateOptionsMenu();
    }

    /** The leave dialog's "close": the session ends with the console. */
    public static void onDialogClick(ConsoleActivity activity, DialogInterface dialog, int which) {
        // Also reached from the Close menu item with a null dialog, so neither dialog nor which is
        // read. dispatchDisconnect(true) ends the session before the console finishes.
        if (activity.bridge != null) {
            activity.bridge.dispatchDisconnect(true);
        }
        activity.finish();
    }

    /** The leave dialog's "keep connected": the session stays open in TerminalManager. */
    public static void onAlternateDialogClick(ConsoleActivity activity, DialogInterface dialog, int which) {
        activity.finish();
    }

    /** The CTRL state changed: the key shows it. */
    public static void t(ConsoleActivity activity, int metaState) {
        // CTRL is selected whenever it is on. Lock is checked first, so a locked CTRL that also
        // has META_CTRL_ON reads "locked" rather than "once".
        View ctrl = activity.findViewById(R.id.button_ctrl);
        ctrl.setSelected((metaState & TerminalKeyListener.META_CTRL_ON) != 0);
        int state = (metaState & TerminalKeyListener.META_CTRL_LOCK) != 0 ? R.string.ctrl_state_locked
                : (metaState & TerminalKeyListener.META_CTRL_ON) != 0 ? R.string.ctrl_state_once : R.string.ctrl_state_off;
        ctrl.setContentDescription(activity.getString(state));
    }

    /** System bars and keyboard become padding of the console. */
    public static WindowInsetsCompat I(ConsoleActivity activity, View view, WindowInsetsCompat insets) {
        // System bar and keyboard insets are combined, taking the larger of the two on each side.
        // With the keyboard open the bottom padding becomes the keyboard height and the console
        // shrinks above it. CONSUMED keeps child views from applying the insets again.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /** Key bar and prompt buttons. */
    public static void onViewClick(ConsoleActivity activity, View view) {
        int id = view.getId();
        TerminalBridge bridge = activity.bridge;
        // Prompt answers and the keyboard toggle work before any view exists; every other key
        // needs both the bridge and its view.
        if (id == R.id.console_prompt_yes || id == R.id.console_prompt_no) {
            if (bridge != null) {
                bridge.answerPrompt(id == R.id.console_prompt_yes);
            }
            return;
        }
        if (id == R.id.button_sys_keyboard) {
            activity.toggleSoftKeyboard();
            return;
        }
        TerminalView terminal = activity.terminalView;
        if (bridge == null || terminal == null) {
            return;
        }
        String name = null;
        // Maps the button id to its key name through the shared index; a button outside KEY_IDS
        // leaves name null.
        for (int i = 0; i < KEY_IDS.length; i++) {
            if (KEY_IDS[i] == id) {
                name = KEY_NAMES[i];
            }
        }
        // A site binding for the key name wins. If it builds no bytes or fails, the key falls back
        // to its built-in action below.
        KeyBinding binding = name != null ? activity.functionKeys.get(name) : null;
        if (binding != null && activity.sendBinding(binding)) {
            return;
        }
        TerminalKeyListener keys = terminal.keyListener;
        if (id == R.id.button_ctrl) {
            keys.toggleCtrl();
        } else if (id == R.id.button_esc) {
            keys.sendKey(VT100Screen.KEY_ESCAPE);
        } else if (id == R.id.button_enter) {
            keys.sendEnter();
        } else if (id == R.id.button_up) {
            keys.sendKey(VT100Screen.KEY_UP);
        } else if (id == R.id.button_down) {
            keys.sendKey(VT100Screen.KEY_DOWN);
        } else if (id == R.id.button_left) {
            keys.sendKey(VT100Screen.KEY_LEFT);
        } else if (id == R.id.button_right) {
            keys.sendKey(VT100Screen.KEY_RIGHT);
        } else if (name != null && name.startsWith("F")) {
            keys.sendKey(VT100Screen.KEY_F1 + Integer.parseInt(name.substring(1)) - 1);
        }
        // Focus goes back to the terminal, so typed keys keep reaching the session after a button
        // tap.
        terminal.requestFocus();
    }

    /** Sends a function key's or operation's data as TerminalSendSequence builds it; false when it builds none. */
    private boolean sendBinding(KeyBinding binding) {
        byte[] data;
        try {
            // Callers must have a non-null bridge; onViewClick and the operation menu item both
            // check for one first. The bridge's charset is used to encode the data.
            data = TerminalSendSequence.buildBytes(binding.name, binding.data, null, -1, bridge.getCharset());
        } catch (RuntimeException e) {
            Log.w(TAG, "function key " + binding.name + " not built: " + e);
            return false;
        }
        // An empty result counts as not handled, so a key whose data builds nothing keeps its
        // built-in action.
        if (data == null || data.length == 0) {
            return false;
        }
        bridge.sendBytes(data);
        return true;
    }

    /** Result of the function key / operation screens; keys and operations are read again in onResume. */
    public static void handleActivityResult(ActivityResult result) {
        Log.d(TAG, "manager screen closed, result " + result.getResultCode());
    }

    private void toggleSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The terminal takes focus first so that the keyboard attaches to its input connection.
        if (terminalView != null && imm != null) {
            terminalView.requestFocus();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /** Ten keys a row on wide screens; under 440 dp, five a row over two pages to swipe. */
    private void layoutKeyboard() {
        PagedHorizontalScrollView scroller = findViewById(R.id.keyboard_scroller);
        GridLayout grid = findViewById(R.id.keyboard_grid);
        int width = scroller.getWidth();
        // A width of zero means the scroller has not been measured yet; the layout listener calls
        // this method again once the width changes.
        if (width <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Worked case: at density 2.0 the threshold is 880 px. A 720 px scroller is narrow, so the
        // grid is 1440 px wide, two pages of 5 columns by 2 rows, and each key is 144 px wide and
        // 80 px tall.
        boolean narrow = width < Math.round(density * 440f);
        int columns = narrow ? 5 : 10;
        int keyHeight = Math.round(density * 40f);
        ViewGroup.LayoutParams gridParams = grid.getLayoutParams();
        gridParams.width = (narrow ? 2 : 1) * width;
        grid.setLayoutParams(gridParams);
        for (int index = 0; index < KEY_IDS.length; index++) {
            View key = grid.findViewById(KEY_IDS[index]);
            // Narrow layouts put indices 0-9 on page 0 and 10-19 on page 1. Index 12 (F5) takes
            // slot 2 on page 1, giving row 0 and column 5 + 2 = 7. Wide layouts put the same key
            // at row 1, column 2.
            int page = narrow ? index / 10 : 0;
            int slot = narrow ? index % 10 : index;
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(slot / columns, GridLayout.FILL),
                    GridLayout.spec(page * columns + slot % columns, GridLayout.FILL));
            params.width = width / columns;
            params.height = keyHeight;
            key.setLayoutParams(params);
        }
        // Each relayout starts on the first page. On release, a negative delta snaps to the second
        // page, a positive one to the first, and zero to whichever page is more than half shown.
        // Wide layouts remove the listener.
        scroller.scrollTo(0, 0);
        // Two pages: a release snaps to the page the swipe points at.
        scroller.setOnSwipeReleaseListener(narrow ? deltaX -> scroller.smoothScrollTo(
                deltaX < 0 ? width : deltaX > 0 ? 0 : scroller.getScrollX() >= width / 2 ? width : 0, 0) : null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_KEYBOARD, Menu.NONE, R.string.console_menu_keyboard);
        menu.add(Menu.NONE, MENU_PASTE, Menu.NONE, R.string.console_menu_paste);
        menu.add(Menu.NONE, MENU_FORM, Menu.NONE, R.string.console_menu_form_mode);
        // The key config and operations items only appear for a known device (id above 0) whose
        // manager screen class is registered in Config.
        if (deviceId > 0 && Config.INSTANCE.getFnManager() != null) {
            menu.add(Menu.NONE, MENU_KEY_CONFIG, Menu.NONE, R.string.console_menu_key_config);
        }
        if (deviceId > 0 && Config.INSTANCE.getOperationManager() != null) {
            menu.add(Menu.NONE, MENU_OPERATIONS, Menu.NONE, R.string.console_menu_operations);
        }
        menu.add(Menu.NONE, MENU_RECONNECT, Menu.NONE, R.string.console_menu_reconnect);
        menu.add(Menu.NONE, MENU_CLOSE, Menu.NONE, R.string.console_menu_close);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem reconnect = menu.findItem(MENU_RECONNECT);
        if (reconnect != null) {
            // Reconnect is only enabled when the bridge exists and is not connected.
            reconnect.setEnabled(bridge != null && !bridge.isConnected());
        }
        // Operation items are removed and added again on every prepare, so the menu follows
        // operations after each applyMethodShare.
        menu.removeGroup(MENU_GROUP_OPERATIONS);
        for (int i = 0; i < operations.size(); i++) {
            menu.add(MENU_GROUP_OPERATIONS, MENU_OPERATION_FIRST + i, Menu.NONE, operations.get(i).name);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_KEYBOARD:
                toggleSoftKeyboard();
                return true;
            case MENU_PASTE: {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
                if (clip != null && clip.getItemCount() > 0 && bridge != null) {
                    // Only the first clip item is pasted, coerced to text so that non-text clips
                    // paste in their text form.
                    CharSequence text = clip.getItemAt(0).coerceToText(this);
                    bridge.sendText(text.toString());
                }
                return true;
            }
            case MENU_FORM:
                openForm();
                return true;
            case MENU_KEY_CONFIG:
                // deviceId goes along so that the screen edits this site. The result is only
                // logged, and onResume reloads the keys and operations.
                managerLauncher.launch(new Intent(this, Config.INSTANCE.getFnManager()).putExtra("deviceId", deviceId));
                return true;
            case MENU_OPERATIONS:
                managerLauncher.launch(new Intent(this, Config.INSTANCE.getOperationManager()).putExtra("deviceId", deviceId));
                return true;
            case MENU_RECONNECT:
                if (bridge != null) {
                    bridge.tryReconnect();
                }
                return true;
            case MENU_CLOSE:
                // Close from the menu ends the session the same way as the dialog's close button.
                onDialogClick(this, null, DialogInterface.BUTTON_POSITIVE);
                return true;
            default:
                // Operation items map back to their index by subtracting 100 from the id; the
                // bridge check also covers sendBinding's need for a bridge.
                if (item.getGroupId() == MENU_GROUP_OPERATIONS && bridge != null) {
                    sendBinding(operations.get(item.getItemId() - MENU_OPERATION_FIRST));
                    return true;
                }
                return super.onOptionsItemSelected(item);
        }
    }

    /** Leaving a live session asks whether to close it or keep it running. */
    @Override
    public void onBackPressed() {
        // With no live session there is nothing to ask about, so back leaves at once.
        if (bridge == null || bridge.isDisconnected()) {
            super.onBackPressed();
            return;
        }
        // Cancel only dismisses the dialog, and the console stays open.
        new AlertDialog.Builder(this)
                .setTitle(R.string.console_leave_site_title)
                .setMessage(R.string.console_leave_site_message)
                .setPositiveButton(R.string.console_menu_close, new ConsoleClickListener(this, 0))
                .setNeutralButton(R.string.console_leave_site_keep_connected, new ConsoleClickListener(this, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A session of this console closed (here, from the device editor, or by the host). */
    @Override
    public void onDisconnected(TerminalBridge closed) {
        // Closures of the manager's other sessions are ignored. For this one, the fields are
        // cleared so that later handlers see no session, and then the console finishes.
        if (closed == bridge) {
            bridge = null;
            terminalView = null;
            flip.removeAllViews();
            finish();
        }
    }
}
