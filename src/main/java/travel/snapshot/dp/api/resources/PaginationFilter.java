/*
 * Binds the limit and cursor query parameters into one page request, checked by bean validation,
 * and hands callers non-null int values through its getters.
 */
package travel.snapshot.dp.api.resources;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

@Data
public class PaginationFilter implements AggregatedParameter {

    public static final int MAX_LIMIT = 200;

    public static final int DEFAULT_LIMIT = 50;
    public static final int DEFAULT_OFFSET = 0;

    @ApiParam(value = "Specifies how many results is returned in response. The default value is 50, max allowed is 200. " +
            "The response can return all results within single call (there is no cursor paging available).")
    @Min(1)
    @Max(MAX_LIMIT)
    @QueryParam("limit")
    @DefaultValue("50")
    private Integer limit;

    @ApiParam(value = "Starting paging cursor.")
    @QueryParam(value = "cursor")
    @Min(0)
    @DefaultValue(value = "0")
    private Integer offset;

    public int getLimit() {
        return limit != null ? limit : DEFAULT_LIMIT;
    }

    /**
     * Same fallback for offset: null becomes 0.
     */
    public int getOffset() {
        return offset != null ? offset : DEFAULT_OFFSET;
    }
}
