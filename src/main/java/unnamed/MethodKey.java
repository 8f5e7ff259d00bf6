/*
 * Hash key pairing a reflected method with an integer id, made accessible when the key is built.
 * Equality and hash use only the id and the method name, so overloads sharing a name and id count
 * as one key.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final Method method;
    public final int methodId;

    public MethodKey(Method method, int methodId) {
        this.methodId = methodId;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof MethodKey)) return false;

        MethodKey that = (MethodKey) other;
        return this.methodId == that.methodId &&
               this.method.getName().equals(that.method.getName());
    }

    @Override
    public final int hashCode() {
        return this.method.getName().hashCode() + this.methodId * 31;
    }
}
