/*
 * Checks that every string in a collection has a length between the EachSize annotation's min and
 * max, both inclusive. A null collection passes, and so does an empty one, since allMatch on an
 * empty stream is true. A null element fails and is logged.
 */
package travel.snapshot.dp.api.validation;

import java.util.Collection;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EachSizeValidator implements ConstraintValidator<EachSize, Collection<String>> {
    private static final Logger log = LoggerFactory.getLogger(EachSizeValidator.class);

    private int maxLength;
    private int minLength;

    @Override
    public void initialize(EachSize eachSizeConstraintAnnotation) {
        this.maxLength = eachSizeConstraintAnnotation.max();
        this.minLength = eachSizeConstraintAnnotation.min();
    }

    @Override
    public boolean isValid(Collection<String> collection, ConstraintValidatorContext context) {
        // allMatch stops at the first element that fails.
        return collection == null || collection.stream().allMatch(this::isLengthValid);
    }

    private boolean isLengthValid(String value) {
        if (value != null) {
            // With min 2 and max 5, "ab" and "abcde" pass, while "a" and "abcdef" fail.
            return value.length() <= maxLength && value.length() >= minLength;
        }
        // The log message states the expected bounds.
        log.error("The parameter must be a String with length between " + minLength + " and " + maxLength);
        return false;
    }
}
