/*
 * Carries the user group identifier from a request path segment, the one named by the
 * IdentityDefaults constant, as a RequestParam of String.
 */
package travel.snapshot.dp.api.identity.resources;

import io.swagger.annotations.ApiParam;

import javax.ws.rs.PathParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

import travel.snapshot.dp.api.resources.RequestParam;

/**
 * Equality compares only value and ignores any RequestParam state.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class UserGroupIdParam extends RequestParam<String> {

    @ApiParam(value = "Unique identifier of the user group.", required = true)
    @PathParam(IdentityDefaults.Params.UserGroupId.NAME)
    private String value;
}
