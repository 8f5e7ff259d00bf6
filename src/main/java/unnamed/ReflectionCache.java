/*
 * Static flag for SDK 27 or newer, fixed at class load, plus settable method and initialized
 * slots.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
   public static final boolean isSdkAtLeast27 = Build.VERSION.SDK_INT >= 27;
   public static Method cachedMethod;
   public static boolean initialized;
}
