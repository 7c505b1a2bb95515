package travel.snapshot.dp.api.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * This class allows us to check if a certain field is less than another one.
 * The prerequisite is that both values should be of type Integer.
 */
public class IntegerRangeValidator extends BaseRangeValidator<Integer> implements ConstraintValidator<IntegerRange, Object> {

    /**
     * Getters must declare Integer exactly.
     */
    public IntegerRangeValidator() {
        super(Integer.class);
    }

    @Override
    public void initialize(IntegerRange integerRange) {
        this.startFieldGetterHolder = new FieldGetterHolder(integerRange.start());
        this.endFieldGetterHolder = new FieldGetterHolder(integerRange.end());
    }

    @Override
    public boolean isValid(Object target, ConstraintValidatorContext context) {
        return isValid(target);
    }

    @Override
    protected boolean isStartLessThanEnd(Integer start, Integer end) {
        // Strict, unlike the date check. Start 5 with end 5 fails, and 4 with 5 passes.
        return start < end;
    }
}
