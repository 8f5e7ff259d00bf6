package unnamed;

import android.app.Application;

import java.lang.ref.WeakReference;

/** The running Application, set first thing in App.onCreate, for code that has no Context. */
public final class AppHolder {
    public static WeakReference<Application> appReference;

    private AppHolder() {
    }

    public static Application getApplication() {
        return appReference.get();
    }
}
