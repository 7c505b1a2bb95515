/*
 * Exposes a single read-only JSON route that returns one application version by its own id under
 * /identity/application_versions. It does not need the parent application id that the nested
 * version routes in ApplicationResource require.
 */
package travel.snapshot.dp.api.identity.resources;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import travel.snapshot.dp.api.filter.ETag;
import travel.snapshot.dp.api.identity.model.ApplicationVersionDto;

@Api(value = "application_versions")
@Path("/identity/application_versions")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public interface ApplicationVersionResource
{
// ------------------------ GET ------------------------

    @GET
    @Path("/{application_version_id}")
    @ApiOperation(value = "", authorizations = @Authorization("api_key"), notes = "Returns an application version.")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "The specified application version.",
                    response = ApplicationVersionDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getApplicationVersion(@BeanParam ApplicationVersionIdParam applicationVersionIdParam);
}
