package unnamed;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.util.Map;

/**
 * Two coroutine bodies share this class, selected by state. State 0 shows the export dialog for
 * two strings. State 1 records a host's status and refreshes the list.
 */
public final class MainActivityCoroutine extends os0 implements ExecutionContext {
    public final MainActivity activity;
    public final Object first;
    public final Object second;
    public final int state;

    public MainActivityCoroutine(MainActivity mainActivity, Object first, Object second, Continuation continuation, int state) {
        super(2, continuation);
        this.state = state;
        this.activity = mainActivity;
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.ExecutionContext
    public final Object e(Object scope, Object continuation) {
        Unit unit = Unit.a;
        switch (this.state) {
            case 0:
                ((MainActivityCoroutine) h((Continuation) continuation, (CoroutineScope2) scope)).j(unit);
                return unit;
            default:
                ((MainActivityCoroutine) h((Continuation) continuation, (CoroutineScope2) scope)).j(unit);
                return unit;
        }
    }

    @Override
    public final Continuation h(Continuation continuation, Object value) {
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

    @Override // unnamed.os0
    public final Object j(Object result) {
        int state = this.state;
        Unit unit = Unit.a;
        Object second = this.second;
        Object first = this.first;
        MainActivity mainActivity = this.activity;
        switch (state) {
            case 0:
                CoroutineSingletons suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                h70.K(result);
                String title = mainActivity.getString(R.string.export_current_site);
                // The two ExportActions take the same arguments and differ only in their last
                // value, 0 or 1.
                ExportAction exportAction = new ExportAction(mainActivity, (String) first, (String) second, 0);
                ExportAction exportAction2 = new ExportAction(mainActivity, (String) first, (String) second, 1);
                AlertBuilder alertBuilder = new AlertBuilder(mainActivity);
                alertBuilder.a.d = title;
                int i = 1;
                alertBuilder.b(new String[]{mainActivity.getString(R.string.export_save_locally), mainActivity.getString(R.string.share)}, new DialogClickListener(exportAction, i, exportAction2));
                alertBuilder.e(mainActivity.getString(R.string.cancel), null);
                alertBuilder.i();
                return unit;
            default:
                CoroutineSingletons suspendedState = CoroutineSingletons.COROUTINE_SUSPENDED;
                h70.K(result);
                // The host leaves the pending set before its status is stored. The key must be an
                // Integer id to match existing entries.
                mainActivity.pendingSet.remove(new Integer(((HostDeviceEntity) first).getId()));
                Map map = mainActivity.pendingMap;
                int hostId = ((HostDeviceEntity) first).getId();
                // Keyed by host id, so a newer status replaces the older one for the same host.
                map.put(new Integer(hostId), (HostStatus) second);
                HostDeviceAdapter hostDeviceAdapter = mainActivity.adapter;
                Map snapshot = h70.M(map);
                // The adapter gets the result of h70.M on the map and then redraws every row.
                hostDeviceAdapter.a = snapshot;
                hostDeviceAdapter.notifyDataSetChanged();
                return unit;
        }
    }
}
