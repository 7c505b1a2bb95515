package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;
import javax.validation.ReportAsSingleViolation;

/**
 * Checks that a string is a well-formed e-mail address, by Hibernate Validator's e-mail check.
 * Null and the empty string are valid, so combine it with NotBlank where the address is required.
 */
@org.hibernate.validator.constraints.Email
@ReportAsSingleViolation
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = { })
@Documented
public @interface Email {

    String message() default "{travel.snapshot.dp.validation.Email.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
