package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets encoded be checked by reflection. It is false unless set.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldEncoding {

    /**
     * Whether the property should be encoded.
     */
    boolean encoded() default false;
}
