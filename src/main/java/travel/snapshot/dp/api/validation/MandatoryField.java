package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Class-level check that the property named by {@link #requiredField()} is not null whenever the
 * Boolean property named by {@link #booleanField()} is true.
 *
 * @see MandatoryFieldValidator
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = MandatoryFieldValidator.class)
@Documented
public @interface MandatoryField {

    // Name of the Boolean property that switches the requirement on.
    String booleanField();

    // Name of the property that must be set when the flag is true.
    String requiredField();

    String message() default "{travel.snapshot.dp.validation.MandatoryField.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
