/*
 * Mutable holder of an enabled flag and a long timeout.
 */
package unnamed;

public final class StateFlags {
  public boolean enabled;

  public long timeout;
}
