package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarazo.telnet.client.ui.home.MainActivity;

/**
 * Registered by the home screen while resumed. A network change makes the shown reachability
 * states stale, so they are dropped and the list is reloaded, which checks the sites again (results
 * younger than 30 s are still reused). The sticky broadcast delivered at registration is skipped.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast() || !(context instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) context;
        activity.pendingMap.clear();
        activity.mainViewModel.refresh();
    }
}
