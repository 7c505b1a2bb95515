package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks that a string is an ISO 4217 currency code, in either case, for example "EUR". Null is
 * valid.
 *
 * @see CurrencyCodeValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CurrencyCodeValidator.class)
@Documented
public @interface CurrencyCode {

    String message() default "{travel.snapshot.dp.validation.CurrencyCode.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
