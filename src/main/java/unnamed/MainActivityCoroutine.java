/*
 * Suspend lambda bound to a MainActivity that does one of two jobs, picked by state. With state 0
 * it shows the export dialog for the two strings it holds. With any other state it records a
 * host's status and refreshes the host list. Neither branch suspends, so each run completes in one
 * pass and returns Unit.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MainActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in invoke, create and invokeSuspend: 0 means the export dialog, and any
     * other value means the status update.
     */
    public final int state;

    public MainActivityCoroutine(MainActivity mainActivity, Object first, Object second, Continuation continuation, int state) {
        super(2, continuation);
        this.state = state;
        this.activity = mainActivity;
        this.first = first;
        this.second = second;
    }

    /**
     * Both branches do the same thing: build a fresh instance for this continuation through create
     * and run it at once with Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.state) {
            case 0:
                ((MainActivityCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((MainActivityCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Copies the activity and both values into a new instance; any nonzero state becomes 1. The
     * casts to String, or to HostDeviceEntity and HostStatus, throw ClassCastException if the
     * values don't match the state.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.state) {
            case 0:
                MainActivity mainActivity = this.activity;
                Object first = this.first;
                Object second = this.second;
                return new MainActivityCoroutine(mainActivity, (String) first, (String) second, continuation, 0);
            default:
                return new MainActivityCoroutine(this.activity, (HostDeviceEntity) this.first, (HostStatus) this.second, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int state = this.state;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        MainActivity mainActivity = this.activity;
        switch (state) {
            case 0:
                CoroutineSingletons suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the incoming result holds a failure, before any UI is touched.
                ResultKt.throwOnFailure(result);
                String title = mainActivity.getString(R.string.export_current_site);
                // The same two strings feed both actions; the actions differ only in the mode
                // argument, 0 or 1.
                ExportAction exportAction = new ExportAction(mainActivity, (String) first, (String) second, 0);
                ExportAction exportAction2 = new ExportAction(mainActivity, (String) first, (String) second, 1);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mainActivity);
                alertBuilder.setTitle(title);
                int i = 1;
                // The labels are listed save-locally first and share second, the same order in
                // which the two actions are given to the listener.
                alertBuilder.setItems(new String[]{mainActivity.getString(R.string.export_save_locally), mainActivity.getString(R.string.share)}, new DialogClickListener(exportAction, i, exportAction2));
                alertBuilder.setNegativeButton(mainActivity.getString(R.string.cancel), null);
                alertBuilder.show();
                return unit;
            default:
                CoroutineSingletons suspendedState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // The host id is removed from pendingSet before its status is stored, so after
                // this branch the id is in pendingMap but not in pendingSet.
                mainActivity.pendingSet.remove(new Integer(((HostDeviceEntity) first).getId()));
                Map map = mainActivity.pendingMap;
                int hostId = ((HostDeviceEntity) first).getId();
                map.put(new Integer(hostId), (HostStatus) second);
                HostDeviceAdapter hostDeviceAdapter = mainActivity.adapter;
                Map snapshot = MapsKt.toMap(map);
                // The adapter gets a copy of the map and then redraws every row.
                hostDeviceAdapter.statusMap = snapshot;
                hostDeviceAdapter.notifyDataSetChanged();
                return unit;
        }
    }
}
