/*
 * Adapts a Type to Gson's ObjectConstructor interface. construct passes the stored type to
 * ConstructorConstructor.d when kind is 0 and to ConstructorConstructor.b for any other kind, and
 * returns that result.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class TypeConstructor implements ObjectConstructor {
    public final int kind;
    public final Type type;

    public TypeConstructor(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        switch (this.kind) {
            case 0:
                return ConstructorConstructor.d(this.type);
            default:
                return ConstructorConstructor.b(this.type);
        }
    }
}
