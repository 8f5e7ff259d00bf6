/*
 * A deferred action whose result depends on kind. Kind 0 gives a random int, and kind 1 gives
 * SQLiteDatabase's declared getThreadSession method made accessible. Kind 2 finds beginTransaction
 * on that method's return type. Kinds 3 and 4 give the unit value, and any other kind gives TRUE.
 * The reflective kinds return null on any Throwable instead of failing.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

public final class MethodLookup implements Action {
    public final int kind;

    public MethodLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UnitValue unit = UnitValue.instance;
        switch (i) {
            case 0:
                PlatformRandom holder = RandomHolder.instance;
                // random value between 65536 and Integer.MAX_VALUE
                return Integer.valueOf(RandomHolder.instance.getRandom().nextInt(2147418112) + 65536);
            case 1:
                try {
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    method.setAccessible(true);
                    return method;
                } catch (Throwable unused) {
                    return null;
                }
            case 2:
                try {
                    String[] strArr = SQLiteCompat.values;
                    // The method is read from SQLiteCompat.threadSessionMethod, and a null there
                    // makes this kind return null.
                    Method value = (Method) SQLiteCompat.threadSessionMethod.getValue();
                    // the session class is the return type of getThreadSession
                    Class<?> returnType = value != null ? value.getReturnType() : null;
                    if (returnType != null) {
                        // The method is looked up by the exact parameter list (int,
                        // SQLiteTransactionListener, int, CancellationSignal), and a mismatch
                        // throws and ends in null.
                        return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                    }
                    return null;
                } catch (Throwable unused2) {
                    return null;
                }
            case 3:
                return unit;
            case 4:
                return unit;
            default:
                return Boolean.TRUE;
        }
    }

    public MethodLookup(InvalidationSource invalidationSource, int i) {
        this.kind = i;
    }
}
