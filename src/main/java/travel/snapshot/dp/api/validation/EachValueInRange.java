package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks that every integer of a collection lies between {@link #min()} and {@link #max()}, both
 * inclusive. A null element fails; a null or empty collection is valid.
 *
 * @see EachValueInRangeValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = EachValueInRangeValidator.class)
@Documented
public @interface EachValueInRange {

    // Lowest allowed value, inclusive.
    int min() default Integer.MIN_VALUE;

    // Highest allowed value, inclusive.
    int max() default Integer.MAX_VALUE;

    String message() default "{travel.snapshot.dp.validation.EachValueInRange.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
