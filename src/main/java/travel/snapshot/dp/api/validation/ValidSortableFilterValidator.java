/*
 * Rejects a SortableFilter only when both sort and sortDesc are set, so ascending and descending
 * sorting cannot be requested together.
 */
package travel.snapshot.dp.api.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import travel.snapshot.dp.api.resources.SortableFilter;

public class ValidSortableFilterValidator implements ConstraintValidator<ValidSortableFilter, SortableFilter> {

    @Override
    public void initialize(ValidSortableFilter constraintAnnotation) {
    }

    @Override
    public boolean isValid(SortableFilter value, ConstraintValidatorContext context) {
        return value == null || value.getSort() == null || value.getSortDesc() == null;
    }
}
