/*
 * Carries the customer identifier from the request path segment named by Defaults, as a
 * RequestParam of String.
 */
package travel.snapshot.dp.api.resources;

import io.swagger.annotations.ApiParam;

import javax.ws.rs.PathParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality compares only value.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CustomerIdParam extends RequestParam<String> {

    @ApiParam(value = "Unique identifier of the customer.", required = true)
    @PathParam(Defaults.Params.CustomerId.NAME)
    private String value;
}
