/*
 * Declares the JSON REST contract for applications and the resources nested beneath them, as a
 * JAX-RS interface under /identity/applications that an implementing class fulfils. Paths nest in
 * three levels: an application by application_id, its versions by application_version_id, and each
 * version's API subscriptions. The application's commercial subscriptions hang directly off the
 * application. Nested methods take one bean per path segment, so both an ApplicationIdParam and an
 * ApplicationVersionIdParam are bound whenever a version is addressed. Updates and deletes of a
 * single item take an IfMatchHeader for the HTTP If-Match precondition, and creates, updates and
 * single reads are marked with @ETag.
 */
package travel.snapshot.dp.api.identity.resources;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import javax.validation.Valid;
import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import travel.snapshot.dp.api.filter.ETag;
import travel.snapshot.dp.api.filter.Location;
import travel.snapshot.dp.api.filter.Paginated;
import travel.snapshot.dp.api.identity.model.ApiSubscriptionDto;
import travel.snapshot.dp.api.identity.model.ApplicationDto;
import travel.snapshot.dp.api.identity.model.ApplicationUpdateDto;
import travel.snapshot.dp.api.identity.model.ApplicationVersionDto;
import travel.snapshot.dp.api.identity.model.ApplicationVersionUpdateDto;
import travel.snapshot.dp.api.identity.model.CommercialSubscriptionDto;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

/**
 * Every method path below is relative to this prefix, and all methods consume and produce JSON.
 */
@Api(value = "applications")
@Path("/identity/applications")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public interface ApplicationResource
{

    @GET
    @Paginated
    @ApiOperation(value = "", notes = "Returns a collection of applications based on the provided filter.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Collection of applications.",
                    response = ApplicationDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getApplications(
            @Valid @ValidFiltering(entity = ApplicationDto.class) @ValidSorting(entity = ApplicationDto.class) @BeanParam FilterableSortablePaginationFilter filter);

    @POST
    @ApiOperation(value = "", notes = "Creates a new application.", authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The created application.", response = ApplicationDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addApplication(
            @Valid @ApiParam(value = "The new application.", required = true) ApplicationDto application);

    /**
     * Reads one application by the application_id segment bound in ApplicationIdParam. This item
     * path also prefixes all the nested version and subscription routes below.
     */
    @GET
    @Path("/{application_id}")
    @ApiOperation(value = "", notes = "Returns an application specified by a UUID.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "The application with the specified UUID.",
                    response = ApplicationDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getApplication(@BeanParam ApplicationIdParam applicationIdParam);

    /**
     * Update uses POST on the item path rather than PUT. It requires the If-Match bean, takes
     * ApplicationUpdateDto (a type separate from the create DTO), and documents 204 with no body.
     */
    @POST
    @Path("/{application_id}")
    @ApiOperation(value = "", notes = "Updates an application specified by a UUID.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The application has been updated.", response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updateApplication(
            @BeanParam ApplicationIdParam applicationIdParam,
            @BeanParam IfMatchHeader ifMatch,
            @Valid @ApiParam(value = "Updated application.", required = true) ApplicationUpdateDto applicationUpdate);

    /**
     * Deleting an application takes the same id and If-Match beans as updating it and documents
     * 204. No ETag marker is attached.
     */
    @DELETE
    @Path("/{application_id}")
    @ApiOperation(value = "", notes = "Deletes an application specified by a UUID.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The application has been deleted.", response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteApplication(
            @BeanParam ApplicationIdParam applicationIdParam,
            @BeanParam IfMatchHeader ifMatch);

//
// ApplicationVersions
//

    @GET
    @Path("/{application_id}/application_versions")
    @Paginated
    @ApiOperation(value = "", notes = "Returns all application versions of the specified application.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Collection of versions of the specified application.",
                    response = ApplicationVersionDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getVersions(
            @BeanParam ApplicationIdParam applicationIdParam,
            @Valid @ValidFiltering(entity = ApplicationVersionDto.class) @ValidSorting(entity = ApplicationVersionDto.class) @BeanParam FilterableSortablePaginationFilter filter);

    @POST
    @Path("/{application_id}/application_versions")
    @ApiOperation(value = "", notes = "Creates a new application version of the specified application.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "A new version of the specified application has been created.",
                    response = ApplicationVersionDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addVersion(
            @BeanParam ApplicationIdParam applicationIdParam,
            @Valid @ApiParam(value = "The new version.", required = true) ApplicationVersionDto version);

    /**
     * Reading one version binds both path segments through two beans, and the two ids together
     * address it. ApplicationVersionResource, by contrast, reads a version by its own id alone.
     */
    @GET
    @Path("/{application_id}/application_versions/{application_version_id}")
    @ApiOperation(value = "", notes = "Returns an application version of the specified application.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "The specified version of the application.",
                    response = ApplicationVersionDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getVersion(
            @BeanParam ApplicationIdParam applicationIdParam,
            @BeanParam ApplicationVersionIdParam versionIdParam);

    @POST
    @Path("/{application_id}/application_versions/{application_version_id}")
    @ApiOperation(value = "", notes = "Updates an application version.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The application version has been updated.", response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updateVersion(
            @BeanParam ApplicationIdParam applicationIdParam,
            @BeanParam ApplicationVersionIdParam versionIdParam,
            @BeanParam IfMatchHeader ifMatch,
            @Valid @ApiParam(value = "Updated application version.", required = true) ApplicationVersionUpdateDto versionUpdate);

    /**
     * Deleting a version takes both id beans and If-Match and documents 204. Like the other
     * deletes, it carries no ETag marker.
     */
    @DELETE
    @Path("/{application_id}/application_versions/{application_version_id}")
    @ApiOperation(value = "", notes = "Deletes a version of the specified application.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The application version has been deleted.", response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteApplicationVersion(
            @BeanParam ApplicationIdParam applicationIdParam,
            @BeanParam ApplicationVersionIdParam versionIdParam,
            @BeanParam IfMatchHeader ifMatch);

//
// ApiSubscriptions
//

    @GET
    @Path("/{application_id}/application_versions/{application_version_id}/api_subscriptions")
    @Paginated
    @ApiOperation(value = "", notes = "Returns a collection of API subscriptions of the specified application version.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "The collection of API subscriptions of the specified application version.",
                    response = ApiSubscriptionDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getVersionApiSubscriptions(
            @BeanParam ApplicationIdParam applicationIdParam,
            @BeanParam ApplicationVersionIdParam idParam,
            @Valid @ValidFiltering(entity = ApiSubscriptionDto.class) @ValidSorting(entity = ApiSubscriptionDto.class) @BeanParam FilterableSortablePaginationFilter filter);


//
// CommercialSubscriptions
//

    @GET
    @Path("/{application_id}/commercial_subscriptions")
    @Paginated
    @ApiOperation(value = "", authorizations = @Authorization("api_key"),
            notes = "Returns a collection of commercial subscriptions which belong to the given application.")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "A collection containing commercial subscriptions.",
                    response = CommercialSubscriptionDto.class, responseContainer = "List"),
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
        value = "Token which authorizes the request", required = true)
    Response getCommercialSubscriptions(
            @BeanParam ApplicationIdParam applicationIdParam,
            @Valid @ValidFiltering(entity = CommercialSubscriptionDto.class) @ValidSorting(entity = CommercialSubscriptionDto.class) @BeanParam FilterableSortablePaginationFilter filter);

}
