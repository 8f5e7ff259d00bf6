package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.diagnostics.SiteDiagnosticsActivity;

/**
 * Three UI updates share one coroutine body, selected by action: 0 puts the screen into the
 * checking state, 1 shows the site-not-exist result, and any other value shows the invalid-address
 * result.
 */
public final class SiteDiagnosticsUpdater extends CoroutineLambda implements TwoArgFunction {

    public final int action;
    public final SiteDiagnosticsActivity activity;

    /**
     * Arity 2 matches invoke, which takes the scope and the continuation.
     */
    public SiteDiagnosticsUpdater(SiteDiagnosticsActivity siteDiagnosticsActivity, ContinuationHandle continuation, int i) {
        super(2, continuation);
        this.action = i;
        this.activity = siteDiagnosticsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        LaunchScope scope = (LaunchScope) obj;
        ContinuationHandle continuation = (ContinuationHandle) obj2;
        switch (action) {
            case 0:
                ((SiteDiagnosticsUpdater) create(continuation, scope)).invokeSuspend(unit);
                break;
            case 1:
                ((SiteDiagnosticsUpdater) create(continuation, scope)).invokeSuspend(unit);
                break;
            default:
                ((SiteDiagnosticsUpdater) create(continuation, scope)).invokeSuspend(unit);
                break;
        }
        return unit;
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle continuation, Object obj) {
        switch (this.action) {
            case 0:
                return new SiteDiagnosticsUpdater(this.activity, continuation, 0);
            case 1:
                return new SiteDiagnosticsUpdater(this.activity, continuation, 1);
            default:
                return new SiteDiagnosticsUpdater(this.activity, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // No branch suspends, so each update runs to completion in a single call.
        int i = this.action;
        UnitValue unit = UnitValue.INSTANCE;
        SiteDiagnosticsActivity siteDiagnosticsActivity = this.activity;
        switch (i) {
            case 0:
                SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
                // If obj carries a failed result, the failure is rethrown here, before any view
                // changes.
                ResultChecks.throwOnFailure(obj);
                View view = siteDiagnosticsActivity.progressBar;
                // These views are set on the activity after construction. Reading one that is
                // still null throws and names the missing view.
                if (view == null) {
                    NullChecks.throwUninitialized("pbDiag");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                view.setVisibility(0);
                TextView textView = siteDiagnosticsActivity.tcpStatusView;
                if (textView == null) {
                    NullChecks.throwUninitialized("tvTcpStatus");
                    throw null;
                }
                textView.setText(siteDiagnosticsActivity.getString(R.string.status_checking));
                TextView textView2 = siteDiagnosticsActivity.tcpStatusView;
                if (textView2 == null) {
                    NullChecks.throwUninitialized("tvTcpStatus");
                    throw null;
                }
                textView2.setTextColor(siteDiagnosticsActivity.getColor(R.color.edit_hint));
                View view2 = siteDiagnosticsActivity.tcpLatencyView;
                if (view2 == null) {
                    NullChecks.throwUninitialized("tvTcpLatency");
                    throw null;
                }
                // The latency and DNS detail rows are hidden, so nothing from an earlier check
                // stays on screen while the new one runs.
                view2.setVisibility(8);
                TextView textView3 = siteDiagnosticsActivity.dnsStatusView;
                if (textView3 == null) {
                    NullChecks.throwUninitialized("tvDnsStatus");
                    throw null;
                }
                textView3.setText(siteDiagnosticsActivity.getString(R.string.status_checking));
                TextView textView4 = siteDiagnosticsActivity.dnsStatusView;
                if (textView4 == null) {
                    NullChecks.throwUninitialized("tvDnsStatus");
                    throw null;
                }
                textView4.setTextColor(siteDiagnosticsActivity.getColor(R.color.edit_hint));
                View view3 = siteDiagnosticsActivity.dnsDetailView;
                if (view3 == null) {
                    NullChecks.throwUninitialized("tvDnsDetail");
                    throw null;
                }
                view3.setVisibility(8);
                break;
            case 1:
                SuspendMarker coroutineSingletons2 = SuspendMarker.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                View view4 = siteDiagnosticsActivity.progressBar;
                if (view4 == null) {
                    NullChecks.throwUninitialized("pbDiag");
                    throw null;
                }
                // The progress bar is hidden first, and then both status rows are set to red
                // failure texts.
                view4.setVisibility(8);
                TextView textView5 = siteDiagnosticsActivity.tcpStatusView;
                if (textView5 == null) {
                    NullChecks.throwUninitialized("tvTcpStatus");
                    throw null;
                }
                textView5.setText(siteDiagnosticsActivity.getString(R.string.site_not_exist));
                TextView textView6 = siteDiagnosticsActivity.tcpStatusView;
                if (textView6 == null) {
                    NullChecks.throwUninitialized("tvTcpStatus");
                    throw null;
                }
                textView6.setTextColor(siteDiagnosticsActivity.getColor(android.R.color.holo_red_dark));
                TextView textView7 = siteDiagnosticsActivity.dnsStatusView;
                if (textView7 == null) {
                    NullChecks.throwUninitialized("tvDnsStatus");
                    throw null;
                }
                textView7.setText(siteDiagnosticsActivity.getString(R.string.cannot_check));
                TextView textView8 = siteDiagnosticsActivity.dnsStatusView;
                if (textView8 == null) {
                    NullChecks.throwUninitialized("tvDnsStatus");
                    throw null;
                }
                textView8.setTextColor(siteDiagnosticsActivity.getColor(android.R.color.holo_red_dark));
                break;
            // This branch covers every action other than 0 and 1.
            default:
                SuspendMarker coroutineSingletons3 = SuspendMarker.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                View view5 = siteDiagnosticsActivity.progressBar;
                if (view5 == null) {
                    NullChecks.throwUninitialized("pbDiag");
                    throw null;
                }
                view5.setVisibility(8);
                TextView textView9 = siteDiagnosticsActivity.tcpStatusView;
                if (textView9 == null) {
                    NullChecks.throwUninitialized("tvTcpStatus");
                    throw null;
                }
                textView9.setText(siteDiagnosticsActivity.getString(R.string.invalid_address_or_port));
                TextView textView10 = siteDiagnosticsActivity.tcpStatusView;
                if (textView10 == null) {
                    NullChecks.throwUninitialized("tvTcpStatus");
                    throw null;
                }
                textView10.setTextColor(siteDiagnosticsActivity.getColor(android.R.color.holo_red_dark));
                TextView textView11 = siteDiagnosticsActivity.dnsStatusView;
                if (textView11 == null) {
                    NullChecks.throwUninitialized("tvDnsStatus");
                    throw null;
                }
                textView11.setText(siteDiagnosticsActivity.getString(R.string.cannot_check));
                TextView textView12 = siteDiagnosticsActivity.dnsStatusView;
                if (textView12 == null) {
                    NullChecks.throwUninitialized("tvDnsStatus");
                    throw null;
                }
                textView12.setTextColor(siteDiagnosticsActivity.getColor(android.R.color.holo_red_dark));
                break;
        }
        return unit;
    }
}
