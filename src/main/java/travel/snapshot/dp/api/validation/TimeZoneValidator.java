/*
 * Accepts a time zone string only if it is one of a fixed set of zone IDs, and treats null as
 * valid. The set is built once when the class loads. It keeps "GMT" plus every available
 * region/city ID whose name does not start with "Etc".
 */
package travel.snapshot.dp.api.validation;

import java.time.ZoneId;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class TimeZoneValidator implements ConstraintValidator<TimeZone, String> {

    private static final String GMT = "GMT";
    private static final String ETC = "Etc";
    private static final String REGION_CITY_SEPARATOR = "/";

    private static final Set<String> TIMEZONES;
    static {
        TIMEZONES = ZoneId.getAvailableZoneIds()
                .stream()
                .map(ZoneId::of)
                .filter(getSupportedZones())
                .map(ZoneId::getId)
                .collect(Collectors.toSet());
    }

    @Override
    public void initialize(TimeZone constraintAnnotation) {
    }

    @Override
    public boolean isValid(String timezone, ConstraintValidatorContext context) {
        return timezone == null || TIMEZONES.contains(timezone);
    }

    private static Predicate<ZoneId> getSupportedZones() {
        // && binds tighter than ||, so "GMT" always passes, "Europe/Prague" passes, "Etc/GMT+1"
        // fails on the prefix and "UTC" fails for lacking a slash.
        return zoneId -> GMT.equals(zoneId.getId()) ||
                zoneId.getId().contains(REGION_CITY_SEPARATOR) && !zoneId.getId().startsWith(ETC);
    }
}
