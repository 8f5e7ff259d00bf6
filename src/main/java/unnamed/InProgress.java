/*
 * Value object for an operation in progress: it wraps the latest progress event, and equality,
 * hashing and printing all depend on that event alone.
 */
package unnamed;

/**
 * Represents progress in a known direction.
 *
 */
public final class InProgress extends UnsupportedOps {

  public final ProgressEvent latestEvent;

  public InProgress(
          ProgressEvent latestEvent) {
    super();
    this.latestEvent = latestEvent;
  }

  @Override
  public boolean equals(@androidx.annotation.Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    InProgress other = (InProgress) obj;
    if (!AppUtils.areEqual(latestEvent, other.latestEvent)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is the event's hash minus 31; an event hash of 100 gives 69.
    return latestEvent.hashCode() - 31;
  }

  @Override
  public String toString() {
    // The printed direction is always -1; no field stores it.
    return "InProgress(latestEvent="
            + latestEvent
            + ", direction="
            + -1
            + ")";
  }
}
