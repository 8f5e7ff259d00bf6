package unnamed;

import android.content.Context;
import android.util.Patterns;

import androidx.lifecycle.LifecycleOwnerKt;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.diagnostics.SiteDiagnosticsActivity;

import java.net.InetAddress;
import java.net.UnknownHostException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The site diagnostics run (kind 6), off the main thread, when the screen opens and on "run":
 * loads the site, parses its endpoint, resolves the host name (an IP address needs no lookup),
 * connects over TCP (TLS handshake for https) and measures the latency. The result is stored in
 * "site_reachability" as the home list reads it. The screen is updated on the main thread, in
 * order: SiteDiagnosticsUpdater 0 (checking), 1 (no such site) or 2 (invalid address or port),
 * else ActionCoroutine 11 (connect result) and 12 (DNS result, hides the progress bar).
 */
public final class ConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SiteDiagnosticsActivity activity;
    public final int kind;

    public ConnectCoroutine(SiteDiagnosticsActivity activity, Continuation completion, int kind) {
        super(2, completion);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConnectCoroutine(activity, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConnectCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SiteDiagnosticsActivity activity = this.activity;
        onMain(new SiteDiagnosticsUpdater(activity, null, 0));
        HostDeviceEntity entity = DatabaseFactory.getDatabase(activity).hostDeviceDaoDao().getById(activity.deviceId);
        if (entity == null) {
            onMain(new SiteDiagnosticsUpdater(activity, null, 1));
            return Unit.INSTANCE;
        }
        Endpoint endpoint = CommonUtils.parseEndpoint(entity);
        if (endpoint == null) {
            onMain(new SiteDiagnosticsUpdater(activity, null, 2));
            return Unit.INSTANCE;
        }
        String dns = resolve(activity, endpoint.host);
        HostStatus status = HostStatusCheckTask.probe(activity, entity);
        HostStatusHelper.storeStatus(activity, entity.getId(), status);
        onMain(new ActionCoroutine(status, activity, null, 11));
        onMain(new ActionCoroutine(dns, activity, null, 12));
        return Unit.INSTANCE;
    }

    private void onMain(Function2 block) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
    }

    /**
     * The DNS line: dns_ip_no_resolve for an IP address, dns_success with the addresses for a
     * name that resolves, dns_failed with the reason otherwise.
     */
    static String resolve(Context context, String host) {
        if (Patterns.IP_ADDRESS.matcher(host).matches() || host.indexOf(':') >= 0) {
            return context.getString(R.string.dns_ip_no_resolve);
        }
        try {
            StringBuilder addresses = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                addresses.append(addresses.length() > 0 ? ", " : "").append(address.getHostAddress());
            }
            return context.getString(R.string.dns_success, addresses.toString());
        } catch (UnknownHostException | SecurityException e) {
            String message = e.getMessage();
            return context.getString(R.string.dns_failed, message == null ? e.getClass().getSimpleName() : message);
        }
    }
}
