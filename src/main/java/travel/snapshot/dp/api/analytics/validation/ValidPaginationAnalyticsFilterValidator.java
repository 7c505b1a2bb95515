/*
 * Bean Validation check that a pagination analytics filter's limit does not exceed the maximum
 * allowed by its granularity. A null filter or a missing granularity passes. On failure it exposes
 * the parameter names, the submitted limit and the lower-cased granularity constant name as
 * expression variables for the constraint message.
 */
package travel.snapshot.dp.api.analytics.validation;

import java.util.Objects;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

import travel.snapshot.dp.api.analytics.resources.PaginationAnalyticsFilter;

public final class ValidPaginationAnalyticsFilterValidator implements ConstraintValidator<ValidPaginationAnalyticsFilter, PaginationAnalyticsFilter> {

    @Override
    public void initialize(ValidPaginationAnalyticsFilter constraintAnnotation) {
        // noop
    }

    @Override
    public boolean isValid(PaginationAnalyticsFilter value, ConstraintValidatorContext context) {
        if (Objects.isNull(value) || Objects.isNull(value.getGranularity())) {
            return true;
        }

        if (!isValid(value)) {
            setExpressionVariables(context, value);

            return false;
        }

        return true;
    }

    private boolean isValid(@NonNull PaginationAnalyticsFilter value) {
        // The bound is inclusive: if the granularity's maximum were 100, a limit of 100 passes and
        // 101 fails.
        return value.getLimit() <= value.getGranularity().getMaxLimit();
    }

    private void setExpressionVariables(ConstraintValidatorContext context, PaginationAnalyticsFilter filter) {
        final HibernateConstraintValidatorContext ctx = context.unwrap(HibernateConstraintValidatorContext.class);

        ctx.addExpressionVariable("limitParam", "limit");
        ctx.addExpressionVariable("granularityParam", "granularity");
        ctx.addExpressionVariable("limit", filter.getLimit());
        ctx.addExpressionVariable("granularity", StringUtils.lowerCase(filter.getGranularity().name()));
    }
}
