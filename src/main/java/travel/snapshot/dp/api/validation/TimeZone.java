package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks that a string is a supported time zone ID: an IANA region/city ID such as
 * "Europe/Prague", or "GMT". Null is valid.
 *
 * @see TimeZoneValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = TimeZoneValidator.class)
@Documented
public @interface TimeZone {

    String message() default "{travel.snapshot.dp.validation.TimeZone.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
