/*
 * Declares the JAX-RS contract for the user group API under /identity/user_groups. It covers
 * reading, creating, updating and deleting groups, and managing a group's links to users, customer
 * roles, properties and property sets, plus role assignments nested under the group–property and
 * group–property-set links. Every operation is an abstract method returning a raw Response, so
 * status, headers and entity are all built by the implementing class. Each sub-resource path
 * begins with the {user_group_id} segment, which reaches the method through the UserGroupIdParam
 * bean, and every nested level adds one more id bean. Operations that change or remove an existing
 * record also take an IfMatchHeader bean, and every operation declares the api_key authorization
 * and a required access_token query parameter for the Swagger description.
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
import travel.snapshot.dp.api.identity.model.RoleDto;
import travel.snapshot.dp.api.identity.model.RoleIdDto;
import travel.snapshot.dp.api.identity.model.UserGroupDto;
import travel.snapshot.dp.api.identity.model.UserGroupPropertyRelationshipDto;
import travel.snapshot.dp.api.identity.model.UserGroupPropertyRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.UserGroupPropertySetRelationshipDto;
import travel.snapshot.dp.api.identity.model.UserGroupPropertySetRelationshipUpdateDto;
import travel.snapshot.dp.api.identity.model.UserGroupUpdateDto;
import travel.snapshot.dp.api.identity.model.UserGroupUserRelationshipDto;
import travel.snapshot.dp.api.identity.model.UserGroupUserRelationshipUpdateDto;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.resources.PropertyIdParam;
import travel.snapshot.dp.api.resources.PropertySetIdParam;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

/**
 * Class-level annotations apply to every method below: each method path is appended to
 * /identity/user_groups, so for example getUserGroup answers GET
 * /identity/user_groups/{user_group_id}. Bodies are consumed and produced as JSON only, so a
 * request sent with any other Content-Type does not match these methods in the JAX-RS runtime.
 */
@Path("/identity/user_groups")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@Api(value = "user_groups")
public interface UserGroupResource {

  @GET
  @ApiOperation(notes = "Returns a collection of user groups.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200, response = UserGroupDto.class,
    message = "The collection of user groups.", responseContainer = "List"))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @Paginated
  Response getUserGroups(
    @Valid
    @ValidFiltering(entity = UserGroupDto.class)
    @ValidSorting(entity = UserGroupDto.class)
    @BeanParam
      FilterableSortablePaginationFilter filterablePagination);

  @POST
  @ApiOperation(notes = "Creates a new user group.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 201, response = UserGroupDto.class,
    message = "The created user group."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  @Location
  Response addUserGroup(@ApiParam(required = true, value = "The new user group.") @Valid
                          UserGroupDto userGroup);

  /**
   * Fetches one group, with the id reaching the method through the UserGroupIdParam bean, as it
   * does for every operation under /{user_group_id}.
   */
  @GET
  @Path("/{user_group_id}")
  @ApiOperation(notes = "Returns a user group specified by the ID.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200, response = UserGroupDto.class,
    message = "The retrieved user group."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  Response getUserGroup(@BeanParam UserGroupIdParam userGroupId);

  /**
   * Updates a group with POST on the item path, while POST on the collection path creates one, so
   * the two are told apart only by the /{user_group_id} segment. The IfMatchHeader bean is passed
   * alongside the id and the validated UserGroupUpdateDto, and the documented result is 204 with
   * no body.
   */
  @POST
  @Path("/{user_group_id}")
  @ApiOperation(notes = "Updates a user group specified by the ID.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The user group has been updated."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  Response updateUserGroup(
    @BeanParam UserGroupIdParam userGroupId,
    @BeanParam IfMatchHeader ifMatch,
    @ApiParam(required = true, value = "The user group update.") @Valid UserGroupUpdateDto userGroupUpdate);

  /**
   * Deletes a group given its id and the IfMatchHeader bean. Unlike the reads and updates it
   * carries no ETag annotation, and the same holds for every DELETE in this interface.
   */
  @DELETE
  @Path("/{user_group_id}")
  @ApiOperation(notes = "Deletes a user group specified by the ID.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The user group has been deleted."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  Response deleteUserGroup(@BeanParam UserGroupIdParam userGroupId,
                           @BeanParam IfMatchHeader ifMatch);

  /**
   * Lists the group's user links. The declared list items are UserGroupUserRelationshipDto rather
   * than user DTOs, and the filter bean is validated against that same relationship type.
   */
  @GET
  @Path("/{user_group_id}/users")
  @ApiOperation(notes = "Returns all relationships between the user group and users for the given"
    + " user group.",
    value = "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200, response = UserGroupUserRelationshipDto.class,
    message = "A collection of relationships between the user group and users for the given "
      + "user group", responseContainer = "List"))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @Paginated
  Response getUserGroupUserRelationships(
    @BeanParam UserGroupIdParam userGroupId,
    @Valid
    @ValidFiltering(entity = UserGroupUserRelationshipDto.class)
    @ValidSorting(entity = UserGroupUserRelationshipDto.class)
    @BeanParam
    FilterableSortablePaginationFilter filterablePagination);

  /**
   * Links a user to the group. Only the group id is in the path, so which user is linked must come
   * from the validated UserGroupUserRelationshipDto body. The method declares 201 with a Void
   * response while being tagged with both ETag and Location.
   */
  @POST
  @Path("/{user_group_id}/users")
  @ApiOperation(notes = "Creates a relationship between the user group and the user.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 201, response = Void.class,
    message = "The relationship has been created."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  @Location
  Response addUserGroupUserRelationship(@BeanParam UserGroupIdParam userGroupId,
                                        @ApiParam(required = true,
                                          value = "The relationship."
                                            ) @Valid UserGroupUserRelationshipDto
                                          userGroupUserRelationship);

  /**
   * Reads one group–user link addressed by two path beans, UserGroupIdParam and then UserIdParam;
   * the update and delete of this link take the same pair in the same order.
   */
  @GET
  @Path("/{user_group_id}/users/{user_id}")
  @ApiOperation(notes = "Returns a relationship between the user group and the user specified by" +
    " the IDs.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200, response = UserGroupUserRelationshipDto.class,
    message = "The retrieved relationships."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  Response getUserGroupUserRelationship(@BeanParam UserGroupIdParam userGroupId,
                                        @BeanParam UserIdParam userId);

  @POST
  @Path("/{user_group_id}/users/{user_id}")
  @ApiOperation(notes = "Updates a relationship between the user group and the user.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The relationship has been updated."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  Response updateUserGroupUserRelationship(
    @BeanParam UserGroupIdParam userGroupId,
    @BeanParam UserIdParam userId,
    @BeanParam IfMatchHeader ifMatch,
    @ApiParam(required = true, value = "The relationship update.") @Valid UserGroupUserRelationshipUpdateDto userGroupUserRelationshipUpdate
  );

  /**
   * Removes a group–user link. Both ids and the IfMatchHeader bean are taken, and no request body
   * is read.
   */
  @DELETE
  @Path("/{user_group_id}/users/{user_id}")
  @ApiOperation(notes = "Deletes a relationship between the user group and the user.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The relationship has been deleted."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  Response deleteUserGroupUserRelationship(@BeanParam UserGroupIdParam userGroupId,
                                           @BeanParam UserIdParam userId,
                                           @BeanParam IfMatchHeader ifMatch);


  /**
   * Lists customer roles linked to the group as RoleDto items. Filtering and sorting here are
   * therefore validated against RoleDto, whereas the user, property and property set lists use
   * their relationship DTOs.
   */
  @GET
  @Path("/{user_group_id}/roles")
  @ApiOperation(notes = "Returns all customer roles assigned to the given user group.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200, response = RoleDto.class,
    message = "A collection of roles assigned to the given user group.",
    responseContainer = "List"))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @Paginated
  Response getRolesForUserGroup(
    @BeanParam UserGroupIdParam userGroupId,
    @Valid
    @ValidFiltering(entity = RoleDto.class)
    @ValidSorting(entity = RoleDto.class)
    @BeanParam
    FilterableSortablePaginationFilter filterablePagination);

  /**
   * Links a customer role to the group using a validated RoleIdDto body instead of a relationship
   * DTO. The delete below addresses the same link with RoleIdParam in the path.
   */
  @POST
  @Path("/{user_group_id}/roles")
  @ApiOperation(notes = "Creates a relationship between the user group and the customer role.",
    value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 201, response = Void.class,
    message = "The relationship has been created."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  @Location
  Response addRoleToUserGroup(
    @BeanParam UserGroupIdParam userGroupId,
    @ApiParam(required = true, value = "The relationship.") @Valid RoleIdDto role);

  /**
   * Removes the group–role link named by /{user_group_id}/roles/{role_id}, taking the
   * IfMatchHeader bean like the other deletes.
   */
  @DELETE
  @Path("/{user_group_id}/roles/{role_id}")
  @ApiOperation(notes = "Deletes a relationship between the user group and the customer role.",
    value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The relationship has been deleted."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  Response deleteRoleFromUserGroup(
    @BeanParam UserGroupIdParam userGroupId,
    @BeanParam RoleIdParam roleId,
    @BeanParam IfMatchHeader ifMatch);


  /**
   * Lists the group's property links as UserGroupPropertyRelationshipDto items, with the filter
   * bean validated against that type.
   */
  @GET
  @Path("/{user_group_id}/properties")
  @ApiOperation(notes = "Returns all relationships between the user group and properties for the "
    + "given user group.",
    value = "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200, response = UserGroupPropertyRelationshipDto.class,
    message = "A collection of relationships between the user group and properties for the " +
      "given user group.", responseContainer = "List"))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @Paginated
  Response getUserGroupPropertyRelationships(
    @BeanParam UserGroupIdParam userGroupId,
    @Valid
    @ValidFiltering(entity = UserGroupPropertyRelationshipDto.class)
    @ValidSorting(entity = UserGroupPropertyRelationshipDto.class)
    @BeanParam
    FilterableSortablePaginationFilter filterablePagination);

  /**
   * Links a property to the group. Only the group id is in the path, so the property must be
   * identified by the validated UserGroupPropertyRelationshipDto body.
   */
  @POST
  @Path("/{user_group_id}/properties")
  @ApiOperation(notes = "Creates a relationship between the user group and the property.",
    value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 201, response = Void.class,
    message = "The relationship has been created."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  @Location
  Response addUserGroupPropertyRelationship(@BeanParam UserGroupIdParam userGroupId,
                                            @ApiParam(required = true,
                                              value = "The relationship."
                                                ) @Valid UserGroupPropertyRelationshipDto
                                              userGroupPropertyRelationship);

  /**
   * Reads one group–property link. The property id comes through the PropertyIdParam bean,
   * imported from travel.snapshot.dp.api.resources rather than declared in this package.
   */
  @GET
  @Path("/{user_group_id}/properties/{property_id}")
  @ApiOperation(notes = "Returns a relationship between the user group and the property specified"
    + " by the "
    + "IDs.",
    value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200, response = UserGroupPropertyRelationshipDto.class,
    message = "The retrieved relationships."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  Response getUserGroupPropertyRelationship(@BeanParam UserGroupIdParam userGroupId,
                                            @BeanParam PropertyIdParam propertyId);

  /**
   * Updates a group–property link. It has the same shape as the user link update, with
   * PropertyIdParam in place of UserIdParam and UserGroupPropertyRelationshipUpdateDto as the
   * validated body.
   */
  @POST
  @Path("/{user_group_id}/properties/{property_id}")
  @ApiOperation(notes = "Updates a relationship between the user group and the property.", value =
    "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The relationship has been updated."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  Response updateUserGroupPropertyRelationship(
    @BeanParam UserGroupIdParam userGroupId,
    @BeanParam PropertyIdParam propertyId,
    @BeanParam IfMatchHeader ifMatch,
    @ApiParam(required = true, value = "The relationship update.") @Valid UserGroupPropertyRelationshipUpdateDto userGroupPropertyRelationshipUpdate
  );

  /**
   * Removes a group–property link given both ids and the IfMatchHeader bean. Roles on this link
   * are addressed separately under its /roles sub-path further below.
   */
  @DELETE
  @Path("/{user_group_id}/properties/{property_id}")
  @ApiOperation(notes = "Deletes a relationship between the user group and the property.", value =
    "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The relationship has been deleted."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  Response deleteUserGroupPropertyRelationship(@BeanParam UserGroupIdParam userGroupId,
                                               @BeanParam PropertyIdParam propertyId,
                                               @BeanParam IfMatchHeader ifMatch);

  /**
   * Lists the group's property set links as UserGroupPropertySetRelationshipDto items, with
   * filtering and sorting validated against that type.
   */
  @GET
  @Path("/{user_group_id}/property_sets")
  @ApiOperation(notes = "Returns all relationships between the user group and properties for the " +
    "given user group.",
    value = "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200,
    response = UserGroupPropertySetRelationshipDto.class,
    message = "A collection relationships between the user group and property sets for the given " +
      "user group.", responseContainer = "List"))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @Paginated
  Response getUserGroupPropertySetRelationships(
    @BeanParam UserGroupIdParam userGroupId,
    @Valid
    @ValidFiltering(entity = UserGroupPropertySetRelationshipDto.class)
    @ValidSorting(entity = UserGroupPropertySetRelationshipDto.class)
    @BeanParam
    FilterableSortablePaginationFilter filterablePagination);

  /**
   * Links a property set to the group from a validated UserGroupPropertySetRelationshipDto body,
   * with the group id as the only path input.
   */
  @POST
  @Path("/{user_group_id}/property_sets")
  @ApiOperation(notes = "Creates a relationship between the user group and the property set.",
    value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 201, response = Void.class,
    message = "The relationship has been created."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  @Location
  Response addUserGroupPropertySetRelationship(@BeanParam UserGroupIdParam userGroupId,
                                               @ApiParam(required = true,
                                                 value = "The relationship."
                                                   ) @Valid UserGroupPropertySetRelationshipDto
                                                 userGroupPropertySetRelationship);

  /**
   * Reads one group–property-set link, using the PropertySetIdParam bean for the second id.
   */
  @GET
  @Path("/{user_group_id}/property_sets/{property_set_id}")
  @ApiOperation(notes = "Returns a relationship between the user group and the property set specified by the IDs.", value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200, response = UserGroupPropertySetRelationshipDto.class,
    message = "The retrieved relationships."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  Response getUserGroupPropertySetRelationship(@BeanParam UserGroupIdParam userGroupId,
                                               @BeanParam PropertySetIdParam propertySetId);

  /**
   * Updates a group–property-set link from the IfMatchHeader bean and a validated
   * UserGroupPropertySetRelationshipUpdateDto body.
   */
  @POST
  @Path("/{user_group_id}/property_sets/{property_set_id}")
  @ApiOperation(notes = "Update a relationship between the user group and the property set.",
    value = "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The relationship has been updated."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  Response updateUserGroupPropertySetRelationship(
    @BeanParam UserGroupIdParam userGroupId,
    @BeanParam PropertySetIdParam propertySetId,
    @BeanParam IfMatchHeader ifMatch,
    @ApiParam(required = true, value = "The relationship update.") @Valid UserGroupPropertySetRelationshipUpdateDto userGroupPropertySetRelationshipUpdate
  );

  /**
   * Removes a group–property-set link; like the other deletes, it reads no body.
   */
  @DELETE
  @Path("/{user_group_id}/property_sets/{property_set_id}")
  @ApiOperation(notes = "Deletes a relationship between the user group and the property set.",
    value = "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The relationship has been deleted."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  Response deleteUserGroupPropertySetRelationship(@BeanParam UserGroupIdParam userGroupId,
                                                  @BeanParam PropertySetIdParam propertySetId,
                                                  @BeanParam IfMatchHeader ifMatch);

  /**
   * Lists roles on a group–property link, three path levels deep. A request to
   * /identity/user_groups/{user_group_id}/properties/{property_id}/roles reaches this method
   * rather than the single-link GET above because of its trailing literal roles segment. Items are
   * RoleDto, so the filter bean is validated against RoleDto.
   */
  @GET
  @Path("/{user_group_id}/properties/{property_id}/roles")
  @ApiOperation(notes = "Returns all roles assigned to a relationship between the given user group"
    + " and the given property.",
    value = "",
    authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200, response = RoleDto.class,
    message = "A collection of roles assigned to the given user group per the property.",
    responseContainer = "List"))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @Paginated
  Response getRolesForUserGroupPropertyRelationship(
    @BeanParam UserGroupIdParam userGroupId,
    @BeanParam PropertyIdParam propertyId,
    @Valid
    @ValidFiltering(entity = RoleDto.class)
    @ValidSorting(entity = RoleDto.class)
    @BeanParam
    FilterableSortablePaginationFilter filterablePagination);

  /**
   * Attaches a role to a group–property link. Both ids come from path beans and the role from a
   * validated RoleIdDto body, the same body type used for group-level roles.
   */
  @POST
  @Path("/{user_group_id}/properties/{property_id}/roles")
  @ApiOperation(notes = "Creates a relationship between the user group - property relationship " +
    "and the role.",
    value = "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 201, response = Void.class,
    message = "The relationship has been created."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  @Location
  Response addRoleToUserGroupPropertyRelationship(
    @BeanParam UserGroupIdParam userGroupId,
    @BeanParam PropertyIdParam propertyId,
    @ApiParam(required = true, value = "The relationship.") @Valid RoleIdDto role);

  /**
   * Detaches a role from a group–property link. Only this method and its property set counterpart
   * take three id beans plus the IfMatchHeader bean.
   */
  @DELETE
  @Path("/{user_group_id}/properties/{property_id}/roles/{role_id}")
  @ApiOperation(notes = "Deletes a relationship between the user group - property relationship " +
    "and the role.",
    value = "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The relationship has been deleted."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  Response deleteRoleFromUserGroupPropertyRelationship(
    @BeanParam UserGroupIdParam userGroupId,
    @BeanParam PropertyIdParam propertyId,
    @BeanParam RoleIdParam roleId,
    @BeanParam IfMatchHeader ifMatch);


  /**
   * Lists roles on a group–property-set link as RoleDto items, mirroring the property variant with
   * PropertySetIdParam as the second id.
   */
  @GET
  @Path("/{user_group_id}/property_sets/{property_set_id}/roles")
  @ApiOperation(notes = "Returns all roles assigned to a relationship between the given user group" +
    " and the given property.",
    value = "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 200, response = RoleDto.class,
    message = "A collection of roles assigned to the given user group per the property set.",
    responseContainer = "List"))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @Paginated
  Response getRolesForUserGroupPropertySetRelationship(
    @BeanParam UserGroupIdParam userGroupId,
    @BeanParam PropertySetIdParam propertySetId,
    @Valid
    @ValidFiltering(entity = RoleDto.class)
    @ValidSorting(entity = RoleDto.class)
    @BeanParam
    FilterableSortablePaginationFilter filterablePagination);

  /**
   * Attaches a role to a group–property-set link from a validated RoleIdDto body, with both ids
   * taken from path beans.
   */
  @POST
  @Path("/{user_group_id}/property_sets/{property_set_id}/roles")
  @ApiOperation(notes = "Creates a relationship between the user group - property set " +
    "relationship and the role.",
    value = "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 201, response = Void.class,
    message = "The relationship has been created."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  @ETag
  @Location
  Response addRoleToUserGroupPropertySetRelationship(@BeanParam UserGroupIdParam userGroupId,
                                                     @BeanParam PropertySetIdParam propertySetId,
                                                     @ApiParam(required = true,
                                                       value = "The relationship."
                                                         ) @Valid RoleIdDto role);

  /**
   * Detaches a role from a group–property-set link. Parameters come in the order group id,
   * property set id, role id, then IfMatchHeader.
   */
  @DELETE
  @Path("/{user_group_id}/property_sets/{property_set_id}/roles/{role_id}")
  @ApiOperation(notes = "Deletes a relationship between the user group - property set" +
    " relationship and the role.",
    value = "", authorizations = {@Authorization(value = "api_key")})
  @ApiResponses(@ApiResponse(code = 204, response = Void.class,
    message = "The relationship has been deleted."))
  @ApiImplicitParam(name = "access_token",
    dataType = "string",
    paramType = "query", value = "Token which authorizes the request",
    required = true)
  Response deleteRoleFromUserGroupPropertySetRelationship(
    @BeanParam UserGroupIdParam userGroupId,
    @BeanParam PropertySetIdParam propertySetId,
    @BeanParam RoleIdParam roleId,
    @BeanParam IfMatchHeader ifMatch);
}
