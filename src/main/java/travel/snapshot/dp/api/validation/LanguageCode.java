package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks that a string is the language tag of a locale available to the runtime, matched exactly,
 * for example "en-US". Null is valid.
 *
 * @see LanguageCodeValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = LanguageCodeValidator.class)
@Documented
public @interface LanguageCode {

    String message() default "{travel.snapshot.dp.validation.LanguageCode.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
