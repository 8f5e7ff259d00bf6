/*
 * Defines the schema of a three-table Room database holding host devices and their per-device
 * function and operation rows. Room calls createAllTables on a fresh file and dropAllTables on a
 * destructive reset. It calls onOpen once the connection is ready, and the migration hooks around
 * upgrades. onValidateSchema rebuilds the expected column layout for each table and compares it
 * with what SQLite reports, so the CREATE statements and the column maps must be kept in step.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.quarazo.telnet.client.components.db.DevicesDataBase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;

/**
 * Every hook receives the same SQLiteConnection that Room is opening, and the delegate keeps no
 * state of its own apart from the database reference.
 */
public final class DevicesDbOpenDelegate extends RoomOpenDelegate {
    /**
     * Kept so onOpen can start the database's invalidation tracker on the live connection.
     */
    public final DevicesDataBase_Impl database;

    public DevicesDbOpenDelegate(DevicesDataBase_Impl devicesDataBase_Impl) {
        // Passes schema version 24 and two hash strings to the base class. The first hash must
        // equal the identity_hash that createAllTables writes into room_master_table.
        super(24, "cc55e522676a6bcd13fd18b6509be684", "e1fe68b43ef430bb5a6a383179f6f680");
        this.database = devicesDataBase_Impl;
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection database) {
        // The getClass call is used only for its side effect: it throws a NullPointerException on
        // a null connection before any SQL runs. The other hooks use the same guard.
        database.getClass();
        // IF NOT EXISTS makes each CREATE a no-op on a file that already has the table. Every
        // column here, together with its NOT NULL flag and DEFAULT, must match the host_device map
        // in onValidateSchema, or validation fails on the next open.
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `host_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `protocol_type` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `password_encrypted` INTEGER NOT NULL, `keyType` TEXT NOT NULL, `characterEncoding` TEXT NOT NULL, `autoReconnect` INTEGER NOT NULL, `font_size` INTEGER NOT NULL, `auto_wrap` INTEGER NOT NULL, `form_control_extra_sp` INTEGER NOT NULL DEFAULT 6, `form_gap_dp` INTEGER NOT NULL DEFAULT 4, `te_auto_fit_80_columns` INTEGER NOT NULL DEFAULT 0, `show_function_key_bar` INTEGER NOT NULL DEFAULT 1, `post_login` TEXT NOT NULL, `config_password` TEXT NOT NULL, `config_password_salt` TEXT NOT NULL, `autoFormMode` INTEGER NOT NULL DEFAULT 0, `connect_timeout` INTEGER NOT NULL DEFAULT 0, `reconnect_max_retries` INTEGER NOT NULL DEFAULT 6, `reconnect_base_delay_ms` INTEGER NOT NULL DEFAULT 1000, `reconnect_max_delay_ms` INTEGER NOT NULL DEFAULT 10000, `keepalive_idle_seconds` INTEGER NOT NULL DEFAULT 30, `keepalive_interval_seconds` INTEGER NOT NULL DEFAULT 30, `terminal_fg_color` INTEGER NOT NULL DEFAULT 0, `terminal_bg_color` INTEGER NOT NULL DEFAULT 0, `ssl_certificate_alias` TEXT NOT NULL DEFAULT '', `site_scanner_enabled` INTEGER NOT NULL DEFAULT 1, `allow_http_web` INTEGER NOT NULL DEFAULT 0, `domain_whitelist_enabled` INTEGER NOT NULL DEFAULT 0, `domain_whitelist` TEXT NOT NULL DEFAULT '', `input_sound_enabled` INTEGER NOT NULL DEFAULT 1, `alarm_sound_enabled` INTEGER NOT NULL DEFAULT 1, `web_text_zoom` INTEGER NOT NULL DEFAULT 100, `web_clear_cache_on_connect` INTEGER NOT NULL DEFAULT 0, `web_clear_cookies_on_connect` INTEGER NOT NULL DEFAULT 0, `web_user_agent` TEXT NOT NULL DEFAULT '', `web_multi_window_enabled` INTEGER NOT NULL DEFAULT 1, `web_network_prompt_enabled` INTEGER NOT NULL DEFAULT 1, `web_use_wide_viewport` INTEGER NOT NULL DEFAULT 1, `web_load_overview_mode` INTEGER NOT NULL DEFAULT 0, `web_scan_mode` TEXT NOT NULL DEFAULT 'AUTO', `web_scan_suffix` TEXT NOT NULL DEFAULT 'INHERIT', `web_scan_target_mode` TEXT NOT NULL DEFAULT 'ACTIVE_OR_FIRST', `web_scan_target_selector` TEXT NOT NULL DEFAULT '', `te_answerback` TEXT NOT NULL DEFAULT '', `te_lu_name` TEXT NOT NULL DEFAULT '', `te_auto_enter` INTEGER NOT NULL DEFAULT 0, `te_enter_mode` TEXT NOT NULL DEFAULT 'CR', `te_tap_to_move_cursor` INTEGER NOT NULL DEFAULT 1, `te_telnet_negotiation` TEXT NOT NULL DEFAULT '', `native_mode` INTEGER NOT NULL DEFAULT 0, `site_log_max_mb` INTEGER NOT NULL DEFAULT 50, `session_immersive_mode` INTEGER NOT NULL DEFAULT 0, `auto_login_rules` TEXT NOT NULL DEFAULT '', `launch_on_startup` INTEGER NOT NULL DEFAULT 0, `ssh_tunnel_enabled` INTEGER NOT NULL DEFAULT 0, `ssh_tunnel_host` TEXT NOT NULL DEFAULT '', `ssh_tunnel_port` INTEGER NOT NULL DEFAULT 22, `ssh_tunnel_username` TEXT NOT NULL DEFAULT '', `ssh_tunnel_password` TEXT NOT NULL DEFAULT '', `ssh_tunnel_password_encrypted` INTEGER NOT NULL DEFAULT 0)");
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `host_device_fn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `describe` TEXT NOT NULL, `key` INTEGER NOT NULL, `data` TEXT NOT NULL)");
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `host_device_operate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `data` TEXT NOT NULL)");
        // Room's bookkeeping table stores one row (id 42) holding the identity hash. INSERT OR
        // REPLACE overwrites that row instead of failing when it already exists.
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(database, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc55e522676a6bcd13fd18b6509be684')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection database) {
        database.getClass();
        SQLite.execSQL(database, "DROP TABLE IF EXISTS `host_device`");
        SQLite.execSQL(database, "DROP TABLE IF EXISTS `host_device_fn`");
        SQLite.execSQL(database, "DROP TABLE IF EXISTS `host_device_operate`");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection database) {
        database.getClass();
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection database) {
        database.getClass();
        // Invalidation tracking has to start on the open connection so that later table changes
        // can be reported to observers.
        this.database.initInvalidationTracker(database);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection database) {
        database.getClass();
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection database) {
        database.getClass();
        List s = CollectionsKt.createListBuilder();
        SQLiteStatement query = database.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (query.step()) {
                s.add(query.getText(0));
            }
        } catch (Throwable e) {
            AutoCloseableKt.closeFinally(query, e);
            throw e;
        }
        // Normal path: closes the statement with no pending error once every row has been read.
        AutoCloseableKt.closeFinally(query, null);
        ListIterator listIterator = CollectionsKt.build(s).listIterator(0);
        while (listIterator.hasNext()) {
            String next = (String) listIterator.next();
            // The prefix match is case-sensitive because ignoreCase is false. A trigger with no
            // such prefix, for example my_trigger, is left alone.
            if (StringsKt.startsWith(next, "room_fts_content_sync_", false)) {
                SQLite.execSQL(database, "DROP TRIGGER IF EXISTS ".concat(next));
            }
        }
    }

    @Override // androidx.room.RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        connection.getClass();
        Map map = new LinkedHashMap();
        // Column arguments are name, affinity, notNull, primary-key position, default SQL text and
        // creation source. Only id has position 1; every other column uses 0, meaning it is not in
        // the key.
        map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        map.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        map.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        map.put("protocol_type", new TableInfo.Column("protocol_type", "TEXT", true, 0, null, 1));
        map.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
        map.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        map.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        map.put("password_encrypted", new TableInfo.Column("password_encrypted", "INTEGER", true, 0, null, 1));
        map.put("keyType", new TableInfo.Column("keyType", "TEXT", true, 0, null, 1));
        map.put("characterEncoding", new TableInfo.Column("characterEncoding", "TEXT", true, 0, null, 1));
        map.put("autoReconnect", new TableInfo.Column("autoReconnect", "INTEGER", true, 0, null, 1));
        map.put("font_size", new TableInfo.Column("font_size", "INTEGER", true, 0, null, 1));
        map.put("auto_wrap", new TableInfo.Column("auto_wrap", "INTEGER", true, 0, null, 1));
        // Defaults are kept as the literal SQL text from the CREATE statement. DEFAULT 6 becomes
        // the string "6", and a mismatch in this text counts as a schema difference.
        map.put("form_control_extra_sp", new TableInfo.Column("form_control_extra_sp", "INTEGER", true, 0, "6", 1));
        map.put("form_gap_dp", new TableInfo.Column("form_gap_dp", "INTEGER", true, 0, "4", 1));
        map.put("te_auto_fit_80_columns", new TableInfo.Column("te_auto_fit_80_columns", "INTEGER", true, 0, "0", 1));
        map.put("show_function_key_bar", new TableInfo.Column("show_function_key_bar", "INTEGER", true, 0, "1", 1));
        map.put("post_login", new TableInfo.Column("post_login", "TEXT", true, 0, null, 1));
        map.put("config_password", new TableInfo.Column("config_password", "TEXT", true, 0, null, 1));
        map.put("config_password_salt", new TableInfo.Column("config_password_salt", "TEXT", true, 0, null, 1));
        map.put("autoFormMode", new TableInfo.Column("autoFormMode", "INTEGER", true, 0, "0", 1));
        map.put("connect_timeout", new TableInfo.Column("connect_timeout", "INTEGER", true, 0, "0", 1));
        map.put("reconnect_max_retries", new TableInfo.Column("reconnect_max_retries", "INTEGER", true, 0, "6", 1));
        map.put("reconnect_base_delay_ms", new TableInfo.Column("reconnect_base_delay_ms", "INTEGER", true, 0, "1000", 1));
        map.put("reconnect_max_delay_ms", new TableInfo.Column("reconnect_max_delay_ms", "INTEGER", true, 0, "10000", 1));
        map.put("keepalive_idle_seconds", new TableInfo.Column("keepalive_idle_seconds", "INTEGER", true, 0, "30", 1));
        map.put("keepalive_interval_seconds", new TableInfo.Column("keepalive_interval_seconds", "INTEGER", true, 0, "30", 1));
        map.put("terminal_fg_color", new TableInfo.Column("terminal_fg_color", "INTEGER", true, 0, "0", 1));
        map.put("terminal_bg_color", new TableInfo.Column("terminal_bg_color", "INTEGER", true, 0, "0", 1));
        // Text defaults keep their SQL quotes. DEFAULT '' is stored as the four characters ''.
        map.put("ssl_certificate_alias", new TableInfo.Column("ssl_certificate_alias", "TEXT", true, 0, "''", 1));
        map.put("site_scanner_enabled", new TableInfo.Column("site_scanner_enabled", "INTEGER", true, 0, "1", 1));
        map.put("allow_http_web", new TableInfo.Column("allow_http_web", "INTEGER", true, 0, "0", 1));
        map.put("domain_whitelist_enabled", new TableInfo.Column("domain_whitelist_enabled", "INTEGER", true, 0, "0", 1));
        map.put("domain_whitelist", new TableInfo.Column("domain_whitelist", "TEXT", true, 0, "''", 1));
        map.put("input_sound_enabled", new TableInfo.Column("input_sound_enabled", "INTEGER", true, 0, "1", 1));
        map.put("alarm_sound_enabled", new TableInfo.Column("alarm_sound_enabled", "INTEGER", true, 0, "1", 1));
        map.put("web_text_zoom", new TableInfo.Column("web_text_zoom", "INTEGER", true, 0, "100", 1));
        map.put("web_clear_cache_on_connect", new TableInfo.Column("web_clear_cache_on_connect", "INTEGER", true, 0, "0", 1));
        map.put("web_clear_cookies_on_connect", new TableInfo.Column("web_clear_cookies_on_connect", "INTEGER", true, 0, "0", 1));
        map.put("web_user_agent", new TableInfo.Column("web_user_agent", "TEXT", true, 0, "''", 1));
        map.put("web_multi_window_enabled", new TableInfo.Column("web_multi_window_enabled", "INTEGER", true, 0, "1", 1));
        map.put("web_network_prompt_enabled", new TableInfo.Column("web_network_prompt_enabled", "INTEGER", true, 0, "1", 1));
        map.put("web_use_wide_viewport", new TableInfo.Column("web_use_wide_viewport", "INTEGER", true, 0, "1", 1));
        map.put("web_load_overview_mode", new TableInfo.Column("web_load_overview_mode", "INTEGER", true, 0, "0", 1));
        // The quoted word 'AUTO' has to match the CREATE clause character for character, quotes
        // included.
        map.put("web_scan_mode", new TableInfo.Column("web_scan_mode", "TEXT", true, 0, "'AUTO'", 1));
        map.put("web_scan_suffix", new TableInfo.Column("web_scan_suffix", "TEXT", true, 0, "'INHERIT'", 1));
        map.put("web_scan_target_mode", new TableInfo.Column("web_scan_target_mode", "TEXT", true, 0, "'ACTIVE_OR_FIRST'", 1));
        map.put("web_scan_target_selector", new TableInfo.Column("web_scan_target_selector", "TEXT", true, 0, "''", 1));
        map.put("te_answerback", new TableInfo.Column("te_answerback", "TEXT", true, 0, "''", 1));
        map.put("te_lu_name", new TableInfo.Column("te_lu_name", "TEXT", true, 0, "''", 1));
        map.put("te_auto_enter", new TableInfo.Column("te_auto_enter", "INTEGER", true, 0, "0", 1));
        map.put("te_enter_mode", new TableInfo.Column("te_enter_mode", "TEXT", true, 0, "'CR'", 1));
        map.put("te_tap_to_move_cursor", new TableInfo.Column("te_tap_to_move_cursor", "INTEGER", true, 0, "1", 1));
        map.put("te_telnet_negotiation", new TableInfo.Column("te_telnet_negotiation", "TEXT", true, 0, "''", 1));
        map.put("native_mode", new TableInfo.Column("native_mode", "INTEGER", true, 0, "0", 1));
        map.put("site_log_max_mb", new TableInfo.Column("site_log_max_mb", "INTEGER", true, 0, "50", 1));
        map.put("session_immersive_mode", new TableInfo.Column("session_immersive_mode", "INTEGER", true, 0, "0", 1));
        map.put("auto_login_rules", new TableInfo.Column("auto_login_rules", "TEXT", true, 0, "''", 1));
        map.put("launch_on_startup", new TableInfo.Column("launch_on_startup", "INTEGER", true, 0, "0", 1));
        map.put("ssh_tunnel_enabled", new TableInfo.Column("ssh_tunnel_enabled", "INTEGER", true, 0, "0", 1));
        map.put("ssh_tunnel_host", new TableInfo.Column("ssh_tunnel_host", "TEXT", true, 0, "''", 1));
        // For example, the ssh_tunnel_port default must read "22" here to match DEFAULT 22 in
        // host_device.
        map.put("ssh_tunnel_port", new TableInfo.Column("ssh_tunnel_port", "INTEGER", true, 0, "22", 1));
        map.put("ssh_tunnel_username", new TableInfo.Column("ssh_tunnel_username", "TEXT", true, 0, "''", 1));
        map.put("ssh_tunnel_password", new TableInfo.Column("ssh_tunnel_password", "TEXT", true, 0, "''", 1));
        map.put("ssh_tunnel_password_encrypted", new TableInfo.Column("ssh_tunnel_password_encrypted", "INTEGER", true, 0, "0", 1));
        // The two empty sets mean no foreign keys and no indices are expected. A table on disk
        // that has an index would therefore not compare equal.
        TableInfo tableInfo = new TableInfo("host_device", map, new LinkedHashSet(), new LinkedHashSet());
        // Reads the actual column, foreign-key and index layout of host_device from the open
        // connection.
        TableInfo foundInfo = TableInfo.read(connection, "host_device");
        // TableInfo equality compares the whole layout. A missing column, or a default of 5
        // instead of 6, fails here.
        if (!tableInfo.equals(foundInfo)) {
            // The failure message names the table and its entity class, then prints the expected
            // and the found layouts.
            return new RoomOpenDelegate.ValidationResult(false, "host_device(com.quarazo.telnet.client.components.db.entity.HostDeviceEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + foundInfo);
        }
        Map map2 = new LinkedHashMap();
        // host_device_fn expects six NOT NULL columns with no defaults, and id as the primary key.
        map2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        map2.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, 1));
        map2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        map2.put("describe", new TableInfo.Column("describe", "TEXT", true, 0, null, 1));
        map2.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, 1));
        map2.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("host_device_fn", map2, new LinkedHashSet(), new LinkedHashSet());
        // Reads the live layout of host_device_fn from the same connection, for comparison with
        // the map above.
        TableInfo foundInfo2 = TableInfo.read(connection, "host_device_fn");
        if (!tableInfo2.equals(foundInfo2)) {
            return new RoomOpenDelegate.ValidationResult(false, "host_device_fn(com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + foundInfo2);
        }
        Map map3 = new LinkedHashMap();
        // host_device_operate has the same shape as host_device_fn, minus the describe and key
        // columns.
        map3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        map3.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, 1));
        map3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        map3.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("host_device_operate", map3, new LinkedHashSet(), new LinkedHashSet());
        TableInfo foundInfo3 = TableInfo.read(connection, "host_device_operate");
        if (!tableInfo3.equals(foundInfo3)) {
            return new RoomOpenDelegate.ValidationResult(false, "host_device_operate(com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + foundInfo3);
        }
        // Reached only when all three tables matched.
        return new RoomOpenDelegate.ValidationResult(true, (String) null);
    }
}
