/*
 * Binds the since and until query parameters into one aggregated parameter object. Each date must
 * be present, and the class-level constraint checks the pair as a whole.
 */
package travel.snapshot.dp.api.analytics.resources;

import io.swagger.annotations.ApiParam;

import java.time.LocalDate;

import javax.validation.constraints.NotNull;
import javax.ws.rs.QueryParam;

import travel.snapshot.dp.api.analytics.validation.ValidAnalyticsRangeFilter;
import travel.snapshot.dp.api.resources.AggregatedParameter;

@ValidAnalyticsRangeFilter
@lombok.Data
public class AnalyticsRangeFilter implements AggregatedParameter {

    @NotNull
    @ApiParam("The beginning of the time period for which data are returned.")
    @QueryParam("since")
    private LocalDate since;

    @NotNull
    @ApiParam("The end of the time period for which data are returned.")
    @QueryParam("until")
    private LocalDate until;

}
