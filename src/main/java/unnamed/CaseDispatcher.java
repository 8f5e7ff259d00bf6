/*
 * Maps one input to one output, with the mapping chosen by an integer kind fixed at construction,
 * so one class can serve as many separate Kotlin lambdas. Each case casts the argument to the type
 * it expects, so a wrong pairing of kind and argument fails with a ClassCastException. The cases
 * log an upload summary, filter views, normalize or trim text, build short labels, read rows from
 * SQLite statements and format bytes as hex. Any throwable, checked or not, leaves invoke
 * unchanged through rethrow.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.terminal.ScreenField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import org.talrelix.util.LogWriteUtils;
import org.talrelix.util.NetworkLogUploader;

public final class CaseDispatcher implements Function1 {
    /**
     * Selects the case in invoke; values not listed there fall to the default hex-formatting case.
     */
    public final int kind;

    public CaseDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The catch wraps every case, so exceptions from statement stepping or casts reach the
        // caller as the same throwable.
        try {
            switch (this.kind) {
                case 0:
                    // Kind 0 only writes the upload counts and message to the log; its result is
                    // always Unit.INSTANCE.
                    NetworkLogUploader.UploadSummary summary = (NetworkLogUploader.UploadSummary) obj;
                    LogWriteUtils.Companion.getInstance().write("network log auto upload attempted=" + summary.getAttempted() + " succeeded=" + summary.getSucceeded() + " failed=" + summary.getFailed() + " message=" + summary.getMessage());
                    return Unit.INSTANCE;
                case 1:
                    // Works as a type filter: EditText views come back cast, and every other view
                    // (and null) gives null.
                    View result = (View) obj;
                    if (result instanceof EditText) {
                        return (EditText) result;
                    }
                    return null;
                case 2:
                    MatchResult match = (MatchResult) obj;
                    // Index 1 is the first capture group (index 0 is the whole match); if the
                    // pattern has no such group, getOrNull gives null and so does the result.
                    String str = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1);
                    if (str != null) {
                        return TextHelper.normalize(str);
                    }
                    return null;
                case 3:
                    String input = (String) obj;
                    // Passes the fixed value 4096 with the string to LogSanitizer and returns its
                    // result unchanged.
                    return LogSanitizer.sanitize(4096, input);
                case 4:
                    ScreenField f = (ScreenField) obj;
                    String typeName = f.getType().name();
                    if (typeName.length() == 0) {
                        throw new NoSuchElementException("Char sequence is empty.");
                    }
                    // Builds a compact field label from the first letter of the type name: type
                    // INPUT at row 3, column 10, length 8 gives "I@3:10+8".
                    return typeName.charAt(0) + "@" + f.getRow() + ":" + f.getCol() + "+" + f.getLength();
                case 5:
                    java.util.Map.Entry entry = (java.util.Map.Entry) obj;
                    // Reports the key and the trimmed length of its value, so an entry "user" -> "
                    // bob " gives "user:3"; the value must be a String or the cast fails.
                    return entry.getKey() + ":" + StringsKt.trim((CharSequence) (String) entry.getValue()).toString().length();
                case 6:
                    String text = (String) obj;
                    return StringsKt.trim((CharSequence) text).toString();
                case 7:
                    SQLiteConnection db = (SQLiteConnection) obj;
                    // Reads every host_device row in ascending id order and returns them as a list
                    // of entities; an empty table gives an empty list.
                    SQLiteStatement stmt = db.prepare("SELECT * FROM host_device ORDER BY id ASC");
                    try {
                        // Column positions are looked up once by name before stepping, so the loop
                        // body only reads by index.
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
                        ArrayList hosts = new ArrayList();
                        // Each step moves to the next row; integer columns are read as long and
                        // cast to int, which keeps only the low 32 bits.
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
                            // This column alone becomes a boolean: any nonzero stored value means
                            // true.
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
                        stmt.close();
                    }
                case 8:
                    return LogWriteUtils.Companion.keyValueReplacement((kotlin.text.MatchResult) obj);
                case 9:
                    return LogWriteUtils.Companion.fullMatchReplacement((kotlin.text.MatchResult) obj);
                case 10:
                    Byte hexByte = (Byte) obj;
                    hexByte.byteValue();
                    // Formats the byte as two lowercase hex digits under Locale.ROOT; negative
                    // bytes wrap to unsigned, so -1 gives "ff" and 10 gives "0a".
                    return String.format(Locale.ROOT, "%02x", Arrays.copyOf(new Object[]{hexByte}, 1));
                case 11:
                    String value = (String) obj;
                    return StringsKt.trim((CharSequence) value).toString();
                case 12:
                    // True exactly when the argument is null.
                    return Boolean.valueOf(obj == null);
                case 13:
                    SQLiteStatement nextStatement = (SQLiteStatement) obj;
                    // Advances the statement by one row and reports whether a row was there.
                    return Boolean.valueOf(nextStatement.step());
                case 14:
                    SQLiteStatement statement = (SQLiteStatement) obj;
                    // Collects column 0 of every remaining row as an int; a result with no rows
                    // gives an empty list.
                    java.util.List idsList = CollectionsKt.createListBuilder();
                    while (statement.step()) {
                        idsList.add((int) statement.getLong(0));
                    }
                    // Finishing the builder returns a read-only list.
                    return CollectionsKt.build(idsList);
                case 15:
                    MatchResult secretMatch = (MatchResult) obj;
                    // Keeps the first capture group and replaces everything after "=" with six
                    // asterisks, so group "password" gives "password=******".
                    return secretMatch.getGroupValues().get(1) + "=******";
                default:
                    Byte plainByte = (Byte) obj;
                    plainByte.byteValue();
                    // Same hex output as kind 10, but the default locale formats it instead of
                    // Locale.ROOT.
                    return String.format("%02x", Arrays.copyOf(new Object[]{plainByte}, 1));
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable as is, without declaring or wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
