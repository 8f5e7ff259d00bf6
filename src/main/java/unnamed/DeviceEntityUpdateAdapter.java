/*
 * Room update adapter that reuses a DeviceEntityInsertAdapter to bind the SET values and adds only
 * the WHERE id. Kind 0 pairs with insert kind 1 for host_device rows, and any other kind pairs
 * with insert kind 2 for host_device_fn rows. The SQL column list, the insert adapter's binding
 * order and the WHERE index must change together, because adding a column moves the id parameter.
 * With UPDATE OR ABORT, a constraint conflict aborts the statement and the update fails.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;

/**
 * Binds one entity to the update chosen by kind: 0 updates a host_device row, any other value a
 * host_device_fn row. The row is matched by id; every column is written.
 */
public final class DeviceEntityUpdateAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    public final int kind;
    // The SET columns come in the insert's column order, so the insert adapter binds them
    private final DeviceEntityInsertAdapter columns;

    public DeviceEntityUpdateAdapter(int kind) {
        super();
        this.kind = kind;
        // Maps kind 0 to insert kind 1 and every other kind to insert kind 2, so both adapters
        // split the tables the same way.
        this.columns = new DeviceEntityInsertAdapter(kind == 0 ? 1 : 2);
    }

    @Override
    public final void bind(SQLiteStatement statement, Object item) {
        // This must run first, because it fills the SET placeholders from 1 upward and the id
        // parameter comes after them.
        this.columns.bind(statement, item);
        if (this.kind == 0) {
            // 65 SET parameters, then the id of the WHERE clause
            statement.bindLong(66, ((HostDeviceEntity) item).getId());
        } else {
            // host_device_fn has six SET columns (id, device_id, name, describe, key, data), so
            // the WHERE id is parameter 7.
            statement.bindLong(7, ((HostDeviceFnEntity) item).getId());
        }
    }

    @Override
    public final String createQuery() {
        if (this.kind == 0) {
            // Binding index k of the insert adapter fills the k-th placeholder, so `id` is 1,
            // `name` is 2 and `ssh_tunnel_password_encrypted` is 65. The id is also written back
            // unchanged.
            return "UPDATE OR ABORT `host_device` SET `id` = ?,`name` = ?,`address` = ?,`protocol_type` = ?,`port` = ?,`username` = ?,`password` = ?,`password_encrypted` = ?,`keyType` = ?,`characterEncoding` = ?,`autoReconnect` = ?,`font_size` = ?,`auto_wrap` = ?,`form_control_extra_sp` = ?,`form_gap_dp` = ?,`te_auto_fit_80_columns` = ?,`show_function_key_bar` = ?,`post_login` = ?,`config_password` = ?,`config_password_salt` = ?,`autoFormMode` = ?,`connect_timeout` = ?,`reconnect_max_retries` = ?,`reconnect_base_delay_ms` = ?,`reconnect_max_delay_ms` = ?,`keepalive_idle_seconds` = ?,`keepalive_interval_seconds` = ?,`terminal_fg_color` = ?,`terminal_bg_color` = ?,`ssl_certificate_alias` = ?,`site_scanner_enabled` = ?,`allow_http_web` = ?,`domain_whitelist_enabled` = ?,`domain_whitelist` = ?,`input_sound_enabled` = ?,`alarm_sound_enabled` = ?,`web_text_zoom` = ?,`web_clear_cache_on_connect` = ?,`web_clear_cookies_on_connect` = ?,`web_user_agent` = ?,`web_multi_window_enabled` = ?,`web_network_prompt_enabled` = ?,`web_use_wide_viewport` = ?,`web_load_overview_mode` = ?,`web_scan_mode` = ?,`web_scan_suffix` = ?,`web_scan_target_mode` = ?,`web_scan_target_selector` = ?,`te_answerback` = ?,`te_lu_name` = ?,`te_auto_enter` = ?,`te_enter_mode` = ?,`te_tap_to_move_cursor` = ?,`te_telnet_negotiation` = ?,`native_mode` = ?,`site_log_max_mb` = ?,`session_immersive_mode` = ?,`auto_login_rules` = ?,`launch_on_startup` = ?,`ssh_tunnel_enabled` = ?,`ssh_tunnel_host` = ?,`ssh_tunnel_port` = ?,`ssh_tunnel_username` = ?,`ssh_tunnel_password` = ?,`ssh_tunnel_password_encrypted` = ? WHERE `id` = ?";
        }
        return "UPDATE OR ABORT `host_device_fn` SET `id` = ?,`device_id` = ?,`name` = ?,`describe` = ?,`key` = ?,`data` = ? WHERE `id` = ?";
    }
}
