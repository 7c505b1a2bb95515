/*
 * Declares the JSON REST contract for commercial subscriptions as a JAX-RS interface rooted at
 * /identity/commercial_subscriptions, which an implementing class fulfils. List and create act on
 * the collection path. Read, update and delete address one subscription through the
 * commercial_subscription_id segment bound by CommercialSubscriptionIdParam, and update and delete
 * both require an IfMatchHeader for the HTTP If-Match precondition. The same entity is also listed
 * per application in ApplicationResource, with the same filter validation against
 * CommercialSubscriptionDto.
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
import travel.snapshot.dp.api.identity.model.CommercialSubscriptionDto;
import travel.snapshot.dp.api.identity.model.CommercialSubscriptionUpdateDto;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

/**
 * Every method path below extends this prefix, and every method exchanges JSON.
 */
@Api(value = "commercial_subscriptions")
@Path("/identity/commercial_subscriptions")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public interface CommercialSubscriptionResource
{
    /**
     * Lists commercial subscriptions with paging. Filtering and sorting expressions are validated
     * against CommercialSubscriptionDto before the call reaches the implementation.
     */
    @GET
    @Paginated
    @ApiOperation(value = "", notes = "Returns all commercial subscriptions.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "A collection of commercial subscriptions.",
                    response = CommercialSubscriptionDto.class, responseContainer = "List"),
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
        value = "Token which authorizes the request", required = true)
    Response getCommercialSubscriptions(
            @Valid @ValidFiltering(entity = CommercialSubscriptionDto.class) @ValidSorting(entity = CommercialSubscriptionDto.class) @BeanParam FilterableSortablePaginationFilter filter);

    @POST
    @ApiOperation(value = "", notes = "Creates a new commercial subscription.", authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The new commercial subscription has been created.",
                    response = CommercialSubscriptionDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
        value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addCommercialSubscription(
            @Valid @ApiParam(value = "The new commercial subscription.", required = true) CommercialSubscriptionDto commercialSubscription);

    /**
     * Update is declared before the single read but shares its path. JAX-RS chooses between them
     * by HTTP method (POST here, GET below), so the order of declaration does not affect routing.
     * The body is a separate CommercialSubscriptionUpdateDto, and success is documented as 204.
     */
    @POST
    @Path("/{commercial_subscription_id}")
    @ApiOperation(value = "", notes = "Updates a commercial subscription.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The commercial subscription has been updated.", response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
        value = "Token which authorizes the request", required = true)
    @ETag
    Response updateCommercialSubscription(
            @BeanParam CommercialSubscriptionIdParam commercialSubscriptionIdParam,
            @BeanParam IfMatchHeader ifMatch,
            @Valid @ApiParam(value = "Updated commercial subscription.", required = true) CommercialSubscriptionUpdateDto commercialSubscriptionUpdate);

    @GET
    @Path("/{commercial_subscription_id}")
    @ApiOperation(value = "", notes = "Returns a commercial subscription with the specified ID.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Commercial subscription with the specified ID.",
                    response = CommercialSubscriptionDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getCommercialSubscription(@BeanParam CommercialSubscriptionIdParam commercialSubscriptionIdParam);

    /**
     * Delete takes the id and If-Match beans and documents 204 with no body. Unlike the other
     * single-item methods in this interface, it has no ETag marker.
     */
    @DELETE
    @Path("/{commercial_subscription_id}")
    @ApiOperation(value = "", notes = "Deletes a commercial subscription.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The commercial subscription has been deleted.", response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
        value = "Token which authorizes the request", required = true)
    Response deleteCommercialSubscription(
            @BeanParam CommercialSubscriptionIdParam commercialSubscriptionIdParam,
            @BeanParam IfMatchHeader ifMatch);
}
