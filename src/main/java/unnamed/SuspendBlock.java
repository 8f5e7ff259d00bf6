/*
 * Coroutine body that applies a scanned config text and reports the result to the QR screen. The
 * receiver holds the scanned text and the argument holds the QrConfigActivity. applyConfig's
 * boolean goes to a ScanResultTask of kind 3, which is posted to the UI thread.
 */
package unnamed;

import com.quarazo.telnet.client.ui.config.QrConfigActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Kind 3: imports the text a QR scan read, then shows the outcome on the QR screen. */
public final class SuspendBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object receiver;
    public final Object argument;
    public final int kind;

    public SuspendBlock(Object receiver, Object argument, Continuation completion, int kind) {
        super(2, completion);
        this.receiver = receiver;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SuspendBlock(receiver, argument, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SuspendBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        QrConfigActivity activity = (QrConfigActivity) argument;
        // Runs on whatever dispatcher launched this block, and only the result display below is
        // moved to the UI thread.
        boolean success = RemoteConfigManager.applyConfig((String) receiver, activity);
        activity.runOnUiThread(new ScanResultTask(activity, success, 3));
        return Unit.INSTANCE;
    }
}
