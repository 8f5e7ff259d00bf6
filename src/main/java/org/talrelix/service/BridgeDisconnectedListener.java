package org.talrelix.service;

/**
 * Listen for disconnected events from {@link TerminalBridge} when SSH
 * connection has dropped.
 */
public interface BridgeDisconnectedListener {
	/**
	 * Notification that the host has disconnected.
	 * @param bridge TerminalBridge that has been disconnected
	 */
	void onDisconnected(TerminalBridge bridge);

	/**
	 * Ask the listener whether the user is confirmed to disconnect.
	 * Default implementation always confirms by running {@code onConfirm}
	 * right away.
	 */
	default void onRequestDisconnectConfirm(TerminalBridge bridge, Runnable onConfirm) {
		// Runs onConfirm on the caller's thread before returning, so a listener that doesn't
		// override this never delays the disconnect.
		onConfirm.run();
	}
}
