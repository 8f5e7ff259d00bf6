/*
 * A Room migration that adds columns to the host_device table, choosing the set of columns from
 * the version value given at construction. Each step is a fixed list of ALTER TABLE ADD COLUMN
 * statements run in order on the connection; values 0 through 16 select their own group and any
 * other value, including negatives, adds only autoFormMode. Every column is NOT NULL with a
 * default, which SQLite requires when adding such a column, and existing rows take that default.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class HostDeviceSchemaStep extends Migration {
    public final int version;

    /**
     * startVersion and endVersion go to Migration. version only selects which column group
     * migrate adds.
     */
    public HostDeviceSchemaStep(int startVersion, int endVersion, int version) {
        super(startVersion, endVersion);
        this.version = version;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        // Each group must run on a table that lacks its columns; SQLite rejects ADD COLUMN for a
        // name that already exists.
        int version = this.version;
        if (version == 0) {
            connection.execSQL("ALTER TABLE host_device ADD COLUMN connect_timeout INTEGER NOT NULL DEFAULT 0");
            return;
        }
        if (version == 1) {
            // Existing hosts get 6 retries, delays from 1000 ms up to 10000 ms, and 30-second
            // keepalive idle and interval values.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN reconnect_max_retries INTEGER NOT NULL DEFAULT 6");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN reconnect_base_delay_ms INTEGER NOT NULL DEFAULT 1000");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN reconnect_max_delay_ms INTEGER NOT NULL DEFAULT 10000");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN keepalive_idle_seconds INTEGER NOT NULL DEFAULT 30");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN keepalive_interval_seconds INTEGER NOT NULL DEFAULT 30");
            return;
        }
        if (version == 2) {
            // Colors default to 0 and the certificate alias to an empty string for rows that
            // predate this step.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN terminal_fg_color INTEGER NOT NULL DEFAULT 0");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN terminal_bg_color INTEGER NOT NULL DEFAULT 0");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN ssl_certificate_alias TEXT NOT NULL DEFAULT ''");
            return;
        }
        if (version == 3) {
            // site_scanner_enabled defaults to 1 while allow_http_web defaults to 0.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN site_scanner_enabled INTEGER NOT NULL DEFAULT 1");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN allow_http_web INTEGER NOT NULL DEFAULT 0");
            return;
        }
        if (version == 4) {
            connection.execSQL("ALTER TABLE host_device ADD COLUMN domain_whitelist_enabled INTEGER NOT NULL DEFAULT 0");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN domain_whitelist TEXT NOT NULL DEFAULT ''");
            return;
        }
        if (version == 5) {
            connection.execSQL("ALTER TABLE host_device ADD COLUMN input_sound_enabled INTEGER NOT NULL DEFAULT 1");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN alarm_sound_enabled INTEGER NOT NULL DEFAULT 1");
            return;
        }
        if (version == 6) {
            // The largest group: eleven columns covering web and te_ settings; web_text_zoom
            // starts at 100 and the flags at 0 or 1 as listed.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_text_zoom INTEGER NOT NULL DEFAULT 100");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_clear_cache_on_connect INTEGER NOT NULL DEFAULT 0");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_clear_cookies_on_connect INTEGER NOT NULL DEFAULT 0");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_user_agent TEXT NOT NULL DEFAULT ''");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_multi_window_enabled INTEGER NOT NULL DEFAULT 1");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_network_prompt_enabled INTEGER NOT NULL DEFAULT 1");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN te_answerback TEXT NOT NULL DEFAULT ''");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN te_lu_name TEXT NOT NULL DEFAULT ''");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN te_auto_enter INTEGER NOT NULL DEFAULT 0");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN te_tap_to_move_cursor INTEGER NOT NULL DEFAULT 1");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN te_telnet_negotiation TEXT NOT NULL DEFAULT ''");
            return;
        }
        if (version == 7) {
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_use_wide_viewport INTEGER NOT NULL DEFAULT 1");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_load_overview_mode INTEGER NOT NULL DEFAULT 0");
            return;
        }
        if (version == 8) {
            // The text default 'CR' is the literal value existing rows receive.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN te_enter_mode TEXT NOT NULL DEFAULT 'CR'");
            return;
        }
        if (version == 9) {
            // Existing rows get ssh_tunnel_port 22, empty tunnel credentials and
            // ssh_tunnel_password_encrypted 0.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN native_mode INTEGER NOT NULL DEFAULT 0");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN site_log_max_mb INTEGER NOT NULL DEFAULT 50");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN auto_login_rules TEXT NOT NULL DEFAULT ''");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN launch_on_startup INTEGER NOT NULL DEFAULT 0");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN ssh_tunnel_enabled INTEGER NOT NULL DEFAULT 0");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN ssh_tunnel_host TEXT NOT NULL DEFAULT ''");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN ssh_tunnel_port INTEGER NOT NULL DEFAULT 22");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN ssh_tunnel_username TEXT NOT NULL DEFAULT ''");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN ssh_tunnel_password TEXT NOT NULL DEFAULT ''");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN ssh_tunnel_password_encrypted INTEGER NOT NULL DEFAULT 0");
            return;
        }
        if (version == 10) {
            connection.execSQL("ALTER TABLE host_device ADD COLUMN session_immersive_mode INTEGER NOT NULL DEFAULT 0");
            return;
        }
        if (version == 11) {
            // These text columns hold literal defaults 'AUTO', 'INHERIT' and 'ACTIVE_OR_FIRST', so
            // code reading them must accept these exact strings for older rows.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_scan_mode TEXT NOT NULL DEFAULT 'AUTO'");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_scan_suffix TEXT NOT NULL DEFAULT 'INHERIT'");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_scan_target_mode TEXT NOT NULL DEFAULT 'ACTIVE_OR_FIRST'");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN web_scan_target_selector TEXT NOT NULL DEFAULT ''");
            return;
        }
        if (version == 12) {
            // Spacing values start at 6 and 4 and the 80-column fit is off for existing rows.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN form_control_extra_sp INTEGER NOT NULL DEFAULT 6");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN form_gap_dp INTEGER NOT NULL DEFAULT 4");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN te_auto_fit_80_columns INTEGER NOT NULL DEFAULT 0");
            return;
        }
        if (version == 13) {
            // Existing rows show the function key bar, default 1.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN show_function_key_bar INTEGER NOT NULL DEFAULT 1");
            return;
        }
        if (version == 14) {
            // Groups 14 to 16 use else-if instead of early returns; the effect is the same, one
            // group per call.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN password_encrypted INTEGER NOT NULL DEFAULT 0");
        } else if (version == 15) {
            // autoReconnect and autoFormMode are camelCase unlike the other snake_case columns, so
            // the names used elsewhere must match exactly.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN autoReconnect INTEGER NOT NULL DEFAULT 0");
        } else if (version == 16) {
            // font_size starts at 10 and auto_wrap at 1; the post-login and config password fields
            // start empty.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN font_size INTEGER NOT NULL DEFAULT 10");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN auto_wrap INTEGER NOT NULL DEFAULT 1");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN post_login TEXT NOT NULL DEFAULT ''");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN config_password TEXT NOT NULL DEFAULT ''");
            connection.execSQL("ALTER TABLE host_device ADD COLUMN config_password_salt TEXT NOT NULL DEFAULT ''");
        } else {
            // Fallback for every version above 16 or below 0.
            connection.execSQL("ALTER TABLE host_device ADD COLUMN autoFormMode INTEGER NOT NULL DEFAULT 0");
        }
    }
}
