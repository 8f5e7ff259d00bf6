/*
 * Holds a NotificationManager looked up from the given context, plus static state shared by every
 * instance: a set of tags, two lock objects, a channel helper and a channel id.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    public final NotificationManager manager;
    public static HashSet pendingTags = new HashSet();
    public final static Object cacheLock = new Object();
    public static final Object notifyLock = new Object();
    public static ChannelHelper channelHelper;
    public static String channelId;

    public NotificationHelper(Context context) {
        Object systemService = context.getSystemService("notification");
        this.manager = (NotificationManager) systemService;
    }
}
