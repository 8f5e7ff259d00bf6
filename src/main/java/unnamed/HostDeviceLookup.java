/*
 * Looks up the first host_device row matching four keys and copies its columns into a new
 * HostDeviceEntity. The constructor stores the keys, and invoke is called later with an open
 * connection. It prepares the query, binds the keys, resolves each column position by name, then
 * reads one row through typed getters into the matching setters. The prepared statement belongs to
 * invoke alone and is closed before it returns or throws; the connection is left to the caller.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import kotlin.jvm.functions.Function1;

/**
 * Callback that looks up one host_device row by name, protocol type, address and port using the
 * SQLiteConnection passed to invoke, and returns the entity or null.
 */
public final class HostDeviceLookup implements Function1 {
    /**
     * The four match keys, each bound to one placeholder of the WHERE clause; being final, they
     * make one instance run the same lookup every time it is invoked.
     */
    public final String name;
    public final String protocolType;
    public final String address;
    /**
     * Kept as an int but bound with bindLong; widening an int to long keeps its value, so port 23
     * is bound as 23.
     */
    public final int port;

    /**
     * Parameter order differs from field order: port comes second, and the fourth argument, host,
     * is stored as address; new HostDeviceLookup("lab", 23, "proto", "hostA") matches name lab,
     * protocol proto, address hostA and port 23.
     */
    public HostDeviceLookup(String name, int port, String protocolType, String host) {
        this.name = name;
        this.protocolType = protocolType;
        this.address = host;
        this.port = port;
    }

    /**
     * Function1 entry point: the argument is the connection and the result, typed Object because
     * the interface is raw, is a HostDeviceEntity or null.
     */
    @Override
    public final Object invoke(Object obj) {
        // The final fields are copied into locals before the query; the copies always hold the
        // same values as the fields.
        String name = this.name;
        String protocolType = this.protocolType;
        String host = this.address;
        int port = this.port;
        // obj must be a SQLiteConnection; any other type fails here with ClassCastException.
        SQLiteConnection databaseHelper = (SQLiteConnection) obj;
        // The getClass result is discarded; the call only makes a null connection fail with
        // NullPointerException before any statement is prepared.
        databaseHelper.getClass();
        // ORDER BY id LIMIT 1 means that when several rows share all four keys, only the one with
        // the smallest id comes back; the embedded newlines and spaces are plain whitespace to
        // SQLite.
        SQLiteStatement s = databaseHelper.prepare("SELECT * FROM host_device\n        WHERE name = ? AND protocol_type = ? AND address = ? AND port = ?\n        ORDER BY id LIMIT 1");
        // Everything after prepare sits inside this try, so the finally block closes the statement
        // even when binding, column lookup or mapping throws.
        try {
            // Bind positions are 1-based and follow the placeholder order in the WHERE clause:
            // name, protocol_type, address, port; swapping two would quietly search the wrong
            // columns.
            s.bindText(1, name);
            s.bindText(2, protocolType);
            s.bindText(3, host);
            s.bindLong(4, port);
            // Positions are looked up by name because SELECT * returns columns in table order;
            // getColumnIndexOrThrow throws when a name is absent, so every column listed here must
            // exist in host_device or the lookup fails before reading any row.
            int y = SQLiteStatementUtil.getColumnIndexOrThrow(s, "id");
            int y2 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "name");
            int y3 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "address");
            int y4 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "protocol_type");
            int y5 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "port");
            int y6 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "username");
            int y7 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "password");
            int y8 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "password_encrypted");
            int y9 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "keyType");
            int y10 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "characterEncoding");
            int y11 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "autoReconnect");
            int y12 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "font_size");
            int y13 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "auto_wrap");
            int y14 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "form_control_extra_sp");
            int y15 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "form_gap_dp");
            int y16 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "te_auto_fit_80_columns");
            int y17 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "show_function_key_bar");
            int y18 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "post_login");
            int y19 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "config_password");
            int y20 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "config_password_salt");
            int y21 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "autoFormMode");
            int y22 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "connect_timeout");
            int y23 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "reconnect_max_retries");
            int y24 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "reconnect_base_delay_ms");
            int y25 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "reconnect_max_delay_ms");
            int y26 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "keepalive_idle_seconds");
            int y27 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "keepalive_interval_seconds");
            int y28 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "terminal_fg_color");
            int y29 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "terminal_bg_color");
            int y30 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "ssl_certificate_alias");
            int y31 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "site_scanner_enabled");
            int y32 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "allow_http_web");
            int y33 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "domain_whitelist_enabled");
            int y34 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "domain_whitelist");
            int y35 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "input_sound_enabled");
            int y36 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "alarm_sound_enabled");
            int y37 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_text_zoom");
            int y38 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_clear_cache_on_connect");
            int y39 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_clear_cookies_on_connect");
            int y40 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_user_agent");
            int y41 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_multi_window_enabled");
            int y42 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_network_prompt_enabled");
            int y43 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_use_wide_viewport");
            int y44 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_load_overview_mode");
            int y45 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_scan_mode");
            int y46 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_scan_suffix");
            int y47 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_scan_target_mode");
            int y48 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "web_scan_target_selector");
            int y49 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "te_answerback");
            int y50 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "te_lu_name");
            int y51 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "te_auto_enter");
            int y52 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "te_enter_mode");
            int y53 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "te_tap_to_move_cursor");
            int y54 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "te_telnet_negotiation");
            int y55 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "native_mode");
            int y56 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "site_log_max_mb");
            int y57 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "session_immersive_mode");
            int y58 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "auto_login_rules");
            int y59 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "launch_on_startup");
            int y60 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "ssh_tunnel_enabled");
            int y61 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "ssh_tunnel_host");
            int y62 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "ssh_tunnel_port");
            int y63 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "ssh_tunnel_username");
            int y64 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "ssh_tunnel_password");
            int y65 = SQLiteStatementUtil.getColumnIndexOrThrow(s, "ssh_tunnel_password_encrypted");
            HostDeviceEntity hostDeviceEntity = null;
            // step() moves to the first result row and returns false when nothing matched, leaving
            // the entity null; LIMIT 1 allows at most one row, so no loop is needed.
            if (s.step()) {
                HostDeviceEntity hostDeviceEntity2 = new HostDeviceEntity();
                // Integer columns are read as long and narrowed with an int cast, which keeps only
                // the low 32 bits: a stored 2147483648 would become -2147483648.
                hostDeviceEntity2.setId((int) s.getLong(y));
                hostDeviceEntity2.setName(s.getText(y2));
                hostDeviceEntity2.setAddress(s.getText(y3));
                hostDeviceEntity2.setProtocolType(s.getText(y4));
                hostDeviceEntity2.setPort((int) s.getLong(y5));
                hostDeviceEntity2.setUsername(s.getText(y6));
                hostDeviceEntity2.setPassword(s.getText(y7));
                hostDeviceEntity2.setPasswordEncrypted((int) s.getLong(y8));
                hostDeviceEntity2.setKeyType(s.getText(y9));
                hostDeviceEntity2.setCharacterEncoding(s.getText(y10));
                hostDeviceEntity2.setAutoReconnect((int) s.getLong(y11));
                hostDeviceEntity2.setFontSize((int) s.getLong(y12));
                hostDeviceEntity2.setAutoWrap((int) s.getLong(y13));
                hostDeviceEntity2.setFormControlExtraSp((int) s.getLong(y14));
                hostDeviceEntity2.setFormGapDp((int) s.getLong(y15));
                hostDeviceEntity2.setTeAutoFit80Columns((int) s.getLong(y16));
                hostDeviceEntity2.setShowFunctionKeyBar((int) s.getLong(y17));
                // Text columns pass through getText as stored; values such as post_login or
                // auto_login_rules are not parsed here.
                hostDeviceEntity2.setPostLogin(s.getText(y18));
                hostDeviceEntity2.setConfigPassword(s.getText(y19));
                hostDeviceEntity2.setConfigPasswordSalt(s.getText(y20));
                // autoFormMode is the only column turned into a boolean here: any nonzero value,
                // for example 2, becomes true and only 0 becomes false, while the other flag-like
                // columns stay ints.
                hostDeviceEntity2.setAutoFormMode(((int) s.getLong(y21)) != 0);
                // Column and setter names differ here: connect_timeout feeds
                // setConnectTimeoutSeconds, and the keepalive columns feed setKeepAlive setters
                // below.
                hostDeviceEntity2.setConnectTimeoutSeconds((int) s.getLong(y22));
                hostDeviceEntity2.setReconnectMaxRetries((int) s.getLong(y23));
                hostDeviceEntity2.setReconnectBaseDelayMs((int) s.getLong(y24));
                hostDeviceEntity2.setReconnectMaxDelayMs((int) s.getLong(y25));
                hostDeviceEntity2.setKeepAliveIdleSeconds((int) s.getLong(y26));
                hostDeviceEntity2.setKeepAliveIntervalSeconds((int) s.getLong(y27));
                hostDeviceEntity2.setTerminalFgColor((int) s.getLong(y28));
                hostDeviceEntity2.setTerminalBgColor((int) s.getLong(y29));
                hostDeviceEntity2.setSslCertificateAlias(s.getText(y30));
                hostDeviceEntity2.setSiteScannerEnabled((int) s.getLong(y31));
                hostDeviceEntity2.setAllowHttpWeb((int) s.getLong(y32));
                hostDeviceEntity2.setDomainWhitelistEnabled((int) s.getLong(y33));
                hostDeviceEntity2.setDomainWhitelist(s.getText(y34));
                hostDeviceEntity2.setInputSoundEnabled((int) s.getLong(y35));
                hostDeviceEntity2.setAlarmSoundEnabled((int) s.getLong(y36));
                hostDeviceEntity2.setWebTextZoom((int) s.getLong(y37));
                hostDeviceEntity2.setWebClearCacheOnConnect((int) s.getLong(y38));
                hostDeviceEntity2.setWebClearCookiesOnConnect((int) s.getLong(y39));
                hostDeviceEntity2.setWebUserAgent(s.getText(y40));
                hostDeviceEntity2.setWebMultiWindowEnabled((int) s.getLong(y41));
                hostDeviceEntity2.setWebNetworkPromptEnabled((int) s.getLong(y42));
                hostDeviceEntity2.setWebUseWideViewport((int) s.getLong(y43));
                hostDeviceEntity2.setWebLoadOverviewMode((int) s.getLong(y44));
                hostDeviceEntity2.setWebScanMode(s.getText(y45));
                hostDeviceEntity2.setWebScanSuffix(s.getText(y46));
                hostDeviceEntity2.setWebScanTargetMode(s.getText(y47));
                hostDeviceEntity2.setWebScanTargetSelector(s.getText(y48));
                hostDeviceEntity2.setTeAnswerback(s.getText(y49));
                hostDeviceEntity2.setTeLuName(s.getText(y50));
                hostDeviceEntity2.setTeAutoEnter((int) s.getLong(y51));
                hostDeviceEntity2.setTeEnterMode(s.getText(y52));
                hostDeviceEntity2.setTeTapToMoveCursor((int) s.getLong(y53));
                hostDeviceEntity2.setTeTelnetNegotiation(s.getText(y54));
                hostDeviceEntity2.setNativeMode((int) s.getLong(y55));
                hostDeviceEntity2.setSiteLogMaxMb((int) s.getLong(y56));
                hostDeviceEntity2.setSessionImmersiveMode((int) s.getLong(y57));
                hostDeviceEntity2.setAutoLoginRules(s.getText(y58));
                hostDeviceEntity2.setLaunchOnStartup((int) s.getLong(y59));
                hostDeviceEntity2.setSshTunnelEnabled((int) s.getLong(y60));
                hostDeviceEntity2.setSshTunnelHost(s.getText(y61));
                hostDeviceEntity2.setSshTunnelPort((int) s.getLong(y62));
                hostDeviceEntity2.setSshTunnelUsername(s.getText(y63));
                hostDeviceEntity2.setSshTunnelPassword(s.getText(y64));
                hostDeviceEntity2.setSshTunnelPasswordEncrypted((int) s.getLong(y65));
                hostDeviceEntity = hostDeviceEntity2;
            }
            // Returns null when step() found no row, otherwise the filled entity; the finally
            // block runs after this value is computed, so the statement is already closed when the
            // caller receives it.
            return hostDeviceEntity;
        } finally {
            // Releases the prepared statement on every path out of the try, exceptions included;
            // the connection is not closed here.
            s.close();
        }
    }
}
