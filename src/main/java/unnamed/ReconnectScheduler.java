package unnamed;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Pending auto-reconnects, keyed by host nickname (see CoroutineErrors.onConnectionLost and
 * AutoReconnectJob). Everything runs on the main thread, so the plain map needs no lock; one
 * failed job does not cancel the others.
 */
public final class ReconnectScheduler {
    public static final LinkedHashMap<String, RetryState> retryStates = new LinkedHashMap<>();
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));

    private ReconnectScheduler() {
    }
}
