/*
 * Static one-line wrappers that pass fixed arguments to newer Android platform calls for
 * foreground services, the navigation bar, styleable attribute inspection and TLS session tickets.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quarazo.telnet.client.R;

import javax.net.ssl.SSLSocket;

/**
 * 各种 API 的兼容处理
 */
public abstract class PlatformCompat {

    public static void startForegroundCompat(Service service, Notification notification) {
        // Starts the service in the foreground with notification id 1 and the fixed type value as
        // third argument.
        service.startForeground(1, notification, 1073741824);
    }

    public static void disableNavigationBarContrastEnforced(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int defAttrRes) {
        // Passes the caller's default attribute resource with no default style.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, defAttrRes, 0);
    }

    public static void saveDefaultStyleableAttributes(CoordinatorLayout coordinatorLayout,
                                                      Context context,
                                                      int[] attrs,
                                                      AttributeSet attributeSet,
                                                      TypedArray typedArray) {
        // Passes no default attribute but the library's default CoordinatorLayout style, the
        // mirror of the method above.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }


    public static void enableSessionTickets(SSLSocket sSLSocket) {
        // Turns session tickets on for the given socket only.
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }
}
