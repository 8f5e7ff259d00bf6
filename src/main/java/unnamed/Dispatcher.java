/*
 * Adds to StateObserver a dispatch call taking an owner and an event.
 */
package unnamed;

public interface Dispatcher extends StateObserver {
    void dispatch(StateOwner callback, StateEvent request);
}
