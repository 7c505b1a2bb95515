package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Allows one sort direction per request: the sort and sort_desc query parameters may not both
 * be set.
 *
 * @see ValidSortableFilterValidator
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ValidSortableFilterValidator.class)
@Documented
@TypeValidation
public @interface ValidSortableFilter {

    String message() default "{travel.snapshot.dp.validation.type.query.ValidSortableFilter.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
