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
 * Checks that a string is a UUID in its canonical 8-4-4-4-12 hexadecimal form, for example
 * "123e4567-e89b-12d3-a456-426614174000"; both letter cases are accepted. Null is valid.
 */
@Pattern(regexp = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")
@ReportAsSingleViolation
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = { })
@Documented
public @interface UUID {

    String message() default "{travel.snapshot.dp.validation.UUID.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
