/*
 * Groups static helpers that each build a message, usually by appending arguments to a
 * StringBuilder, and throw a specific exception, with instances that serve as several unrelated
 * callbacks. The kind field only matters to construct, where it picks the empty collection Gson
 * should fill. onConnectionLost starts automatic reconnection: it reads limits from the host,
 * clamps them, records a RetryState under the host nickname in ReconnectScheduler.retryStates and
 * launches an AutoReconnectJob on ReconnectScheduler.scope, keeping the job in that state so it
 * can be cancelled.
 */
package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.quarazo.telnet.client.App;
import com.google.gson.JsonIOException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.talrelix.ConsoleActivity;
import org.talrelix.bean.HostBean;
import org.talrelix.service.TerminalBridge;
import org.talrelix.util.LogWriteUtils;

public final class CoroutineErrors implements TerminalBridge.ReconnectCallback, OnApplyWindowInsetsListener, ActivityResultCallback, ObjectConstructor {
    /**
     * Selects the collection built by construct; onActivityResult, onApplyWindowInsets and
     * onConnectionLost do not read it.
     */
    public final int kind;

    public CoroutineErrors(int i) {
        this.kind = i;
    }

    public static void throwEof() throws EOFException {
        throw new EOFException();
    }

    /**
     * Appends the first int as digits and the second as one char: msg "x" with 5 and 65 gives
     * "x5A".
     */
    public static void throwIllegalArgument(int i, int i2, String msg) {
        throw new IllegalArgumentException(
                new StringBuilder(msg).append(i).append((char) i2).toString());
    }

    public static void throwAlreadyAttached(Fragment fragment, String msg) {
        throw new IllegalStateException(
                new StringBuilder(msg).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
    }

    public static void throwAssertionThread(Object a, Object b, Object c) {
        throw new AssertionError("Thread " + a + b + c);
    }

    public static void throwNumberFormat(Object obj, String msg) {
        throw new NumberFormatException(
                new StringBuilder(msg).append(obj).toString());
    }

    public static void throwIllegalState(Object a, String msg, Object b) {
        throw new IllegalStateException(
                new StringBuilder(msg).append(a).append(b).toString());
    }

    public static void throwIllegalState(String msg) {
        throw new IllegalStateException(msg);
    }

    /**
     * Message order is msg, a, c, b, then a closing parenthesis: ("at (", 3, 7, ":") gives "at
     * (3:7)".
     */
    public static void throwIoException(String msg, int a, int b, Object c) throws IOException {
        throw new IOException(new StringBuilder(msg).append(a).append(c).append(b).append((Object) ")").toString());
    }

    public static void throwIllegalArgument(String a, Object b, Object c, Object d, Object e) {
        throw new IllegalArgumentException(new StringBuilder(a).append(b).append(c).append(d).append(e).toString());
    }

    /**
     * Appends to the caller's builder, so that builder keeps the extra text, then throws with its
     * full contents.
     */
    public static void throwIllegalArgument(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgument(Object obj, String msg) {
        throw new IllegalArgumentException(
                new StringBuilder(msg).append(obj).toString());
    }

    public static void throwIllegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    /**
     * Order is msg, a, obj, b, so obj sits between the two numbers.
     */
    public static void throwIndexOutOfBounds(String msg, int a, int b, Object obj) {
        throw new IndexOutOfBoundsException(
                new StringBuilder(msg).append(a).append(obj).append(b).toString());
    }

    public static void throwJsonIO(Object obj, String msg) {
        throw new JsonIOException(
                new StringBuilder(msg).append(obj).toString());
    }

    public static void throwNullPointer(String msg) {
        throw new NullPointerException(msg);
    }

    public static void throwIllegalStateWith(Object obj, String msg) {
        throw new IllegalStateException(
                new StringBuilder(msg).append(obj).toString().toString());
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // The result object is cast to ActivityResult, so any other type fails with
        // ClassCastException before the console activity sees it.
        ConsoleActivity.handleActivityResult((ActivityResult) obj);
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Kinds 15 to 22 each map to one collection and every other kind falls back to
        // LinkedHashMap, e.g. kind 18 gives an ArrayList and kind 0 a LinkedHashMap.
        switch (this.kind) {
            case 15:
                return new TreeMap();
            case 16:
                return new ConcurrentHashMap();
            case 17:
                return new ConcurrentSkipListMap();
            case 18:
                return new ArrayList();
            case 19:
                return new LinkedHashSet();
            case 20:
                return new TreeSet();
            case 21:
                return new ArrayDeque();
            case 22:
                return new LinkedTreeMap();
            default:
                return new LinkedHashMap();
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // getClass() on a null view or insets throws NullPointerException, acting as a null check.
        view.getClass();
        Insets insets = windowInsetsCompat.getInsets(519);
        insets.getClass();
        // The view is padded by the insets of mask 519, and CONSUMED is returned, marking all
        // insets as used up by this view.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override // org.talrelix.service.TerminalBridge.ReconnectCallback
    public void onConnectionLost(TerminalBridge bridge) {
        HostBean hostBean = bridge.host;
        if (hostBean != null) {
            // Hosts with reconnection turned off are only logged; no retry state is touched.
            if (!hostBean.isReconnectEnabled()) {
                LogWriteUtils.Companion.getInstance().write("reconnect ignored key=" + hostBean.getNickname() + " reason=site_reconnect_disabled");
                return;
            }
            String nickname = hostBean.getNickname();
            if (nickname != null) {
                LinkedHashMap map = ReconnectScheduler.retryStates;
                // A nickname already present in retryStates means a retry is under way, so a
                // second loss report does not restart it.
                if (!map.containsKey(nickname)) {
                    HostBean hostBean2 = bridge.host;
                    if (hostBean2 != null) {
                        String nickname2 = hostBean2.getNickname();
                        if (nickname2 != null) {
                            // Cancel any pending reconnect job for this host
                            RetryState retryState = (RetryState) map.get(nickname2);
                            if (retryState != null) {
                                Job job = retryState.job;
                                if (job != null) {
                                    job.cancel((CancellationException) null);
                                }
                            }
                            map.remove(nickname2);
                            HostBean hostBean3 = bridge.host;
                            // Retry count is clamped to 0..20, defaulting to 6 when the host is
                            // gone; a configured 50 becomes 20, and -1 becomes 0, which logs and
                            // stops.
                            int g = hostBean3 != null ? RangesKt.coerceIn(hostBean3.getReconnectMaxRetries(), 0, 20) : 6;
                            if (g <= 0) {
                                LogWriteUtils.Companion.getInstance().write("reconnect disabled_by_retry_limit key=".concat(nickname2));
                                return;
                            }
                            HostBean hostBean4 = bridge.host;
                            // Base delay is clamped to 200..60000 ms (default 1000) and the max
                            // delay to base..120000 ms (default 10000), so max never falls below
                            // base: base 100 becomes 200, and a max of 50 then becomes 200.
                            long g2 = RangesKt.coerceIn(hostBean4 != null ? hostBean4.getReconnectBaseDelayMs() : 1000, 200, 60000);
                            HostBean hostBean5 = bridge.host;
                            RetryState retryState2 = new RetryState(g2, RangesKt.coerceIn(hostBean5 != null ? hostBean5.getReconnectMaxDelayMs() : 10000, (int) g2, 120000), g);
                            // The state is stored before launching, so reports arriving while the
                            // job runs find the key and are ignored; the job is then saved on it
                            // for cancellation.
                            map.put(nickname2, retryState2);
                            retryState2.job = BuildersKt.launch(ReconnectScheduler.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoReconnectJob(retryState2, nickname2, bridge));
                        }
                    }
                }
            }
        }
    }

}
