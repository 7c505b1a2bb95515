package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks that an object is not blank: its toString must contain a non-whitespace character. Null
 * is valid.
 *
 * @see NotEmptyObjectValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = NotEmptyObjectValidator.class)
@Documented
public @interface NotEmptyObject {

    String message() default "{travel.snapshot.dp.validation.NotEmptyObject.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
