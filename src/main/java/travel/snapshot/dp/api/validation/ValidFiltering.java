/*
 * Bean Validation constraint that ValidFilteringValidator enforces, checking a filter's RSQL query
 * against the filterable properties of a given entity class.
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
@Constraint(validatedBy = ValidFilteringValidator.class)
@Documented
@TypeValidation
public @interface ValidFiltering {

    // Required element, and its class's Filterable-marked JSON properties become the only
    // selectors the filter may use.
    Class<?> entity() ;

    String message() default "{travel.snapshot.dp.validation.type.query.ValidFiltering.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
