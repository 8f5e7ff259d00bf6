/*
 * A StrategyComponent built from a given Strategy, with a shared default TextHelper.
 */
package unnamed;

public final class ListAdapterHelper extends StrategyComponent {
    public static final TextHelper DEFAULT_STRATEGY = new TextHelper(2);


    public ListAdapterHelper(Strategy strategy) {
        super(strategy);
    }
}
