package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks that every string of a collection has a length between {@link #min()} and
 * {@link #max()}, both inclusive. A null element fails; a null or empty collection is valid.
 *
 * @see EachSizeValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = EachSizeValidator.class)
@Documented
public @interface EachSize {

    // Minimum length of each element, inclusive.
    int min() default 0;

    // Maximum length of each element, inclusive.
    int max() default Integer.MAX_VALUE;

    String message() default "{travel.snapshot.dp.validation.EachSize.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
