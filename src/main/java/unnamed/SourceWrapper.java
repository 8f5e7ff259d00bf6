/*
 * Holds one ContentSource in a final field and implements Wrapper.
 */
package unnamed;

public final class SourceWrapper implements Wrapper {
  public final ContentSource source;

  public SourceWrapper(ContentSource source) {
    this.source = source;
  }
}
