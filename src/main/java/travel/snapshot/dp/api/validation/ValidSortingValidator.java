/*
 * Validates the sort and sortDesc values of a SortableFilter against the Sortable JSON property
 * names of the annotated entity. These names are collected once in initialize. Each parameter may
 * be null or one allowed name. On failure, the parameter name, the allowed list and the bad value
 * become message variables.
 */
package travel.snapshot.dp.api.validation;

import static travel.snapshot.dp.api.validation.MessageParam.EXPECTED;
import static travel.snapshot.dp.api.validation.MessageParam.PARAM;
import static travel.snapshot.dp.api.validation.MessageParam.PROVIDED;

import java.util.Set;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.resources.SortableFilter;
import travel.snapshot.dp.api.util.ApiReflectionUtils;

public class ValidSortingValidator implements ConstraintValidator<ValidSorting, SortableFilter> {

    private Set<String> allowedSortingValues;
    private String allowedAsString;

    @Override
    public void initialize(ValidSorting constraintAnnotation) {
        allowedSortingValues = ApiReflectionUtils.allowedJsonProperties(constraintAnnotation.entity(), Sortable.class);
        allowedAsString = String.join(", ", allowedSortingValues);
    }

    @Override
    public boolean isValid(SortableFilter value, ConstraintValidatorContext context) {
        if (value == null) {
            return true;
        }
        // sort is checked before sortDesc, so if both are invalid only the sort parameter is
        // reported.
        if (!isValidSort(value.getSort())) {
            setExpressionVariables(context, "sort", value.getSort());
            return false;
        }
        if (!isValidSort(value.getSortDesc())) {
            setExpressionVariables(context, "sort_desc", value.getSortDesc());
            return false;
        }
        return true;
    }

    private boolean isValidSort(String sort) {
        // Null means the parameter was not given, so it passes, and an empty string passes only if
        // it is itself an allowed name.
        return sort == null ||  allowedSortingValues.contains(sort);
    }

    private void setExpressionVariables(ConstraintValidatorContext context, String param, String value) {
        HibernateConstraintValidatorContext ctx = context.unwrap(HibernateConstraintValidatorContext.class);
        ctx.addExpressionVariable(PARAM.getName(), param);
        ctx.addExpressionVariable(EXPECTED.getName(), allowedAsString);
        ctx.addExpressionVariable(PROVIDED.getName(), value);
    }
}
