package travel.snapshot.dp.api.identity.resources;

import io.swagger.annotations.Api;

import javax.ws.rs.Path;

/**
 * Exposes the same RoleResource operations under the property set roles root.
 */
@Path("/identity/user_property_set_roles")
@Api(value = "user_property_set_roles")
public interface UserPropertySetRoleResource extends RoleResource {
}
