/*
 * Implements one Kotlin single-argument callback for the device edit screen, with the branch
 * chosen by the integer fixed at construction. Kind 0 takes a loaded host entity and copies its
 * settings into the activity's working fields and into the bound form views, or shows a toast and
 * closes the screen when the entity is null. Kinds 2 to 4 store a protocol, key type or encoding
 * the user picked, then mark the form dirty and redraw it. Kind 1 shows a toast when a count is
 * positive, and every other kind asks the activity to confirm exit. Every branch returns Unit and
 * works only through the one activity reference.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Separate instances of this class serve as different listeners of the same screen. Only kind
 * tells them apart, so the constructor argument alone decides which branch of invoke runs.
 */
public final class EditDeviceCallback implements Function1 {

    /**
     * Branch selector for invoke: 0 loads an entity, 1 shows the saved toast, 2 sets the protocol,
     * 3 the key type and 4 the encoding. Any other value, negative or above 4, falls to the
     * back-press branch.
     */
    public final int kind;
    /**
     * Screen whose public fields and binding every branch reads and writes. Apart from kind, the
     * callback keeps no state of its own, so repeated calls see whatever the activity holds at
     * that moment.
     */
    public final EditDeviceActivity activity;

    /**
     * Any int is accepted here. An unexpected kind only has an effect later, when invoke runs and
     * takes the default branch.
     */
    public EditDeviceCallback(EditDeviceActivity editDeviceActivity, int i) {
        this.kind = i;
        this.activity = editDeviceActivity;
    }

    /**
     * The argument is cast to the type its branch expects: an entity, an Integer, a String or a
     * back-press callback. Passing the wrong type for the kind throws ClassCastException. Each
     * path ends by returning Unit.INSTANCE, which is what a Kotlin Unit-returning function type
     * needs.
     */
    @Override
    public final Object invoke(final Object obj) {
        int port;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        EditDeviceActivity activity = this.activity;
        switch (i) {
            case 0:
                // A null entity is treated as a missing site. The screen shows a short toast,
                // finishes and returns before any field or view is touched, so the form is never
                // shown half-filled.
                HostDeviceEntity hostDeviceEntity = (HostDeviceEntity) obj;
                if (hostDeviceEntity == null) {
                    ToastUtils.showShort(activity.getString(R.string.site_not_exist), new Object[0]);
                    activity.finish();
                    return unit;
                }
                // The encoding, key type, port and protocol copied next are the same fields that
                // the picker branches 2 to 4 later overwrite. A picker therefore starts from the
                // stored value, not a default.
                activity.existingEntity = hostDeviceEntity;
                activity.characterEncoding = hostDeviceEntity.getCharacterEncoding();
                activity.keyType = hostDeviceEntity.getKeyType();
                activity.defaultPort = hostDeviceEntity.getPort();
                activity.protocol = hostDeviceEntity.getProtocolType();
                String str3 = activity.protocol;
                switch (str3.hashCode()) {
                    case 114184:
                        if (str3.equals("ssh")) {
                            break;
                        }
                        break;
                    case 117588:
                        if (str3.equals("web")) {
                            break;
                        }
                        break;
                    case -870769806:
                        if (str3.equals("tn5250")) {
                            break;
                        }
                        break;
                    case -870829326:
                        if (str3.equals("tn3270")) {
                            break;
                        }
                        break;
                }
                // binding is a late-initialised property, and every read below repeats the check.
                // If the activity has not assigned it yet, the first read throws
                // UninitializedPropertyAccessException, so this branch must only run after the
                // views are bound.
                EditDeviceBinding editDeviceBinding = activity.binding;
                if (editDeviceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Encoding, key type and protocol labels show the raw stored strings, for example
                // "ssh" exactly as saved, with no display mapping.
                editDeviceBinding.encodingText.setText(activity.characterEncoding);
                EditDeviceBinding editDeviceBinding2 = activity.binding;
                if (editDeviceBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding2.keyTypeText.setText(activity.keyType);
                EditDeviceBinding editDeviceBinding3 = activity.binding;
                if (editDeviceBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding3.protocolText.setText(activity.protocol);
                EditDeviceBinding editDeviceBinding4 = activity.binding;
                if (editDeviceBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding4.nameEdit.setText(hostDeviceEntity.getName());
                EditDeviceBinding editDeviceBinding5 = activity.binding;
                if (editDeviceBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding5.usernameEdit.setText(hostDeviceEntity.getUsername());
                EditDeviceBinding editDeviceBinding6 = activity.binding;
                if (editDeviceBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The field shows the plain text returned by the entity's decrypt accessor, called
                // with the activity. The tunnel password further down is filled the same way.
                editDeviceBinding6.passwordEdit.setText(hostDeviceEntity.getPasswordDecrypted(activity));
                EditDeviceBinding editDeviceBinding7 = activity.binding;
                if (editDeviceBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The port is an int on the entity, so it is converted to decimal text for the
                // edit field. defaultPort above already holds the same number.
                editDeviceBinding7.portEdit.setText(String.valueOf(hostDeviceEntity.getPort()));
                EditDeviceBinding editDeviceBinding8 = activity.binding;
                if (editDeviceBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding8.addressEdit.setText(hostDeviceEntity.getAddress());
                // Only web sites have their scheme split off. For every other protocol the address
                // field keeps the stored text unchanged.
                if (Intrinsics.areEqual(activity.protocol, "web")) {
                    EditDeviceBinding editDeviceBinding9 = activity.binding;
                    if (editDeviceBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The address is read back from the field that was just filled, so the check
                    // sees the stored address with surrounding spaces trimmed. An address with
                    // neither prefix leaves webUrlScheme unchanged and keeps its full text in the
                    // field.
                    String obj2 = StringsKt.trim(editDeviceBinding9.addressEdit.getText().toString()).toString();
                    // Split the stored URL into scheme and the rest shown in the address field
                    if (StringsKt.startsWith(obj2, "http://", true)) {
                        activity.webUrlScheme = "http://";
                        EditDeviceBinding editDeviceBinding10 = activity.binding;
                        if (editDeviceBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editDeviceBinding10.addressEdit.setText(StringsKt.startsWith(obj2, "http://", true) ? obj2.substring(7) : obj2);
                    } else if (StringsKt.startsWith(obj2, "https://", true)) {
                        activity.webUrlScheme = "https://";
                        EditDeviceBinding editDeviceBinding11 = activity.binding;
                        if (editDeviceBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editDeviceBinding11.addressEdit.setText(StringsKt.startsWith(obj2, "https://", true) ? obj2.substring(8) : obj2);
                    }
                }
                EditDeviceBinding editDeviceBinding12 = activity.binding;
                if (editDeviceBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Integer flags on the entity use 1 for on. Any other stored value, such as 0, 2
                // or -1, leaves the switch off; the same rule holds for every == 1 check below.
                editDeviceBinding12.autoReconnectSwitch.setChecked(hostDeviceEntity.getAutoReconnect() == 1);
                // The font size is kept on the activity because the label and the seek bar each
                // show it differently, one as is and one with an offset.
                activity.fontSize = hostDeviceEntity.getFontSize();
                EditDeviceBinding editDeviceBinding13 = activity.binding;
                if (editDeviceBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding13.fontSizeText.setText(String.valueOf(activity.fontSize));
                EditDeviceBinding editDeviceBinding14 = activity.binding;
                if (editDeviceBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The seek bar's 0 stands for size 8, so progress is fontSize minus 8. A font size
                // of 14 gives progress 6. The size itself is not clamped here, unlike the form
                // values below.
                editDeviceBinding14.fontSizeSeekBar.setProgress(activity.fontSize - 8);
                EditDeviceBinding editDeviceBinding15 = activity.binding;
                if (editDeviceBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding15.autoWrapSwitch.setChecked(hostDeviceEntity.getAutoWrap() == 1);
                // Stored values outside the allowed range are clamped before use. An extra size of
                // 30 becomes 24, and a gap of -3 becomes 0.
                activity.formControlExtraSp = RangesKt.coerceIn(hostDeviceEntity.getFormControlExtraSp(), 2, 24);
                activity.formGapDp = RangesKt.coerceIn(hostDeviceEntity.getFormGapDp(), 0, 12);
                // teAutoFit80Columns drives autoFit80ColumnsSwitch further down, not
                // autoReconnectSwitch.
                activity.teAutoFit80Columns = hostDeviceEntity.getTeAutoFit80Columns();
                EditDeviceBinding editDeviceBinding16 = activity.binding;
                if (editDeviceBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Progress is offset by the minimum of 2, so the clamped range 2..24 maps to
                // 0..22. A value of 24 shows as progress 22 and the label "+24sp".
                editDeviceBinding16.formControlExtraSeekBar.setProgress(activity.formControlExtraSp - 2);
                EditDeviceBinding editDeviceBinding17 = activity.binding;
                if (editDeviceBinding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding17.formControlExtraText.setText("+" + activity.formControlExtraSp + "sp");
                EditDeviceBinding editDeviceBinding18 = activity.binding;
                if (editDeviceBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The gap range already starts at 0, so progress equals formGapDp directly. A gap
                // of 5 gives progress 5 and the label "5dp".
                editDeviceBinding18.formGapSeekBar.setProgress(activity.formGapDp);
                EditDeviceBinding editDeviceBinding19 = activity.binding;
                if (editDeviceBinding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding19.formGapText.setText(activity.formGapDp + "dp");
                EditDeviceBinding editDeviceBinding20 = activity.binding;
                if (editDeviceBinding20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The switch uses the activity copy set above, so the field and the view agree
                // after loading.
                editDeviceBinding20.autoFit80ColumnsSwitch.setChecked(activity.teAutoFit80Columns == 1);
                EditDeviceBinding editDeviceBinding21 = activity.binding;
                if (editDeviceBinding21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding21.functionKeyBarSwitch.setChecked(hostDeviceEntity.getShowFunctionKeyBar() == 1);
                EditDeviceBinding editDeviceBinding22 = activity.binding;
                if (editDeviceBinding22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Form mode shows as on when either the boolean auto-form flag is set or the
                // integer native-mode flag equals 1, so two stored settings drive one switch.
                editDeviceBinding22.autoFormModeSwitch.setChecked(hostDeviceEntity.getAutoFormMode() || hostDeviceEntity.getNativeMode() == 1);
                EditDeviceBinding editDeviceBinding23 = activity.binding;
                if (editDeviceBinding23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding23.immersiveModeSwitch.setChecked(hostDeviceEntity.getSessionImmersiveMode() == 1);
                EditDeviceBinding editDeviceBinding24 = activity.binding;
                if (editDeviceBinding24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding24.launchOnStartupSwitch.setChecked(hostDeviceEntity.getLaunchOnStartup() == 1);
                EditDeviceBinding editDeviceBinding25 = activity.binding;
                if (editDeviceBinding25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The log size, timeouts, retry counts and delays below are shown as plain decimal
                // text. None of them is clamped or converted between units on the way in.
                editDeviceBinding25.siteLogMaxMbEdit.setText(String.valueOf(hostDeviceEntity.getSiteLogMaxMb()));
                EditDeviceBinding editDeviceBinding26 = activity.binding;
                if (editDeviceBinding26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding26.autoLoginRulesEdit.setText(hostDeviceEntity.getAutoLoginRules());
                EditDeviceBinding editDeviceBinding27 = activity.binding;
                if (editDeviceBinding27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding27.sshTunnelSwitch.setChecked(hostDeviceEntity.getSshTunnelEnabled() == 1);
                EditDeviceBinding editDeviceBinding28 = activity.binding;
                if (editDeviceBinding28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The tunnel host, port, user and password are filled whatever the tunnel switch
                // state is, so turning the switch on later shows the saved values.
                editDeviceBinding28.sshTunnelHostEdit.setText(hostDeviceEntity.getSshTunnelHost());
                EditDeviceBinding editDeviceBinding29 = activity.binding;
                if (editDeviceBinding29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding29.sshTunnelPortEdit.setText(String.valueOf(hostDeviceEntity.getSshTunnelPort()));
                EditDeviceBinding editDeviceBinding30 = activity.binding;
                if (editDeviceBinding30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding30.sshTunnelUsernameEdit.setText(hostDeviceEntity.getSshTunnelUsername());
                EditDeviceBinding editDeviceBinding31 = activity.binding;
                if (editDeviceBinding31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding31.sshTunnelPasswordEdit.setText(hostDeviceEntity.getSshTunnelPasswordDecrypted(activity));
                EditDeviceBinding editDeviceBinding32 = activity.binding;
                if (editDeviceBinding32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding32.connectTimeoutEdit.setText(String.valueOf(hostDeviceEntity.getConnectTimeoutSeconds()));
                EditDeviceBinding editDeviceBinding33 = activity.binding;
                if (editDeviceBinding33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding33.reconnectMaxRetriesEdit.setText(String.valueOf(hostDeviceEntity.getReconnectMaxRetries()));
                EditDeviceBinding editDeviceBinding34 = activity.binding;
                if (editDeviceBinding34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding34.reconnectBaseDelayEdit.setText(String.valueOf(hostDeviceEntity.getReconnectBaseDelayMs()));
                EditDeviceBinding editDeviceBinding35 = activity.binding;
                if (editDeviceBinding35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding35.reconnectMaxDelayEdit.setText(String.valueOf(hostDeviceEntity.getReconnectMaxDelayMs()));
                EditDeviceBinding editDeviceBinding36 = activity.binding;
                if (editDeviceBinding36 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding36.keepAliveIdleEdit.setText(String.valueOf(hostDeviceEntity.getKeepAliveIdleSeconds()));
                EditDeviceBinding editDeviceBinding37 = activity.binding;
                if (editDeviceBinding37 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding37.keepAliveIntervalEdit.setText(String.valueOf(hostDeviceEntity.getKeepAliveIntervalSeconds()));
                // The views further down are filled from these activity fields, not from the
                // entity.
                activity.terminalFgColor = hostDeviceEntity.getTerminalFgColor();
                activity.terminalBgColor = hostDeviceEntity.getTerminalBgColor();
                activity.sslCertificateAlias = hostDeviceEntity.getSslCertificateAlias();
                activity.siteScannerEnabled = hostDeviceEntity.getSiteScannerEnabled();
                activity.webAllowHttp = hostDeviceEntity.getAllowHttpWeb();
                activity.domainWhitelistEnabled = hostDeviceEntity.getDomainWhitelistEnabled();
                activity.domainWhitelist = hostDeviceEntity.getDomainWhitelist();
                activity.inputSoundEnabled = hostDeviceEntity.getInputSoundEnabled();
                activity.alarmSoundEnabled = hostDeviceEntity.getAlarmSoundEnabled();
                // Text zoom is clamped to 80..150 percent. A stored 200 becomes 150, and a stored
                // 50 becomes 80.
                activity.webTextZoom = RangesKt.coerceIn(hostDeviceEntity.getWebTextZoom(), 80, 150);
                activity.webClearCache = hostDeviceEntity.getWebClearCacheOnConnect();
                activity.webClearCookies = hostDeviceEntity.getWebClearCookiesOnConnect();
                activity.webUserAgent = hostDeviceEntity.getWebUserAgent();
                activity.webMultiWindow = hostDeviceEntity.getWebMultiWindowEnabled();
                activity.webNetworkPrompt = hostDeviceEntity.getWebNetworkPromptEnabled();
                activity.webUseWideViewport = hostDeviceEntity.getWebUseWideViewport();
                activity.webLoadOverviewMode = hostDeviceEntity.getWebLoadOverviewMode();
                // Scan mode, suffix and target mode are passed through the AppDefaults parse
                // helpers, not copied raw, before they reach the activity.
                activity.webScanMode = AppDefaults.parseScanMode(hostDeviceEntity.getWebScanMode());
                activity.webScanSuffix = AppDefaults.parseSuffix(hostDeviceEntity.getWebScanSuffix());
                activity.webScanTargetMode = AppDefaults.parseTargetMode(hostDeviceEntity.getWebScanTargetMode());
                // The selector is cut to its first 256 characters. Shorter strings are kept whole.
                activity.webScanSelector = StringsKt.take(hostDeviceEntity.getWebScanTargetSelector(), 256);
                activity.teAnswerback = hostDeviceEntity.getTeAnswerback();
                activity.teLuName = hostDeviceEntity.getTeLuName();
                activity.teAutoEnter = hostDeviceEntity.getTeAutoEnter();
                // The entity's enter mode is stored as the activity's lineEnding only after
                // passing through normalizeLineEnding.
                activity.lineEnding = EditDeviceActivity.normalizeLineEnding(hostDeviceEntity.getTeEnterMode());
                activity.teTapToMoveCursor = hostDeviceEntity.getTeTapToMoveCursor();
                activity.teTelnetNegotiation = hostDeviceEntity.getTeTelnetNegotiation();
                EditDeviceBinding editDeviceBinding38 = activity.binding;
                if (editDeviceBinding38 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding38.siteScannerSwitch.setChecked(activity.siteScannerEnabled == 1);
                EditDeviceBinding editDeviceBinding39 = activity.binding;
                if (editDeviceBinding39 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding39.allowHttpWebSwitch.setChecked(activity.webAllowHttp == 1);
                EditDeviceBinding editDeviceBinding40 = activity.binding;
                if (editDeviceBinding40 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding40.domainWhitelistSwitch.setChecked(activity.domainWhitelistEnabled == 1);
                EditDeviceBinding editDeviceBinding41 = activity.binding;
                if (editDeviceBinding41 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding41.domainWhitelistEdit.setText(activity.domainWhitelist);
                EditDeviceBinding editDeviceBinding42 = activity.binding;
                if (editDeviceBinding42 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding42.inputSoundSwitch.setChecked(activity.inputSoundEnabled == 1);
                EditDeviceBinding editDeviceBinding43 = activity.binding;
                if (editDeviceBinding43 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding43.alarmSoundSwitch.setChecked(activity.alarmSoundEnabled == 1);
                EditDeviceBinding editDeviceBinding44 = activity.binding;
                if (editDeviceBinding44 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The label shows the clamped zoom with a percent sign, for example "120%".
                editDeviceBinding44.webTextZoomText.setText(activity.webTextZoom + "%");
                EditDeviceBinding editDeviceBinding45 = activity.binding;
                if (editDeviceBinding45 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Progress is zoom minus 80, so the clamped range maps to 0..70. A zoom of 150%
                // gives progress 70, and 100% gives 20.
                editDeviceBinding45.webTextZoomSeekBar.setProgress(activity.webTextZoom - 80);
                EditDeviceBinding editDeviceBinding46 = activity.binding;
                if (editDeviceBinding46 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding46.webClearCacheSwitch.setChecked(activity.webClearCache == 1);
                EditDeviceBinding editDeviceBinding47 = activity.binding;
                if (editDeviceBinding47 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding47.webClearCookiesSwitch.setChecked(activity.webClearCookies == 1);
                EditDeviceBinding editDeviceBinding48 = activity.binding;
                if (editDeviceBinding48 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding48.webMultiWindowSwitch.setChecked(activity.webMultiWindow == 1);
                EditDeviceBinding editDeviceBinding49 = activity.binding;
                if (editDeviceBinding49 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding49.webNetworkPromptSwitch.setChecked(activity.webNetworkPrompt == 1);
                EditDeviceBinding editDeviceBinding50 = activity.binding;
                if (editDeviceBinding50 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding50.webWideViewportSwitch.setChecked(activity.webUseWideViewport == 1);
                EditDeviceBinding editDeviceBinding51 = activity.binding;
                if (editDeviceBinding51 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding51.webLoadOverviewSwitch.setChecked(activity.webLoadOverviewMode == 1);
                EditDeviceBinding editDeviceBinding52 = activity.binding;
                if (editDeviceBinding52 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding52.webUserAgentEdit.setText(activity.webUserAgent);
                EditDeviceBinding editDeviceBinding53 = activity.binding;
                if (editDeviceBinding53 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding53.answerbackEdit.setText(activity.teAnswerback);
                EditDeviceBinding editDeviceBinding54 = activity.binding;
                if (editDeviceBinding54 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding54.luNameEdit.setText(activity.teLuName);
                EditDeviceBinding editDeviceBinding55 = activity.binding;
                if (editDeviceBinding55 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding55.autoEnterSwitch.setChecked(activity.teAutoEnter == 1);
                EditDeviceBinding editDeviceBinding56 = activity.binding;
                if (editDeviceBinding56 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editDeviceBinding56.tapToMoveCursorSwitch.setChecked(activity.teTapToMoveCursor == 1);
                EditDeviceBinding editDeviceBinding57 = activity.binding;
                if (editDeviceBinding57 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The telnet negotiation text is shown as it was copied from the entity into the
                // activity field above.
                editDeviceBinding57.telnetNegotiationEdit.setText(activity.teTelnetNegotiation);
                EditDeviceBinding editDeviceBinding58 = activity.binding;
                if (editDeviceBinding58 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Post-login text comes straight from the entity; no activity field holds a copy
                // of it.
                editDeviceBinding58.postLoginEdit.setText(hostDeviceEntity.getPostLogin());
                // refreshForm runs only after every field and view has been set, so it works from
                // the loaded values rather than from defaults.
                activity.refreshForm();
                activity.isNewDevice = true;
                return unit;
            case 1:
                // Kind 1 expects a non-null Integer, since unboxing null throws
                // NullPointerException. A value of zero or less shows nothing.
                int intValue = ((Integer) obj).intValue();
                if (intValue > 0) {
                    ToastUtils.showShort(activity.getString(R.string.config_saved_disconnected), new Object[0]);
                }
                return unit;
            case 2:
                String str4 = (String) obj;
                // Calling getClass() on the argument throws NullPointerException for null, so a
                // null protocol never reaches the activity. Kinds 3 and 4 guard their strings the
                // same way.
                str4.getClass();
                activity.protocol = str4;
                // tn3270 and tn5250 force a key type of the same name. Any other protocol only
                // resets a leftover TN key type to VT220 and keeps other user choices. Switching
                // from tn5250 to ssh turns TN5250 into VT220.
                if (str4.equals("tn3270")) {
                    activity.keyType = "TN3270";
                } else if (str4.equals("tn5250")) {
                    activity.keyType = "TN5250";
                } else if (Intrinsics.areEqual(activity.keyType, "TN3270") || Intrinsics.areEqual(activity.keyType, "TN5250")) {
                    activity.keyType = "VT220";
                }
                // Default port for the chosen protocol: ssh 22, web 80, everything else 23
                String str5 = activity.protocol;
                // The hash switch only narrows the choice; equals still has to match, so a string
                // with a colliding hash gets 23. For example "tn3270" takes the default case and
                // gets port 23.
                switch (str5.hashCode()) {
                    case 114184:
                        port = str5.equals("ssh") ? 22 : 23;
                        break;
                    case 117588:
                        port = str5.equals("web") ? 80 : 23;
                        break;
                    default:
                        port = 23;
                        break;
                }
                activity.defaultPort = port;
                // portDefaulted is cleared each time a protocol is chosen. The new defaultPort is
                // only stored here, and showing it is left to refreshForm.
                activity.portDefaulted = false;
                activity.markDirty();
                activity.refreshForm();
                return unit;
            case 3:
                String str6 = (String) obj;
                str6.getClass();
                // Unlike the protocol branch, a chosen key type is stored as given, with no check
                // against the current protocol.
                activity.keyType = str6;
                activity.markDirty();
                activity.refreshForm();
                return unit;
            case 4:
                String str7 = (String) obj;
                str7.getClass();
                // The encoding name is stored as given. No Charset lookup happens here, so a name
                // the platform cannot decode is not rejected at this point.
                activity.characterEncoding = str7;
                activity.markDirty();
                activity.refreshForm();
                return unit;
            default:
                // Every kind outside 0 to 4 lands here. The back-press callback is only
                // null-checked, and whether to leave is decided by confirmExit.
                OnBackPressedCallback formScreenArgs = (OnBackPressedCallback) obj;
                formScreenArgs.getClass();
                activity.confirmExit();
                return unit;
        }
    }
}
