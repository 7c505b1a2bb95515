package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks that a string is an ISO 3166 two-letter country code, in either case, for example "CZ".
 * Null is valid.
 *
 * @see CountryCodeValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CountryCodeValidator.class)
@Documented
public @interface CountryCode {

    String message() default "{travel.snapshot.dp.validation.CountryCode.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
