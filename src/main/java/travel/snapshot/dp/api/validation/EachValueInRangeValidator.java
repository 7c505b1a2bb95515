/*
 * Checks that every Integer in a collection lies between the EachValueInRange annotation's min and
 * max, both inclusive. A null or empty collection passes, and a null element fails and is logged.
 */
package travel.snapshot.dp.api.validation;

import java.util.Collection;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EachValueInRangeValidator implements ConstraintValidator<EachValueInRange, Collection<Integer>> {

    private static final Logger log = LoggerFactory.getLogger(EachValueInRangeValidator.class);

    private int minValue;
    private int maxValue;

    @Override
    public void initialize(EachValueInRange eachValueInRangeConstraintAnnotation) {
        this.minValue = eachValueInRangeConstraintAnnotation.min();
        this.maxValue = eachValueInRangeConstraintAnnotation.max();
    }

    @Override
    public boolean isValid(Collection<Integer> collection, ConstraintValidatorContext context) {
        if (collection != null) {
            // Evaluation stops at the first value that fails.
            return collection.stream().allMatch(p -> isValueInRangeValid(p));
        }
        return true;
    }

    private boolean isValueInRangeValid(Integer value) {
        if (value != null) {
            // The value is unboxed here. With min 1 and max 10, the values 1 and 10 pass, while 0
            // and 11 fail.
            return value <= maxValue && value >= minValue;
        }
        log.error("The parameter must be a Integer value.");
        return false;
    }
}
