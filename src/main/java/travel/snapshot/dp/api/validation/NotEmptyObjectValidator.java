/*
 * Accepts null, or any object whose toString is not blank. An empty or whitespace-only string
 * fails, and for other types the result depends on how their toString is written.
 */
package travel.snapshot.dp.api.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotEmptyObjectValidator implements ConstraintValidator<NotEmptyObject, Object> {

    private static final Logger log = LoggerFactory.getLogger(NotEmptyObjectValidator.class);

    @Override
    public void initialize(NotEmptyObject constraintAnnotation) {
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        // StringUtils.isNotBlank treats whitespace-only text as blank, so "  " fails.
        return value == null || StringUtils.isNotBlank(value.toString());
    }
}
