/*
 * Exposes the inherited RoleResource operations under /identity/user_property_roles, exchanging
 * JSON only, and declares no operation of its own.
 */
package travel.snapshot.dp.api.identity.resources;

import io.swagger.annotations.Api;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/identity/user_property_roles")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@Api(value = "user_property_roles")
public interface UserPropertyRoleResource extends RoleResource {
}
