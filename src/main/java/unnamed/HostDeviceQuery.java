/*
 * Binds one integer into a fixed SQL statement and runs it on a SQLiteConnection passed to invoke,
 * turning rows into entity objects or returning Unit for deletes. The constructor stores the bound
 * value and the selector. invoke switches on the selector, prepares the statement, binds the value
 * as the single parameter, looks up column indexes by name, steps the statement and closes it in
 * finally. Anything thrown on that path is rethrown unchanged through sneakyThrow, so checked
 * exceptions escape without a throws clause. Both fields are final, so one instance can be invoked
 * any number of times with the same effect.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one fixed SQL statement chosen by queryType against the SQLiteConnection passed to invoke. 0
 * reads one host_device row, 1 deletes it, 2 lists host_device_fn rows of a device, 3 deletes them
 * all, 4 deletes one host_device_fn row, 5 lists host_device_operate rows of a device, 6 reads one
 * of them, 7 deletes them all, and any other value deletes one host_device_operate row.
 */
public final class HostDeviceQuery implements Function1 {
    /**
     * Values outside 0 to 7, negatives included, all reach the default branch. An unexpected
     * selector therefore deletes a host_device_operate row instead of failing.
     */
    public final int queryType;
    /**
     * This is the only value bound into any statement. Depending on the branch it is compared with
     * a row's own id or with device_id. It is widened to long for binding, so a negative value
     * binds as a negative id rather than wrapping.
     */
    public final int id;


    /**
     * The argument order is id first and selector second. Swapping them at a call site runs a
     * different statement without any error: new HostDeviceQuery(42, 1) deletes host_device row
     * 42, while new HostDeviceQuery(1, 42) falls to the default branch and deletes
     * host_device_operate row 1.
     */
    public HostDeviceQuery(int id, int queryType) {
        this.queryType = queryType;
        this.id = id;
    }

    /**
     * obj must be a SQLiteConnection; any other type fails the cast and that exception is rethrown
     * as is. Every branch closes its statement in finally, whether it returns or throws.
     */
    @Override
    public final Object invoke(Object obj) {
        // One try covers every branch, so anything thrown by prepare, bindLong, step,
        // getColumnIndex or the entity setters reaches the catch below.
        try {
            int queryOpcode = this.queryType;
            // Unit.INSTANCE is what every delete branch returns, giving Function1 a value when
            // there is nothing to report.
            Unit unit = Unit.INSTANCE;
            int devId = this.id;
            // Each case is a self-contained block with its own dbObj and stmt, and each ends in
            // return or throw, so no case falls through to the next.
            switch (queryOpcode) {
                case 0:
                    {
                        SQLiteConnection dbObj = (SQLiteConnection) obj;

                        // With SELECT * the column positions follow the table layout, which is why
                        // each column below is located by name instead of by a fixed position.
                        SQLiteStatement stmt = dbObj.prepare("SELECT * FROM host_device WHERE id = ?");
                        try {
                            // SQLite parameters are numbered from 1, so index 1 is the single ?
                            // placeholder.
                            stmt.bindLong(1, (long) devId);

                            // Every index is resolved before the first step, and all of these
                            // lookups run even when no row matches the id.
                            int colId = SQLiteStatementUtil.getColumnIndex(stmt, "id");

                            int colName = SQLiteStatementUtil.getColumnIndex(stmt, "name");

                            int colAddr = SQLiteStatementUtil.getColumnIndex(stmt, "address");

                            int colProto = SQLiteStatementUtil.getColumnIndex(stmt, "protocol_type");

                            int colPort = SQLiteStatementUtil.getColumnIndex(stmt, "port");

                            int colUser = SQLiteStatementUtil.getColumnIndex(stmt, "username");

                            int colPass = SQLiteStatementUtil.getColumnIndex(stmt, "password");

                            int colPassEnc = SQLiteStatementUtil.getColumnIndex(stmt, "password_encrypted");

                            int colKeyType = SQLiteStatementUtil.getColumnIndex(stmt, "keyType");

                            int colCharset = SQLiteStatementUtil.getColumnIndex(stmt, "characterEncoding");

                            int colAutoReconn = SQLiteStatementUtil.getColumnIndex(stmt, "autoReconnect");

                            int colFontSize = SQLiteStatementUtil.getColumnIndex(stmt, "font_size");

                            int colAutoWrap = SQLiteStatementUtil.getColumnIndex(stmt, "auto_wrap");

                            int colFormSp = SQLiteStatementUtil.getColumnIndex(stmt, "form_control_extra_sp");

                            int colFormGap = SQLiteStatementUtil.getColumnIndex(stmt, "form_gap_dp");

                            int colFit80 = SQLiteStatementUtil.getColumnIndex(stmt, "te_auto_fit_80_columns");

                            int colFnKeyBar = SQLiteStatementUtil.getColumnIndex(stmt, "show_function_key_bar");

                            int colPostLogin = SQLiteStatementUtil.getColumnIndex(stmt, "post_login");

                            int colConfigPw = SQLiteStatementUtil.getColumnIndex(stmt, "config_password");

                            int colConfigSalt = SQLiteStatementUtil.getColumnIndex(stmt, "config_password_salt");

                            int colAutoForm = SQLiteStatementUtil.getColumnIndex(stmt, "autoFormMode");

                            int colConnTimeout = SQLiteStatementUtil.getColumnIndex(stmt, "connect_timeout");

                            int colRetryMax = SQLiteStatementUtil.getColumnIndex(stmt, "reconnect_max_retries");

                            int colRetryDelay = SQLiteStatementUtil.getColumnIndex(stmt, "reconnect_base_delay_ms");

                            int colRetryMaxDelay = SQLiteStatementUtil.getColumnIndex(stmt, "reconnect_max_delay_ms");

                            int colKeepIdle = SQLiteStatementUtil.getColumnIndex(stmt, "keepalive_idle_seconds");

                            int colKeepInterval = SQLiteStatementUtil.getColumnIndex(stmt, "keepalive_interval_seconds");

                            int colFgColor = SQLiteStatementUtil.getColumnIndex(stmt, "terminal_fg_color");

                            int colBgColor = SQLiteStatementUtil.getColumnIndex(stmt, "terminal_bg_color");

                            int colSslAlias = SQLiteStatementUtil.getColumnIndex(stmt, "ssl_certificate_alias");

                            int colSiteScanner = SQLiteStatementUtil.getColumnIndex(stmt, "site_scanner_enabled");

                            int colAllowHttp = SQLiteStatementUtil.getColumnIndex(stmt, "allow_http_web");

                            int colDomainWhiteEn = SQLiteStatementUtil.getColumnIndex(stmt, "domain_whitelist_enabled");

                            int colDomainWhite = SQLiteStatementUtil.getColumnIndex(stmt, "domain_whitelist");

                            int colInputSound = SQLiteStatementUtil.getColumnIndex(stmt, "input_sound_enabled");

                            int colAlarmSound = SQLiteStatementUtil.getColumnIndex(stmt, "alarm_sound_enabled");

                            int colWebTextZoom = SQLiteStatementUtil.getColumnIndex(stmt, "web_text_zoom");

                            int colWebClearCache = SQLiteStatementUtil.getColumnIndex(stmt, "web_clear_cache_on_connect");

                            int colWebClearCookies = SQLiteStatementUtil.getColumnIndex(stmt, "web_clear_cookies_on_connect");

                            int colWebUa = SQLiteStatementUtil.getColumnIndex(stmt, "web_user_agent");

                            int colWebMulti = SQLiteStatementUtil.getColumnIndex(stmt, "web_multi_window_enabled");

                            int colWebNetPrompt = SQLiteStatementUtil.getColumnIndex(stmt, "web_network_prompt_enabled");

                            int colWebWide = SQLiteStatementUtil.getColumnIndex(stmt, "web_use_wide_viewport");

                            int colWebOverview = SQLiteStatementUtil.getColumnIndex(stmt, "web_load_overview_mode");

                            int colWebScanMode = SQLiteStatementUtil.getColumnIndex(stmt, "web_scan_mode");

                            int colWebScanSuffix = SQLiteStatementUtil.getColumnIndex(stmt, "web_scan_suffix");

                            int colWebScanTargetMode = SQLiteStatementUtil.getColumnIndex(stmt, "web_scan_target_mode");

                            int colWebScanTarget = SQLiteStatementUtil.getColumnIndex(stmt, "web_scan_target_selector");

                            int colTeAnswerback = SQLiteStatementUtil.getColumnIndex(stmt, "te_answerback");

                            int colTeLuName = SQLiteStatementUtil.getColumnIndex(stmt, "te_lu_name");

                            int colTeAutoEnter = SQLiteStatementUtil.getColumnIndex(stmt, "te_auto_enter");

                            int colTeEnterMode = SQLiteStatementUtil.getColumnIndex(stmt, "te_enter_mode");

                            int colTeTapMove = SQLiteStatementUtil.getColumnIndex(stmt, "te_tap_to_move_cursor");

                            int colTeTelnetNego = SQLiteStatementUtil.getColumnIndex(stmt, "te_telnet_negotiation");

                            int colNativeMode = SQLiteStatementUtil.getColumnIndex(stmt, "native_mode");

                            int colSiteLogMax = SQLiteStatementUtil.getColumnIndex(stmt, "site_log_max_mb");

                            int colImmersive = SQLiteStatementUtil.getColumnIndex(stmt, "session_immersive_mode");

                            int colAutoLoginRules = SQLiteStatementUtil.getColumnIndex(stmt, "auto_login_rules");

                            int colLaunchStartup = SQLiteStatementUtil.getColumnIndex(stmt, "launch_on_startup");

                            int colSshTunEn = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_enabled");

                            int colSshTunHost = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_host");

                            int colSshTunPort = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_port");

                            int colSshTunUser = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_username");

                            int colSshTunPass = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_password");
                            int colSshTunPassEnc = SQLiteStatementUtil.getColumnIndex(stmt, "ssh_tunnel_password_encrypted");
                            // result stays null when no row matches, so this read returns null for
                            // a missing id, unlike selector 6, which throws.
                            HostDeviceEntity result = null;
                            // step is called once, so at most one row is read even if several rows
                            // shared the id.
                            if (stmt.step()) {
                                HostDeviceEntity entity = new HostDeviceEntity();
                                // Integer columns are read as long and narrowed with an int cast,
                                // which keeps only the low 32 bits. For example, a stored
                                // 4294967297 becomes 1.
                                entity.setId((int) stmt.getLong(colId));
                                entity.setName(stmt.getText(colName));
                                entity.setAddress(stmt.getText(colAddr));
                                entity.setProtocolType(stmt.getText(colProto));
                                entity.setPort((int) stmt.getLong(colPort));
                                entity.setUsername(stmt.getText(colUser));
                                entity.setPassword(stmt.getText(colPass));
                                entity.setPasswordEncrypted((int) stmt.getLong(colPassEnc));
                                entity.setKeyType(stmt.getText(colKeyType));
                                entity.setCharacterEncoding(stmt.getText(colCharset));
                                entity.setAutoReconnect((int) stmt.getLong(colAutoReconn));
                                entity.setFontSize((int) stmt.getLong(colFontSize));
                                entity.setAutoWrap((int) stmt.getLong(colAutoWrap));
                                entity.setFormControlExtraSp((int) stmt.getLong(colFormSp));
                                entity.setFormGapDp((int) stmt.getLong(colFormGap));
                                entity.setTeAutoFit80Columns((int) stmt.getLong(colFit80));
                                entity.setShowFunctionKeyBar((int) stmt.getLong(colFnKeyBar));
                                entity.setPostLogin(stmt.getText(colPostLogin));
                                // The config password and its salt are copied as stored text, and
                                // nothing is checked or transformed here.
                                entity.setConfigPassword(stmt.getText(colConfigPw));
                                entity.setConfigPasswordSalt(stmt.getText(colConfigSalt));
                                // This is the only field mapped to a boolean: any nonzero value,
                                // such as 2 or -1, gives true. The int cast happens before the
                                // comparison, so a stored 4294967296 narrows to 0 and reads as
                                // false.
                                entity.setAutoFormMode((int) stmt.getLong(colAutoForm) != 0);
                                // The column name carries no unit, and the value goes to the
                                // seconds setter unchanged.
                                entity.setConnectTimeoutSeconds((int) stmt.getLong(colConnTimeout));
                                entity.setReconnectMaxRetries((int) stmt.getLong(colRetryMax));
                                entity.setReconnectBaseDelayMs((int) stmt.getLong(colRetryDelay));
                                entity.setReconnectMaxDelayMs((int) stmt.getLong(colRetryMaxDelay));
                                entity.setKeepAliveIdleSeconds((int) stmt.getLong(colKeepIdle));
                                entity.setKeepAliveIntervalSeconds((int) stmt.getLong(colKeepInterval));
                                // Both color values pass through the same narrowing, so a positive
                                // stored value above 2147483647 becomes negative; for example,
                                // 4294967295 becomes -1.
                                entity.setTerminalFgColor((int) stmt.getLong(colFgColor));
                                entity.setTerminalBgColor((int) stmt.getLong(colBgColor));
                                entity.setSslCertificateAlias(stmt.getText(colSslAlias));
                                entity.setSiteScannerEnabled((int) stmt.getLong(colSiteScanner));
                                entity.setAllowHttpWeb((int) stmt.getLong(colAllowHttp));
                                entity.setDomainWhitelistEnabled((int) stmt.getLong(colDomainWhiteEn));
                                entity.setDomainWhitelist(stmt.getText(colDomainWhite));
                                entity.setInputSoundEnabled((int) stmt.getLong(colInputSound));
                                entity.setAlarmSoundEnabled((int) stmt.getLong(colAlarmSound));
                                entity.setWebTextZoom((int) stmt.getLong(colWebTextZoom));
                                entity.setWebClearCacheOnConnect((int) stmt.getLong(colWebClearCache));
                                entity.setWebClearCookiesOnConnect((int) stmt.getLong(colWebClearCookies));
                                entity.setWebUserAgent(stmt.getText(colWebUa));
                                entity.setWebMultiWindowEnabled((int) stmt.getLong(colWebMulti));
                                entity.setWebNetworkPromptEnabled((int) stmt.getLong(colWebNetPrompt));
                                entity.setWebUseWideViewport((int) stmt.getLong(colWebWide));
                                entity.setWebLoadOverviewMode((int) stmt.getLong(colWebOverview));
                                entity.setWebScanMode(stmt.getText(colWebScanMode));
                                entity.setWebScanSuffix(stmt.getText(colWebScanSuffix));
                                entity.setWebScanTargetMode(stmt.getText(colWebScanTargetMode));
                                entity.setWebScanTargetSelector(stmt.getText(colWebScanTarget));
                                entity.setTeAnswerback(stmt.getText(colTeAnswerback));
                                entity.setTeLuName(stmt.getText(colTeLuName));
                                entity.setTeAutoEnter((int) stmt.getLong(colTeAutoEnter));
                                entity.setTeEnterMode(stmt.getText(colTeEnterMode));
                                entity.setTeTapToMoveCursor((int) stmt.getLong(colTeTapMove));
                                entity.setTeTelnetNegotiation(stmt.getText(colTeTelnetNego));
                                entity.setNativeMode((int) stmt.getLong(colNativeMode));
                                entity.setSiteLogMaxMb((int) stmt.getLong(colSiteLogMax));
                                entity.setSessionImmersiveMode((int) stmt.getLong(colImmersive));
                                entity.setAutoLoginRules(stmt.getText(colAutoLoginRules));
                                entity.setLaunchOnStartup((int) stmt.getLong(colLaunchStartup));
                                entity.setSshTunnelEnabled((int) stmt.getLong(colSshTunEn));
                                entity.setSshTunnelHost(stmt.getText(colSshTunHost));
                                entity.setSshTunnelPort((int) stmt.getLong(colSshTunPort));
                                entity.setSshTunnelUsername(stmt.getText(colSshTunUser));
                                // The tunnel password is copied as stored text, and its encrypted
                                // flag is read separately on the next line. This method does not
                                // act on that flag.
                                entity.setSshTunnelPassword(stmt.getText(colSshTunPass));
                                entity.setSshTunnelPasswordEncrypted((int) stmt.getLong(colSshTunPassEnc));
                                result = entity;
                            }
                            // The return runs inside try, so finally closes the statement after
                            // the value is chosen, whether it is an entity or null.
                            return result;
                        } finally {
                            stmt.close();
                        }
                    }

                case 1:
                    {
                        SQLiteConnection dbObj = (SQLiteConnection) obj;

                        // A missing id deletes nothing and still returns Unit, so callers cannot
                        // tell from the result whether a row existed.
                        SQLiteStatement stmt = dbObj.prepare("DELETE FROM host_device WHERE id = ?");
                        try {
                            stmt.bindLong(1, (long) devId);
                            // A single step executes the DELETE. Its boolean result is ignored
                            // because a DELETE yields no rows, and no count of removed rows is
                            // reported.
                            stmt.step();
                            return unit;
                        } finally {
                            stmt.close();
                        }
                    }

                case 2:
                    {
                        SQLiteConnection dbObj = (SQLiteConnection) obj;

                        // Matches on device_id, so the bound value is treated as a device's id
                        // here, not as a function row's id.
                        SQLiteStatement stmt = dbObj.prepare("SELECT * FROM host_device_fn WHERE device_id = ?");
                        try {
                            stmt.bindLong(1, (long) devId);

                            int colId = SQLiteStatementUtil.getColumnIndex(stmt, "id");
                            int colDeviceId = SQLiteStatementUtil.getColumnIndex(stmt, "device_id");
                            int colName = SQLiteStatementUtil.getColumnIndex(stmt, "name");
                            int colDescribe = SQLiteStatementUtil.getColumnIndex(stmt, "describe");
                            int colKey = SQLiteStatementUtil.getColumnIndex(stmt, "key");
                            int colData = SQLiteStatementUtil.getColumnIndex(stmt, "data");

                            // The list starts empty and is returned even when nothing matches, so
                            // an unknown device gives an empty list, never null.
                            ArrayList resultList = new ArrayList();
                            // The loop collects every matching row. No ORDER BY is given, so the
                            // query does not fix the order of the list.
                            while (stmt.step()) {
                                HostDeviceFnEntity entity = new HostDeviceFnEntity();
                                entity.setId((int) stmt.getLong(colId));
                                entity.setDeviceId((int) stmt.getLong(colDeviceId));
                                entity.setName(stmt.getText(colName));
                                entity.setDescribe(stmt.getText(colDescribe));
                                // The key column is read as an integer and narrowed like the other
                                // integer columns.
                                entity.setKey((int) stmt.getLong(colKey));
                                entity.setData(stmt.getText(colData));
                                resultList.add(entity);
                            }
                            return resultList;
                        } finally {
                            stmt.close();
                        }
                    }

                case 3:
                    {
                        SQLiteConnection dbObj = (SQLiteConnection) obj;

                        // Removes every function row of one device in one statement. Zero matches
                        // is not an error.
                        SQLiteStatement stmt = dbObj.prepare("DELETE FROM host_device_fn WHERE device_id = ?");
                        try {
                            stmt.bindLong(1, (long) devId);
                            stmt.step();
                            return unit;
                        } finally {
                            stmt.close();
                        }
                    }

                case 4:
                    {
                        SQLiteConnection dbObj = (SQLiteConnection) obj;

                        // Here the bound value is compared with the function row's own id, not
                        // with device_id as in selector 3, so a single row is removed.
                        SQLiteStatement stmt = dbObj.prepare("DELETE FROM host_device_fn WHERE id = ?");
                        try {
                            stmt.bindLong(1, (long) devId);
                            stmt.step();
                            return unit;
                        } finally {
                            stmt.close();
                        }
                    }

                case 5:
                    {
                        SQLiteConnection dbObj = (SQLiteConnection) obj;

                        // Same pattern as selector 2, with four columns and
                        // HostDeviceOperateEntity elements. No match gives an empty list.
                        SQLiteStatement stmt = dbObj.prepare("SELECT * FROM host_device_operate WHERE device_id = ?");
                        try {
                            stmt.bindLong(1, (long) devId);

                            int colId = SQLiteStatementUtil.getColumnIndex(stmt, "id");
                            int colDeviceId = SQLiteStatementUtil.getColumnIndex(stmt, "device_id");
                            int colName = SQLiteStatementUtil.getColumnIndex(stmt, "name");
                            int colData = SQLiteStatementUtil.getColumnIndex(stmt, "data");

                            ArrayList resultList = new ArrayList();
                            while (stmt.step()) {
                                HostDeviceOperateEntity entity = new HostDeviceOperateEntity();
                                entity.setId((int) stmt.getLong(colId));
                                entity.setDeviceId((int) stmt.getLong(colDeviceId));
                                entity.setName(stmt.getText(colName));
                                entity.setData(stmt.getText(colData));
                                resultList.add(entity);
                            }
                            return resultList;
                        } finally {
                            stmt.close();
                        }
                    }

                case 6:
                    {
                        SQLiteConnection dbObj = (SQLiteConnection) obj;

                        // A single-row read that, unlike selector 0, treats a missing row as an
                        // error instead of returning null.
                        SQLiteStatement stmt = dbObj.prepare("SELECT * FROM host_device_operate WHERE id = ?");
                        try {
                            stmt.bindLong(1, (long) devId);

                            int colId = SQLiteStatementUtil.getColumnIndex(stmt, "id");
                            int colDeviceId = SQLiteStatementUtil.getColumnIndex(stmt, "device_id");
                            int colName = SQLiteStatementUtil.getColumnIndex(stmt, "name");
                            int colData = SQLiteStatementUtil.getColumnIndex(stmt, "data");
                            // Only the first matching row is read, and the statement is not
                            // stepped again.
                            if (stmt.step()) {
                                HostDeviceOperateEntity entity = new HostDeviceOperateEntity();
                                entity.setId((int) stmt.getLong(colId));
                                entity.setDeviceId((int) stmt.getLong(colDeviceId));
                                entity.setName(stmt.getText(colName));
                                entity.setData(stmt.getText(colData));
                                return entity;
                            }
                            // The exception is thrown inside try, so finally still closes the
                            // statement before it leaves. The catch then passes it unchanged to
                            // sneakyThrow.
                            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity'.");
                        } finally {
                            stmt.close();
                        }
                    }

                case 7:
                    {
                        SQLiteConnection dbObj = (SQLiteConnection) obj;

                        // Removes every operate row of one device. Zero matches still returns
                        // Unit.
                        SQLiteStatement stmt = dbObj.prepare("DELETE FROM host_device_operate WHERE device_id = ?");
                        try {
                            stmt.bindLong(1, (long) devId);
                            stmt.step();
                            return unit;
                        } finally {
                            stmt.close();
                        }
                    }

                // Reached by every selector other than 0 to 7, and compared against the operate
                // row's own id.
                default:
                    {
                        SQLiteConnection dbObj = (SQLiteConnection) obj;

                        SQLiteStatement stmt = dbObj.prepare("DELETE FROM host_device_operate WHERE id = ?");
                        try {
                            stmt.bindLong(1, (long) devId);
                            stmt.step();
                            return unit;
                        } finally {
                            stmt.close();
                        }
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw in front of it tells the compiler that this
            // path ends here, so invoke needs no return after the catch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement calls without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is,
        // without wrapping and without a cast failure.
        throw (T) thrown;
    }
}
