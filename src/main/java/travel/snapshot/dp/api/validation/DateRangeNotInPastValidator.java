/*
 * Accepts a DateRangeDto whose from date is today or later, with today taken from LocalDate.now()
 * in the system default time zone. A null dto or a missing from date passes, and the to date is
 * never examined.
 */
package travel.snapshot.dp.api.validation;

import java.time.LocalDate;
import java.util.Optional;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import travel.snapshot.dp.api.model.DateRangeDto;

public class DateRangeNotInPastValidator implements ConstraintValidator<DateRangeNotInPast, DateRangeDto> {
    private static final Logger log = LoggerFactory.getLogger(DateRangeNotInPastValidator.class);

    @Override
    public void initialize(DateRangeNotInPast ignore) {
    }

    @Override
    public boolean isValid(DateRangeDto dateRangeDto, ConstraintValidatorContext context) {
        if (dateRangeDto == null) {
            return true;
        }
        // If today is day 10, a from date of day 10 passes and day 9 fails.
        return Optional.ofNullable(dateRangeDto.getFrom())
                .map(from -> !from.isBefore(LocalDate.now()))
                .orElse(true);
    }
}
