/*
 * Base class for the app's screens that applies shared window setup on each creation: it may
 * shrink the display density on small screens, applies the rotation preference, colors the status
 * bar with dark icons, and sets the cutout mode on Android P and later. The wake lock kept in
 * HostStatusHelper is released on pause and acquired again on resume, so it is given up whenever
 * one of these screens leaves the foreground. Subclasses supply a title, which setupToolbar shows.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.diagnostics.SiteDiagnosticsActivity;

import org.talrelix.util.RotationLockManager;

public abstract class BaseActivity extends AppCompatActivity {
    
    /**
     * Read by setupToolbar to set the window title.
     */
    public abstract String getScreenTitle();

    /**
     * The listener returns the insets unchanged, so child views still receive them after the
     * root's padding is set.
     */
    public static void applyInsetsListener(View view) {
        // The screen's root keeps its content clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }
    
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    
    /**
     * The toolbar must be installed as support action bar first, because getSupportActionBar
     * returns the bar built from it; the up arrow then follows shouldShowUpNavigation.
     */
    public final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        setTitle(getScreenTitle());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(shouldShowUpNavigation());
        }

        // Set overflow icon
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more_vert_white));
    }
    
    public boolean shouldShowUpNavigation() {
        // No up arrow on the diagnostics screen
        return !(this instanceof SiteDiagnosticsActivity);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shrink the display density on small screens
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The scale comes from the smaller screen side, tested in pixels first and then in dp: a
        // 720x1280 screen gets 0.8 from the pixel test alone, while 1080 pixels at density 2.75
        // give 392 dp and keep scale 1.0. If the dp computation throws, minDp stays at
        // Integer.MAX_VALUE and the 1.0 branch is taken unless the pixel test applies.
        int densityDpi = getResources().getConfiguration().densityDpi;
        float fontScale = getResources().getConfiguration().fontScale;
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        int minPixels = Math.min(widthPixels, heightPixels);
        float width = widthPixels;
        int minDp = Integer.MAX_VALUE;
        try {
            float density = displayMetrics.density;
            minDp = (int) Math.min(width / density, heightPixels / density);
        } catch (Exception e) {}
        float scale;
        if (minPixels <= 720) {
            scale = 0.8F;
        } else if (minDp >= 360) {
            scale = 1.0F;
        } else if (minDp >= 320) {
            scale = 0.9F;
        } else if (minDp >= 240) {
            scale = 0.78F;
        } else {
            scale = 0.65F;
        }
        // The shrunken values are written into the metrics object read above; densityDpi 320 at
        // scale 0.8 gives density 1.6 and densityDpi 256, with font scale reapplied on top.
        // densityDpi never drops below 120, so 160 at scale 0.65, which gives 104, is raised to
        // 120.
        if (!(scale >= 1.0F)) {
            float dpi = densityDpi;
            float scaledDensity = displayMetrics.density = dpi / 160.0F * scale;
            int scaledDpi = (int) (dpi * scale);
            displayMetrics.densityDpi = scaledDpi < 120 ? 120 : scaledDpi;
            displayMetrics.scaledDensity = scaledDensity * fontScale;
        }

        // Apply orientation mode preference
        RotationLockManager.applyTo(this);

        // Status bar color
        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.primary));

        // Handle Cutout Mode (Android P+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            WindowLayoutHelper.applyCutoutMode(layoutParams);
        }

        // Light status bar (dark icons)
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }
    
    @Override
    public void onPause() {
        super.onPause();

        // Release failures are logged and swallowed so onPause always completes; the static field
        // is cleared only when no exception occurs.
        try {
            PowerManager.WakeLock wakeLock = HostStatusHelper.wakeLock;
            if (wakeLock != null && wakeLock.isHeld()) {
                PowerManager.WakeLock currentLock = HostStatusHelper.wakeLock;
                if (currentLock != null) {
                    currentLock.release();
                }
            }
            HostStatusHelper.wakeLock = null;
        } catch (Exception e) {
            Log.w("WakeLockManager", "Failed to release WakeLock: " + e.getMessage());
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();

        // Apply current orientation mode preference
        RotationLockManager.applyTo(this);

        // Re-acquire WakeLock
        HostStatusHelper.acquireWakeLock(this);
    }
    
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
