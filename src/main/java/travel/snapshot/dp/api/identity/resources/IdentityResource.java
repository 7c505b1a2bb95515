/*
 * Exposes one read-only JSON endpoint under the identity base path that lists the possible
 * customer-property relationship types.
 */
package travel.snapshot.dp.api.identity.resources;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import travel.snapshot.dp.api.filter.Paginated;

/**
 * The path is built from IdentityDefaults constants rather than a literal, so editing those
 * constants moves this resource.
 */
@Path(IdentityDefaults.BASE_PATH)
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@Api("identity")
public interface IdentityResource {

    /**
     * The full path is "/identity" + "/customer_property_relationship_types". The method takes no
     * filter or id; its only input is the access_token query parameter documented for Swagger.
     */
    @GET
    @Path(IdentityDefaults.CUSTOMER_PROPERTY_RELATIONSHIP_PATH)
    @ApiOperation(value = "",
            notes = "Returns possible types of customer property relationship.",
            authorizations = @Authorization("api_key"))
    @Paginated
    @ApiResponses({@ApiResponse(code = 200,
            message = "The collection of possible types of customer property relationship.",
            response = String.class, responseContainer = "List")})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomerPropertyRelationType();
}
