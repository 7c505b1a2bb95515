/*
 * Bean Validation constraint that ValidSortingValidator enforces, checking that sort parameters
 * name sortable properties of the given entity class.
 */
package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Target({ ElementType.PARAMETER, ElementType.FIELD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ValidSortingValidator.class)
@Documented
@TypeValidation
public @interface ValidSorting {

    // Required element, and its class's Sortable-marked JSON properties are the only accepted sort
    // values.
    Class<?> entity() ;

    String message() default "{travel.snapshot.dp.validation.type.query.ValidSorting.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
