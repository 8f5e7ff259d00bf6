/*
 * Keeps per-host runtime options in one process-wide map keyed by host nickname. register builds
 * an immutable Options value and stores it, replacing any earlier entry for that nickname. apply
 * later looks up a HostBean by its nickname and copies each stored value onto it through its
 * setters. The two methods share only this static map, so apply changes a host only after register
 * was called with the same nickname. A ConcurrentHashMap allows registering and applying from
 * different threads.
 */
package org.talrelix.service;

import java.util.concurrent.ConcurrentHashMap;

import org.talrelix.bean.HostBean;

/**
 * Holds per-host runtime-only options, registered by host nickname and
 * copied onto a {@link HostBean} with the same nickname by {@link #apply}.
 */
public final class HostRuntimeOptions {
	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private HostRuntimeOptions() {}

	/**
	 * Immutable value whose string fields are turned into empty strings when null, so apply never
	 * hands null to the HostBean setters.
	 */
	public static final class Options {
		final String rules;
		final int logMaxMb;
		final boolean tunnelEnabled;
		final String tunnelHost;
		final int tunnelPort;
		final String tunnelUser;
		final String tunnelPassword;
		/** ENQ / ANSWERBACK response string; empty if not given. */
		final String answerBack;
		/** Telnet negotiation mode; empty if not given. */
		final String telnetNegotiation;
		/** Per-host TERM env override; empty if not given. */
		final String terminalType;
		/** Per-host connect timeout in seconds; never negative. */
		final int connectTimeoutSeconds;

		public Options(String rules, int logMaxMb, boolean tunnelEnabled,
				String tunnelHost, int tunnelPort, String tunnelUser, String tunnelPassword,
				String answerBack, String telnetNegotiation,
				String terminalType, int connectTimeoutSeconds) {
			this.rules = rules != null ? rules : "";
			this.logMaxMb = logMaxMb;
			this.tunnelEnabled = tunnelEnabled;
			this.tunnelHost = tunnelHost != null ? tunnelHost : "";
			this.tunnelPort = tunnelPort;
			this.tunnelUser = tunnelUser != null ? tunnelUser : "";
			this.tunnelPassword = tunnelPassword != null ? tunnelPassword : "";
			this.answerBack = answerBack != null ? answerBack : "";
			this.telnetNegotiation = telnetNegotiation != null ? telnetNegotiation : "";
			this.terminalType = terminalType != null ? terminalType : "";
			// Negative timeouts are clamped to zero, so -5 becomes 0 while 30 stays 30.
			this.connectTimeoutSeconds = Math.max(0, connectTimeoutSeconds);
		}

		/** Constructor without terminal type and timeout; they default to empty and 0. */
		public Options(String rules, int logMaxMb, boolean tunnelEnabled,
				String tunnelHost, int tunnelPort, String tunnelUser, String tunnelPassword,
				String answerBack, String telnetNegotiation) {
			this(rules, logMaxMb, tunnelEnabled, tunnelHost, tunnelPort,
					tunnelUser, tunnelPassword, answerBack, telnetNegotiation, "", 0);
		}
	}

	/**
	 * A later register call with the same nickname overwrites the earlier entry.
	 */
	private static final ConcurrentHashMap<String, Options> OPTIONS =
			new ConcurrentHashMap<>();

	public static void register(String nickname, String rules, int logMaxMb,
			boolean tunnelEnabled, String tunnelHost, int tunnelPort,
			String tunnelUser, String tunnelPassword,
			String answerBack, String telnetNegotiation,
			String terminalType, int connectTimeoutSeconds) {
		// ConcurrentHashMap rejects null keys, so a null nickname is ignored instead of throwing.
		if (nickname == null) return;
		OPTIONS.put(nickname, new Options(rules, logMaxMb, tunnelEnabled,
				tunnelHost, tunnelPort, tunnelUser, tunnelPassword,
				answerBack, telnetNegotiation,
				terminalType, connectTimeoutSeconds));
	}

	public static void apply(HostBean host) {
		if (host == null) return;
		// The lookup uses the exact nickname string, and a host whose nickname was never
		// registered is left unchanged.
		Options o = OPTIONS.get(host.getNickname());
		if (o == null) return;
		// Every field is copied, so values already set on the host are overwritten, including with
		// the empty strings put in place of null arguments.
		host.setAutoLoginRules(o.rules);
		host.setSiteLogMaxMb(o.logMaxMb);
		host.setSshTunnelEnabled(o.tunnelEnabled);
		host.setSshTunnelHost(o.tunnelHost);
		host.setSshTunnelPort(o.tunnelPort);
		host.setSshTunnelUsername(o.tunnelUser);
		host.setSshTunnelPassword(o.tunnelPassword);
		host.setAnswerBack(o.answerBack);
		host.setTelnetNegotiation(o.telnetNegotiation);
		host.setTerminalType(o.terminalType);
		host.setConnectTimeout(o.connectTimeoutSeconds);
	}
}
