package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Checks one site of the home list off the main thread: a TCP connect to its endpoint, and for
 * https sites a TLS handshake over it. The result is stored in "site_reachability" and handed to
 * the list on the main thread (MainActivityCoroutine state 1).
 */
public final class HostStatusCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /** Connect timeout when the site sets none. */
    private static final int DEFAULT_TIMEOUT_MS = 5000;

    public final MainActivity activity;
    public final HostDeviceEntity site;

    public HostStatusCheckTask(MainActivity activity, HostDeviceEntity site, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.site = site;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HostStatusCheckTask(activity, site, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HostStatusCheckTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HostStatus status = probe(activity, site);
        HostStatusHelper.storeStatus(activity, site.getId(), status);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new MainActivityCoroutine(activity, site, status, null, 1));
        return Unit.INSTANCE;
    }

    /**
     * A refused or timed-out connect gives FAILED with the error as detail. A TCP connect that
     * succeeds gives REACHABLE with its latency; for TLS targets a completed handshake makes it
     * TLS_OK, a failed one keeps REACHABLE and names the TLS error.
     */
    static HostStatus probe(Context context, HostDeviceEntity site) {
        HostCheckResult target = HostStatusHelper.resolveCheck(site);
        if (target == null) {
            return new HostStatus(StatusKind.FAILED, context.getString(R.string.status_invalid_address), -1L, "",
                    System.currentTimeMillis());
        }
        String key = target.snapshotKey();
        int timeoutMs = site.getConnectTimeoutSeconds() > 0 ? site.getConnectTimeoutSeconds() * 1000 : DEFAULT_TIMEOUT_MS;
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(target.host, target.port), timeoutMs);
            long latencyMs = (System.nanoTime() - start) / 1000000L;
            if (!target.tls) {
                return new HostStatus(StatusKind.REACHABLE, "", latencyMs, key, System.currentTimeMillis());
            }
            socket.setSoTimeout(timeoutMs);
            try (SSLSocket tlsSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                    .createSocket(socket, target.host, target.port, false)) {
                tlsSocket.startHandshake();
                return new HostStatus(StatusKind.TLS_OK, "", latencyMs, key, System.currentTimeMillis());
            } catch (IOException e) {
                return new HostStatus(StatusKind.REACHABLE, "TLS: " + describe(e), latencyMs, key, System.currentTimeMillis());
            }
        } catch (IOException | RuntimeException e) {
            return new HostStatus(StatusKind.FAILED, describe(e), -1L, key, System.currentTimeMillis());
        }
    }

    private static String describe(Exception e) {
        String message = e.getMessage();
        return message == null || message.trim().isEmpty() ? e.getClass().getSimpleName() : message;
    }
}
