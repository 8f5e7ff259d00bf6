/*
 * Turns a call handle into a ResponseFuture; the ResponseCallback registered through enqueue
 * receives this adapter and the future, and getResponseType reports the type given at
 * construction.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * Enqueues the call and returns a future tied to it.
 */
public final class ResponseCallAdapter implements CallAdapter {

    public final Type responseType;

    public ResponseCallAdapter(Type type) {
        responseType = type;
    }

    @Override
    public final Type getResponseType() {
        return responseType;
    }

    @Override
    public final Object adapt(CallHandle call) {
        final ResponseFuture future = new ResponseFuture(call);
        call.enqueue(new ResponseCallback(this, future));
        return future;
    }
}
