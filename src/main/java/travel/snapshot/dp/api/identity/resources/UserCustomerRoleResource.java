package travel.snapshot.dp.api.identity.resources;

import io.swagger.annotations.Api;

import javax.ws.rs.Path;

/**
 * A resource interface for user customer roles.
 *
 */
@Path("/identity/user_customer_roles")
@Api(value = "user_customer_roles")
public interface UserCustomerRoleResource extends RoleResource {

}
