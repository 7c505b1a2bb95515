/*
 * Adds an optional granularity to the analytics date range filter, so one bean carries both the
 * range and the series resolution.
 */
package travel.snapshot.dp.api.analytics.resources;

import io.swagger.annotations.ApiParam;

import javax.ws.rs.QueryParam;

import travel.snapshot.dp.api.analytics.model.StatsGranularity;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
@lombok.ToString(callSuper = true)
public class AnalyticsFilter extends AnalyticsRangeFilter {

    /**
     * Read from the query string; it stays null when the parameter is absent, since no default is
     * set here.
     */
    @ApiParam("Granularity of the returned data series.")
    @QueryParam(AnalyticsDefaults.Params.Granularity.NAME)
    private StatsGranularity granularity;

}
