/*
 * Function1 callback whose kind, fixed at construction, decides what owner and payload are and how
 * the input is read. Kind 0 removes a pending Runnable from a Handler. Kind 1 writes a
 * HostDeviceEntity through an SQLiteConnection and yields a Long row id. Any other kind turns a
 * menu key string into a MainActivity device action. The casts in each branch assume the matching
 * types were given to the constructor; a mismatch throws ClassCastException when invoked.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

public final class HostDeviceCallback implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the menu case.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public HostDeviceCallback(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // cancelled: drop the pending task from the handler
                ((android.os.Handler) owner).removeCallbacks((Runnable) payload);
                return unit;
            case 1:
                // insert or replace the device, then return its row id (-1 when nothing changed)
                HostDeviceDaoImpl dao = (HostDeviceDaoImpl) owner;
                HostDeviceEntity hostDeviceEntity = (HostDeviceEntity) payload;
                SQLiteConnection databaseHelper = (SQLiteConnection) input;
                databaseHelper.getClass();
                DeviceEntityInsertAdapter deviceEntityInsertAdapter = dao.insertAdapter;
                // nullif(?, 0) stores an id bound as 0 as NULL rather than 0, so a zero id never
                // becomes an explicit key value.
                SQLiteStatement statement = databaseHelper.prepare("INSERT OR REPLACE INTO `host_device` (`id`,`name`,`address`,`protocol_type`,`port`,`username`,`password`,`password_encrypted`,`keyType`,`characterEncoding`,`autoReconnect`,`font_size`,`auto_wrap`,`form_control_extra_sp`,`form_gap_dp`,`te_auto_fit_80_columns`,`show_function_key_bar`,`post_login`,`config_password`,`config_password_salt`,`autoFormMode`,`connect_timeout`,`reconnect_max_retries`,`reconnect_base_delay_ms`,`reconnect_max_delay_ms`,`keepalive_idle_seconds`,`keepalive_interval_seconds`,`terminal_fg_color`,`terminal_bg_color`,`ssl_certificate_alias`,`site_scanner_enabled`,`allow_http_web`,`domain_whitelist_enabled`,`domain_whitelist`,`input_sound_enabled`,`alarm_sound_enabled`,`web_text_zoom`,`web_clear_cache_on_connect`,`web_clear_cookies_on_connect`,`web_user_agent`,`web_multi_window_enabled`,`web_network_prompt_enabled`,`web_use_wide_viewport`,`web_load_overview_mode`,`web_scan_mode`,`web_scan_suffix`,`web_scan_target_mode`,`web_scan_target_selector`,`te_answerback`,`te_lu_name`,`te_auto_enter`,`te_enter_mode`,`te_tap_to_move_cursor`,`te_telnet_negotiation`,`native_mode`,`site_log_max_mb`,`session_immersive_mode`,`auto_login_rules`,`launch_on_startup`,`ssh_tunnel_enabled`,`ssh_tunnel_host`,`ssh_tunnel_port`,`ssh_tunnel_username`,`ssh_tunnel_password`,`ssh_tunnel_password_encrypted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                try {
                    // bind must fill the placeholders in the same order as the column list above,
                    // or values land in the wrong columns.
                    deviceEntityInsertAdapter.bind(statement, hostDeviceEntity);
                    statement.step();
                } catch (Throwable th) {
                    // On failure the statement is closed with the original Throwable passed along,
                    // and that Throwable then propagates to the caller.
                    try {
                        throw th;
                    } finally {
                        AutoCloseableKt.closeFinally(statement, th);
                    }
                }
                // On the normal path the statement is closed before the change count is read.
                AutoCloseableKt.closeFinally(statement, null);
                long rowId;
                // Both the change count and last_insert_rowid() are read from this same connection
                // right after the write, so they describe the row this connection just wrote.
                if (SQLiteConnectionUtil.getTotalChangedRows(databaseHelper) == 0) {
                    rowId = -1L;
                } else {
                    SQLiteStatement idStatement = databaseHelper.prepare("SELECT last_insert_rowid()");
                    try {
                        idStatement.step();
                        rowId = idStatement.getLong(0);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            AutoCloseableKt.closeFinally(idStatement, th);
                        }
                    }
                    AutoCloseableKt.closeFinally(idStatement, null);
                }
                return Long.valueOf(rowId);
            default:
                MainActivity mainActivity = (MainActivity) owner;
                HostDeviceEntity hostDeviceEntity2 = (HostDeviceEntity) payload;
                String str = (String) input;
                // getClass makes a null menu key throw NullPointerException before the switch.
                str.getClass();
                // Each known key passes the device and a HostDeviceMenuAction to
                // requestPasswordThen. The action codes are edit 0, diagnostics 1,
                // export_diagnostics_package 2, export_site 3 and delete 4.
                switch (str) {
                    case "export_site":
                        mainActivity.requestPasswordThen(hostDeviceEntity2, new HostDeviceMenuAction(mainActivity, hostDeviceEntity2, 3));
                        return unit;
                    case "export_diagnostics_package":
                        mainActivity.requestPasswordThen(hostDeviceEntity2, new HostDeviceMenuAction(mainActivity, hostDeviceEntity2, 2));
                        return unit;
                    case "delete":
                        mainActivity.requestPasswordThen(hostDeviceEntity2, new HostDeviceMenuAction(mainActivity, hostDeviceEntity2, 4));
                        return unit;
                    case "diagnostics":
                        mainActivity.requestPasswordThen(hostDeviceEntity2, new HostDeviceMenuAction(mainActivity, hostDeviceEntity2, 1));
                        return unit;
                    case "edit":
                        mainActivity.requestPasswordThen(hostDeviceEntity2, new HostDeviceMenuAction(mainActivity, hostDeviceEntity2, 0));
                        return unit;
                    // Unknown keys are ignored and still return Unit.
                    default:
                        return unit;
                }
        }
    }
}
