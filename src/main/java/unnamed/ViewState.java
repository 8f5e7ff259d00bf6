/*
 * Mutable holder of a flag, a type, two scales and a value.
 */
package unnamed;

public final class ViewState {
  public boolean enabled;
  public int type;
  public float scaleX;
  public float scaleY;
  public Object value;
}
