package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's uncaught-exception handler (installed first in App.onCreate): writes a crash report
 * through CrashReporter, then hands the exception to the handler that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final String version;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, String version, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.version = version;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // A failed report must not hide the crash from the previous handler.
        try {
            CrashReporter.writeCrashReport(context, version, thread, error);
        } catch (Throwable e) {
            Log.e("CrashHandler", "crash report not written", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
