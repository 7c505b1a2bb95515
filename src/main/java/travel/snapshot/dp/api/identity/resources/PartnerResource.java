/*
 * Declares the JAX-RS contract for partners under /identity/partners: list and create at the root,
 * read, update and delete one partner under /{partner_id}, and list or add partner–user
 * relationships under /{partner_id}/users. Each method returns a raw Response, so the implementing
 * class sets status, body and headers, and the Swagger annotations only describe them. Path
 * identifiers arrive through @BeanParam beans. The list endpoints validate a shared filter bean
 * against the DTO type they list, and update and delete also take an IfMatchHeader bean.
 */
package travel.snapshot.dp.api.identity.resources;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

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
import travel.snapshot.dp.api.identity.model.PartnerDto;
import travel.snapshot.dp.api.identity.model.PartnerUpdateDto;
import travel.snapshot.dp.api.identity.model.PartnerUserRelationshipDto;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

/**
 * Each method path is appended to this base, and JSON is the only media type consumed or produced,
 * since no method overrides these class-level settings.
 */
@Path("/identity/partners")
@Consumes({MediaType.APPLICATION_JSON})
@Produces({MediaType.APPLICATION_JSON})
@Api(value = "/identity", description = "the identity API")
public interface PartnerResource {

    // The filter bean is checked in two ways: @Valid cascades Bean Validation into it, and
    // @ValidFiltering and @ValidSorting are keyed to PartnerDto, the same element type the 200
    // response lists. The access_token is declared for Swagger only and is not a method parameter,
    // so nothing in this signature binds it.
    @GET
    @ApiOperation(value = "", notes = "Returns all partners.")
    @ApiResponses(
            @ApiResponse(code = 200, message = "A collection of partners.", response = PartnerDto.class, responseContainer = "List"))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @Paginated
    Response getPartners(@Valid @ValidFiltering(entity = PartnerDto.class)
                         @ValidSorting(entity = PartnerDto.class)
                         @BeanParam FilterableSortablePaginationFilter filter);

    // The body is a full PartnerDto, validated before the call. The signature does not fix the
    // documented 201, so the implementation must set it on the returned Response.
    @POST
    @ApiOperation(value = "", notes = "Creates new partner.")
    @ApiResponses(
            @ApiResponse(code = 201, message = "New partner has been created.", response = PartnerDto.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    @Location
    Response addPartner(@ApiParam(value = "New partner.", required = true) @Valid PartnerDto partner);

    // PartnerIdParam is not imported, so it resolves from this package.
    @GET
    @Path("/{partner_id}")
    @ApiOperation(value = "", notes = "Returns a partner with the specified ID.")
    @ApiResponses(
            @ApiResponse(code = 200, message = "Partner with the specified ID.", response = PartnerDto.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response getPartner(@BeanParam PartnerIdParam partnerIdParam);

    // The update is a POST on the same /{partner_id} path as the GET and DELETE, so JAX-RS
    // separates the three only by HTTP method; switching to PUT or PATCH would change the public
    // contract. The body is the narrower PartnerUpdateDto rather than PartnerDto.
    @POST
    @Path("/{partner_id}")
    @ApiOperation(value = "", notes = "Updates a partner.", response = Void.class)
    @ApiResponses(
            @ApiResponse(code = 204, message = "The partner has been updated.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response updatePartner(@BeanParam PartnerIdParam partnerIdParam, @BeanParam IfMatchHeader ifMatchHeader,
                           @ApiParam(value = "A partner update.", required = true) @Valid PartnerUpdateDto partnerUpdate);

    // Unlike update, deletion has no body and no @ETag marker, but it still takes the
    // IfMatchHeader bean.
    @DELETE
    @Path("/{partner_id}")
    @ApiOperation(value = "", notes = "Deletes a partner.", response = Void.class)
    @ApiResponses(
            @ApiResponse(code = 204, message = "The partner has been deleted.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    Response deletePartner(@BeanParam PartnerIdParam partnerIdParam, @BeanParam IfMatchHeader ifMatchHeader);

    // This reuses the same filter bean type as getPartners, but filtering and sorting are
    // validated against PartnerUserRelationshipDto, so the criteria are checked against
    // relationship fields, not partner fields.
    @GET
    @Path("/{partner_id}/users")
    @ApiOperation(value = "", notes = "Returns relationships between the given partner and users which belong to it.")
    @ApiResponses(
            @ApiResponse(code = 200, message = "Collection of relationships between the given partner and users.", response = PartnerUserRelationshipDto.class, responseContainer = "List"))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @Paginated
    Response getPartnerUsers(@BeanParam PartnerIdParam partnerIdParam,
                             @Valid @ValidFiltering(entity = PartnerUserRelationshipDto.class)
                             @ValidSorting(entity = PartnerUserRelationshipDto.class)
                             @BeanParam FilterableSortablePaginationFilter filter);

    // @Location is given idName "user_id" here, while addPartner uses the marker without
    // arguments.
    @POST
    @Path("/{partner_id}/users")
    @ApiOperation(value = "", notes = "Creates relation between the specified partner and user")
    @ApiResponses(
            @ApiResponse(code = 201, message = "The relationship has been created.", response = PartnerUserRelationshipDto.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    @Location(idName = "user_id")
    Response addPartnerUserRelationship(@BeanParam PartnerIdParam partnerIdParam,
                                        @ApiParam(value = "The relationship between the partner and the user.", required = true)
                                        @Valid PartnerUserRelationshipDto partnerUserRelationship);
}
