/*
 * Runs the project's Bean Validation constraints through a default Validator, on small beans and
 * on the analytics filters, and compares the property paths or messages reported. Fields carries
 * one field-level constraint per property, and CrossFields carries class-level rules that refer to
 * properties by name. Each test first sets values that break every rule, then values that keep
 * them. violations keys messages by property path; messages collects the texts alone, so wording
 * can be checked.
 */
package travel.snapshot.dp.api;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyMap;
import static java.util.Collections.emptySet;
import static java.util.Collections.singleton;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import lombok.Data;

import org.junit.Test;

import travel.snapshot.dp.api.analytics.model.StatsGranularity;
import travel.snapshot.dp.api.analytics.resources.AnalyticsRangeFilter;
import travel.snapshot.dp.api.analytics.resources.PaginationAnalyticsFilter;
import travel.snapshot.dp.api.model.DateRangeDto;
import travel.snapshot.dp.api.model.ReferenceDto;
import travel.snapshot.dp.api.validation.CountryCode;
import travel.snapshot.dp.api.validation.CurrencyCode;
import travel.snapshot.dp.api.validation.DateRange;
import travel.snapshot.dp.api.validation.DateRangeNotInPast;
import travel.snapshot.dp.api.validation.EachSize;
import travel.snapshot.dp.api.validation.EachValueInRange;
import travel.snapshot.dp.api.validation.Email;
import travel.snapshot.dp.api.validation.IntegerRange;
import travel.snapshot.dp.api.validation.LanguageCode;
import travel.snapshot.dp.api.validation.MandatoryField;
import travel.snapshot.dp.api.validation.NotEmptyObject;
import travel.snapshot.dp.api.validation.Phone;
import travel.snapshot.dp.api.validation.Reference;
import travel.snapshot.dp.api.validation.TimeZone;
import travel.snapshot.dp.api.validation.UUID;
import travel.snapshot.dp.api.validation.existence.FieldsFullfilmentMutualDependence;
import travel.snapshot.dp.api.validation.existence.FieldsFullfilmentMutualDependence.FieldsFullfilmentMutualDependenceType;

/**
 * Field, cross-field and analytics filter constraints, through Validator.validate.
 */
public class ConstraintsTest {

    /**
     * Built once and shared by every test; a Validator can be reused across validations.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();
    /**
     * Well-formed UUID used wherever a valid id is needed.
     */
    private static final String ID = "123e4567-e89b-12d3-a456-426614174000";

    @Data
    public static class Fields {
        @UUID private String uuid;
        @Email private String email;
        @Phone private String phone;
        @TimeZone private String timezone;
        @CountryCode private String country;
        @CurrencyCode private String currency;
        @LanguageCode private String language;
        @NotEmptyObject private Object notes;
        @EachSize(min = 1, max = 3) private List<String> codes;
        @EachValueInRange(min = 1, max = 5) private List<Integer> ratings;
        /**
         * The test shows a reference must have module properties and a parent in module customers;
         * a parent with a null module is refused.
         */
        @Reference(toModule = "properties", parent = "customers") private ReferenceDto property;
        /**
         * Only the from date is set in the tests: starting yesterday is refused and starting today
         * passes.
         */
        @DateRangeNotInPast private DateRangeDto stay;
    }

    /**
     * These constraints name their fields by the strings given here, so renaming a field below
     * means updating them. The mutual-dependence annotation is repeated, once with AT_LEAST_ONE
     * and once with ONLY_ONE semantics.
     */
    @DateRange(startDate = "start", endDate = "end")
    @IntegerRange(start = "min", end = "max")
    @MandatoryField(booleanField = "invoiced", requiredField = "vatId")
    @FieldsFullfilmentMutualDependence(firstField = "email", secondField = "phone",
            dependencyType = FieldsFullfilmentMutualDependenceType.AT_LEAST_ONE_FIELD_REQUIRED)
    @FieldsFullfilmentMutualDependence(firstField = "customerId", secondField = "propertyId",
            dependencyType = FieldsFullfilmentMutualDependenceType.ONLY_ONE_FIELD_REQUIRED)
    @Data
    public static class CrossFields {
        private LocalDate start;
        private LocalDate end;
        private Integer min;
        private Integer max;
        private Boolean invoiced;
        private String vatId;
        private String email;
        private String phone;
        private String customerId;
        private String propertyId;
    }

    @Test
    public void fieldConstraintsReportEachBadValueAndPassGoodOnes() {
        Fields fields = new Fields();
        // First pass sets one bad value per property, so all twelve properties must appear in the
        // result.
        fields.setUuid("123e4567");
        fields.setEmail("joe@");
        fields.setPhone("call me");
        // UTC is refused here, while the region name Europe/Prague passes later.
        fields.setTimezone("UTC");
        // XX is refused, and lowercase cz passes later, so the country check accepts lower case.
        fields.setCountry("XX");
        fields.setCurrency("ABC");
        fields.setLanguage("xx-YY");
        // A blank string counts as empty for NotEmptyObject.
        fields.setNotes(" ");
        // abcd has four characters, one over max 3; 6 is one over max 5. Each list holds a single
        // bad element.
        fields.setCodes(asList("abc", "abcd"));
        fields.setRatings(asList(1, 6));
        // The reference has no parent, so the required customers parent is missing.
        fields.setProperty(reference("properties", ID, null));
        fields.setStay(range(LocalDate.now().minusDays(1), null));
        Map<String, String> violations = violations(fields);
        assertEquals(new HashSet<>(asList("uuid", "email", "phone", "timezone", "country", "currency", "language",
                "notes", "codes", "ratings", "property", "stay")), violations.keySet());
        // No message may still contain an unresolved {key} template, so every constraint's message
        // key must resolve.
        assertFalse(violations.toString(), violations.values().toString().contains("{"));

        // Second pass sets the nearest valid value for each property, and no violation may remain.
        fields.setUuid(ID);
        fields.setEmail("joe@example.com");
        fields.setPhone("+420 123 456 789");
        fields.setTimezone("Europe/Prague");
        fields.setCountry("cz");
        fields.setCurrency("EUR");
        fields.setLanguage("en-US");
        fields.setNotes("VIP");
        fields.setCodes(singletonList("abc"));
        fields.setRatings(asList(1, 5));
        fields.setProperty(reference("properties", ID, reference("customers", ID, null)));
        fields.setStay(range(LocalDate.now(), null));
        assertEquals(emptyMap(), violations(fields));

        // Same reference with only the parent's module blanked; property alone is reported.
        fields.setProperty(reference("properties", ID, reference(null, ID, null)));
        assertEquals(singleton("property"), violations(fields).keySet());
    }

    @Test
    public void crossFieldConstraintsReportEachBrokenRuleAndPassKeptOnes() {
        CrossFields fields = new CrossFields();
        // Start one day after end breaks DateRange; min equal to max breaks IntegerRange; invoiced
        // with no vatId breaks MandatoryField; neither email nor phone breaks the at-least-one
        // rule; both ids set breaks the exactly-one rule.
        fields.setStart(LocalDate.of(2020, 1, 2));
        fields.setEnd(LocalDate.of(2020, 1, 1));
        fields.setMin(5);
        fields.setMax(5);
        fields.setInvoiced(true);
        fields.setCustomerId(ID);
        fields.setPropertyId(ID);
        assertEquals(new HashSet<>(asList(
                "Date 'start' must not be after date 'end'.",
                "Value of 'min' must be less than value of 'max'.",
                "Field 'vatId' is required when 'invoiced' is true.",
                "At least one of the fields 'email' and 'phone' must be set.",
                "Exactly one of the fields 'customerId' and 'propertyId' must be set.")), messages(fields));

        // Equal dates now pass, so DateRange allows start equal to end, while IntegerRange needs
        // min strictly below max, as in 5 < 6.
        fields.setEnd(fields.getStart());
        fields.setMax(6);
        fields.setVatId("CZ123");
        fields.setPhone("+420 123 456 789");
        fields.setPropertyId(null);
        assertEquals(emptySet(), messages(fields));
    }

    @Test
    public void analyticsLimitDefaultsToTheGranularityMaximum() {
        // No limit is given; validation passes and getLimit then returns the week maximum.
        PaginationAnalyticsFilter filter = analytics(LocalDate.of(2020, 1, 1), LocalDate.of(2020, 12, 31),
                StatsGranularity.WEEK, null);
        assertEquals(emptySet(), messages(filter));
        assertEquals(StatsGranularity.MaxLimit.WEEK, filter.getLimit());
    }

    @Test
    public void analyticsSinceAfterUntilIsReported() {
        AnalyticsRangeFilter filter = new AnalyticsRangeFilter();
        filter.setSince(LocalDate.of(2020, 2, 1));
        filter.setUntil(LocalDate.of(2020, 1, 1));
        // The message prints both dates in ISO form, since first and until last.
        assertEquals(singleton("Query parameter 'since' (2020-02-01) must not be after query parameter 'until' (2020-01-01)."),
                messages(filter));
    }

    @Test
    public void analyticsLimitOverTheGranularityMaximumIsReported() {
        // One over the month maximum; the expected message shows 25, so MaxLimit.MONTH is 24 here.
        PaginationAnalyticsFilter filter = analytics(LocalDate.of(2020, 1, 1), LocalDate.of(2020, 12, 31),
                StatsGranularity.MONTH, StatsGranularity.MaxLimit.MONTH + 1);
        assertEquals(singleton("Query parameter 'limit' (25) exceeds the maximum allowed when 'granularity' is 'month'."),
                messages(filter));
    }

    @Test
    public void analyticsFilterWithoutGranularityIsReportedNotCrashed() {
        // A filter with nothing set reports exactly since and until and throws nothing, although
        // granularity is missing as well.
        assertEquals(new HashSet<>(asList("since", "until")), violations(new PaginationAnalyticsFilter()).keySet());
    }

    private static PaginationAnalyticsFilter analytics(LocalDate since, LocalDate until, StatsGranularity granularity,
                                                       Integer limit) {
        PaginationAnalyticsFilter filter = new PaginationAnalyticsFilter();
        filter.setSince(since);
        filter.setUntil(until);
        filter.setGranularity(granularity);
        filter.setLimit(limit);
        return filter;
    }

    private static ReferenceDto reference(String module, String id, ReferenceDto parent) {
        ReferenceDto reference = new ReferenceDto();
        reference.setModule(module);
        reference.setId(id);
        reference.setParent(parent);
        return reference;
    }

    private static DateRangeDto range(LocalDate from, LocalDate to) {
        DateRangeDto range = new DateRangeDto();
        range.setFrom(from);
        range.setTo(to);
        return range;
    }

    /**
     * toMap throws IllegalStateException if one property gets two violations, so each bad value in
     * the tests must break only its own constraint.
     */
    private static Map<String, String> violations(Object bean) {
        return VALIDATOR.validate(bean).stream()
                .collect(Collectors.toMap(v -> v.getPropertyPath().toString(), ConstraintViolation::getMessage));
    }

    /**
     * Messages only, collected into a set, so duplicates collapse and property paths are ignored.
     */
    private static Set<String> messages(Object bean) {
        return VALIDATOR.validate(bean).stream().map(ConstraintViolation::getMessage).collect(Collectors.toSet());
    }
}
