/*
 * Continuation step that passes a result to HostStatusHelper.throwOnFailure and, if nothing is
 * thrown, returns it unchanged.
 */
package unnamed;

public final class IdentityContinuation extends Continuation2 {
  @Override
  public final Object passThrough(Object result) {
    HostStatusHelper.throwOnFailure(result);
    return result;
  }

  public IdentityContinuation(ContinuationHandle continuation, ContinuationContext context) {
    super(continuation, context);
  }
}
