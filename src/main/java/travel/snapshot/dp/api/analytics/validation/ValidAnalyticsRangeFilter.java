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
 * Checks that the since date of an analytics query is not after its until date. A missing date
 * is valid.
 *
 * @see ValidAnalyticsRangeFilterValidator
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ValidAnalyticsRangeFilterValidator.class)
@Documented
@TypeValidation
public @interface ValidAnalyticsRangeFilter {

    String message() default "{travel.snapshot.dp.validation.type.query.ValidAnalyticsRangeFilter.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
