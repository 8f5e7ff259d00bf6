/*
 * A BaseAction whose single execute method takes no input and returns nothing.
 */
package unnamed;

public interface Action2 extends BaseAction {

    void execute();
}
