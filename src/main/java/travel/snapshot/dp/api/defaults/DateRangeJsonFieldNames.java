package travel.snapshot.dp.api.defaults;

/**
 * JSON field names for DateRange classes.
 */
public class DateRangeJsonFieldNames {
    public static final String FROM = "from";
    public static final String TO = "to";

    /**
     * Constants only; the private constructor prevents instantiation.
     */
    private DateRangeJsonFieldNames() {
    }
}
