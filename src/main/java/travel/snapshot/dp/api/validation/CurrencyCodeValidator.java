/*
 * Accepts a currency code when its upper-cased form is among the JDK's available currency codes;
 * null counts as valid.
 */
package travel.snapshot.dp.api.validation;

import java.util.Currency;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CurrencyCodeValidator implements ConstraintValidator<CurrencyCode, String> {
    /**
     * The field is static but is rebuilt by each instance's initialize, so isValid depends on
     * initialize having run at least once.
     */
    private static Set<String> availableCode;

    @Override
    public void initialize(CurrencyCode ignore) {
        availableCode = Currency.getAvailableCurrencies()
                .stream()
                .map(Currency::getCurrencyCode)
                .collect(Collectors.toSet());
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        return value == null || availableCode.contains(value.toUpperCase());
    }
}
