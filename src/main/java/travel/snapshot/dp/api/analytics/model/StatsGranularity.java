/*
 * Lists the supported time granularities. Each constant overrides getMaxLimit to return its own
 * cap from the nested MaxLimit constants.
 */
package travel.snapshot.dp.api.analytics.model;

public enum StatsGranularity {

    /**
     * Day.
     */
    DAY() {
        @Override
        public int getMaxLimit() {
            return MaxLimit.DAY;
        }
    },

    /**
     * Week.
     */
    WEEK() {
        @Override
        public int getMaxLimit() {
            return MaxLimit.WEEK;
        }
    },

    /**
     * Month.
     */
    MONTH() {
        @Override
        public int getMaxLimit() {
            return MaxLimit.MONTH;
        }
    };

    public abstract int getMaxLimit();

    /**
     * These compile-time constants can appear inside annotation strings, as
     * PaginationAnalyticsFilter's limit description does; calls to getMaxLimit could not be used
     * there.
     */
    public final class MaxLimit {
        public static final int DAY = 730;
        public static final int WEEK = 104;
        public static final int MONTH = 24;
    }
}
