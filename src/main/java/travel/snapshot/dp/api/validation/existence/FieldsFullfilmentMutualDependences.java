package travel.snapshot.dp.api.validation.existence;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that marks type for multiple field existence mutual dependence check.
 *
 * @see FieldsFullfilmentMutualDependence
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FieldsFullfilmentMutualDependences {

    /**
     * Lets one type carry several FieldsFullfilmentMutualDependence rules. The default empty array
     * declares none.
     */
    FieldsFullfilmentMutualDependence[] value() default {};
}
