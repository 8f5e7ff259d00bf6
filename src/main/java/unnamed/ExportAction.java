/*
 * Runs one choice of the export dialog as a coroutine on the activity's lifecycle scope. It passes
 * the file name and content to one of two writers, chosen by kind. invoke starts the work and
 * returns at once, before anything is written.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.quarazo.telnet.client.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** A choice of the site export dialog: 0 saves the config file locally, 1 shares it. */
public final class ExportAction implements Function0<Unit> {
    public final MainActivity activity;
    public final String fileName;
    public final String content;
    /**
     * 0 selects writeFileFromMain; every other value, not just 1, selects writeFileBytesFromMain.
     */
    public final int kind;

    public ExportAction(MainActivity activity, String fileName, String content, int kind) {
        this.activity = activity;
        this.fileName = fileName;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Dispatchers.getIO keeps the write off the main thread. The lifecycle scope cancels the
        // write if the activity is destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> kind == 0
                        ? WriteFileCoroutineKt.writeFileFromMain(activity, fileName, content, continuation)
                        : WriteFileCoroutineKt.writeFileBytesFromMain(activity, fileName, content, continuation));
        // Returns while the launched write may still be running, so the caller sees none of its
        // outcome.
        return Unit.INSTANCE;
    }
}
