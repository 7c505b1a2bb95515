package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;
import javax.validation.ReportAsSingleViolation;
import javax.validation.constraints.Pattern;

/**
 * Checks that a string looks like a phone number: an optional leading "+", then digits, spaces,
 * dashes and parentheses with at least one digit, for example "+420 123 456 789" or
 * "(555) 123-4567". Null is valid; the empty string is not.
 */
@Pattern(regexp = "\\+?[0-9 ()-]*[0-9][0-9 ()-]*")
@ReportAsSingleViolation
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = { })
@Documented
public @interface Phone {

    String message() default "{travel.snapshot.dp.validation.Phone.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
