/*
 * Wraps an OkHttp response together with either a decoded success body or an unread error body,
 * and is built only through two factories that check the HTTP status first. success accepts only
 * responses whose isSuccessful is true, and error accepts only the others. A mismatch is reported
 * through Logger.fail and the factory returns null instead of an object, so callers must handle a
 * null result.
 */
package unnamed;

import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ApiResponse<T> {
    public final Object body;
    public final ResponseBody errorBody;
    public final Response rawResponse;

    private ApiResponse(Response rawResponse, @Nullable T body, @Nullable ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    /**
     * The null check on body runs before the status check, so a null body throws
     * NullPointerException with the message "body == null" even for a successful response.
     */
    public static ApiResponse error(ResponseBody body, Response rawResponse) {
        Objects.requireNonNull(body, "body == null");
        if (rawResponse.isSuccessful()) {
            Logger.fail("rawResponse should not be successful response");
            return null;
        } else {
            return new ApiResponse(rawResponse, null, body);
        }
    }

    /**
     * The body is not checked here and may be null; errorBody is always left null on this path.
     */
    public static ApiResponse success(Object body, Response rawResponse) {
        if (rawResponse.isSuccessful()) {
            return new ApiResponse(rawResponse, body, null);
        } else {
            Logger.fail("rawResponse must be successful response");
            return null;
        }
    }

    @Override
    public String toString() {
        return rawResponse.toString();
    }
}
