/*
 * Drives the status area of the site diagnostics screen as a two-argument coroutine body that runs
 * straight through without suspending. The int action picks one of three fixed UI states: 0 starts
 * a check, 1 reports that the site does not exist, and any other value reports an invalid address
 * or port. invoke builds a fresh copy through create and runs its invokeSuspend, which reads the
 * activity's lateinit views and rewrites their text, colour and visibility.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.diagnostics.SiteDiagnosticsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * The arity of 2 passed to the superclass matches Function2: the coroutine scope and the
 * continuation.
 */
public final class SiteDiagnosticsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the UI state; only 0 and 1 are distinct, and every other value behaves as 2.
     */
    public final int action;
    /**
     * Shared by every copy that create makes, so all copies write to the same screen.
     */
    public final SiteDiagnosticsActivity activity;

    public SiteDiagnosticsUpdater(SiteDiagnosticsActivity siteDiagnosticsActivity, Continuation continuation, int i) {
        super(2, continuation);
        this.action = i;
        this.activity = siteDiagnosticsActivity;
    }

    /**
     * Casts its arguments to scope and continuation, so passing anything else throws
     * ClassCastException before any view is touched.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // All three branches are identical. Each copy runs synchronously on the caller's thread,
        // and the caller always gets Unit back, never a suspension marker.
        switch (action) {
            case 0:
                ((SiteDiagnosticsUpdater) create(scope, continuation)).invokeSuspend(unit);
                break;
            case 1:
                ((SiteDiagnosticsUpdater) create(scope, continuation)).invokeSuspend(unit);
                break;
            default:
                ((SiteDiagnosticsUpdater) create(scope, continuation)).invokeSuspend(unit);
                break;
        }
        return unit;
    }

    /**
     * The scope argument is ignored; the copy keeps this instance's activity and binds the new
     * continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Values other than 0 and 1 collapse to 2; for example, action 5 yields a copy with action
        // 2, which still takes the default branch.
        switch (this.action) {
            case 0:
                return new SiteDiagnosticsUpdater(this.activity, continuation, 0);
            case 1:
                return new SiteDiagnosticsUpdater(this.activity, continuation, 1);
            default:
                return new SiteDiagnosticsUpdater(this.activity, continuation, 2);
        }
    }

    /**
     * Makes only synchronous view calls, so it must run on the thread that owns the activity's
     * views. It never suspends and always returns Unit.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        SiteDiagnosticsActivity siteDiagnosticsActivity = this.activity;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failed Result; with Unit, which is what
                // invoke passes, nothing happens.
                ResultKt.throwOnFailure(obj);
                // Each view field is lateinit, so reading one before the layout is bound throws
                // UninitializedPropertyAccessException with the property name.
                View view = siteDiagnosticsActivity.progressBar;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pbDiag");
                    throw null;
                }
                // The progress bar is shown only here; both result branches hide it again.
                view.setVisibility(View.VISIBLE);
                TextView textView = siteDiagnosticsActivity.tcpStatusView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTcpStatus");
                    throw null;
                }
                // Sets the TCP status to the checking text in hint colour, replacing any earlier
                // result and its red colour.
                textView.setText(siteDiagnosticsActivity.getString(R.string.status_checking));
                TextView textView2 = siteDiagnosticsActivity.tcpStatusView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTcpStatus");
                    throw null;
                }
                // getColor on the activity resolves the colour resource against the activity's
                // current theme.
                textView2.setTextColor(siteDiagnosticsActivity.getColor(R.color.edit_hint));
                View view2 = siteDiagnosticsActivity.tcpLatencyView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTcpLatency");
                    throw null;
                }
                // Latency and DNS detail are hidden while checking, and neither result branch
                // below makes them visible again.
                view2.setVisibility(View.GONE);
                TextView textView3 = siteDiagnosticsActivity.dnsStatusView;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsStatus");
                    throw null;
                }
                textView3.setText(siteDiagnosticsActivity.getString(R.string.status_checking));
                TextView textView4 = siteDiagnosticsActivity.dnsStatusView;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsStatus");
                    throw null;
                }
                textView4.setTextColor(siteDiagnosticsActivity.getColor(R.color.edit_hint));
                View view3 = siteDiagnosticsActivity.dnsDetailView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsDetail");
                    throw null;
                }
                view3.setVisibility(View.GONE);
                break;
            // Site-not-found result: the progress bar is hidden, the TCP status says the site does
            // not exist, and the DNS status says it cannot be checked, both in holo red.
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                View view4 = siteDiagnosticsActivity.progressBar;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pbDiag");
                    throw null;
                }
                view4.setVisibility(View.GONE);
                TextView textView5 = siteDiagnosticsActivity.tcpStatusView;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTcpStatus");
                    throw null;
                }
                textView5.setText(siteDiagnosticsActivity.getString(R.string.site_not_exist));
                TextView textView6 = siteDiagnosticsActivity.tcpStatusView;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTcpStatus");
                    throw null;
                }
                // android.R.color.holo_red_dark is a platform colour, unlike the app's edit_hint
                // used while checking.
                textView6.setTextColor(siteDiagnosticsActivity.getColor(android.R.color.holo_red_dark));
                TextView textView7 = siteDiagnosticsActivity.dnsStatusView;
                if (textView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsStatus");
                    throw null;
                }
                textView7.setText(siteDiagnosticsActivity.getString(R.string.cannot_check));
                TextView textView8 = siteDiagnosticsActivity.dnsStatusView;
                if (textView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsStatus");
                    throw null;
                }
                textView8.setTextColor(siteDiagnosticsActivity.getColor(android.R.color.holo_red_dark));
                break;
            // Reached for action 2 and any other value: the same as action 1, except that the TCP
            // text reports an invalid address or port.
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                View view5 = siteDiagnosticsActivity.progressBar;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pbDiag");
                    throw null;
                }
                view5.setVisibility(View.GONE);
                TextView textView9 = siteDiagnosticsActivity.tcpStatusView;
                if (textView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTcpStatus");
                    throw null;
                }
                textView9.setText(siteDiagnosticsActivity.getString(R.string.invalid_address_or_port));
                TextView textView10 = siteDiagnosticsActivity.tcpStatusView;
                if (textView10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTcpStatus");
                    throw null;
                }
                textView10.setTextColor(siteDiagnosticsActivity.getColor(android.R.color.holo_red_dark));
                TextView textView11 = siteDiagnosticsActivity.dnsStatusView;
                if (textView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsStatus");
                    throw null;
                }
                textView11.setText(siteDiagnosticsActivity.getString(R.string.cannot_check));
                TextView textView12 = siteDiagnosticsActivity.dnsStatusView;
                if (textView12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDnsStatus");
                    throw null;
                }
                textView12.setTextColor(siteDiagnosticsActivity.getColor(android.R.color.holo_red_dark));
                break;
        }
        // Returns Unit in every branch, which invoke discards in favour of its own Unit.
        return unit;
    }
}
