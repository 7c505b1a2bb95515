/*
 * Bean Validation check that an analytics range filter does not start after it ends. When the
 * check fails, it also publishes the parameter names and both bounds as message expression
 * variables, so the constraint's error message can name them.
 */
package travel.snapshot.dp.api.analytics.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

import travel.snapshot.dp.api.DateDefaults;
import travel.snapshot.dp.api.analytics.resources.AnalyticsRangeFilter;

public class ValidAnalyticsRangeFilterValidator implements ConstraintValidator<ValidAnalyticsRangeFilter, AnalyticsRangeFilter> {

    @Override
    public void initialize(ValidAnalyticsRangeFilter constraintAnnotation) {
        // noop
    }

    @Override
    public boolean isValid(AnalyticsRangeFilter value, ConstraintValidatorContext context) {
        // A null filter or a missing bound passes, so an open-ended range is not rejected here.
        if (value == null || value.getSince() == null || value.getUntil() == null) {
            return true;
        }

        // Equal bounds pass; since one day after until fails.
        final boolean isValid = !value.getSince().isAfter(value.getUntil());
        if (!isValid) {
            setExpressionVariables(context, value);
        }

        return isValid;
    }

    private void setExpressionVariables(ConstraintValidatorContext context, AnalyticsRangeFilter filter) {
        final HibernateConstraintValidatorContext ctx = context.unwrap(HibernateConstraintValidatorContext.class);

        ctx.addExpressionVariable("sinceParam", "since");
        ctx.addExpressionVariable("untilParam", "until");
        // Both dates go through DateDefaults.DATE_FORMATTER before they reach the message.
        ctx.addExpressionVariable("since", DateDefaults.DATE_FORMATTER.format(filter.getSince()));
        ctx.addExpressionVariable("until", DateDefaults.DATE_FORMATTER.format(filter.getUntil()));
    }
}
