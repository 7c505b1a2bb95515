/*
 * Carries the property identifier from the request path segment named by Defaults, as a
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
public class PropertyIdParam extends RequestParam<String> {

    @ApiParam(value = "Unique identifier of the property.", required = true)
    @PathParam(Defaults.Params.PropertyId.NAME)
    private String value;
}
