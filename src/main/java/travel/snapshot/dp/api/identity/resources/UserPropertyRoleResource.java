package travel.snapshot.dp.api.identity.resources;

import io.swagger.annotations.Api;

import javax.ws.rs.Path;

/**
 * Exposes every RoleResource operation under this root and Swagger tag.
 */
@Path("/identity/user_property_roles")
@Api(value = "user_property_roles")
public interface UserPropertyRoleResource extends RoleResource {
}
