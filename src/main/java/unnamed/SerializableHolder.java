/*
 * Immutable holder for one Serializable value, set once at construction.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableHolder {
    public final Serializable value;

    public SerializableHolder(Serializable serializable) {
        this.value = serializable;
    }
}
