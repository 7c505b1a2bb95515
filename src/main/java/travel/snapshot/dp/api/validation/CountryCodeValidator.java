/*
 * Accepts a country code when its upper-cased form is one of the JDK's ISO country codes, so "de"
 * and "DE" are treated alike; null counts as valid.
 */
package travel.snapshot.dp.api.validation;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CountryCodeValidator implements ConstraintValidator<CountryCode, String> {

    /**
     * Built once per validator instance; contains scans the list in order.
     */
    private final List<String> locales = Arrays.asList(Locale.getISOCountries());

    @Override
    public void initialize(CountryCode annotation) {
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        return value == null || locales.contains(value.toUpperCase());
    }
}
