/*
 * Turns each call outcome into one resume of the emitter: the body when the raw response reports
 * success, a Failure wrapping an ApiException built from the response otherwise, and a Failure
 * wrapping the throwable on error.
 */
package unnamed;

public final class ResultCallback implements ResultListener {
    public final ResultEmitter emitter;

    public ResultCallback(ResultEmitter resultEmitter) {
        this.emitter = resultEmitter;
    }

    @Override // unnamed.ResultListener
    public final void onError(Call call, Throwable th) {
        call.getClass();
        th.getClass();
        this.emitter.resume(new Failure(th));
    }

    @Override // unnamed.ResultListener
    public final void onResponse(Call call, ApiResponse apiResponse) {
        call.getClass();
        if (apiResponse.rawResponse.isSuccessful()) {
            this.emitter.resume(apiResponse.body);
        } else {
            this.emitter.resume(new Failure(new ApiException(apiResponse)));
        }
    }
}
