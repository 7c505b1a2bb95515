package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks that a {@link travel.snapshot.dp.api.model.ReferenceDto}, or each one of a collection,
 * has a UUID id and points to one of the modules in {@link #toModule()}. A toModule value of
 * {@code "$$$$$$$$$$"} lets any non-empty module pass. When {@link #parent()} is given, the reference
 * must be to the first toModule module and must have a parent, itself without a parent, in one of
 * the parent modules and with a UUID id. Null is valid; a null element of a collection is not.
 *
 * @see ReferenceValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ReferenceValidator.class)
@Documented
public @interface Reference {

    // Modules the reference may point to; "$$$$$$$$$$" allows any module.
    String[] toModule();

    // Modules the reference's parent may be in; empty when the reference has no parent.
    String[] parent() default { };

    String message() default "{travel.snapshot.dp.validation.Reference.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
