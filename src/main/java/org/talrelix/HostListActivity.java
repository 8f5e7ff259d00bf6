package org.talrelix;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarazo.telnet.client.R;

/**
 * What is left of the terminal code's own host list: the app lists its sites in MainActivity.
 * Only the two callbacks other classes reach (ResultDispatcher 3, RunnableDispatcher 12) remain.
 */
public class HostListActivity extends AppCompatActivity {

    /** Answer to the notification permission request; a refusal is explained. */
    public static void onPermissionResult(HostListActivity activity, Boolean granted) {
        if (granted == null || !granted) {
            Toast.makeText(activity, R.string.notification_requirement_explanation, Toast.LENGTH_LONG).show();
        }
    }

    public static class HostViewHolder extends RecyclerView.ViewHolder {
        public HostViewHolder(View itemView) {
            super(itemView);
        }

        /** Opens what the row's intent points at, e.g. the console of that host. */
        public static void handleIntent(HostViewHolder holder, Intent intent) {
            holder.itemView.getContext().startActivity(intent);
        }
    }
}
