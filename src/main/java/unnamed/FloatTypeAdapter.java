/*
 * Converts JSON values to Float without throwing. JSON null becomes 0, booleans become 1 or 0, and
 * numbers are read as doubles and narrowed. Any other token is read as a string and parsed,
 * falling back to 0 when parsing fails. Writing passes the Float straight to the JsonWriter.
 * Exceptions in both directions are printed, not rethrown.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class FloatTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader reader) {
        // Default returned when the reader is null, the token is JSON null, or string parsing
        // fails.
        Float result = 0.0f;
        if (reader != null) {
            try {
                JsonToken token = reader.peek();
                float f = 0.0f;
                if (token != null) {
                    switch(token) {
                        case NULL:
                            reader.nextNull();
                            return result;
                        case BOOLEAN:
                            if (reader.nextBoolean()) {
                                f = 1.0f;
                            }
                            return f;
                        case NUMBER:
                            try {
                                return (float) reader.nextDouble();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed numeric read leaves the switch and retries the value
                                // through the string path below.
                                break;
                            }
                    }
                }
                try {
                    String nextString = reader.nextString();
                    result = Float.parseFloat(nextString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public final void write(JsonWriter writer, Object objectValue) {
        Float value = (Float) objectValue;
        if (writer != null) {
            try {
                writer.value(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
