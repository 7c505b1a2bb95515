package travel.snapshot.dp.api.identity.resources;

import io.swagger.annotations.Api;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * A resource interface for user customer roles.
 *
 */
@Path("/identity/user_customer_roles")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@Api(value = "user_customer_roles")
public interface UserCustomerRoleResource extends RoleResource {

}
