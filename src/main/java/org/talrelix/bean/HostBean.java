/*
 * Holds the settings of one host as plain mutable fields with getters and setters, each field
 * starting from a default, so a fresh instance describes a telnet host on port 23 with UTF-8 text.
 * TerminalBridge reads it when a session is built: the protocol picks the transport, the encoding
 * becomes the session charset, and terminal type, answer-back and auto-wrap go to the screen,
 * while the colours seed the palette. The nickname identifies the session: TerminalManager finds
 * an open bridge by it, and the reconnect state is removed under it. No setter checks its value.
 */
package org.talrelix.bean;

/**
 * One terminal host: where to connect and how the console behaves for it. Filled by
 * MainActivity.connectDevice and HostRuntimeOptions.apply, kept by HostDatabase.
 */
public class HostBean {
    private long id = 0;
    /** Transport name: "telnet" or "ssh". */
    private String protocol = "telnet";
    /**
     * Written with port and protocol into the status line TerminalBridge prints before each
     * connect attempt.
     */
    private String hostname = "";
    private String username = "";
    private String password = "";
    /**
     * 23 is the standard telnet port; setProtocol does not change it, so an ssh host needs its
     * port set as well.
     */
    private int port = 23;
    /** Name shown on the console; sessions and runtime options are keyed by it. */
    private String nickname = "";
    private int fontSize = 10;
    /** Text sent once the session is up. */
    private String postLogin = "";
    /**
     * Read when TerminalBridge builds its screen and passed to it with setAutoWrap.
     */
    private boolean autoWrap = true;
    /**
     * TerminalBridge resolves this with Charset.forName for both sending and decoding; an unknown
     * name, or null, throws a RuntimeException there and the session falls back to UTF-8.
     */
    private String encoding = "UTF-8";
    /**
     * Read through isReconnectEnabled but written through setIsReconnectEnabled.
     */
    private boolean isReconnectEnabled = false;
    /** ARGB colour; 0 keeps the terminal default. */
    private int terminalFgColor = 0;
    /**
     * Read with the foreground by TerminalBridge.resetColors, where 0 gives 0xff000000 here and
     * 0xffe5e5e5 for the foreground. A colour must carry its alpha byte, since opaque black is
     * 0xff000000, while in resetColors 0 always picks the default.
     */
    private int terminalBgColor = 0;
    private String sslCertificateAlias = "";
    /**
     * Passed to InputFeedbackManager.playInput each time TerminalKeyListener sends input.
     */
    private boolean inputSoundEnabled = false;
    /**
     * Passed to InputFeedbackManager.playAlarm each time the screen rings the bell.
     */
    private boolean alarmSoundEnabled = false;
    /**
     * TerminalKeyListener hands this to TerminalSendSequence.lineEndingForMode on every Enter, so
     * a change applies from the next Enter on.
     */
    private String enterMode = "CR";
    /**
     * Defaults allow 6 retries with delays from 1000 up to 10000 milliseconds; the setters accept
     * any values, a base above the maximum included.
     */
    private int reconnectMaxRetries = 6;
    private int reconnectBaseDelayMs = 1000;
    private int reconnectMaxDelayMs = 10000;
    /**
     * Both keep-alive settings are in seconds and default to 30.
     */
    private int keepAliveIdleSeconds = 30;
    private int keepAliveIntervalSeconds = 30;
    private String autoLoginRules = "";
    private int siteLogMaxMb = 0;
    private boolean sshTunnelEnabled = false;
    private String sshTunnelHost = "";
    /**
     * 22 is the standard SSH port, kept apart from port, which stays the target host's.
     */
    private int sshTunnelPort = 22;
    private String sshTunnelUsername = "";
    private String sshTunnelPassword = "";
    /** Sent when the host asks with ENQ. */
    private String answerBack = "";
    /** Kept for the site; the telnet transport negotiates its fixed set of options. */
    private String telnetNegotiation = "";
    /** TERM name, e.g. VT220; empty means the transport default. */
    private String terminalType = "";
    /** Seconds; 0 means the transport default. */
    private int connectTimeout = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * TransportFactory.getTransport takes this string on every connect attempt, reconnects
     * included.
     */
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * TerminalManager.getBridge matches this with equals, so two hosts with one nickname share a
     * session; the connect thread is also named after it.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * TerminalBridge sends this once after every successful connect, reconnects included, in the
     * session charset; null or empty sends nothing.
     */
    public String getPostLogin() {
        return postLogin;
    }

    public void setPostLogin(String postLogin) {
        this.postLogin = postLogin;
    }

    public boolean isAutoWrap() {
        return autoWrap;
    }

    public void setAutoWrap(boolean autoWrap) {
        this.autoWrap = autoWrap;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public boolean isReconnectEnabled() {
        return isReconnectEnabled;
    }

    public void setIsReconnectEnabled(boolean isReconnectEnabled) {
        this.isReconnectEnabled = isReconnectEnabled;
    }

    public int getTerminalFgColor() {
        return terminalFgColor;
    }

    public void setTerminalFgColor(int terminalFgColor) {
        this.terminalFgColor = terminalFgColor;
    }

    public int getTerminalBgColor() {
        return terminalBgColor;
    }

    public void setTerminalBgColor(int terminalBgColor) {
        this.terminalBgColor = terminalBgColor;
    }

    public void setSslCertificateAlias(String sslCertificateAlias) {
        this.sslCertificateAlias = sslCertificateAlias;
    }

    public boolean isInputSoundEnabled() {
        return inputSoundEnabled;
    }

    public void setInputSoundEnabled(boolean inputSoundEnabled) {
        this.inputSoundEnabled = inputSoundEnabled;
    }

    public boolean isAlarmSoundEnabled() {
        return alarmSoundEnabled;
    }

    public void setAlarmSoundEnabled(boolean alarmSoundEnabled) {
        this.alarmSoundEnabled = alarmSoundEnabled;
    }

    public String getEnterMode() {
        return enterMode;
    }

    public void setEnterMode(String enterMode) {
        this.enterMode = enterMode;
    }

    public int getReconnectMaxRetries() {
        return reconnectMaxRetries;
    }

    public void setReconnectMaxRetries(int reconnectMaxRetries) {
        this.reconnectMaxRetries = reconnectMaxRetries;
    }

    public int getReconnectBaseDelayMs() {
        return reconnectBaseDelayMs;
    }

    public void setReconnectBaseDelayMs(int reconnectBaseDelayMs) {
        this.reconnectBaseDelayMs = reconnectBaseDelayMs;
    }

    public int getReconnectMaxDelayMs() {
        return reconnectMaxDelayMs;
    }

    public void setReconnectMaxDelayMs(int reconnectMaxDelayMs) {
        this.reconnectMaxDelayMs = reconnectMaxDelayMs;
    }

    public int getKeepAliveIdleSeconds() {
        return keepAliveIdleSeconds;
    }

    public void setKeepAliveIdleSeconds(int keepAliveIdleSeconds) {
        this.keepAliveIdleSeconds = keepAliveIdleSeconds;
    }

    public int getKeepAliveIntervalSeconds() {
        return keepAliveIntervalSeconds;
    }

    public void setKeepAliveIntervalSeconds(int keepAliveIntervalSeconds) {
        this.keepAliveIntervalSeconds = keepAliveIntervalSeconds;
    }

    public void setAutoLoginRules(String autoLoginRules) {
        this.autoLoginRules = autoLoginRules;
    }

    public void setSiteLogMaxMb(int siteLogMaxMb) {
        this.siteLogMaxMb = siteLogMaxMb;
    }

    public boolean isSshTunnelEnabled() {
        return sshTunnelEnabled;
    }

    public void setSshTunnelEnabled(boolean sshTunnelEnabled) {
        this.sshTunnelEnabled = sshTunnelEnabled;
    }

    public String getSshTunnelHost() {
        return sshTunnelHost;
    }

    public void setSshTunnelHost(String sshTunnelHost) {
        this.sshTunnelHost = sshTunnelHost;
    }

    public int getSshTunnelPort() {
        return sshTunnelPort;
    }

    public void setSshTunnelPort(int sshTunnelPort) {
        this.sshTunnelPort = sshTunnelPort;
    }

    public String getSshTunnelUsername() {
        return sshTunnelUsername;
    }

    public void setSshTunnelUsername(String sshTunnelUsername) {
        this.sshTunnelUsername = sshTunnelUsername;
    }

    public String getSshTunnelPassword() {
        return sshTunnelPassword;
    }

    public void setSshTunnelPassword(String sshTunnelPassword) {
        this.sshTunnelPassword = sshTunnelPassword;
    }

    public String getAnswerBack() {
        return answerBack;
    }

    public void setAnswerBack(String answerBack) {
        this.answerBack = answerBack;
    }

    public void setTelnetNegotiation(String telnetNegotiation) {
        this.telnetNegotiation = telnetNegotiation;
    }

    /**
     * Passed to the screen once, when TerminalBridge builds it.
     */
    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }
}
