/*
 * Declares the JAX-RS contract for the identity users API: a user collection under
 * /identity/users, single users addressed by {user_id}, and nested routes for the user's customer,
 * property, property-set and partner relationships, plus roles attached to the first three kinds.
 * Every method returns a raw Response, so status, headers and body are chosen by the implementing
 * class, while the Swagger annotations only document the expected outcome. Ids arrive through
 * @BeanParam beans, list queries through one FilterableSortablePaginationFilter, and request
 * bodies as @Valid DTOs. Each update and delete method also takes an IfMatchHeader bean next to
 * its ids.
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
import javax.validation.constraints.NotNull;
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
import travel.snapshot.dp.api.identity.model.PartnerUserRelationshipDto;
import travel.snapshot.dp.api.identity.model.PartnerUserRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.RoleDto;
import travel.snapshot.dp.api.identity.model.RoleIdDto;
import travel.snapshot.dp.api.identity.model.UserCreateDto;
import travel.snapshot.dp.api.identity.model.UserCustomerRelationshipDto;
import travel.snapshot.dp.api.identity.model.UserCustomerRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.UserDto;
import travel.snapshot.dp.api.identity.model.UserPartnerRelationshipDto;
import travel.snapshot.dp.api.identity.model.UserPropertyRelationshipDto;
import travel.snapshot.dp.api.identity.model.UserPropertyRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.UserPropertySetRelationshipDto;
import travel.snapshot.dp.api.identity.model.UserPropertySetRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.UserUpdateDto;
import travel.snapshot.dp.api.resources.CustomerIdParam;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.resources.PropertyIdParam;
import travel.snapshot.dp.api.resources.PropertySetIdParam;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

@Path("/identity/users")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@Api(value = "users")
public interface UserResource {

    @GET
    @ApiOperation(value = "",
            notes = "Returns a collection of users.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Collection of users.",
                    response = UserDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getUsers(@Valid @ValidFiltering(entity = UserDto.class) @ValidSorting(entity = UserDto.class)
                      @BeanParam FilterableSortablePaginationFilter queryParameters);

    @POST
    @ApiOperation(value = "",
            notes = "Creates a new user.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The created user.",
                    response = UserDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addUser(@ApiParam(value = "The new user.", required = true)
                     @Valid UserCreateDto user);

    @GET
    @Path("/{user_id}")
    @ApiOperation(value = "",
            notes = "Returns a user with the specified UUID.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "The retrieved user.",
                    response = UserDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getUser(@BeanParam UserIdParam userId);

    @POST
    @Path("/{user_id}")
    @ApiOperation(value = "",
            notes = "Updates a user specified.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The user has been updated.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updateUser(@BeanParam UserIdParam userId, @BeanParam IfMatchHeader ifMatchHeader,
                        @ApiParam(value = "The user update.", required = true)
                        @Valid UserUpdateDto updatedUser);

    @DELETE
    @Path("/{user_id}")
    @ApiOperation(value = "",
            notes = "Deletes a user.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The user has been deleted.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteUser(@BeanParam UserIdParam userId, @BeanParam IfMatchHeader ifMatchHeader);

    @POST
    @Path("/{user_id}/password")
    @ApiOperation(value = "",
            notes = "Sets a user's password.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The user's password has been set.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response setUserPassword(@BeanParam UserIdParam userId,
                             @ApiParam(value = "The new password in plain text.", required = true)
                             @NotNull String password);

    /**
     * Lists the user's customer relationships. The owning id comes from UserIdParam, and the query
     * bean is validated against UserCustomerRelationshipDto, which is also the documented list
     * element. Every list method here keeps the constraint entity and the response class the same,
     * and edits should keep them in step.
     */
    @GET
    @Path("/{user_id}/customers")
    @ApiOperation(value = "",
            notes = "Returns all relationships between the specified user and customers.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Collection of relationships between the user and customers.",
                    response = UserCustomerRelationshipDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getUserCustomerRelationships(@BeanParam UserIdParam userId,
                                          @Valid @ValidFiltering(entity = UserCustomerRelationshipDto.class) @ValidSorting(entity = UserCustomerRelationshipDto.class)
                                          @BeanParam FilterableSortablePaginationFilter filtering);

    @POST
    @Path("/{user_id}/customers")
    @ApiOperation(value = "",
            notes = "Creates a relationship between a user and a customer.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The relationship has been created.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addUserCustomerRelationship(@BeanParam UserIdParam userId,
                                         @ApiParam(value = "The relationship.", required = true)
                                         @Valid UserCustomerRelationshipDto relationship);

    @GET
    @Path("/{user_id}/customers/{customer_id}")
    @ApiOperation(value = "",
            notes = "Returns a relationship between a user and a customer.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "The user-customer relationships.",
                    response = UserCustomerRelationshipDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getUserCustomerRelationship(@BeanParam UserIdParam userId, @BeanParam CustomerIdParam customerId);

    /**
     * Updates the relationship using UserCustomerRelationshipUpdateDto, a separate type from the
     * create DTO, so the two bodies are validated independently. The parameters are ordered user
     * id, customer id, IfMatchHeader, then body, and every relationship update in this interface
     * uses that same order.
     */
    @POST
    @Path("/{user_id}/customers/{customer_id}")
    @ApiOperation(value = "",
            notes = "Updates a relationship between a user and a customer.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been updated.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updateUserCustomerRelationship(@BeanParam UserIdParam userId, @BeanParam CustomerIdParam customerId,
                                            @BeanParam IfMatchHeader ifMatchHeader,
                                            @ApiParam(value = "The udpated relationship.", required = true)
                                            @Valid UserCustomerRelationshipUpdateDto relationshipUpdate);

    /**
     * Deletes the user-customer relationship by the same pair of ids plus an IfMatchHeader. The
     * role routes further down are nested under this same /customers/{customer_id} path, so they
     * are addressed through the same pair of ids.
     */
    @DELETE
    @Path("/{user_id}/customers/{customer_id}")
    @ApiOperation(value = "",
            notes = "Deletes a relationship between a user and a customer.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been deleted.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteUserCustomerRelationship(@BeanParam UserIdParam userId, @BeanParam CustomerIdParam customerId,
                                            @BeanParam IfMatchHeader ifMatchHeader);

    /**
     * Lists the user's property relationships, with the query bean validated against
     * UserPropertyRelationshipDto, the documented list element. This block mirrors the customer
     * block above, with PropertyIdParam taking the place of CustomerIdParam on the item routes.
     */
    @GET
    @Path("/{user_id}/properties")
    @ApiOperation(value = "",
            notes = "Returns all properties associated with the given user.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Collection of properties associated with the user.",
                    response = UserPropertyRelationshipDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getUserPropertyRelationships(@BeanParam UserIdParam userId,
                                          @Valid @ValidFiltering(entity = UserPropertyRelationshipDto.class) @ValidSorting(entity = UserPropertyRelationshipDto.class)
                                          @BeanParam FilterableSortablePaginationFilter filtering);

    @POST
    @Path("/{user_id}/properties")
    @ApiOperation(value = "",
            notes = "Creates a relationship between a user and a property.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The relationship has been created.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addUserPropertyRelationship(@BeanParam UserIdParam userId,
                                         @ApiParam(value = "The relationship.", required = true)
                                         @Valid UserPropertyRelationshipDto relationship);

    @GET
    @Path("/{user_id}/properties/{property_id}")
    @ApiOperation(value = "",
            notes = "Returns a relationship between a user and a property.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "The retrieved relationship.",
                    response = UserPropertyRelationshipDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getUserPropertyRelationship(@BeanParam UserIdParam userId, @BeanParam PropertyIdParam propertyId);

    /**
     * Updates the user-property relationship with a UserPropertyRelationshipUpdateDto, a separate
     * type from the create body. The IfMatchHeader sits between the path ids and the body, as in
     * the other relationship updates.
     */
    @POST
    @Path("/{user_id}/properties/{property_id}")
    @ApiOperation(value = "",
            notes = "Updates a relationship between a user and a property.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been updated.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updateUserPropertyRelationship(@BeanParam UserIdParam userId, @BeanParam PropertyIdParam propertyId,
                                            @BeanParam IfMatchHeader ifMatchHeader,
                                            @ApiParam(value = "The relationship update.", required = true)
                                            @Valid UserPropertyRelationshipUpdateDto relationshipUpdate);

    @DELETE
    @Path("/{user_id}/properties/{property_id}")
    @ApiOperation(value = "",
            notes = "Deletes a relationship between a user and a property.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been deleted.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteUserPropertyRelationship(@BeanParam UserIdParam userId, @BeanParam PropertyIdParam propertyId,
                                            @BeanParam IfMatchHeader ifMatchHeader);

    /**
     * Lists the user's property-set relationships under the property_sets segment, which is
     * written with an underscore. The query bean is checked against
     * UserPropertySetRelationshipDto, the documented list element.
     */
    @GET
    @Path("/{user_id}/property_sets")
    @ApiOperation(value = "",
            notes = "Returns all properties associated with the given user.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Collection of property IDs associated with the given user.",
                    response = UserPropertySetRelationshipDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getUserPropertySetRelationships(@BeanParam UserIdParam userId,
                                             @Valid @ValidFiltering(entity = UserPropertySetRelationshipDto.class) @ValidSorting(entity = UserPropertySetRelationshipDto.class)
                                             @BeanParam FilterableSortablePaginationFilter filtering);

    @POST
    @Path("/{user_id}/property_sets")
    @ApiOperation(value = "",
            notes = "Creates a relationship between a user and a property set.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The relationship has been created.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addUserPropertySetRelationship(@BeanParam UserIdParam userId,
                                            @ApiParam(value = "The relationship.", required = true)
                                            @Valid UserPropertySetRelationshipDto relationship);

    @GET
    @Path("/{user_id}/property_sets/{property_set_id}")
    @ApiOperation(value = "",
            notes = "Returns all properties that are associated with the given user and the given property set.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "IDs of the properties.",
                    response = UserPropertyRelationshipDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getUserPropertySetRelationship(@BeanParam UserIdParam userId, @BeanParam PropertySetIdParam propertySetId);

    /**
     * Updates the user-property-set relationship with UserPropertySetRelationshipUpdateDto. Its
     * parameters follow the shared order of ids, then IfMatchHeader, then the validated body.
     */
    @POST
    @Path("/{user_id}/property_sets/{property_set_id}")
    @ApiOperation(value = "",
            notes = "Update a relationship between a user and a property set.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been updated.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updateUserPropertySetRelationship(@BeanParam UserIdParam userId, @BeanParam PropertySetIdParam propertySetId,
                                               @BeanParam IfMatchHeader ifMatchHeader,
                                               @ApiParam(value = "The relationship update.", required = true)
                                               @Valid UserPropertySetRelationshipUpdateDto relationshipUpdate);

    @DELETE
    @Path("/{user_id}/property_sets/{property_set_id}")
    @ApiOperation(value = "",
            notes = "Deletes a relationship between a user and a property set.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been deleted.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteUserPropertySetRelationship(@BeanParam UserIdParam userId, @BeanParam PropertySetIdParam propertySetId,
                                               @BeanParam IfMatchHeader ifMatchHeader);

    // === User-Customer Relationship Roles ==============================================================

    @GET
    @Path("/{user_id}/customers/{customer_id}/roles")
    @ApiOperation(value = "",
            notes = "Returns all roles assigned to a relationship between the given user and the given customer.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "A collection of roles assigned to the given user per the customer.",
                    response = RoleDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getRolesForUserCustomerRelationship(@BeanParam UserIdParam userId, @BeanParam CustomerIdParam customerId,
                                                 @Valid @ValidFiltering(entity = RoleDto.class) @ValidSorting(entity = RoleDto.class)
                                                 @BeanParam FilterableSortablePaginationFilter filtering);

    /**
     * Attaches a role to the user-customer relationship. The body is a RoleIdDto, a different type
     * from the RoleDto that the list route above returns and validates filters against. Under this
     * path there is no GET or update for a single role, only the DELETE that follows.
     */
    @POST
    @Path("/{user_id}/customers/{customer_id}/roles")
    @ApiOperation(value = "",
            notes = "Creates a relationship between a user-customer relationship and a role.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The relationship has been created.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addRoleToUserCustomerRelationship(@BeanParam UserIdParam userId, @BeanParam CustomerIdParam customerId,
                                               @ApiParam(value = "The relationship.", required = true)
                                               @Valid RoleIdDto role);

    /**
     * Removes a role from the user-customer relationship using three path ids, {user_id},
     * {customer_id} and {role_id}, plus an IfMatchHeader. RoleIdParam, UserIdParam and
     * PartnerIdParam are used without imports, so they resolve from this same package.
     */
    @DELETE
    @Path("/{user_id}/customers/{customer_id}/roles/{role_id}")
    @ApiOperation(value = "",
            notes = "Deletes a relationship between a user-customer relationship and a role.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been deleted.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteRoleFromUserCustomerRelationship(@BeanParam UserIdParam userId, @BeanParam CustomerIdParam customerId,
                                                    @BeanParam RoleIdParam roleId,
                                                    @BeanParam IfMatchHeader ifMatchHeader);

    // === User-Property Relationship Roles ==============================================================

    @GET
    @Path("/{user_id}/properties/{property_id}/roles")
    @ApiOperation(value = "",
            notes = "Returns all roles assigned to a relationship between the given user and the given property.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "A collection of roles assigned to the given user per the property.",
                    response = RoleDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getRolesForUserPropertyRelationship(@BeanParam UserIdParam userId, @BeanParam PropertyIdParam propertyId,
                                                 @Valid @ValidFiltering(entity = RoleDto.class) @ValidSorting(entity = RoleDto.class)
                                                 @BeanParam FilterableSortablePaginationFilter filtering);

    @POST
    @Path("/{user_id}/properties/{property_id}/roles")
    @ApiOperation(value = "",
            notes = "Creates a relationship between a user-property relationship and a role.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The relationship has been created.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addRoleToUserPropertyRelationship(@BeanParam UserIdParam userId, @BeanParam PropertyIdParam propertyId,
                                               @ApiParam(value = "The relationship.", required = true)
                                               @Valid RoleIdDto role);

    @DELETE
    @Path("/{user_id}/properties/{property_id}/roles/{role_id}")
    @ApiOperation(value = "",
            notes = "Deletes a relationship between a user-property relationship and a role.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been deleted.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteRoleFromUserPropertyRelationship(@BeanParam UserIdParam userId, @BeanParam PropertyIdParam propertyId,
                                                    @BeanParam RoleIdParam roleId,
                                                    @BeanParam IfMatchHeader ifMatchHeader);

    // === User-PropertySet Relationship Roles ==============================================================

    @GET
    @Path("/{user_id}/property_sets/{property_set_id}/roles")
    @ApiOperation(value = "",
            notes = "Returns all roles assigned to a relationship between the given user and the given property.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "A collection of roles assigned to the given user per the property set.",
                    response = RoleDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getRolesForUserPropertySetRelationship(@BeanParam UserIdParam userId, @BeanParam PropertySetIdParam propertySetId,
                                                    @Valid @ValidFiltering(entity = RoleDto.class) @ValidSorting(entity = RoleDto.class)
                                                    @BeanParam FilterableSortablePaginationFilter filtering);

    /**
     * Attaches a role to the user-property-set relationship. The second id comes from
     * PropertySetIdParam, and the body is the same RoleIdDto used by the other two role creates.
     */
    @POST
    @Path("/{user_id}/property_sets/{property_set_id}/roles")
    @ApiOperation(value = "",
            notes = "Creates a relationship between a user-property set relationship and a role.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The relationship has been created.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addRoleToUserPropertySetRelationship(@BeanParam UserIdParam userId, @BeanParam PropertySetIdParam propertySetId,
                                                  @ApiParam(value = "The relationship.", required = true)
                                                  @Valid RoleIdDto role);

    /**
     * Removes a role from the user-property-set relationship. Its four bean parameters are ordered
     * user id, property-set id, role id, then IfMatchHeader, which matches the other two role
     * deletes.
     */
    @DELETE
    @Path("/{user_id}/property_sets/{property_set_id}/roles/{role_id}")
    @ApiOperation(value = "",
            notes = "Deletes a relationship between a user-property set relationship and a role.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been deleted.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteRoleFromUserPropertySetRelationship(@BeanParam UserIdParam userId, @BeanParam PropertySetIdParam propertySetId,
                                                       @BeanParam RoleIdParam roleId,
                                                       @BeanParam IfMatchHeader ifMatchHeader);

    // === User-Partner Relationship ==============================================================

    @GET
    @Path("/{user_id}/partners")
    @ApiOperation(value = "",
            notes = "Returns relationships between the given user and partners to which the user belongs.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = " Collection of relationships between the given user and partners.",
                    response = PartnerUserRelationshipDto.class, responseContainer = "List")
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getUserPartners(@BeanParam UserIdParam userId,
                             @Valid @ValidFiltering(entity = PartnerUserRelationshipDto.class) @ValidSorting(entity = PartnerUserRelationshipDto.class)
                             @BeanParam FilterableSortablePaginationFilter filtering);

    @POST
    @Path("/{user_id}/partners")
    @ApiOperation(value = "",
            notes = "Creates relationship between the specified user and partner.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The relationship has been created.",
                    response = PartnerUserRelationshipDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location(idName = "partner_id")
    Response addUserPartnerRelationship(@BeanParam UserIdParam userId,
                                        @ApiParam(value = "Relationship between user and partner.", required = true)
                                        @Valid UserPartnerRelationshipDto relationship);

    @GET
    @Path("/{user_id}/partners/{partner_id}")
    @ApiOperation(value = "",
            notes = "Returns the relationship between the specified user and partner.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been updated.",
                    response = PartnerUserRelationshipDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getUserPartnerRelationship(@BeanParam UserIdParam userId, @BeanParam PartnerIdParam partnerId);

    @POST
    @Path("/{user_id}/partners/{partner_id}")
    @ApiOperation(value = "",
            notes = "Updates a relationship between the user and the partner.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been updated.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updateUserPartnerRelationship(@BeanParam UserIdParam userId, @BeanParam PartnerIdParam partnerId,
                                           @BeanParam IfMatchHeader ifMatchHeader,
                                           @ApiParam(value = "The relationship update.", required = true)
                                           @Valid PartnerUserRelationshipUpdateDto relationshipUpdate);

    @DELETE
    @Path("/{user_id}/partners/{partner_id}")
    @ApiOperation(value = "",
            notes = "Deletes a relationship between the user and the partner.", authorizations = {@Authorization("api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been deleted.",
                    response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteUserPartnerRelationship(@BeanParam UserIdParam userId, @BeanParam PartnerIdParam partnerId,
                                           @BeanParam IfMatchHeader ifMatchHeader);
}
