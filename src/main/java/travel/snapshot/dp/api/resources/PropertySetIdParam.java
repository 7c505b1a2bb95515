/*
 * Carries the property set identifier from the request path segment named by Defaults, as a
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
public class PropertySetIdParam extends RequestParam<String> {

    @ApiParam(value = "Unique identifier of the property set.", required = true)
    @PathParam(Defaults.Params.PropertySetId.NAME)
    private String value;
}
