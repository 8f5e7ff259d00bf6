/*
 * Each bound row gets three texts from its HostDeviceEntity, and the status line's wording and
 * colour come from that device's HostStatus. fillData reads statusMap at bind time, so a replaced
 * map appears in a row once that row is bound again. A missing status, a null map and an
 * unrecognised state all fall back to grey text.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.adapter.XAdapter;
import com.quarazo.telnet.client.components.adapter.core.RVHolder;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.util.Map;

/**
 * The home list: one row per device with its name, protocol and endpoint, and its reachability
 * state from statusMap (device id -> HostStatus), which MainActivity replaces as checks finish.
 */
public final class HostDeviceAdapter extends XAdapter<HostDeviceEntity, RVHolder> {
    /**
     * Keyed by the value of HostDeviceEntity.getId(). A null map is allowed and shows every row as
     * UNKNOWN.
     */
    public Map statusMap;

    public HostDeviceAdapter(int layoutId) {
        super(layoutId);
    }

    /** Every row is one device, so no row spans the whole grid width. */
    public final boolean isFullSpan(int position) {
        return false;
    }

    @Override
    public void fillData(@NonNull RVHolder holder, int position, HostDeviceEntity item) {
        // A null item returns before any view is touched, so the holder keeps the texts of the row
        // it last showed.
        if (item == null) {
            return;
        }
        TextView name = holder.getView(R.id.tv_device_name);
        TextView address = holder.getView(R.id.tv_device_address);
        TextView statusView = holder.getView(R.id.tv_device_status);
        name.setText(item.getName());
        // For example, a site with protocol telnet, address host1 and port 23 shows "telnet ·
        // host1:23".
        address.setText(item.getProtocolType() + " · " + item.getAddress() + ":" + item.getPort());

        HostStatus status = statusMap == null ? null : (HostStatus) statusMap.get(item.getId());
        // With no entry, kind is UNKNOWN and detail is empty, so the default branch shows the
        // plain unknown string in grey.
        StatusKind kind = status == null ? StatusKind.UNKNOWN : status.status;
        String detail = status == null || status.detail == null ? "" : status.detail.trim();
        String text;
        int color;
        switch (kind) {
            case REACHABLE:
            case TLS_OK:
                text = holder.itemView.getContext().getString(kind == StatusKind.TLS_OK ? R.string.status_tls_ok : R.string.status_reachable);
                // status cannot be null here, because these kinds only come from a stored status.
                // latencyMs is -1 when nothing was measured, and then the ms part is left out. For
                // example, REACHABLE with 42 ms and detail "TLS: timeout" reads "<reachable> · 42
                // ms · TLS: timeout".
                if (status.latencyMs >= 0L) {
                    text += " · " + status.latencyMs + " ms";
                }
                if (!detail.isEmpty()) {
                    text += " · " + detail;
                }
                color = android.R.color.holo_green_dark;
                break;
            case FAILED:
                text = holder.itemView.getContext().getString(R.string.status_failed);
                if (!detail.isEmpty()) {
                    text += ": " + detail;
                }
                color = android.R.color.holo_red_dark;
                break;
            default:
                // UNKNOWN and CHECKING carry their display text as detail.
                text = !detail.isEmpty() ? detail
                        : holder.itemView.getContext().getString(kind == StatusKind.CHECKING ? R.string.status_checking : R.string.status_unknown);
                color = android.R.color.darker_gray;
                break;
        }
        statusView.setText(text);
        // getColor takes a colour resource id, which is why color holds an android.R.color id
        // rather than an ARGB value.
        statusView.setTextColor(holder.itemView.getContext().getColor(color));
    }
}
