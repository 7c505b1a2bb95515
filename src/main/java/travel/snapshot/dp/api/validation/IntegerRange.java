package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Class-level check that the Integer property named by {@link #start()} is strictly less than the
 * one named by {@link #end()}. Both getters must return Integer; a missing value is valid.
 *
 * @see IntegerRangeValidator
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = IntegerRangeValidator.class)
@Documented
public @interface IntegerRange {

    // Name of the property holding the lower bound.
    String start();

    // Name of the property holding the upper bound.
    String end();

    String message() default "{travel.snapshot.dp.validation.IntegerRange.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
