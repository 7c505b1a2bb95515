package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks that the "from" date of a {@link travel.snapshot.dp.api.model.DateRangeDto} is not before
 * today; "to" is not checked. Null, and a range without "from", are valid.
 *
 * @see DateRangeNotInPastValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = DateRangeNotInPastValidator.class)
@Documented
public @interface DateRangeNotInPast {

    String message() default "{travel.snapshot.dp.validation.DateRangeNotInPast.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
