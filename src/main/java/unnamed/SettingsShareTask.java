/*
 * Runs the config export as a coroutine body. It builds a timestamped file name, writes the JSON
 * through FileExportKt, and then starts an ActionCoroutine on the activity's lifecycle scope to
 * report the outcome. The kind picks both the writer and the report kind, so they always stay
 * paired.
 */
package unnamed;


import androidx.lifecycle.LifecycleOwnerKt;

import com.quarazo.telnet.client.ui.settings.SettingsActivity;

import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The full config exported from settings: kind 0 saves it to Downloads (ActionCoroutine 8 says
 * where), kind 1 writes it for sharing and offers it (ActionCoroutine 9). A failure is shown as
 * an export failure.
 */
public final class SettingsShareTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsActivity activity;
    public final String json;
    public final int kind;

    public SettingsShareTask(SettingsActivity activity, String json, Continuation completion, int kind) {
        super(2, completion);
        this.activity = activity;
        this.json = json;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Builds a fresh block from the captured activity, JSON and kind, so each invocation gets
        // its own state object.
        return new SettingsShareTask(activity, json, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SettingsShareTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any file is written.
        ResultKt.throwOnFailure(result);
        // For example, at time 1234 the name is config_1234.json. Two exports in the same
        // millisecond get the same name.
        String name = "config_" + System.currentTimeMillis() + ".json";
        Object outcome;
        try {
            // Any kind other than 0 takes the byte writer, with the JSON encoded as UTF-8.
            outcome = kind == 0 ? FileExportKt.saveTextFile(activity, name, json)
                    : FileExportKt.writeFile(activity, name, json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // The failure is shown on the UI thread, and no ActionCoroutine is launched after it.
            activity.runOnUiThread(() -> activity.showExportFailure(e));
            return Unit.INSTANCE;
        }
        // The writer's outcome is passed on unchanged. The report runs on the main dispatcher
        // within the activity's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new ActionCoroutine(activity, outcome, null, kind == 0 ? 8 : 9));
        return Unit.INSTANCE;
    }
}
