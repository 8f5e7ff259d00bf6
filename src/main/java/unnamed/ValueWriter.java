/*
 * Abstract writer that emits one value to a ValueOutput and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public abstract class ValueWriter {

    /**
     * Writes the value.
     */
    public abstract void write(ValueOutput jsonWriter, Object value) throws IOException;
}
