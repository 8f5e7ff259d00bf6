/*
 * Writes a map-typed method argument into a request as headers, one addHeader call per entry in
 * the map's iteration order, each value turned into a String by the supplied converter. A null
 * map, null key or null value stops the write with a parameter error naming the method and
 * argument position; headers added before a bad entry stay on the builder.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

public final class HeaderMapParameterHandler extends ValueWriter {
    public final Method method;
    public final int parameterIndex;
    public final Converter valueConverter;

    public HeaderMapParameterHandler(Method method, int parameterIndex, Converter valueConverter) {
        this.method = method;
        this.parameterIndex = parameterIndex;
        this.valueConverter = valueConverter;
    }

    @Override
    public final void write(RequestBuilder builder, Object value) throws IOException {
        Method method = this.method;
        int parameterIndex = this.parameterIndex;

        if (value == null) {
            throw Utils.parameterError(method, parameterIndex, "Header map was null.");
        }

        Map<?, ?> headerMap = (Map<?, ?>) value;

        for (Map.Entry<?, ?> entry : headerMap.entrySet()) {
            // Keys are cast to String, so a non-String key fails here with ClassCastException.
            String headerName = (String) entry.getKey();
            
            if (headerName == null) {
                throw Utils.parameterError(method, parameterIndex, "Header map contained null key.");
            }

            Object headerValue = entry.getValue();
            if (headerValue == null) {
                throw Utils.parameterError(
                    method,
                    parameterIndex,
                    HashCombiner.concat("Header map contained null value for key '", headerName, "'.")
                );
            }

            String convertedValue = (String) valueConverter.convert(headerValue);
            builder.addHeader(headerName, convertedValue);
        }
    }
}
