/*
 * Accepts a string only if it exactly matches the language tag of one of the JDK's available
 * locales. Unlike the country and currency validators, the match is case-sensitive, and null
 * counts as valid.
 */
package travel.snapshot.dp.api.validation;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class LanguageCodeValidator implements ConstraintValidator<LanguageCode, String> {
    /**
     * Built once per class from Locale.toLanguageTag.
     */
    private final static Set<String> LANGUAGE_TAGS_LOOKUP = Arrays.stream(Locale.getAvailableLocales())
            .map(Locale::toLanguageTag)
            .filter((langTag -> !"und".equals(langTag))).collect(Collectors.toSet());

    @Override
    public void initialize(LanguageCode ignore) {
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        return value == null || LANGUAGE_TAGS_LOOKUP.contains(value);
    }
}
