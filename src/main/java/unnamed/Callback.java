/*
 * Declares execute over request data, context and options, plus a Boolean accepts test.
 */
package unnamed;

public interface Callback extends CallbackBase {
  Object execute(RequestData requestData, ExecutionContext context, Options options);

  Boolean accepts(ContinuationHandle data);
}
