package travel.snapshot.dp.api.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import travel.snapshot.dp.api.defaults.DateRangeJsonFieldNames;

/**
 * Checks that a start date is not after an end date; equal dates are valid. On a class, the start
 * and end are the properties named by {@link #startDate()} and {@link #endDate()}, whose getters
 * must return the same type: LocalDate, LocalDateTime or Date. On a
 * {@link travel.snapshot.dp.api.model.DateRangeDto} field, its "from" and "to" are compared and the
 * names are not used. A missing start or end is valid.
 *
 * @see DateRangeValidator
 */
@Target({ ElementType.TYPE, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = DateRangeValidator.class)
@Documented
public @interface DateRange {

    // Name of the start date property of the annotated class.
    String startDate() default DateRangeJsonFieldNames.FROM;

    // Name of the end date property of the annotated class.
    String endDate() default DateRangeJsonFieldNames.TO;

    String message() default "{travel.snapshot.dp.validation.DateRange.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };
}
