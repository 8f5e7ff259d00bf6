package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Connects the home screen to the site a "connectDeviceId" extra names (the diagnostics screen's
 * connect): looks the site up off the main thread, then connects it on the main thread through
 * MainActivity.connectDevice, with its trial and permission checks. An unknown id connects nothing.
 */
public final class ConnectByIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final long deviceId;

    public ConnectByIdCoroutine(MainActivity activity, long deviceId, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConnectByIdCoroutine(activity, deviceId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConnectByIdCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HostDeviceEntity device = DatabaseFactory.getDatabase(activity).hostDeviceDaoDao().getById((int) deviceId);
        if (device != null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> {
                        activity.connectDevice(device);
                        return Unit.INSTANCE;
                    });
        }
        return Unit.INSTANCE;
    }
}
