/*
 * Declares the JSON REST contract for API subscriptions under /identity/api_subscriptions as a
 * JAX-RS interface, so an implementing class supplies the behaviour while routes, validation and
 * Swagger documentation are fixed here. Create and list act on the collection path. Read, update
 * and delete act on one subscription, addressed by the api_subscription_id path segment and bound
 * through ApiSubscriptionIdParam. Update and delete also take an IfMatchHeader bean, which carries
 * the standard HTTP If-Match precondition, so a change can be tied to an entity tag the client
 * already holds.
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
import travel.snapshot.dp.api.identity.model.ApiSubscriptionUpdateDto;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

/**
 * The class-level path prefixes every method path below, and the JSON media types apply to every
 * method, since none overrides them.
 */
@Api(value = "api_subscriptions")
@Path("/identity/api_subscriptions")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public interface ApiSubscriptionResource
{

    @POST
    @ApiOperation(value = "", notes = "Creates a new API subscription.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The API subscription has been created.",
                    response = ApiSubscriptionDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addApiSubscription(
            @Valid @ApiParam(value = "The new API subscription.", required = true) ApiSubscriptionDto apiSubscription);

    /**
     * The filter bean gathers the filtering, sorting and paging query parameters. The entity
     * attribute names ApiSubscriptionDto as the type the filter and sort expressions are validated
     * against.
     */
    @GET
    @Paginated
    @ApiOperation(value = "", notes = "Returns API subscriptions based on the provided filter.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Collection of API subscriptions.",
                    response = ApiSubscriptionDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
        value = "Token which authorizes the request", required = true)
    Response getApiSubscriptions(
            @Valid @ValidFiltering(entity = ApiSubscriptionDto.class) @ValidSorting(entity = ApiSubscriptionDto.class) @BeanParam FilterableSortablePaginationFilter filter);

    @GET
    @Path("/{api_subscription_id}")
    @ApiOperation(value = "", notes = "Returns an API subscription with the specified UUID.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "API subscription object.", response = ApiSubscriptionDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getApiSubscription(@BeanParam ApiSubscriptionIdParam apiSubscriptionIdParam);

    /**
     * Update uses POST on the item path rather than PUT, so the same verb means create on the
     * collection path and update here. The body is an ApiSubscriptionUpdateDto, a type separate
     * from the create DTO, and success is documented as 204 with no body.
     */
    @POST
    @Path("/{api_subscription_id}")
    @ApiOperation(value = "", notes = "Updates an API subscription.",
            response = Void.class, authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The API subscription has been updated.", response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updateApiSubscription(
            @BeanParam ApiSubscriptionIdParam apiSubscriptionIdParam,
            @BeanParam IfMatchHeader ifMatch,
            @Valid @ApiParam(value = "Updated API subscription.", required = true) ApiSubscriptionUpdateDto apiSubscriptionUpdate);


    /**
     * Delete takes the same id and If-Match beans as update and documents 204 with no body. Unlike
     * the other single-item methods, it carries no ETag marker.
     */
    @DELETE
    @Path("/{api_subscription_id}")
    @ApiOperation(value = "", notes = "Deletes an API subscription.",
            response = Void.class, authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The API subscription has been deleted.", response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteApiSubscription(
            @BeanParam ApiSubscriptionIdParam apiSubscriptionIdParam,
            @BeanParam IfMatchHeader ifMatch);

}
