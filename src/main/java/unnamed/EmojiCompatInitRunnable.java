/*
 * Calls EmojiCompat.a().c() only when EmojiCompat.j is not null, inside a named trace section that
 * the finally block closes even if the call throws.
 */
package unnamed;

import android.os.Trace;

public final class EmojiCompatInitRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            int i = EmojiCompatInfo.traceFlag;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiCompat.j != null) {
                EmojiCompat.a().c();
            }
        } finally {
            int i2 = EmojiCompatInfo.traceFlag;
            Trace.endSection();
        }
    }
}
