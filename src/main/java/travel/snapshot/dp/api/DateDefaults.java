/*
 * Holds a shared formatter for ISO local dates as a constant; the private constructor keeps the
 * class from being instantiated.
 */
package travel.snapshot.dp.api;

import java.time.format.DateTimeFormatter;

public final class DateDefaults {

    /**
     * ISO date, such as "2017-03-31".
     */
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE;

    private DateDefaults() {
    }
}
