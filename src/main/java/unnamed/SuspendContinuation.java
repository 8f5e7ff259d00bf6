/*
 * Continuation frame for a suspending DatabaseHelper.query call; its fields hold that call's state
 * across suspension. invokeSuspend stores the resumed result, sets the sign bit of flags, and
 * calls query again with this frame.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2 {

    public Object result;
    public String key;
    public FontProvider mutex;
    public int flags;
    public String[] keys;
    public int index;
    public int count;
    public final DatabaseHelper outer;

    public SuspendContinuation(DatabaseHelper databaseHelper, Continuation2 continuation) {
        super(continuation);
        this.outer = databaseHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return DatabaseHelper.query(this.outer, null, 0, this);
    }
}
