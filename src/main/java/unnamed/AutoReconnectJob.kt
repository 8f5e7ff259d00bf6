/*
 * Retries one host's connection in a coroutine with capped exponential back-off, and waits while
 * its RetryState is paused. AutoReconnectJob wraps the loop as a suspend function of a
 * CoroutineScope. The loop reads and updates retryCount and paused through the shared RetryState.
 * It stops on the first connected check or after maxRetries counted attempts.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.talrelix.service.TerminalBridge
import org.talrelix.util.LogWriteUtils

/** Pending reconnects by host nickname; an ended loop removes its own entry. */
private val reconnects: MutableMap<String, RetryState>
    get() = ReconnectScheduler.retryStates

/** What CoroutineErrors.onConnectionLost launches in ReconnectScheduler.scope for one host. */
class AutoReconnectJob(
    private val state: RetryState,
    private val key: String,
    private val bridge: TerminalBridge
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = autoReconnectJob(state, key, bridge)
}

/**
 * Loop d'auto-reconnexion avec back-off exponentiel.
 *
 * Enregistre les tentatives dans LogWriteUtils pour tracabilite et debug.
 */
private suspend fun autoReconnectJob(
    state: RetryState,
    key: String,
    bridge: TerminalBridge
) {
    val maxR = state.maxRetries
    while (state.retryCount < maxR) {
        // Attendre que pause soit desactive
        while (state.paused) delay(1000)

        // The delay doubles per attempt up to 8x: with base 1000 ms, retryCount 0, 1, 2, 3 and 5
        // give 1000, 2000, 4000, 8000 and 8000 ms, each capped at maxDelayMs.
        val delayMs = minOf(
            state.baseDelayMs * (1L shl minOf(state.retryCount, 3)),
            state.maxDelayMs
        )
        LogWriteUtils.getInstance().write("reconnect scheduled key=$key attempt=${state.retryCount + 1}/$maxR delayMs=$delayMs")
        delay(delayMs)

        // Verifier pause apres le delai
        if (state.paused) {
            while (state.paused) delay(1000)
            // Restarts the iteration without counting an attempt, so a pause during the wait costs
            // a fresh delay but no retry.
            continue
        }

        // Counted before the try, so an attempt that throws still uses up one of maxR.
        state.retryCount++
        try {
            LogWriteUtils.getInstance().write("reconnect attempt key=$key attempt=${state.retryCount}")
            bridge.tryReconnect()
            // Gives the bridge 2.5 s to connect; a bridge that is still disconnected falls through
            // to the next back-off round.
            delay(2500)
            if (bridge.isConnected) {
                LogWriteUtils.getInstance().write("reconnect success key=$key attempt=${state.retryCount}")
                reconnects.remove(key)
                return
            }
        } catch (e: Exception) {
            Log.w("AutoReconnectManager", "Reconnect attempt ${state.retryCount} failed for $key: ${e.message}")
            LogWriteUtils.getInstance().write("reconnect failed key=$key attempt=${state.retryCount} error=${e.message}")
        }
    }
    Log.w("AutoReconnectManager", "Max retries reached for $key, giving up")
    LogWriteUtils.getInstance().write("reconnect give_up key=$key retries=$maxR")
    reconnects.remove(key)
}
