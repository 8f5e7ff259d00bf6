/*
 * Callable reference to the next method of a ValueHolder, exposed through the shared NEXT
 * instance. invoke casts its argument to ValueHolderImpl, throwing ClassCastException for any
 * other type, and returns the result of next().
 */
package unnamed;

public final class MatchNextReference extends FunctionReferenceBase implements DatabaseAction {
    public static final MatchNextReference NEXT = new MatchNextReference(1, ValueHolder.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    @Override
    public final Object invoke(Object obj) {
        ValueHolder holder = (ValueHolder) obj;
        return ((ValueHolderImpl) holder).next();
    }

    public MatchNextReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
