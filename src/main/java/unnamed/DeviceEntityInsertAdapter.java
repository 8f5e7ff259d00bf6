/*
 * Prepares Room insert statements for three tables from one class. The kind passed to the
 * constructor picks both the SQL that createQuery returns and the way bind copies an entity's
 * getters into that statement's placeholders. Kinds 0 and 1 write a host device row to
 * host_device, 0 aborting on a conflict and 1 replacing the clashing row. Kind 2 writes a function
 * row to host_device_fn, and every other kind writes an operate row to host_device_operate. Room
 * prepares the statement from createQuery and then calls bind with each item, so the item's class
 * must match the kind or the cast in bind throws ClassCastException.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;

public final class DeviceEntityInsertAdapter extends EntityInsertAdapter<Object> {
   /**
    * Set once in the constructor, so bind and createQuery always pick the same table for one
    * adapter.
    */
   public final int kind;

   /**
    * Any int is accepted. Values outside 0 to 2 are not rejected but fall to the
    * host_device_operate branch in both switches.
    */
   public DeviceEntityInsertAdapter(int kind) {
      super();
      this.kind = kind;
   }

   /**
    * Placeholder indexes start at 1 and follow the column order of the INSERT that createQuery
    * gives for the same kind. Adding, removing or reordering a column therefore means changing
    * both places together. For example, index 22 takes getConnectTimeoutSeconds and lands in
    * connect_timeout, the 22nd name in the column list.
    */
   @Override
   public final void bind(SQLiteStatement statement, Object item) {
      // This switch takes the same branch as createQuery for a given kind, so kind 2 binds a
      // function entity into the six-placeholder host_device_fn insert.
      switch (this.kind) {
         // Binds all 65 host_device columns, text values with bindText and numbers and flags with
         // bindLong.
         case 0: {
            HostDeviceEntity entity = (HostDeviceEntity)item;
            // The id is bound as given, and the SQL wraps this first placeholder in nullif(?, 0).
            // An id of 0 is therefore inserted as NULL, while any other id, say 7, is inserted as
            // 7.
            statement.bindLong(1, entity.getId());
            statement.bindText(2, entity.getName());
            statement.bindText(3, entity.getAddress());
            statement.bindText(4, entity.getProtocolType());
            statement.bindLong(5, entity.getPort());
            statement.bindText(6, entity.getUsername());
            statement.bindText(7, entity.getPassword());
            // The flag at index 8 is copied from the entity as a number beside the password text
            // at index 7. bind does no encrypting itself, and index 65 pairs with 64 the same way.
            statement.bindLong(8, entity.getPasswordEncrypted());
            statement.bindText(9, entity.getKeyType());
            statement.bindText(10, entity.getCharacterEncoding());
            statement.bindLong(11, entity.getAutoReconnect());
            statement.bindLong(12, entity.getFontSize());
            statement.bindLong(13, entity.getAutoWrap());
            statement.bindLong(14, entity.getFormControlExtraSp());
            statement.bindLong(15, entity.getFormGapDp());
            statement.bindLong(16, entity.getTeAutoFit80Columns());
            statement.bindLong(17, entity.getShowFunctionKeyBar());
            statement.bindText(18, entity.getPostLogin());
            statement.bindText(19, entity.getConfigPassword());
            statement.bindText(20, entity.getConfigPasswordSalt());
            // autoFormMode is the only boolean getter bound here; it is stored as 1 for true and 0
            // for false because the statement binds only longs and text.
            statement.bindLong(21, (long)(entity.getAutoFormMode() ? 1 : 0));
            statement.bindLong(22, entity.getConnectTimeoutSeconds());
            statement.bindLong(23, entity.getReconnectMaxRetries());
            statement.bindLong(24, entity.getReconnectBaseDelayMs());
            statement.bindLong(25, entity.getReconnectMaxDelayMs());
            statement.bindLong(26, entity.getKeepAliveIdleSeconds());
            statement.bindLong(27, entity.getKeepAliveIntervalSeconds());
            statement.bindLong(28, entity.getTerminalFgColor());
            statement.bindLong(29, entity.getTerminalBgColor());
            // Text values such as the certificate alias, whitelist and scan settings are copied as
            // they come; bind neither trims nor checks them.
            statement.bindText(30, entity.getSslCertificateAlias());
            statement.bindLong(31, entity.getSiteScannerEnabled());
            statement.bindLong(32, entity.getAllowHttpWeb());
            statement.bindLong(33, entity.getDomainWhitelistEnabled());
            statement.bindText(34, entity.getDomainWhitelist());
            statement.bindLong(35, entity.getInputSoundEnabled());
            statement.bindLong(36, entity.getAlarmSoundEnabled());
            statement.bindLong(37, entity.getWebTextZoom());
            statement.bindLong(38, entity.getWebClearCacheOnConnect());
            statement.bindLong(39, entity.getWebClearCookiesOnConnect());
            statement.bindText(40, entity.getWebUserAgent());
            statement.bindLong(41, entity.getWebMultiWindowEnabled());
            statement.bindLong(42, entity.getWebNetworkPromptEnabled());
            statement.bindLong(43, entity.getWebUseWideViewport());
            statement.bindLong(44, entity.getWebLoadOverviewMode());
            statement.bindText(45, entity.getWebScanMode());
            statement.bindText(46, entity.getWebScanSuffix());
            statement.bindText(47, entity.getWebScanTargetMode());
            statement.bindText(48, entity.getWebScanTargetSelector());
            statement.bindText(49, entity.getTeAnswerback());
            statement.bindText(50, entity.getTeLuName());
            statement.bindLong(51, entity.getTeAutoEnter());
            statement.bindText(52, entity.getTeEnterMode());
            statement.bindLong(53, entity.getTeTapToMoveCursor());
            statement.bindText(54, entity.getTeTelnetNegotiation());
            statement.bindLong(55, entity.getNativeMode());
            statement.bindLong(56, entity.getSiteLogMaxMb());
            statement.bindLong(57, entity.getSessionImmersiveMode());
            statement.bindText(58, entity.getAutoLoginRules());
            statement.bindLong(59, entity.getLaunchOnStartup());
            statement.bindLong(60, entity.getSshTunnelEnabled());
            statement.bindText(61, entity.getSshTunnelHost());
            statement.bindLong(62, entity.getSshTunnelPort());
            statement.bindText(63, entity.getSshTunnelUsername());
            statement.bindText(64, entity.getSshTunnelPassword());
            statement.bindLong(65, entity.getSshTunnelPasswordEncrypted());
            break;
         }
         // Binds exactly the same 65 values as kind 0, because the two kinds differ only in the
         // conflict clause of their SQL. Any change to one list must be copied to the other.
         case 1: {
            HostDeviceEntity entity = (HostDeviceEntity)item;
            statement.bindLong(1, entity.getId());
            statement.bindText(2, entity.getName());
            statement.bindText(3, entity.getAddress());
            statement.bindText(4, entity.getProtocolType());
            statement.bindLong(5, entity.getPort());
            statement.bindText(6, entity.getUsername());
            statement.bindText(7, entity.getPassword());
            statement.bindLong(8, entity.getPasswordEncrypted());
            statement.bindText(9, entity.getKeyType());
            statement.bindText(10, entity.getCharacterEncoding());
            statement.bindLong(11, entity.getAutoReconnect());
            statement.bindLong(12, entity.getFontSize());
            statement.bindLong(13, entity.getAutoWrap());
            statement.bindLong(14, entity.getFormControlExtraSp());
            statement.bindLong(15, entity.getFormGapDp());
            statement.bindLong(16, entity.getTeAutoFit80Columns());
            statement.bindLong(17, entity.getShowFunctionKeyBar());
            statement.bindText(18, entity.getPostLogin());
            statement.bindText(19, entity.getConfigPassword());
            statement.bindText(20, entity.getConfigPasswordSalt());
            statement.bindLong(21, (long)(entity.getAutoFormMode() ? 1 : 0));
            statement.bindLong(22, entity.getConnectTimeoutSeconds());
            statement.bindLong(23, entity.getReconnectMaxRetries());
            statement.bindLong(24, entity.getReconnectBaseDelayMs());
            statement.bindLong(25, entity.getReconnectMaxDelayMs());
            statement.bindLong(26, entity.getKeepAliveIdleSeconds());
            statement.bindLong(27, entity.getKeepAliveIntervalSeconds());
            statement.bindLong(28, entity.getTerminalFgColor());
            statement.bindLong(29, entity.getTerminalBgColor());
            statement.bindText(30, entity.getSslCertificateAlias());
            statement.bindLong(31, entity.getSiteScannerEnabled());
            statement.bindLong(32, entity.getAllowHttpWeb());
            statement.bindLong(33, entity.getDomainWhitelistEnabled());
            statement.bindText(34, entity.getDomainWhitelist());
            statement.bindLong(35, entity.getInputSoundEnabled());
            statement.bindLong(36, entity.getAlarmSoundEnabled());
            statement.bindLong(37, entity.getWebTextZoom());
            statement.bindLong(38, entity.getWebClearCacheOnConnect());
            statement.bindLong(39, entity.getWebClearCookiesOnConnect());
            statement.bindText(40, entity.getWebUserAgent());
            statement.bindLong(41, entity.getWebMultiWindowEnabled());
            statement.bindLong(42, entity.getWebNetworkPromptEnabled());
            statement.bindLong(43, entity.getWebUseWideViewport());
            statement.bindLong(44, entity.getWebLoadOverviewMode());
            statement.bindText(45, entity.getWebScanMode());
            statement.bindText(46, entity.getWebScanSuffix());
            statement.bindText(47, entity.getWebScanTargetMode());
            statement.bindText(48, entity.getWebScanTargetSelector());
            statement.bindText(49, entity.getTeAnswerback());
            statement.bindText(50, entity.getTeLuName());
            statement.bindLong(51, entity.getTeAutoEnter());
            statement.bindText(52, entity.getTeEnterMode());
            statement.bindLong(53, entity.getTeTapToMoveCursor());
            statement.bindText(54, entity.getTeTelnetNegotiation());
            statement.bindLong(55, entity.getNativeMode());
            statement.bindLong(56, entity.getSiteLogMaxMb());
            statement.bindLong(57, entity.getSessionImmersiveMode());
            statement.bindText(58, entity.getAutoLoginRules());
            statement.bindLong(59, entity.getLaunchOnStartup());
            statement.bindLong(60, entity.getSshTunnelEnabled());
            statement.bindText(61, entity.getSshTunnelHost());
            statement.bindLong(62, entity.getSshTunnelPort());
            statement.bindText(63, entity.getSshTunnelUsername());
            statement.bindText(64, entity.getSshTunnelPassword());
            statement.bindLong(65, entity.getSshTunnelPasswordEncrypted());
            break;
         }
         // Binds six host_device_fn columns in table order: id, device id, name, describe, key and
         // data, with the key bound as a number.
         case 2: {
            HostDeviceFnEntity entity = (HostDeviceFnEntity)item;
            statement.bindLong(1, entity.getId());
            // device_id links this row to a host_device row by number; bind copies it without
            // checking that such a row exists.
            statement.bindLong(2, entity.getDeviceId());
            statement.bindText(3, entity.getName());
            statement.bindText(4, entity.getDescribe());
            statement.bindLong(5, entity.getKey());
            statement.bindText(6, entity.getData());
            break;
         }
         // Reached by kind 3 and by any other kind not matched above; binds the four
         // host_device_operate columns.
         default: {
            HostDeviceOperateEntity entity = (HostDeviceOperateEntity)item;
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getDeviceId());
            statement.bindText(3, entity.getName());
            statement.bindText(4, entity.getData());
         }
      }
   }

   /**
    * Returns a fixed string for each kind. Its placeholder count equals what bind fills: 65 for
    * host_device, 6 for host_device_fn and 4 for host_device_operate.
    */
   @Override
   public final String createQuery() {
      String sql;
      switch (this.kind) {
         case 0:
            // With OR ABORT, a row that breaks a uniqueness or key constraint makes the statement
            // fail with a constraint error instead of changing the stored row.
            sql = "INSERT OR ABORT INTO `host_device` (`id`,`name`,`address`,`protocol_type`,`port`,`username`,`password`,`password_encrypted`,`keyType`,`characterEncoding`,`autoReconnect`,`font_size`,`auto_wrap`,`form_control_extra_sp`,`form_gap_dp`,`te_auto_fit_80_columns`,`show_function_key_bar`,`post_login`,`config_password`,`config_password_salt`,`autoFormMode`,`connect_timeout`,`reconnect_max_retries`,`reconnect_base_delay_ms`,`reconnect_max_delay_ms`,`keepalive_idle_seconds`,`keepalive_interval_seconds`,`terminal_fg_color`,`terminal_bg_color`,`ssl_certificate_alias`,`site_scanner_enabled`,`allow_http_web`,`domain_whitelist_enabled`,`domain_whitelist`,`input_sound_enabled`,`alarm_sound_enabled`,`web_text_zoom`,`web_clear_cache_on_connect`,`web_clear_cookies_on_connect`,`web_user_agent`,`web_multi_window_enabled`,`web_network_prompt_enabled`,`web_use_wide_viewport`,`web_load_overview_mode`,`web_scan_mode`,`web_scan_suffix`,`web_scan_target_mode`,`web_scan_target_selector`,`te_answerback`,`te_lu_name`,`te_auto_enter`,`te_enter_mode`,`te_tap_to_move_cursor`,`te_telnet_negotiation`,`native_mode`,`site_log_max_mb`,`session_immersive_mode`,`auto_login_rules`,`launch_on_startup`,`ssh_tunnel_enabled`,`ssh_tunnel_host`,`ssh_tunnel_port`,`ssh_tunnel_username`,`ssh_tunnel_password`,`ssh_tunnel_password_encrypted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            break;
         case 1:
            // With OR REPLACE, a row whose key clashes with an existing row deletes that row and
            // inserts this one in its place, so writing the same entity again overwrites it.
            sql = "INSERT OR REPLACE INTO `host_device` (`id`,`name`,`address`,`protocol_type`,`port`,`username`,`password`,`password_encrypted`,`keyType`,`characterEncoding`,`autoReconnect`,`font_size`,`auto_wrap`,`form_control_extra_sp`,`form_gap_dp`,`te_auto_fit_80_columns`,`show_function_key_bar`,`post_login`,`config_password`,`config_password_salt`,`autoFormMode`,`connect_timeout`,`reconnect_max_retries`,`reconnect_base_delay_ms`,`reconnect_max_delay_ms`,`keepalive_idle_seconds`,`keepalive_interval_seconds`,`terminal_fg_color`,`terminal_bg_color`,`ssl_certificate_alias`,`site_scanner_enabled`,`allow_http_web`,`domain_whitelist_enabled`,`domain_whitelist`,`input_sound_enabled`,`alarm_sound_enabled`,`web_text_zoom`,`web_clear_cache_on_connect`,`web_clear_cookies_on_connect`,`web_user_agent`,`web_multi_window_enabled`,`web_network_prompt_enabled`,`web_use_wide_viewport`,`web_load_overview_mode`,`web_scan_mode`,`web_scan_suffix`,`web_scan_target_mode`,`web_scan_target_selector`,`te_answerback`,`te_lu_name`,`te_auto_enter`,`te_enter_mode`,`te_tap_to_move_cursor`,`te_telnet_negotiation`,`native_mode`,`site_log_max_mb`,`session_immersive_mode`,`auto_login_rules`,`launch_on_startup`,`ssh_tunnel_enabled`,`ssh_tunnel_host`,`ssh_tunnel_port`,`ssh_tunnel_username`,`ssh_tunnel_password`,`ssh_tunnel_password_encrypted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            break;
         case 2:
            // The first placeholder follows the same nullif rule as host_device, so an id of 0 is
            // inserted as NULL here too.
            sql = "INSERT OR ABORT INTO `host_device_fn` (`id`,`device_id`,`name`,`describe`,`key`,`data`) VALUES (nullif(?, 0),?,?,?,?,?)";
            break;
         default:
            // Four columns; conflicts abort as with kinds 0 and 2.
            sql = "INSERT OR ABORT INTO `host_device_operate` (`id`,`device_id`,`name`,`data`) VALUES (nullif(?, 0),?,?,?)";
      }

      return sql;
   }
}
