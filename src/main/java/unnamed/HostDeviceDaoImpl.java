package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of HostDeviceDao on the devices database. Writes go through
 * insertAdapter (insert or replace) and updateAdapter, run by callers inside DBUtil.performBlocking.
 */
public final class HostDeviceDaoImpl implements HostDeviceDao {
    public final RoomDatabase database;
    public final DeviceEntityInsertAdapter insertAdapter;
    public final DeviceEntityUpdateAdapter updateAdapter;

    public HostDeviceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new DeviceEntityInsertAdapter(1);
        this.updateAdapter = new DeviceEntityUpdateAdapter(0);
    }

    @Override
    public final List<HostDeviceEntity> getAll() {
        return DBUtil.performBlocking(this.database, true, false, connection -> {
            // Loads every host_device row, in ascending id order. An empty table gives an empty
            // list.
            SQLiteStatement stmt = connection.prepare("SELECT * FROM host_device ORDER BY id ASC");
            try {
                // Column positions are looked up by name once before the loop, so reading
                // rows does not depend on the table's column order.
                int idIndex = SQLiteStatementUtil.getColumnIndex(stmt, "id");
                int nameIndex = SQLiteStatementUtil.getColumnIndex(stmt, "name");
                int addressIndex = SQLiteStatementUtil.getColumnIndex(stmt, "address");
                int protocolTypeIndex = SQLiteStatementUtil.getColumnIndex(stmt, "protocol_type");
                int portIndex = SQLiteStatementUtil.getColumnIndex(stmt, "port");
                int usernameIndex = SQLiteStatementUtil.getColumnIndex(stmt, "username");
                int passwordIndex = SQLiteStatementUtil.getColumnIndex(stmt, "password");
                int passwordEncryptedIndex = SQLiteStatementUtil.getColumnIndex(stmt, "password_encrypted");
                int keyTypeIndex = SQLiteStatementUtil.getColumnIndex(stmt, "keyType");
                int characterEncodingIndex = SQLiteStatementUtil.getColumnIndex(stmt, "characterEncoding");
                int autoReconnectIndex = SQLiteStatementUtil.getColumnIndex(stmt, "autoReconnect");
                int fontSizeIndex = SQLiteStatementUtil.getColumnIndex(stmt, "font_size");
                int autoWrapIndex = SQLiteStatementUtil.getColumnIndex(stmt, "auto_wrap");
                int formControlExtraSpIndex = SQLiteStatementUtil.getColumnIndex(stmt, "form_control_extra_sp");
                int formGapDpIndex = SQLiteStatementUtil.getColumnIndex(stmt, "form_gap_dp");
                int teAutoFit80ColumnsIndex = SQLiteStatementUtil.getColumnIndex(stmt, "te_auto_fit_80_columns");
                int showFunctionKeyBarIndex = SQLiteStatementUtil.getColumnIndex(stmt, "show_function_key_bar");
                int postLoginIndex = SQLiteStatementUtil.getColumnIndex(stmt, "post_login");
                int configPasswordIndex = SQLiteStatementUtil.getColumnIndex(stmt, "config_password");
                int configPasswordSaltIndex = SQLiteStatementUtil.getColumnIndex(stmt, "config_password_salt");
                int autoFormModeIndex = SQLiteStatementUtil.getColumnIndex(stmt, "autoFormMode");
                int connectTimeoutIndex = SQLiteStatementUtil.getColumnIndex(stmt, "connect_timeout");
                int reconnectMaxRetriesIndex = SQLiteStatementUtil.getColumnIndex(stmt, "reconnect_max_retries");
                int reconnectBaseDelayMsIndex = SQLiteStatementUtil.getColumnIndex(stmt, "reconnect_base_delay_ms");
                int reconnectMaxDelayMsIndex = SQLiteStatementUtil.getColumnIndex(stmt, "reconnect_max_delay_ms");
                int keepAliveIdleSecondsIndex = SQLiteStatementUtil.getColumnIndex(stmt, "keepalive_idle_seconds");
                int keepAliveIntervalSecondsIndex = SQLiteStatementUtil.getColumnIndex(stmt, "keepalive_interval_seconds");
                int terminalFgColorIndex = SQLiteStatementUtil.getColumnIndex(stmt, "terminal_fg_color");
                int terminalBgColorIndex = SQLiteStatementUtil.getColumnIndex(stmt, "terminal_bg_color");
                int sslCertificateAliasIndex = SQLiteStatementUtil.getColumnIndex(stmt, "ssl_certificate_alias");
                int siteScannerEnabledIndex = SQLiteStatementUtil.getColumnIndex(stmt, "site_scanner_enabled");
                int allowHttpWebIndex = SQLiteStatementUtil.getColumnIndex(stmt, "allow_http_web");
                int domainWhitelistEnabledIndex = SQLiteStatementUtil.getColumnIndex(stmt, "domain_whitelist_enabled");
                int domainWhitelistIndex = SQLiteStatementUtil.getColumnIndex(stmt, "domain_whitelist");
                int inputSoundEnabledIndex = SQLiteStatementUtil.getColumnIndex(stmt, "input_sound_enabled");
                int alarmSoundEnabledIndex = SQLiteStatementUtil.getColumnIndex(stmt, "alarm_sound_enabled");
                int webTextZoomIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_text_zoom");
                int webClearCacheOnConnectIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_clear_cache_on_connect");
                int webClearCookiesOnConnectIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_clear_cookies_on_connect");
                int webUserAgentIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_user_agent");
                int webMultiWindowEnabledIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_multi_window_enabled");
                int webNetworkPromptEnabledIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_network_prompt_enabled");
                int webUseWideViewportIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_use_wide_viewport");
                int webLoadOverviewModeIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_load_overview_mode");
                int webScanModeIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_scan_mode");
                int webScanSuffixIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_scan_suffix");
                int webScanTargetModeIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_scan_target_mode");
                int webScanTargetSelectorIndex = SQLiteStatementUtil.getColumnIndex(stmt, "web_scan_target_selector");
                int teAnswerbackIndex = SQLiteStatementUtil.getColumnIndex(stmt, "te_answerback");
                int teLuNameIndex = SQLiteStatementUtil.getColumnIndex(stmt, "te_lu_name");
                int teAutoEnterIndex = SQLiteStatementUtil.getColumnIndex(stmt, "te_auto_enter");
                int teEnterModeIndex = SQLiteStatementUtil.getColumnIndex(stmt, "te_enter_mode");
                int teTapToMoveCursorIndex = SQLiteStatementUtil.getColumnIndex(stmt, "te_tap_to_move_cursor");
                int teTelnetNegotiationIndex = SQLiteStatementUtil.getColumnIndex(stmt, "te_telnet_negotiation");
                int nativeModeIndex = SQLiteStatementUtil.getColumnIndex(stmt, "native_mode");
                int siteLogMaxMbIndex = SQLiteStatementUtil.getColumnIndex(stmt, "site_log_max_mb");
                int sessionImmersiveModeIndex = SQLiteStatementUtil.getColumnIndex(stmt, "session_immersive_mode");
                int autoLoginRulesIndex = SQLiteStatementUtil.getColumnIndex(stmt, "auto_login_rules");
                int launchOnStartupIndex = SQLiteStatementUtil.getColumnIndex(stmt, "launch_on_startup");
                int sshTunnelEnabledIndex = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_enabled");
                int sshTunnelHostIndex = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_host");
                int sshTunnelPortIndex = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_port");
                int sshTunnelUsernameIndex = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_username");
                int sshTunnelPasswordIndex = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_password");
                int sshTunnelPasswordEncryptedIndex = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_password_encrypted");
                ArrayList<HostDeviceEntity> hosts = new ArrayList<>();
                // Integer columns are read as long and narrowed to int, so a stored value
                // outside the int range wraps instead of failing.
                while (stmt.step()) {
                    HostDeviceEntity host = new HostDeviceEntity();
                    host.setId((int) stmt.getLong(idIndex));
                    host.setName(stmt.getText(nameIndex));
                    host.setAddress(stmt.getText(addressIndex));
                    host.setProtocolType(stmt.getText(protocolTypeIndex));
                    host.setPort((int) stmt.getLong(portIndex));
                    host.setUsername(stmt.getText(usernameIndex));
                    host.setPassword(stmt.getText(passwordIndex));
                    host.setPasswordEncrypted((int) stmt.getLong(passwordEncryptedIndex));
                    host.setKeyType(stmt.getText(keyTypeIndex));
                    host.setCharacterEncoding(stmt.getText(characterEncodingIndex));
                    host.setAutoReconnect((int) stmt.getLong(autoReconnectIndex));
                    host.setFontSize((int) stmt.getLong(fontSizeIndex));
                    host.setAutoWrap((int) stmt.getLong(autoWrapIndex));
                    host.setFormControlExtraSp((int) stmt.getLong(formControlExtraSpIndex));
                    host.setFormGapDp((int) stmt.getLong(formGapDpIndex));
                    host.setTeAutoFit80Columns((int) stmt.getLong(teAutoFit80ColumnsIndex));
                    host.setShowFunctionKeyBar((int) stmt.getLong(showFunctionKeyBarIndex));
                    host.setPostLogin(stmt.getText(postLoginIndex));
                    host.setConfigPassword(stmt.getText(configPasswordIndex));
                    host.setConfigPasswordSalt(stmt.getText(configPasswordSaltIndex));
                    // autoFormMode is the only column turned into a boolean here: any
                    // nonzero value means true. The other flag columns stay ints.
                    host.setAutoFormMode((int) stmt.getLong(autoFormModeIndex) != 0);
                    host.setConnectTimeoutSeconds((int) stmt.getLong(connectTimeoutIndex));
                    host.setReconnectMaxRetries((int) stmt.getLong(reconnectMaxRetriesIndex));
                    host.setReconnectBaseDelayMs((int) stmt.getLong(reconnectBaseDelayMsIndex));
                    host.setReconnectMaxDelayMs((int) stmt.getLong(reconnectMaxDelayMsIndex));
                    host.setKeepAliveIdleSeconds((int) stmt.getLong(keepAliveIdleSecondsIndex));
                    host.setKeepAliveIntervalSeconds((int) stmt.getLong(keepAliveIntervalSecondsIndex));
                    host.setTerminalFgColor((int) stmt.getLong(terminalFgColorIndex));
                    host.setTerminalBgColor((int) stmt.getLong(terminalBgColorIndex));
                    host.setSslCertificateAlias(stmt.getText(sslCertificateAliasIndex));
                    host.setSiteScannerEnabled((int) stmt.getLong(siteScannerEnabledIndex));
                    host.setAllowHttpWeb((int) stmt.getLong(allowHttpWebIndex));
                    host.setDomainWhitelistEnabled((int) stmt.getLong(domainWhitelistEnabledIndex));
                    host.setDomainWhitelist(stmt.getText(domainWhitelistIndex));
                    host.setInputSoundEnabled((int) stmt.getLong(inputSoundEnabledIndex));
                    host.setAlarmSoundEnabled((int) stmt.getLong(alarmSoundEnabledIndex));
                    host.setWebTextZoom((int) stmt.getLong(webTextZoomIndex));
                    host.setWebClearCacheOnConnect((int) stmt.getLong(webClearCacheOnConnectIndex));
                    host.setWebClearCookiesOnConnect((int) stmt.getLong(webClearCookiesOnConnectIndex));
                    host.setWebUserAgent(stmt.getText(webUserAgentIndex));
                    host.setWebMultiWindowEnabled((int) stmt.getLong(webMultiWindowEnabledIndex));
                    host.setWebNetworkPromptEnabled((int) stmt.getLong(webNetworkPromptEnabledIndex));
                    host.setWebUseWideViewport((int) stmt.getLong(webUseWideViewportIndex));
                    host.setWebLoadOverviewMode((int) stmt.getLong(webLoadOverviewModeIndex));
                    host.setWebScanMode(stmt.getText(webScanModeIndex));
                    host.setWebScanSuffix(stmt.getText(webScanSuffixIndex));
                    host.setWebScanTargetMode(stmt.getText(webScanTargetModeIndex));
                    host.setWebScanTargetSelector(stmt.getText(webScanTargetSelectorIndex));
                    host.setTeAnswerback(stmt.getText(teAnswerbackIndex));
                    host.setTeLuName(stmt.getText(teLuNameIndex));
                    host.setTeAutoEnter((int) stmt.getLong(teAutoEnterIndex));
                    host.setTeEnterMode(stmt.getText(teEnterModeIndex));
                    host.setTeTapToMoveCursor((int) stmt.getLong(teTapToMoveCursorIndex));
                    host.setTeTelnetNegotiation(stmt.getText(teTelnetNegotiationIndex));
                    host.setNativeMode((int) stmt.getLong(nativeModeIndex));
                    host.setSiteLogMaxMb((int) stmt.getLong(siteLogMaxMbIndex));
                    host.setSessionImmersiveMode((int) stmt.getLong(sessionImmersiveModeIndex));
                    host.setAutoLoginRules(stmt.getText(autoLoginRulesIndex));
                    host.setLaunchOnStartup((int) stmt.getLong(launchOnStartupIndex));
                    host.setSshTunnelEnabled((int) stmt.getLong(sshTunnelEnabledIndex));
                    host.setSshTunnelHost(stmt.getText(sshTunnelHostIndex));
                    host.setSshTunnelPort((int) stmt.getLong(sshTunnelPortIndex));
                    host.setSshTunnelUsername(stmt.getText(sshTunnelUsernameIndex));
                    host.setSshTunnelPassword(stmt.getText(sshTunnelPasswordIndex));
                    host.setSshTunnelPasswordEncrypted((int) stmt.getLong(sshTunnelPasswordEncryptedIndex));
                    hosts.add(host);
                }
                return hosts;
            } finally {
                // Runs even when a read throws, so the statement is closed on every path
                // out of getAll.
                stmt.close();
            }
        });
    }

    @Override
    public final HostDeviceEntity getById(int id) {
        return (HostDeviceEntity) DBUtil.performBlocking(this.database, true, false, new HostDeviceQuery(id, 0));
    }

    @Override
    public final HostDeviceEntity findById(int id) {
        return (HostDeviceEntity) DBUtil.performBlocking(this.database, true, false, new HostDeviceQuery(id, 0));
    }
}
