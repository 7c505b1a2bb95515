/*
 * Declares the JAX-RS contract for customer endpoints: reading, creating, updating and deleting
 * customers, listing a customer's API subscriptions, commercial subscriptions, child customers and
 * property sets, and managing its relationships with properties and users. Being an interface it
 * holds no behaviour; JAX-RS routes each request by HTTP method and path template to one of these
 * signatures, and the implementing class supplies the bodies. Collection reads take a
 * FilterableSortablePaginationFilter assembled by @BeanParam and validated against the DTO type
 * they return, while single-item calls take id beans assembled the same way. The Swagger
 * annotations only document each operation and do not change routing.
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
import travel.snapshot.dp.api.identity.model.CustomerCreateDto;
import travel.snapshot.dp.api.identity.model.CustomerDto;
import travel.snapshot.dp.api.identity.model.CustomerPropertyRelationshipDto;
import travel.snapshot.dp.api.identity.model.CustomerPropertyRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.CustomerUpdateDto;
import travel.snapshot.dp.api.identity.model.CustomerUserRelationshipDto;
import travel.snapshot.dp.api.identity.model.CustomerUserRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.PropertySetDto;
import travel.snapshot.dp.api.resources.CustomerIdParam;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

@Path("/identity/customers")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@Api("customers")
public interface CustomerResource {

    @GET
    @ApiOperation(value = "",
            notes = "Returns all customers.",
            authorizations = @Authorization("api_key"))
    @Paginated
    @ApiResponses({@ApiResponse(code = 200, message = "Collection of customers.",
            response = CustomerDto.class, responseContainer = "List")})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomers(
            @Valid
            @ValidFiltering(entity = CustomerDto.class)
            @ValidSorting(entity = CustomerDto.class)
            @BeanParam FilterableSortablePaginationFilter filter);

    @POST
    @ApiOperation(value = "",
            notes = "Creates new customer.",
            authorizations = @Authorization("api_key"))
    @ETag
    @ApiResponses({@ApiResponse(code = 201, message = "The created customer object.",
            response = CustomerDto.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Location
    Response addCustomer(@Valid @ApiParam(value = "New customer object.", required = true) CustomerCreateDto customer);

    @DELETE
    @Path("/{customer_id}")
    @ApiOperation(value = "",
            notes = "Deletes specified customer.",
            authorizations = @Authorization("api_key"))
    @ApiResponses({@ApiResponse(code = 204, message = "The customer has been deleted.",
            response = Void.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteCustomer(@BeanParam CustomerIdParam customerId, @BeanParam IfMatchHeader ifMatch);

    /**
     * Reads one customer. The id bean is the only input; DELETE, GET and POST on /{customer_id}
     * map to three different methods.
     */
    @GET
    @Path("/{customer_id}")
    @ApiOperation(value = "",
            notes = "Returns the specified customer.",
            authorizations = @Authorization("api_key"))
    @ETag
    @ApiResponses({@ApiResponse(code = 200, message = "Single customer object.",
            response = CustomerDto.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomer(@BeanParam CustomerIdParam customerId);

    @POST
    @Path("/{customer_id}")
    @ApiOperation(value = "",
            notes = "Updates specified customer.",
            authorizations = @Authorization("api_key"))
    @ETag
    @ApiResponses({@ApiResponse(code = 204, message = "The customer has been updated.",
            response = Void.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response updateCustomer(@BeanParam CustomerIdParam customerId,
                            @BeanParam IfMatchHeader ifMatch,
                            @Valid @ApiParam(value = "Updated customer object. " +
                                    "Specify only fields you want to update.", required = true) CustomerUpdateDto customer);

    /**
     * Lists one customer's API subscriptions. The filter is validated against ApiSubscriptionDto
     * rather than CustomerDto, so the allowed filter and sort fields are those of the subscription
     * type. Copying this method for another sub-collection means changing both entity values and
     * the response class together.
     */
    @GET
    @Path("/{customer_id}/api_subscriptions")
    @ApiOperation(value = "",
            notes = "Returns API subscriptions that belong to the specified customer.",
            authorizations = @Authorization("api_key"))
    @Paginated
    @ApiResponses({@ApiResponse(code = 200, message = "Collection of API subscriptions.",
            response = ApiSubscriptionDto.class, responseContainer = "List")})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomerApiSubscriptions(@BeanParam CustomerIdParam customerId,
                                         @Valid
                                         @ValidFiltering(entity = ApiSubscriptionDto.class)
                                         @ValidSorting(entity = ApiSubscriptionDto.class)
                                         @BeanParam FilterableSortablePaginationFilter filter);

    /**
     * Same shape as getCustomerApiSubscriptions, with CommercialSubscriptionDto as the entity for
     * both validation constraints and the documented list element.
     */
    @GET
    @Path("/{customer_id}/commercial_subscriptions")
    @ApiOperation(value = "",
            notes = "Returns commercial subscriptions that belong to the specified customer.",
            authorizations = @Authorization("api_key"))
    @Paginated
    @ApiResponses({@ApiResponse(code = 200, message = "Collection of commercial subscriptions.",
            response = CommercialSubscriptionDto.class, responseContainer = "List")})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomerCommercialSubscriptions(@BeanParam CustomerIdParam customerId,
                                                @Valid
                                                @ValidFiltering(entity = CommercialSubscriptionDto.class)
                                                @ValidSorting(entity = CommercialSubscriptionDto.class)
                                                @BeanParam FilterableSortablePaginationFilter filter);

    /**
     * Returns the child customers of the given one through the /customers sub-path, giving URLs
     * like /identity/customers/{customer_id}/customers. The children are customers themselves, so
     * filtering and sorting validate against CustomerDto, as in getCustomers.
     */
    @GET
    @Path("/{customer_id}/customers")
    @ApiOperation(value = "",
            notes = "Returns child customers assigned to the given customer.",
            authorizations = @Authorization("api_key"))
    @Paginated
    @ApiResponses({@ApiResponse(code = 200,
            message = "Collection of children customers assigned to the given customer. ",
            response = CustomerDto.class, responseContainer = "List")})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomerNodes(@BeanParam CustomerIdParam customerId,
                              @Valid
                              @ValidFiltering(entity = CustomerDto.class)
                              @ValidSorting(entity = CustomerDto.class)
                              @BeanParam FilterableSortablePaginationFilter filter);

    /**
     * Lists customer-property relationship records rather than the properties, so filter and sort
     * are checked against CustomerPropertyRelationshipDto.
     */
    @GET
    @Path("/{customer_id}/properties")
    @ApiOperation(value = "",
            notes = "Returns relationships between the given customer and properties to which the customer has access.",
            authorizations = @Authorization("api_key"))
    @Paginated
    @ApiResponses({@ApiResponse(code = 200,
            message = "Collection of relationships between the given customer and properties.",
            response = CustomerPropertyRelationshipDto.class, responseContainer = "List")})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomerPropertyRelationships(@BeanParam CustomerIdParam customerId,
                                              @Valid
                                              @ValidFiltering(
                                                      entity = CustomerPropertyRelationshipDto.class)
                                              @ValidSorting(
                                                      entity = CustomerPropertyRelationshipDto.class)
                                              @BeanParam FilterableSortablePaginationFilter filter);

    @POST
    @Path("/{customer_id}/properties")
    @ApiOperation(value = "",
            notes = "Assigns property to the specified customer.",
            authorizations = @Authorization("api_key"))
    @ETag
    @ApiResponses({@ApiResponse(code = 201, message = "New relationship has been created.",
            response = CustomerPropertyRelationshipDto.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Location(idName = "relationship_id")
    Response addCustomerPropertyRelationship(@BeanParam CustomerIdParam customerId,
                                             @Valid @ApiParam(value = "Property-customer relationship object.",
                                                     required = true)
                                                     CustomerPropertyRelationshipDto relationship);

    /**
     * Reads one relationship by customer id and relationship id. RelationshipIdParam is used
     * without an import, so it belongs to this package.
     */
    @GET
    @Path("/{customer_id}/properties/{relationship_id}")
    @ApiOperation(value = "",
            notes = "Returns relationship between the specified customer and property.",
            authorizations = @Authorization("api_key"))
    @ETag
    @ApiResponses({@ApiResponse(code = 200, message = "Specified relationship.",
            response = CustomerPropertyRelationshipDto.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomerPropertyRelationship(@BeanParam CustomerIdParam customerId,
                                             @BeanParam RelationshipIdParam relationshipId);

    /**
     * Updates one customer-property relationship from the customer id, relationship id and
     * IfMatchHeader beans plus a partial CustomerPropertyRelationshipUpdateDto. The body class
     * differs from the one addCustomerPropertyRelationship accepts, so create and update are
     * validated against different classes' constraints.
     */
    @POST
    @Path("/{customer_id}/properties/{relationship_id}")
    @ApiOperation(value = "",
            notes = "Updates relationship between the specified property and customer.",
            authorizations = @Authorization("api_key"))
    @ETag
    @ApiResponses({@ApiResponse(code = 204, message = "The relationship has been updated.",
            response = Void.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response updateCustomerPropertyRelationship(@BeanParam CustomerIdParam customerId,
                                                @BeanParam RelationshipIdParam relationshipId,
                                                @BeanParam IfMatchHeader ifMatch,
                                                @Valid @ApiParam(value = "Property-customer relationship object. " +
                                                        "Specify only fields you want to update.", required = true)
                                                        CustomerPropertyRelationshipUpdateDto relationship);

    /**
     * Lists the property sets owned by the customer, validating filter and sort against
     * PropertySetDto.
     */
    @GET
    @Path("/{customer_id}/property_sets")
    @ApiOperation(value = "",
            notes = "Returns property sets which belong to the specified customer.",
            authorizations = @Authorization("api_key"))
    @Paginated
    @ApiResponses({@ApiResponse(code = 200, message = "Collection of property sets",
            response = PropertySetDto.class, responseContainer = "List")})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomerPropertySets(@BeanParam CustomerIdParam customerId,
                                     @Valid
                                     @ValidFiltering(entity = PropertySetDto.class)
                                     @ValidSorting(entity = PropertySetDto.class)
                                     @BeanParam FilterableSortablePaginationFilter filter);

    /**
     * Lists customer-user relationship records, with CustomerUserRelationshipDto as the entity for
     * filtering and sorting.
     */
    @GET
    @Path("/{customer_id}/users")
    @ApiOperation(value = "",
            notes = "Returns relationship between the given customer and users which act on behalf of it.",
            authorizations = @Authorization("api_key"))
    @Paginated
    @ApiResponses({@ApiResponse(code = 200,
            message = "Collection of relationship between the given customer and users.",
            response = CustomerUserRelationshipDto.class, responseContainer = "List")})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomerUserRelationships(@BeanParam CustomerIdParam customerId,
                                          @Valid
                                          @ValidFiltering(entity = CustomerUserRelationshipDto.class)
                                          @ValidSorting(entity = CustomerUserRelationshipDto.class)
                                          @BeanParam FilterableSortablePaginationFilter filter);

    @POST
    @Path("/{customer_id}/users")
    @ApiOperation(value = "",
            notes = "Assigns user to the specified customer.",
            authorizations = @Authorization("api_key"))
    @ETag
    @ApiResponses({@ApiResponse(code = 204, message = "The relationship has been created.",
            response = Void.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Location
    Response addCustomerUserRelationship(@BeanParam CustomerIdParam customerId,
                                         @Valid @ApiParam(value = "ID of the user added to the customer.",
                                                 required = true)
                                                 CustomerUserRelationshipDto relationship);

    /**
     * Reads the relationship between the customer and one user, addressed by user id through
     * UserIdParam, which like RelationshipIdParam is resolved from this package.
     */
    @GET
    @Path("/{customer_id}/users/{user_id}")
    @ApiOperation(value = "",
            notes = "Returns relationship between the specified customer and user.",
            authorizations = @Authorization("api_key"))
    @ETag
    @ApiResponses({@ApiResponse(code = 200,
            message = "Specified relationship.", response = CustomerUserRelationshipDto.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response getCustomerUserRelationship(@BeanParam CustomerIdParam customerId, @BeanParam UserIdParam userId);

    /**
     * Partial update of a customer-user relationship using CustomerUserRelationshipUpdateDto. Its
     * path is the same as getCustomerUserRelationship's, and JAX-RS picks this method for POST.
     */
    @POST
    @Path("/{customer_id}/users/{user_id}")
    @ApiOperation(value = "",
            notes = "Updates relationship between the specified customer and user.",
            authorizations = @Authorization("api_key"))
    @ETag
    @ApiResponses({@ApiResponse(code = 204, message = "The relationship has been updated.",
            response = Void.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response updateCustomerUserRelationship(@BeanParam CustomerIdParam customerId,
                                            @BeanParam UserIdParam userId,
                                            @BeanParam IfMatchHeader ifMatch,
                                            @Valid @ApiParam(value = "Customer-user relationship object. " +
                                                    "Specify only fields you want to update.",
                                                    required = true)
                                                    CustomerUserRelationshipUpdateDto relationship);

    /**
     * Removes the customer-user relationship addressed by /{customer_id}/users/{user_id}. Together
     * with getCustomerUserRelationship and updateCustomerUserRelationship it forms the GET, POST
     * and DELETE trio on that path, mirroring the trio on /{customer_id}.
     */
    @DELETE
    @Path("/{customer_id}/users/{user_id}")
    @ApiOperation(value = "",
            notes = "Deletes relationship between the specified customer and user.",
            authorizations = @Authorization("api_key"))
    @ApiResponses({@ApiResponse(code = 204, message = "The relationship has been deleted.",
            response = Void.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteUserCustomerRelationship(@BeanParam CustomerIdParam customerId,
                                            @BeanParam UserIdParam userId,
                                            @BeanParam IfMatchHeader ifMatch);
}
