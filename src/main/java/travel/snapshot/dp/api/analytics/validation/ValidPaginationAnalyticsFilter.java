package travel.snapshot.dp.api.analytics.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import travel.snapshot.dp.api.validation.TypeValidation;

/**
 * Checks that the limit of a paginated analytics query does not exceed the maximum of its
 * granularity. Without a granularity it is valid.
 *
 * @see ValidPaginationAnalyticsFilterValidator
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ValidPaginationAnalyticsFilterValidator.class)
@Documented
@TypeValidation
public @interface ValidPaginationAnalyticsFilter {

    String message() default "{travel.snapshot.dp.validation.type.query.ValidPaginationAnalyticsFilter.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
