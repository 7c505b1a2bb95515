/*
 * Adds paging to the inherited analytics filter, read from the cursor and limit query parameters.
 * Missing values are filled in by the getters, so callers should read them through the getters.
 */
package travel.snapshot.dp.api.analytics.resources;

import io.swagger.annotations.ApiParam;

import javax.validation.constraints.Min;
import javax.ws.rs.QueryParam;

import travel.snapshot.dp.api.analytics.model.StatsGranularity;
import travel.snapshot.dp.api.analytics.validation.ValidPaginationAnalyticsFilter;

@ValidPaginationAnalyticsFilter
@lombok.Data
@lombok.EqualsAndHashCode(doNotUseGetters = true)
public class PaginationAnalyticsFilter extends AnalyticsFilter {

    public static final int DEFAULT_OFFSET = 0;

    @ApiParam(value = "Starting paging cursor.")
    @Min(value = DEFAULT_OFFSET)
    @QueryParam("cursor")
    private Integer offset;

    /**
     * Built from the MaxLimit constants, so the text reads 730 days, 104 weeks and 24 months.
     */
    @ApiParam(value = "Specifies how many results is returned in response. " +
            "The default value is " + StatsGranularity.MaxLimit.DAY + " days, max allowed is " +
            StatsGranularity.MaxLimit.DAY + " days for daily granularity, " +
            StatsGranularity.MaxLimit.WEEK + " for weekly granularity and " +
            StatsGranularity.MaxLimit.MONTH + " for monthly granularity. " +
            "The response can return all results within single call " +
            "(there is no cursor paging available).")
    @Min(value = 1)
    @QueryParam("limit")
    private Integer limit;

    public int getOffset() {
        // An absent cursor reads as 0.
        return (offset != null) ? offset : DEFAULT_OFFSET;
    }

    public int getLimit() {
        // The granularity's cap is stored the first time, so later calls return it even if the
        // granularity changes afterwards. Granularity must be non-null here; for example, WEEK
        // yields 104. Lombok's toString also calls the getters, so printing the filter fills in
        // the limit as well.
        if (limit == null) {
            limit = this.getGranularity().getMaxLimit();
        }

        return limit;
    }

}
