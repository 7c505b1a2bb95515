/*
 * Declares the JAX-RS contract for /identity/properties: create, read, update and delete of
 * properties, plus nested sub-resources for API subscriptions, commercial subscriptions, customer,
 * user and property-set relationships, and a TTI mapping. Each method returns a raw Response, so
 * the implementation chooses status codes and bodies, and the Swagger annotations only describe
 * them. Every operation here names the api_key authorization. Relationship endpoints address one
 * link with two path beans, the property plus a second id, and every update and delete also takes
 * an IfMatchHeader bean. List endpoints share one filter bean type, whose filtering and sorting
 * are validated against the DTO each list returns.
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
import travel.snapshot.dp.api.identity.model.CommercialSubscriptionDto;
import travel.snapshot.dp.api.identity.model.CustomerPropertyRelationshipDto;
import travel.snapshot.dp.api.identity.model.CustomerPropertyRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.PropertyCreateDto;
import travel.snapshot.dp.api.identity.model.PropertyCustomerRelationshipDto;
import travel.snapshot.dp.api.identity.model.PropertyDto;
import travel.snapshot.dp.api.identity.model.PropertySetPropertyRelationshipDto;
import travel.snapshot.dp.api.identity.model.PropertySetPropertyRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.PropertyUpdateDto;
import travel.snapshot.dp.api.identity.model.PropertyUserRelationshipDto;
import travel.snapshot.dp.api.identity.model.PropertyUserRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.TtiCrossreferenceDto;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.resources.PropertyIdParam;
import travel.snapshot.dp.api.resources.PropertySetIdParam;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

@Path("/identity/properties")
@Consumes({MediaType.APPLICATION_JSON})
@Produces({MediaType.APPLICATION_JSON})
@Api(value = "properties")
public interface PropertyResource {

    // The filter bean gets Bean Validation through @Valid, and @ValidFiltering and @ValidSorting
    // check its criteria against PropertyDto fields. Because the result is a raw Response, how a
    // page is presented depends on the implementation and the @Paginated marker, not on this
    // signature.
    @GET
    @ApiOperation(value = "", notes = "Returns all properties.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(@ApiResponse(code = 200, message = "Collection of properties.", response = PropertyDto.class, responseContainer = "List"))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @Paginated
    Response getProperties(@Valid @ValidFiltering(entity = PropertyDto.class)
                           @ValidSorting(entity = PropertyDto.class)
                           @BeanParam FilterableSortablePaginationFilter filter);

    // Creation takes PropertyCreateDto, which is a separate type from the PropertyDto that reads
    // return and from the PropertyUpdateDto used for updates, so each can declare its own
    // constraints. The documented 201 body is a PropertyDto.
    @POST
    @ApiOperation(value = "", notes = "Creates new property.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 201, message = "The new property.", response = PropertyDto.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    @Location
    Response addProperty(@ApiParam(value = "New property." , required=true ) @Valid PropertyCreateDto property);

    // PropertyIdParam is imported from the shared travel.snapshot.dp.api.resources package,
    // whereas RelationshipIdParam and UserIdParam further down are not imported and so resolve
    // from this package.
    @GET
    @Path("/{property_id}")
    @ApiOperation(value = "", notes = "Returns the specified property.", authorizations = {@Authorization(value = "api_key")})
    @ApiResponses(
            @ApiResponse(code = 200, message = "Single property object.", response = PropertyDto.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response getProperty(@BeanParam PropertyIdParam propertyIdParam);

    // API subscriptions can only be listed under a property, because this interface declares no
    // create, update or delete for them. The filter is validated against ApiSubscriptionDto.
    @GET
    @Path("/{property_id}/api_subscriptions")
    @ApiOperation(value = "", notes = "Returns API subscriptions which belong to the given property.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 200, message = "Collection of API subscriptions.", response = ApiSubscriptionDto.class, responseContainer = "List"))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @Paginated
    Response getPropertyApiSubscriptions(@BeanParam PropertyIdParam propertyIdParam,
                                         @Valid @ValidFiltering(entity = ApiSubscriptionDto.class)
                                         @ValidSorting(entity = ApiSubscriptionDto.class)
                                         @BeanParam FilterableSortablePaginationFilter filter);

    // As with partners, the update is a POST on the same /{property_id} path as GET and DELETE, so
    // only the HTTP method tells them apart. Per its Swagger note, the PropertyUpdateDto body
    // should carry only the fields to change.
    @POST
    @Path("/{property_id}")
    @ApiOperation(value = "", notes = "Updates specified property.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 204, message = "The property has been updated.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response updateProperty(@BeanParam PropertyIdParam propertyIdParam, @BeanParam IfMatchHeader ifMatchHeader,
                            @ApiParam(value = "Updated property object. Specify only fields you want to update.", required = true) @Valid PropertyUpdateDto propertyUpdate);

    // Delete has no body and no @ETag marker; its only inputs are the property id bean and
    // IfMatchHeader.
    @DELETE
    @Path("/{property_id}")
    @ApiOperation(value = "", notes = "Deletes specified property.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 204, message = "The property has been deleted.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    Response deleteProperty(@BeanParam PropertyIdParam propertyIdParam, @BeanParam IfMatchHeader ifMatchHeader);

    // Customer links are listed with validation keyed to PropertyCustomerRelationshipDto. This
    // interface declares no POST on this collection path, so customer links cannot be created
    // through this resource.
    @GET
    @Path("/{property_id}/customers")
    @ApiOperation(value = "", notes = "Returns relationships between the given property and customers which have access to it.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 200, message = "Collection of relationships between the given property and customers.", response = PropertyCustomerRelationshipDto.class, responseContainer = "List"))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @Paginated
    Response getPropertyCustomerRelationships(@BeanParam PropertyIdParam propertyIdParam,
                                              @Valid @ValidFiltering(entity = PropertyCustomerRelationshipDto.class)
                                              @ValidSorting(entity = PropertyCustomerRelationshipDto.class)
                                              @BeanParam FilterableSortablePaginationFilter filter);
    // A single customer link is addressed by {relationship_id} through RelationshipIdParam, not by
    // a customer id as the user and property-set links below are addressed by their other side.
    @GET
    @Path("/{property_id}/customers/{relationship_id}")
    @ApiOperation(value = "", notes = "Returns relationship between the specified property and customer.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 200, message = "Specified relationship.", response = CustomerPropertyRelationshipDto.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response getPropertyCustomerRelationship(@BeanParam PropertyIdParam propertyIdParam, @BeanParam RelationshipIdParam relationshipIdParam);

    // The update takes three beans (property id, relationship id and IfMatchHeader) plus a
    // CustomerPropertyRelationshipUpdateDto body that, per its note, holds only the fields to
    // change.
    @POST
    @Path("/{property_id}/customers/{relationship_id}")
    @ApiOperation(value = "", notes = "Updates relationship between the specified property and customer.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 204, message = "The relationship has been updated.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response updatePropertyCustomerRelationship(@BeanParam PropertyIdParam propertyIdParam, @BeanParam RelationshipIdParam relationshipIdParam,
                                                @BeanParam IfMatchHeader ifMatchHeader,
                                                @ApiParam(value = "Property-customer relationship object. Specify only fields you want to update.", required = true) @Valid CustomerPropertyRelationshipUpdateDto customerPropertyRelationshipUpdate);

    // Shares its path with the GET and POST above, and DELETE is the only method that routes here.
    @DELETE
    @Path("/{property_id}/customers/{relationship_id}")
    @ApiOperation(value = "", notes = "Deletes relationship between the specified property and customer.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 204, message = "The relationship has been deleted.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    Response deletePropertyCustomerRelationship(@BeanParam PropertyIdParam propertyIdParam, @BeanParam RelationshipIdParam relationshipIdParam,
                                                @BeanParam IfMatchHeader ifMatchHeader);


    // User links are listed with filtering and sorting checked against
    // PropertyUserRelationshipDto, the same type that addPropertyUserRelationship accepts as its
    // body.
    @GET
    @Path("/{property_id}/users")
    @ApiOperation(value = "", notes = "Returns relationships between the given property and users which have access to it.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 200, message = "Collection of relationships between the given property and users.", response = PropertyUserRelationshipDto.class, responseContainer = "List"))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @Paginated
    Response getPropertyUserRelationships(@BeanParam PropertyIdParam propertyIdParam,
                                          @Valid @ValidFiltering(entity = PropertyUserRelationshipDto.class)
                                          @ValidSorting(entity = PropertyUserRelationshipDto.class)
                                          @BeanParam FilterableSortablePaginationFilter filter);

    // The link is created by a POST to the collection path, and no user id appears in that path,
    // whereas later reads, updates and deletes address the link by {user_id}. Unlike
    // addPartnerUserRelationship in PartnerResource, @Location here has no idName.
    @POST
    @Path("/{property_id}/users")
    @ApiOperation(value = "", notes = "Adds user to the specified property.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 201, message = "The relationship has been created.", response = PropertyUserRelationshipDto.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    @Location
    Response addPropertyUserRelationship(@BeanParam PropertyIdParam propertyIdParam,
                                         @ApiParam(value = "Property-user relationship object.", required = true) @Valid PropertyUserRelationshipDto propertyUserRelationship);

    // UserIdParam is not imported, so it resolves from this package, and together with the
    // property id bean it selects one link.
    @GET
    @Path("/{property_id}/users/{user_id}")
    @ApiOperation(value = "", notes = "Returns relationship between the specified property and user.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 200, message = "Specified relationship.", response = PropertyUserRelationshipDto.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response getPropertyUserRelationship(@BeanParam PropertyIdParam propertyIdParam, @BeanParam UserIdParam userIdParam);

    // The update body is PropertyUserRelationshipUpdateDto, a separate type from the create DTO.
    // It comes with both id beans and IfMatchHeader.
    @POST
    @Path("/{property_id}/users/{user_id}")
    @ApiOperation(value = "", notes = "Updates relationship between the specified property and user.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 204, message = "The relationship has been updated.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response updatePropertyUserRelationship(@BeanParam PropertyIdParam propertyIdParam, @BeanParam UserIdParam userIdParam,
                                            @BeanParam IfMatchHeader ifMatchHeader,
                                            @ApiParam(value = "Property-user relationship object. Specify only fields you want to update.", required = true) @Valid PropertyUserRelationshipUpdateDto propertyUserRelationshipUpdate);

    // Per its note, this removes only the property–user link, and the two path beans and
    // IfMatchHeader are its only inputs.
    @DELETE
    @Path("/{property_id}/users/{user_id}")
    @ApiOperation(value = "", notes = "Deletes the specified user and property relationship.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 204, message = "The relationship has been deleted.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    Response deletePropertyUserRelationship(@BeanParam PropertyIdParam propertyIdParam, @BeanParam UserIdParam userIdParam, @BeanParam IfMatchHeader ifMatchHeader);


    // Property-set links are listed against PropertySetPropertyRelationshipDto. As with customers,
    // this interface declares no create on this collection path.
    @GET
    @Path("/{property_id}/property_sets")
    @ApiOperation(value = "", notes = "Returns relationships between the given property and property sets to which the property belongs.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 200, message = "Collection of relationships between the given property and property sets.", response = PropertySetPropertyRelationshipDto.class, responseContainer = "List"))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @Paginated
    Response getPropertyPropertySetRelationships(@BeanParam PropertyIdParam propertyIdParam,
                                                 @Valid @ValidFiltering(entity = PropertySetPropertyRelationshipDto.class)
                                                 @ValidSorting(entity = PropertySetPropertyRelationshipDto.class)
                                                 @BeanParam FilterableSortablePaginationFilter filter);

    // Unlike customer links, a property-set link is addressed by the set's own id through
    // PropertySetIdParam. Like PropertyIdParam, that bean is imported from the shared resources
    // package.
    @GET
    @Path("/{property_id}/property_sets/{property_set_id}")
    @ApiOperation(value = "", notes = "Returns relationship between specified property and property set.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 200, message = "Specified relationship.", response = PropertySetPropertyRelationshipDto.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response getPropertyPropertySetRelationship(@BeanParam PropertyIdParam propertyIdParam, @BeanParam PropertySetIdParam propertySetIdParam);

    // The update body is PropertySetPropertyRelationshipUpdateDto, which is named set-first even
    // though the path is property-first. It is sent together with both id beans and IfMatchHeader.
    @POST
    @Path("/{property_id}/property_sets/{property_set_id}")
    @ApiOperation(value = "", notes = "Updates relationship between the specified property and property set.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 204, message = "The relationship has been updated.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response updatePropertyPropertySetRelationship(@BeanParam PropertyIdParam propertyIdParam, @BeanParam PropertySetIdParam propertySetIdParam,
                                                   @BeanParam IfMatchHeader ifMatchHeader,
                                                   @ApiParam(value = "Property-property_set relationship object. Specify only fields you want to update.", required = true) @Valid PropertySetPropertyRelationshipUpdateDto propertySetPropertyRelationshipUpdate);

    // This deletes the property-set link, and like the other deletes it has no body and no @ETag
    // marker.
    @DELETE
    @Path("/{property_id}/property_sets/{property_set_id}")
    @ApiOperation(value = "", notes = "Deletes relationship between the specified property and property set.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 204, message = "The relationship has been deleted.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    Response deletePropertyPropertySetRelationship(@BeanParam PropertyIdParam propertyIdParam, @BeanParam PropertySetIdParam propertySetIdParam,
                                                   @BeanParam IfMatchHeader ifMatchHeader);

    // Commercial subscriptions can only be listed here, with validation keyed to
    // CommercialSubscriptionDto. The method name lacks the Property prefix that the other nested
    // list methods carry.
    @GET
    @Path("/{property_id}/commercial_subscriptions")
    @ApiOperation(value = "", notes = "Returns a collection of commercial subscriptions which belong to the given property.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 200, message = "Collection of commercial subscriptions.", response = CommercialSubscriptionDto.class, responseContainer = "List"))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @Paginated
    Response getCommercialSubscriptions(@BeanParam PropertyIdParam propertyIdParam,
                                        @Valid @ValidFiltering(entity = CommercialSubscriptionDto.class)
                                        @ValidSorting(entity = CommercialSubscriptionDto.class)
                                        @BeanParam FilterableSortablePaginationFilter filter);

    // A TtiCrossreferenceDto is posted under /{property_id}/tti, which is the only /tti operation
    // declared. Such mappings can therefore be created but not read, updated or deleted through
    // this interface.
    @POST
    @Path("/{property_id}/tti")
    @ApiOperation(value = "", notes = "Creates mapping between property, TTI and booking.com IDs.", authorizations = {
            @Authorization(value="api_key")
    })
    @ApiResponses(
            @ApiResponse(code = 204, message = "New mapping between property, TTI and booking.com IDs.", response = Void.class))
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query", required = true, value = "Token which authorizes the request")
    @ETag
    Response addTti(@BeanParam PropertyIdParam propertyIdParam,
                    @ApiParam(value = "New mapping between property, TTI and booking.com IDs.", required = true) @Valid TtiCrossreferenceDto ttiCrossreference);
}
