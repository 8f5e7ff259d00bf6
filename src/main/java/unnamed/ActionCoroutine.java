/*
 * Runs one of several small app actions as a Kotlin suspend lambda, with the integer kind choosing
 * the action: connecting a host from the main screen, turning a stored host into a QR bitmap,
 * importing config JSON, posting a heartbeat to a configured server, offering export and share in
 * settings, and updating or toasting on the diagnostics screen. A call enters through invoke,
 * which asks create for a fresh instance of the same kind and then runs invokeSuspend on it with
 * Unit as the resumed result. The receiver and argument fields carry the two captured values each
 * kind needs. For kinds 0, 1, 5 and 6, create sets the receiver from the value passed to invoke;
 * other kinds reuse the values captured when the template instance was built. Results differ by
 * kind: a Boolean for the import, a SyncResult or null for the heartbeat, and Unit for the UI
 * actions.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.config.QrConfigActivity;
import com.quarazo.telnet.client.ui.diagnostics.SiteDiagnosticsActivity;
import com.quarazo.telnet.client.ui.home.Config;
import com.quarazo.telnet.client.ui.home.HostDeviceConfig;
import com.quarazo.telnet.client.ui.home.MainActivity;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import org.talrelix.util.NetworkLogManager;

/**
 * Two-argument suspend lambda whose kind picks one branch in each of invoke, create and
 * invokeSuspend. Adding or changing a kind means editing all three switches together, because
 * create casts the captured values to the types that invokeSuspend later reads.
 */
public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction. Values 0 to 13 have their own branches in invoke and create. Any
     * other value takes the default branches, and create turns it into kind 14, which
     * invokeSuspend handles as a save-failure toast.
     */
    public final int kind;
    /**
     * Not final because create fills it in after construction for kinds 0, 1, 5 and 6, using the
     * value handed to invoke. For the other kinds it is the first value captured by the
     * four-argument constructor, such as the MainActivity for kind 2 or the SettingsActivity for
     * kinds 7 to 9.
     */
    public Object receiver;
    /**
     * Second captured value, whose type depends on kind: a HostDeviceEntity for kind 2, a Context
     * for kinds 4 and 5, the config JSON string for kind 7, a File for kind 9, or a Throwable for
     * the default kind.
     */
    public final Object argument;

    /**
     * Used by the kinds that capture two values up front. Arity 2 passed to the superclass matches
     * the Function2 contract of invoke.
     */
    public ActionCoroutine(Object receiver, Object argument, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Never runs this instance directly: it builds a copy through create and drives that copy, so
     * this object acts as a reusable template whose captured values stay untouched. Kinds 0, 4, 5
     * and 6 pass back what invokeSuspend returned; every other kind throws that away and returns
     * Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Passed as the resumed result, so the throwOnFailure check at the top of each branch sees
        // a non-failure value and lets the branch run.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Object wrapper = p1;
                // Kind 0 forwards p1 unchanged as the new receiver, unlike the other kinds, which
                // cast it to CoroutineScope first.
                return ((ActionCoroutine) create((Continuation) p2, wrapper)).invokeSuspend(unit);
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) p1;
                // Returns the Boolean import outcome from kind 4, so the caller can check success
                // and then read the shared error text on failure.
                return ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) p1;
                // Returns the heartbeat SyncResult, or null when no server address is saved.
                return ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
            }
            case 6: {
                CoroutineScope scope = (CoroutineScope) p1;
                return ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 9: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 11: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 12: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 13: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((ActionCoroutine) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Builds the instance that invokeSuspend will run. Kinds 0, 1, 5 and 6 make a new object
     * holding only the argument and then store value as its receiver. All other kinds copy this
     * receiver and argument through typed casts and ignore value. A captured value of the wrong
     * type therefore fails here with ClassCastException, before any action starts.
     */
    public final Continuation create(Continuation completion, Object value) {
        Object argument = this.argument;
        switch (this.kind) {
            case 0: {
                // This constructor fixes the kind at 0 itself, so no kind number is passed.
                ActionCoroutine coroutine = new ActionCoroutine(completion, (Function1) argument);
                coroutine.receiver = value;
                return coroutine;
            }
            case 1: {
                ActionCoroutine coroutine = new ActionCoroutine(argument, completion, 1);
                coroutine.receiver = value;
                return coroutine;
            }
            case 2:
                return new ActionCoroutine((MainActivity) this.receiver, (HostDeviceEntity) argument, completion, 2);
            case 3:
                return new ActionCoroutine((HostDeviceEntity) this.receiver, (QrConfigActivity) argument, completion, 3);
            case 4:
                return new ActionCoroutine((String) this.receiver, (Context) argument, completion, 4);
            case 5: {
                ActionCoroutine coroutine = new ActionCoroutine((Context) argument, completion, 5);
                coroutine.receiver = value;
                return coroutine;
            }
            case 6: {
                ActionCoroutine coroutine = new ActionCoroutine((Function2) argument, completion, 6);
                coroutine.receiver = value;
                return coroutine;
            }
            case 7:
                return new ActionCoroutine((SettingsActivity) this.receiver, (String) argument, completion, 7);
            case 8:
                return new ActionCoroutine((SettingsActivity) this.receiver, (SavedFile) argument, completion, 8);
            case 9:
                return new ActionCoroutine((SettingsActivity) this.receiver, (File) argument, completion, 9);
            case 10:
                return new ActionCoroutine((HostDeviceEntity) this.receiver, (SiteDiagnosticsActivity) argument, completion, 10);
            case 11:
                return new ActionCoroutine((HostStatus) this.receiver, (SiteDiagnosticsActivity) argument, completion, 11);
            case 12:
                return new ActionCoroutine((String) this.receiver, (SiteDiagnosticsActivity) argument, completion, 12);
            case 13:
                return new ActionCoroutine((SiteDiagnosticsActivity) this.receiver, (SavedFile) argument, completion, 13);
            default:
                // Any kind outside 0 to 13 becomes kind 14 in the copy, and invokeSuspend runs it
                // through its default branch.
                return new ActionCoroutine((SiteDiagnosticsActivity) this.receiver, (Throwable) argument, completion, 14);
        }
    }

    /**
     * Each shown branch finishes without calling a suspend function, so this returns a final value
     * straight away and never a suspended marker. Anything thrown inside is passed out unchanged
     * through sneakyThrow, with no wrapping and no checked-exception declaration.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Fallback text for a heartbeat failure whose exception has no message.
            String empty = "";
            // Set only by the import branch, and only after every import step has finished.
            boolean success = false;
            String errorText = null;
            // Shared between branches: the QR bitmap in kind 3 (null if generation failed), the
            // error text in kind 4, and in kind 5 either a SyncResult or a wrapped failure that is
            // then replaced.
            Object outcome = null;
            switch (this.kind) {
                /* Kinds 0, 1 and 6 are copies of room / lifecycle / kotlinx-coroutines internals
                   (their libraries do these themselves); nothing builds them.
                case 0: {
                    CommonUtils.throwOnFailure(result);
                    DelegateWrapper wrapper = (DelegateWrapper) this.receiver;
                    CoroutineContextElement element = ((CoroutineScopeImpl) wrapper).getElement();
                    return ((DatabaseAction) this.argument).invoke(element);
                }
                case 1: {
                    CommonUtils.throwOnFailure(result);
                    CoroutineScope2 scope = (CoroutineScope2) this.receiver;
                    CoroutineScopeHolder holder = (CoroutineScopeHolder) this.argument;
                    LifecycleHandle lifecycle = holder.lifecycle;
                    // Only a lifecycle at or past INITIALIZED gets the holder as an observer. Any
                    // state ordered below INITIALIZED cancels the scope's context instead.
                    if (((LifecycleRegistryImpl) lifecycle).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(holder);
                    } else {
                        AndroidCompatUtils.cancel(scope.getScopeContext(), null);
                    }
                    return Unit.INSTANCE;
                }
                */
                case 2: {
                    // Rethrows when the resumed value is a Result failure. With the Unit passed in
                    // by invoke, it lets execution continue.
                    ResultKt.throwOnFailure(result);
                    MainActivity activity = (MainActivity) this.receiver;
                    HostDeviceEntity entity = (HostDeviceEntity) this.argument;
                    // All connection work is delegated to the activity. It runs on whichever
                    // thread invokes this coroutine, so the launching dispatcher decides where
                    // connectDevice runs.
                    activity.connectDevice(entity);
                    return Unit.INSTANCE;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    HostDeviceEntity entity = (HostDeviceEntity) this.receiver;
                    // Held as a plain Activity because only its Context role and runOnUiThread are
                    // needed below.
                    Activity activity = (QrConfigActivity) this.argument;
                    try {
                        // Copies the stored host field by field into a config that is serialized
                        // to JSON for the QR code. A new field on HostDeviceEntity appears in the
                        // QR only if it is copied here or inside copyEntityToConfig.
                        HostDeviceConfig config = new HostDeviceConfig();
                        config.setName(entity.getName());
                        config.setAddress(entity.getAddress());
                        config.setProtocolType(entity.getProtocolType());
                        config.setPort(entity.getPort());
                        config.setUsername(entity.getUsername());
                        // The stored password goes through getPasswordDecrypted with the activity
                        // as context, so the exported config carries the decrypted value rather
                        // than the stored form.
                        config.setPassword(entity.getPasswordDecrypted(activity));
                        config.setKeyType(entity.getKeyType());
                        config.setCharacterEncoding(entity.getCharacterEncoding());
                        config.setFontSize(entity.getFontSize());
                        config.setAutoWrap(entity.getAutoWrap());
                        config.setFormControlExtraSp(entity.getFormControlExtraSp());
                        config.setFormGapDp(entity.getFormGapDp());
                        config.setTeAutoFit80Columns(entity.getTeAutoFit80Columns());
                        config.setPostLogin(entity.getPostLogin());
                        config.setAutoReconnect(entity.getAutoReconnect());
                        config.setAutoFormMode(entity.getAutoFormMode());
                        config.setConnectTimeoutSeconds(entity.getConnectTimeoutSeconds());
                        config.setReconnectMaxRetries(entity.getReconnectMaxRetries());
                        config.setReconnectBaseDelayMs(entity.getReconnectBaseDelayMs());
                        config.setReconnectMaxDelayMs(entity.getReconnectMaxDelayMs());
                        config.setKeepAliveIdleSeconds(entity.getKeepAliveIdleSeconds());
                        config.setKeepAliveIntervalSeconds(entity.getKeepAliveIntervalSeconds());
                        config.setTerminalFgColor(entity.getTerminalFgColor());
                        config.setTerminalBgColor(entity.getTerminalBgColor());
                        config.setSslCertificateAlias(entity.getSslCertificateAlias());
                        config.setSiteScannerEnabled(entity.getSiteScannerEnabled());
                        config.setAllowHttpWeb(entity.getAllowHttpWeb());
                        config.setDomainWhitelistEnabled(entity.getDomainWhitelistEnabled());
                        config.setDomainWhitelist(entity.getDomainWhitelist());
                        config.setInputSoundEnabled(entity.getInputSoundEnabled());
                        config.setAlarmSoundEnabled(entity.getAlarmSoundEnabled());
                        config.setWebTextZoom(entity.getWebTextZoom());
                        config.setWebClearCacheOnConnect(entity.getWebClearCacheOnConnect());
                        config.setWebClearCookiesOnConnect(entity.getWebClearCookiesOnConnect());
                        config.setWebUserAgent(entity.getWebUserAgent());
                        config.setWebMultiWindowEnabled(entity.getWebMultiWindowEnabled());
                        config.setWebNetworkPromptEnabled(entity.getWebNetworkPromptEnabled());
                        config.setWebUseWideViewport(entity.getWebUseWideViewport());
                        config.setWebLoadOverviewMode(entity.getWebLoadOverviewMode());
                        config.setWebScanMode(entity.getWebScanMode());
                        config.setWebScanSuffix(entity.getWebScanSuffix());
                        config.setWebScanTargetMode(entity.getWebScanTargetMode());
                        config.setWebScanTargetSelector(entity.getWebScanTargetSelector());
                        config.setTeAnswerback(entity.getTeAnswerback());
                        config.setTeLuName(entity.getTeLuName());
                        config.setTeAutoEnter(entity.getTeAutoEnter());
                        config.setTeEnterMode(entity.getTeEnterMode());
                        config.setTeTapToMoveCursor(entity.getTeTapToMoveCursor());
                        config.setTeTelnetNegotiation(entity.getTeTelnetNegotiation());
                        // Runs after the explicit copies, so any field it also sets replaces the
                        // value assigned above.
                        RemoteConfigManager.copyEntityToConfig(config, entity, activity);
                        // Uses the shared Gson instance, so its settings decide the JSON that goes
                        // into the QR payload.
                        String json = JsonUtils.gson.toJson(config);
                        // Passes 600 together with the JSON text. On success the bitmap becomes
                        // the outcome handed to the UI callback.
                        outcome = RemoteConfigManager.createQrBitmap(600, json);
                    } catch (Exception e) {
                        // Any failure while copying, serializing or drawing is only logged with
                        // its message. The outcome stays null, and the step below still runs.
                        Log.e("QrConfigManager", "Generate QR failed: " + e.getMessage());
                    }
                    // Posted to the UI thread whether or not generation worked. TaskRunnable kind
                    // 7 receives the bitmap or null, plus the activity and entity.
                    activity.runOnUiThread(new TaskRunnable(outcome, activity, entity, 7));
                    return Unit.INSTANCE;
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    try {
                        // Cleared at the start so a successful import leaves no error text from an
                        // earlier failed run. A failure sets it again below.
                        RemoteConfigManager.sharedText = "";
                        String content = (String) this.receiver;
                        // The raw content first goes through parseConfigContent with the context,
                        // and only the result is parsed as JSON. Malformed JSON throws here and is
                        // turned into error text by the catch block.
                        JsonElement element = JsonParser.parseString(
                                RemoteConfigManager.parseConfigContent((Context) this.argument, content));
                        // An array or primitive at the top level is rejected with a localized
                        // message, which becomes the reported error text.
                        if (!element.isJsonObject()) {
                            String string = ((Context) this.argument).getString(R.string.qr_config_must_be_json);
                            throw new IllegalArgumentException(string);
                        }
                        JsonObject asJsonObject = element.getAsJsonObject();
                        // The presence of this key selects the format. An object containing
                        // hostDeviceConfig is read as a full Config with a host list. Any other
                        // object is read as one HostDeviceConfig.
                        if (asJsonObject.has("hostDeviceConfig")) {
                            Config config = JsonUtils.gson.fromJson(asJsonObject, Config.class);
                            // An empty host list is refused before applyConfig runs, so a full
                            // config with no hosts changes nothing.
                            if (config.getHostDeviceConfig().isEmpty()) {
                                String string = ((Context) this.argument).getString(R.string.qr_config_missing_site_list);
                                throw new IllegalArgumentException(string);
                            }
                            RemoteConfigManager.applyConfig(config, (Context) this.argument);
                            config.getHostDeviceConfig().size();
                        } else {
                            HostDeviceConfig config = JsonUtils.gson.fromJson(asJsonObject, HostDeviceConfig.class);
                            // Validation comes before any database access. Anything it throws ends
                            // the import with that message, and nothing is written.
                            RemoteConfigManager.validateHostDevice(config, (Context) this.argument);
                            Application application = AppHolder.getApplication();
                            DevicesDataBase database = DatabaseFactory.getDatabase(application);
                            Context context = (Context) this.argument;
                            // The write for the single host runs inside runInTransaction through
                            // TaskRunnable kind 9. An exception raised during that write leaves
                            // runInTransaction and is reported by the catch below, like any other
                            // step.
                            database.runInTransaction(new TaskRunnable(config, context, database, 9));
                            config.getName();
                        }
                        // Reached only when parsing, validation and applying or storing all
                        // completed without throwing.
                        success = true;
                    } catch (Exception e) {
                        // Error text is the exception message when it is non-null and not blank;
                        // otherwise it is the exception's simple class name. For example, an
                        // IllegalArgumentException whose message is only spaces is reported as
                        // "IllegalArgumentException".
                        String message = e.getMessage();
                        if (message != null) {
                            if (!StringsKt.isBlank(message)) {
                                errorText = message;
                                outcome = errorText;
                            }
                            if (outcome == null) {
                                errorText = e.getClass().getSimpleName();
                                outcome = errorText;
                            }
                        } else {
                            errorText = e.getClass().getSimpleName();
                            outcome = errorText;
                        }
                        // Stored in the shared static field so the caller can show the reason
                        // after it receives false.
                        RemoteConfigManager.sharedText = errorText;
                        Log.e("QrConfigManager", "Import from JSON failed: ".concat(RemoteConfigManager.sharedText), e);
                    }
                    // Boxed to a Boolean, which invoke passes back for kind 4.
                    return success;
                }
                case 5: {
                    Context context = (Context) this.argument;
                    ResultKt.throwOnFailure(result);
                    // Reads the saved address from the default SPUtils store. A missing or blank
                    // value skips the request entirely, and this branch returns null.
                    String serverUrl = SPUtils.getInstance().getString("remote_config_server_url", "");
                    if (!StringsKt.isBlank(serverUrl)) {
                        try {
                            String trimmed = StringsKt.trim(serverUrl).toString();
                            String baseUrl;
                            if (StringsKt.isBlank(trimmed)) {
                                baseUrl = "";
                            } else {
                                // Default to http:// when no scheme is given
                                String withScheme = !StringsKt.startsWith(trimmed, "http://", true)
                                        && !StringsKt.startsWith(trimmed, "https://", true)
                                        ? "http://".concat(trimmed) : trimmed;
                                baseUrl = StringsKt.trimEnd(withScheme, new char[]{'/'});
                            }
                            String heartbeatUrl = baseUrl + "/api/v1/device/heartbeat";
                            // A malformed address, or a connection that is not HTTP, throws here
                            // or at the cast. The outer catch turns that into a failure message
                            // instead of a crash.
                            URLConnection urlConnection = new URL(heartbeatUrl).openConnection();
                            HttpURLConnection connection = (HttpURLConnection) urlConnection;
                            connection.setRequestMethod("POST");
                            // Connect timeout of 8000 ms and read timeout of 12000 ms. A timeout
                            // surfaces as an exception and becomes a failed SyncResult.
                            connection.setConnectTimeout(8000);
                            connection.setReadTimeout(12000);
                            // The device token from NetworkLogManager goes in the X-Device-Token
                            // header. The POST carries no body.
                            connection.setRequestProperty("X-Device-Token",
                                    NetworkLogManager.INSTANCE.getDeviceToken());
                            connection.setRequestProperty("Connection", "close");
                            try {
                                // Reading the response code sends the request. Any status from 200
                                // through 299 counts as reported. Anything else, such as 500,
                                // gives a failed result whose text includes the code.
                                int responseCode = connection.getResponseCode();
                                if (200 <= responseCode && responseCode < 300) {
                                    String text = context.getString(R.string.remote_config_heartbeat_reported);
                                    outcome = new SyncResult(text, true);
                                } else {
                                    String text = context.getString(R.string.remote_config_heartbeat_failed_http,
                                            Integer.valueOf(responseCode));
                                    outcome = new SyncResult(text, false);
                                }
                            } finally {
                                // Runs even when getResponseCode throws, so the connection is
                                // released before the exception reaches the outer catch.
                                connection.disconnect();
                            }
                        } catch (Throwable e) {
                            // Every throwable from building the address, connecting or reading is
                            // wrapped as a Result failure, so the one check below handles all of
                            // them.
                            outcome = ResultKt.createFailure(e);
                        }
                        // Only a wrapped failure is rewritten. A SyncResult built from an HTTP
                        // response passes through unchanged.
                        Throwable failure = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
                        if (failure != null) {
                            String message = failure.getMessage();
                            String text = context.getString(R.string.remote_config_heartbeat_failed_format,
                                    message != null ? message : empty);
                            // The formatted failure text is cut to its first 200 characters before
                            // it is stored in the result.
                            String shortened = StringsKt.take(text, 200);
                            outcome = new SyncResult(shortened, false);
                        }
                    }
                    // A SyncResult when an address was saved; otherwise null.
                    return outcome;
                }
                /* Kind 6: see kinds 0 and 1 above.
                case 6: {
                    CommonUtils.throwOnFailure(result);
                    ScopeContext scopeContext = ((CoroutineScope2) this.receiver).getScopeContext();
                    RemoteConfigManager key = RemoteConfigManager.INSTANCE;
                    // The element stored under RemoteConfigManager's key in the calling scope
                    // becomes both the launch interceptor and the context that runBlocking waits
                    // on.
                    ContextElement element = scopeContext.get(key);
                    ContinuationInterceptorElement interceptor = (ContinuationInterceptorElement) element;
                    // The launched block gets its own job with no parent. That job's state is what
                    // the loop below reads to decide whether the block has finished.
                    BaseJob job = new SimpleJob(true);
                    job.initParent(null);
                    StartMode start = StartMode.UNDISPATCHED;
                    ExecutionContext block = (ExecutionContext) this.argument;
                    LaunchBlock launchBlock = new LaunchBlock(job, block, null, 3);
                    ScopeContext launchContext = ContextUtils.newContext(DefaultScope.INSTANCE, interceptor, true);
                    DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
                    // When the launch context holds no element under that key, the default
                    // dispatcher is added so the block has a dispatcher to run on.
                    if (launchContext != defaultDispatcher && launchContext.get(key) == null) {
                        launchContext = launchContext.plus(defaultDispatcher);
                    }
                    LaunchedCoroutine coroutine;
                    if (start.isLazy()) {
                        coroutine = new LazyLaunchedCoroutine(launchContext, launchBlock);
                    } else {
                        coroutine = new LaunchedCoroutine(launchContext, true);
                    }
                    start.invoke(launchBlock, coroutine, coroutine);
                    // Block the current thread until the launched job has finished
                    while (true) {
                        // The job's state is read directly: once it no longer holds a StateSource
                        // the job has finished, and the loop returns its unboxed value or throws
                        // its recorded failure cause without blocking.
                        AtomicReferenceFieldUpdater stateUpdater = BaseJob.STATE_UPDATER;
                        if (!(stateUpdater.get(job) instanceof StateSource)) {
                            Object state = stateUpdater.get(job);
                            if (!(state instanceof StateSource)) {
                                if (state instanceof Failure2) {
                                    throw ((Failure2) state).cause;
                                }
                                outcome = AppUtils.unboxState(state);
                            } else {
                                CoroutineErrors.throwIllegalState("This job has not completed yet");
                            }
                            return outcome;
                        }
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // While the job is still running, this blocks on the interceptor until
                            // the join completes. An InterruptedException restarts the loop, so an
                            // interrupt does not end the wait early.
                            outcome = CoroutineBuilders.runBlocking(interceptor, new JoinBlock(job, null, 1));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return outcome;
                    }
                }
                */
                case 7: {
                    ResultKt.throwOnFailure(result);
                    // Builds a two-item chooser. Both SettingsAction instances capture the same
                    // config JSON: kind 0 goes with the save-locally item and kind 1 with the
                    // share item. DialogClickListener receives both actions and runs the one that
                    // matches the tapped row.
                    String[] items = new String[2];
                    SettingsActivity activity = (SettingsActivity) this.receiver;
                    String title = activity.getString(R.string.setting_export_full_config);
                    String configJson = (String) this.argument;
                    SettingsAction saveLocally = new SettingsAction(activity, configJson, 0);
                    SettingsAction share = new SettingsAction(activity, configJson, 1);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(title);
                    items[0] = activity.getString(R.string.export_save_locally);
                    items[1] = activity.getString(R.string.share);
                    builder.setItems((CharSequence[]) items, new DialogClickListener(saveLocally, 1, share));
                    // A null listener means the cancel button only closes the dialog.
                    builder.setNegativeButton(activity.getString(R.string.cancel), null);
                    // Builds and shows a dialog, so this kind has to run on the main thread.
                    builder.show();
                    return Unit.INSTANCE;
                }
                case 8: {
                    ResultKt.throwOnFailure(result);
                    Context context = (SettingsActivity) this.receiver;
                    Object[] args = new Object[2];
                    SavedFile savedFile = (SavedFile) this.argument;
                    // Location comes first and file name second, the order the
                    // setting_full_config_saved format string is filled in.
                    args[0] = savedFile.location;
                    args[1] = savedFile.fileName;
                    // The string is formatted before it is passed, and the empty vararg array
                    // leaves it unchanged.
                    ToastUtils.showLong(context.getString(R.string.setting_full_config_saved, args), new Object[0]);
                    return Unit.INSTANCE;
                }
                case 9: {
                    ResultKt.throwOnFailure(result);
                    SettingsActivity activity = (SettingsActivity) this.receiver;
                    File file = (File) this.argument;
                    String chooserTitle = activity.getString(R.string.setting_share_full);
                    // The authority is the package name plus ".fileprovider". FileProvider throws
                    // IllegalArgumentException when that authority or the file's directory does
                    // not match the provider configuration.
                    Uri uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/json");
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    // Lets the chosen app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Wrapped in a chooser so the user picks the receiving app, with
                    // setting_share_full as the chooser title.
                    activity.startActivity(Intent.createChooser(intent, chooserTitle));
                    return Unit.INSTANCE;
                }
                case 10: {
                    SiteDiagnosticsActivity activity = (SiteDiagnosticsActivity) this.argument;
                    ResultKt.throwOnFailure(result);
                    HostDeviceEntity entity = (HostDeviceEntity) this.receiver;
                    // A null entity means the site was not found. Only the target view changes in
                    // that case, to the site_not_found text.
                    if (entity != null) {
                        Endpoint endpoint = CommonUtils.parseEndpoint(entity);
                        // Each access to a view field is checked first. An unset field ends in
                        // throwUninitializedPropertyAccessException, which always throws, so the
                        // throw that follows is never reached.
                        TextView tvTarget = activity.targetView;
                        if (tvTarget == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTarget");
                            throw null;
                        }
                        tvTarget.setText(endpoint == null
                                ? entity.getName() + " (" + entity.getAddress() + ":" + entity.getPort() + ")"
                                : entity.getName() + " (" + endpoint.scheme + "://" + endpoint.host + ":" + endpoint.port + ")");
                    } else {
                        TextView tvTarget = activity.targetView;
                        if (tvTarget == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTarget");
                            throw null;
                        }
                        tvTarget.setText(activity.getString(R.string.site_not_found));
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    SiteDiagnosticsActivity activity = (SiteDiagnosticsActivity) this.argument;
                    ResultKt.throwOnFailure(result);
                    HostStatus hostStatus = (HostStatus) this.receiver;
                    String detail = hostStatus.detail;
                    StatusKind status = hostStatus.status;
                    // Only REACHABLE and TLS_OK count as success. Any other status shows the
                    // failed label in red, with the raw detail shown below it.
                    if (status != StatusKind.REACHABLE && status != StatusKind.TLS_OK) {
                        TextView tvTcpStatus = activity.tcpStatusView;
                        if (tvTcpStatus == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTcpStatus");
                            throw null;
                        }
                        tvTcpStatus.setText(activity.getString(R.string.status_failed));
                        TextView tvTcpStatus2 = activity.tcpStatusView;
                        if (tvTcpStatus2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTcpStatus");
                            throw null;
                        }
                        tvTcpStatus2.setTextColor(activity.getColor(android.R.color.holo_red_dark));
                        TextView tvTcpLatency = activity.tcpLatencyView;
                        if (tvTcpLatency == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTcpLatency");
                            throw null;
                        }
                        tvTcpLatency.setText(detail);
                        View tvTcpLatency2 = activity.tcpLatencyView;
                        if (tvTcpLatency2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTcpLatency");
                            throw null;
                        }
                        tvTcpLatency2.setVisibility(View.VISIBLE);
                    } else {
                        TextView tvTcpStatus = activity.tcpStatusView;
                        if (tvTcpStatus == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTcpStatus");
                            throw null;
                        }
                        // TLS_OK gets its own label; REACHABLE gets the plain reachable label.
                        // Both are shown in green.
                        tvTcpStatus.setText(activity.getString(
                                status == StatusKind.TLS_OK ? R.string.status_tls_ok : R.string.status_reachable));
                        TextView tvTcpStatus2 = activity.tcpStatusView;
                        if (tvTcpStatus2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTcpStatus");
                            throw null;
                        }
                        tvTcpStatus2.setTextColor(activity.getColor(android.R.color.holo_green_dark));
                        TextView tvTcpLatency = activity.tcpLatencyView;
                        if (tvTcpLatency == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTcpLatency");
                            throw null;
                        }
                        StringBuilder builder = new StringBuilder();
                        long latencyMs = hostStatus.latencyMs;
                        // A negative latency is treated as unmeasured and left out. For example,
                        // latency 42 with detail D gives the latency label for 42, a separator,
                        // then D. Latency -1 with detail D shows only D.
                        if (latencyMs >= 0L) {
                            builder.append(activity.getString(R.string.label_latency, Long.valueOf(latencyMs)));
                        }
                        if (!StringsKt.isBlank(detail)) {
                            // The separator is added only when the latency text came first, so a
                            // message with only the detail starts without a separator.
                            if (!StringsKt.isBlank(builder)) {
                                builder.append("\uff1b");
                            }
                            builder.append(detail);
                        }
                        tvTcpLatency.setText(builder.toString());
                        View tvTcpLatency2 = activity.tcpLatencyView;
                        if (tvTcpLatency2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTcpLatency");
                            throw null;
                        }
                        tvTcpLatency2.setVisibility(View.VISIBLE);
                    }
                    return Unit.INSTANCE;
                }
                case 12: {
                    ResultKt.throwOnFailure(result);
                    String dnsResult = (String) this.receiver;
                    SiteDiagnosticsActivity activity = (SiteDiagnosticsActivity) this.argument;
                    String successText = activity.getString(R.string.dns_success);
                    // This labeled block lets the failure path skip the success display with
                    // break. The progress bar step after the block runs on both paths.
                    status: {
                        // Compares the result with dns_success cut before its first " (", or the
                        // whole string when that delimiter is absent. A result starting with that
                        // prefix, or with the dns_ip_no_resolve text, takes the success display.
                        // Everything else is a failure.
                        if (!StringsKt.startsWith(dnsResult, StringsKt.substringBefore(successText, " (", successText), false)) {
                            String noResolveText = activity.getString(R.string.dns_ip_no_resolve);
                            if (!StringsKt.startsWith(dnsResult, noResolveText, false)) {
                                TextView tvDnsStatus = activity.dnsStatusView;
                                if (tvDnsStatus == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsStatus");
                                    throw null;
                                }
                                String failedText = activity.getString(R.string.dns_failed);
                                // The failure label is dns_failed cut before " (", while the full
                                // result string goes in the detail view.
                                tvDnsStatus.setText(StringsKt.substringBefore(failedText, " (", failedText));
                                TextView tvDnsStatus2 = activity.dnsStatusView;
                                if (tvDnsStatus2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsStatus");
                                    throw null;
                                }
                                tvDnsStatus2.setTextColor(activity.getColor(android.R.color.holo_red_dark));
                                TextView tvDnsDetail = activity.dnsDetailView;
                                if (tvDnsDetail == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsDetail");
                                    throw null;
                                }
                                tvDnsDetail.setText(dnsResult);
                                View tvDnsDetail2 = activity.dnsDetailView;
                                if (tvDnsDetail2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsDetail");
                                    throw null;
                                }
                                tvDnsDetail2.setVisibility(View.VISIBLE);
                                break status;
                            }
                        }
                        TextView tvDnsStatus = activity.dnsStatusView;
                        if (tvDnsStatus == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvDnsStatus");
                            throw null;
                        }
                        String successLabel = activity.getString(R.string.dns_success);
                        // Results that start with the no-resolve text reach this branch too, so
                        // they also get the green success label.
                        tvDnsStatus.setText(StringsKt.substringBefore(successLabel, " (", successLabel));
                        TextView tvDnsStatus2 = activity.dnsStatusView;
                        if (tvDnsStatus2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvDnsStatus");
                            throw null;
                        }
                        tvDnsStatus2.setTextColor(activity.getColor(android.R.color.holo_green_dark));
                        TextView tvDnsDetail = activity.dnsDetailView;
                        if (tvDnsDetail == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvDnsDetail");
                            throw null;
                        }
                        String successPrefix = activity.getString(R.string.dns_success);
                        // Show only the part inside "<success> (...)"
                        tvDnsDetail.setText(StringsKt.removeSuffix(StringsKt.removePrefix(dnsResult,
                                StringsKt.substringBefore(successPrefix, " (", successPrefix).concat(" (")), ")"));
                        View tvDnsDetail2 = activity.dnsDetailView;
                        if (tvDnsDetail2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvDnsDetail");
                            throw null;
                        }
                        tvDnsDetail2.setVisibility(View.VISIBLE);
                    }
                    View pbDiag = activity.progressBar;
                    if (pbDiag == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pbDiag");
                        throw null;
                    }
                    // The progress bar is hidden after either branch.
                    pbDiag.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                case 13: {
                    ResultKt.throwOnFailure(result);
                    Context context = (SiteDiagnosticsActivity) this.receiver;
                    Object[] args = new Object[2];
                    SavedFile savedFile = (SavedFile) this.argument;
                    // Location first and file name second, matching the order of the
                    // diagnostics_package_saved format string.
                    args[0] = savedFile.location;
                    args[1] = savedFile.fileName;
                    // Uses a plain Android Toast with the diagnostics activity as context rather
                    // than ToastUtils, and must be called on the main thread.
                    Toast.makeText(context, context.getString(R.string.diagnostics_package_saved, args), Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    Context context = (SiteDiagnosticsActivity) this.receiver;
                    // An exception with no message falls back to the unknown_error text, so the
                    // save_failed message always has something to insert.
                    String message = ((Throwable) this.argument).getMessage();
                    if (message == null) {
                        message = context.getString(R.string.unknown_error);
                    }
                    Toast.makeText(context, context.getString(R.string.save_failed, message), Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Passes the original throwable on unchanged, including checked exceptions. The throw
            // keyword is needed here only because sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Leaves receiver null. create sets it for kinds 1, 5 and 6 right after calling this
     * constructor.
     */
    public ActionCoroutine(Object argument, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * Creates a kind-0 instance holding only the function argument. create then stores the invoke
     * value as its receiver.
     */
    public ActionCoroutine(Continuation completion, Function1 databaseAction) {
        super(2, completion);
        this.kind = 0;
        this.argument = databaseAction;
    }

    /**
     * The overload with value first, as the superclass calls it. It swaps the two arguments and
     * delegates, so both routes build the same copy.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast does no checking and lets any Throwable through
        // without a throws clause for it.
        throw (T) thrown;
    }
}
