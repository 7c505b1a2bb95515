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
import travel.snapshot.dp.api.identity.model.PropertyIdDto;
import travel.snapshot.dp.api.identity.model.PropertySetDto;
import travel.snapshot.dp.api.identity.model.PropertySetPropertyRelationshipDto;
import travel.snapshot.dp.api.identity.model.PropertySetUpdateDto;
import travel.snapshot.dp.api.identity.model.PropertySetUserRelationshipDto;
import travel.snapshot.dp.api.identity.model.UserPropertySetRelationshipUpdateDto;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.resources.PropertyIdParam;
import travel.snapshot.dp.api.resources.PropertySetIdParam;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

/**
 * A resource interface for a property sets.
 *
 */
@Path("/identity/property_sets")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@Api(value = "property_sets")
public interface PropertySetResource {

    /**
     * Returns a collection of property sets, which can be filtered and sorted by values of its fields.
     * @RequestContext Filtering values.
     * @return Collection of property sets.
     */
    @GET
    @ApiOperation(value = "", notes = "Returns a collection of property sets.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "Collection of property sets.",
                response = PropertySetDto.class, responseContainer = "List")})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getPropertySets(
        @Valid @ValidFiltering(entity = PropertySetDto.class) @ValidSorting(entity = PropertySetDto.class)
        @BeanParam FilterableSortablePaginationFilter filter);

    /**
     * Create a new property set.
     * @RequestBody New property set object.
     * @return Created property set object.
     */
    @POST
    @ApiOperation(value = "", notes = "Creates new property set.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
        @ApiResponse(code = 201, message = "The new property set.", response = PropertySetDto.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addPropertySet(@ApiParam(value = "The new property set.", required = true) @Valid PropertySetDto propertySet);

    /**
     * Retrieve a single property set by its id.
     * @Id Property set id.
     * @return Property set object.
     */
    @GET
    @Path("/{property_set_id}")
    @ApiOperation(value = "", notes = "Returns the specified property set.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Single property set object.", response = PropertySetDto.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getPropertySet(@BeanParam PropertySetIdParam propertySetId);


    /**
     * Updates the specified property set.
     * @Id Property set id.
     * @If-match Entity tag value.
     * @RequestBody Updated property set object.
     * @return No data.
     */
    @POST
    @Path("/{property_set_id}")
    @ApiOperation(value = "" , notes = "Updates specified property set.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The property set has been updated.", response = Void.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updatePropertySet(@BeanParam PropertySetIdParam propertySetId, @BeanParam IfMatchHeader ifMatchHeader,
                          @ApiParam(value = "Updated property set", required = true) @Valid PropertySetUpdateDto propertySet);

    /**
     * Deletes the specified property set.
     * @Id Property set id.
     * @If-match Entity tag value.
     * @return No data.
     */
    @DELETE
    @Path("/{property_set_id}")
    @ApiOperation(value = "" , notes = "Deletes specified property set.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The property set has been deleted.", response = Void.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deletePropertySet(@BeanParam PropertySetIdParam propertySetId, @BeanParam IfMatchHeader ifMatchHeader);

    /**
     * Retrieve a collection of child property sets for a property set.
     * @Id Property set id.
     * @Sort Field and direction for sorting.
     * @Offset Number of entities to skip for pagination.
     * @Limit Number of entities to be retrieved.
     * @return Collection of property sets.
     */
    @GET
    @Path("/{property_set_id}/property_sets")
    @ApiOperation(value = "", notes = "Returns children property sets assigned to the given property set.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Collection of children property sets assigned to the given property set. The collection can be empty.",
                    response = PropertySetDto.class, responseContainer = "List")})
    @Paginated
    Response getPropertySetNodes(@BeanParam PropertySetIdParam propertySetId,
            @Valid @ValidFiltering(entity = PropertySetDto.class) @ValidSorting(entity = PropertySetDto.class)
            @BeanParam FilterableSortablePaginationFilter filter);

    /**
     * Retrieve properties assigned to the given property set.
     * @Id Property set id.
     * @Sort Field and direction for sorting.
     * @Offset Number of entities to skip for pagination.
     * @Limit Number of entities to be retrieved.
     * @return Collection of property set-property relationships.
     */
    @GET
    @Path("/{property_set_id}/properties")
    @ApiOperation(value = "", notes = "Returns relationships between the given property set and properties which belong to it.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Collection of relationships between the given property set and properties.",
                    response = PropertySetPropertyRelationshipDto.class, responseContainer = "List")})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getPropertySetPropertyRelationships(@BeanParam PropertySetIdParam propertySetId,
            @Valid @ValidFiltering(entity = PropertySetPropertyRelationshipDto.class) @ValidSorting(entity = PropertySetPropertyRelationshipDto.class)
            @BeanParam FilterableSortablePaginationFilter filter);

    /**
     * Add property to the list of properties which belong to a property set.
     * @Id Property set id.
     * @RequestBody Property object.
     * @return No data.
     */
    @POST
    @Path("/{property_set_id}/properties")
    @ApiOperation(value = "", notes = "Adds new property to a property set.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "Property has been added to the property set.", response = Void.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addPropertySetPropertyRelationship(@BeanParam PropertySetIdParam propertySetId, @ApiParam(value = "Property to be added to property set.", required = true) @Valid PropertyIdDto property);

    /**
     * Retrieve a specific relationship between the given property set and property which belongs to it.
     * @Id Property set id.
     * @Id Property id.
     * @return Property set-property relationship object.
     */
    @GET
    @Path("/{property_set_id}/properties/{property_id}")
    @ApiOperation(value = "", notes = "Return relationship between the specified property set and property.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Specified relationship.", response = PropertySetPropertyRelationshipDto.class)})
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getPropertySetPropertyRelationship(@BeanParam PropertySetIdParam propertySetId, @BeanParam PropertyIdParam propertyId);

    /**
     * Delete relationship between the specified property set and a property.
     * @Id Property set id.
     * @Id Property id.
     * @If-match Entity tag value.
     * @return No data.
     */
    @DELETE
    @Path("/{property_set_id}/properties/{property_id}")
    @ApiOperation(value = "", notes = "Deletes the specified property and property set relationship.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been deleted.", response = Void.class) })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deletePropertySetPropertyRelationship(@BeanParam PropertySetIdParam propertySetId,
            @BeanParam PropertyIdParam propertyId,
            @BeanParam IfMatchHeader ifMatchHeader);

    /**
     * Retrieve relationships between the given property set and users.
     *
     * @Id Property set id.
     * @Sort Field and direction for sorting.
     * @Offset Number of entities to skip for pagination.
     * @Limit Number of entities to be retrieved.
     * @return Collection of property set-user relationships.
     */
    @GET
    @Path("/{property_set_id}/users")
    @ApiOperation(value = "", notes = "Returns relationships between the given property set and users which have access to it.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Collection of relationships of the given property set and users.",
                    response = PropertySetUserRelationshipDto.class, responseContainer = "List") })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getPropertySetUserRelationships(@BeanParam PropertySetIdParam propertySetId,
            @Valid @ValidFiltering(entity = PropertySetUserRelationshipDto.class) @ValidSorting(entity = PropertySetUserRelationshipDto.class)
            @BeanParam FilterableSortablePaginationFilter filter);

    /**
     * Add a user to a property set.
     * @Id Property set id.
     * @RequestBody Property set-user relationship object.
     * @return Newly created relationship object.
     */
    @POST
    @Path("/{property_set_id}/users")
    @ApiOperation(value = "", notes = "Adds user to the specified property set.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The user has been added to the property set.", response = PropertySetUserRelationshipDto.class) })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addPropertySetUserRelationship(@BeanParam PropertySetIdParam propertySetId, @ApiParam(value = "Property_set-user relationship object.", required = true) @Valid PropertySetUserRelationshipDto relationship);

    /**
     * Retrieve relationship between the given property set and a user.
     *
     * @Id Property set id.
     * @Id User id.
     * @return Property set-user relationship object.
     */
    @GET
    @Path("/{property_set_id}/users/{user_id}")
    @ApiOperation(value = "", notes = "Return relationship between the specified property set and user.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Specified relationship.", response = PropertySetUserRelationshipDto.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getPropertySetUserRelationship(@BeanParam PropertySetIdParam propertySetId, @BeanParam UserIdParam userId);

    /**
     * Update relationship between the specified property set and a user.
     * @Id Property set id.
     * @Id User id.
     * @If-match Entity tag value.
     * @RequestBody Updated PropertySet-user relationship object.
     * @return No data.
     */
    @POST
    @Path("/{property_set_id}/users/{user_id}")
    @ApiOperation(value = "", notes = "Updates relationship between the specified property set and a user.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been updated.", response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updatePropertySetUserRelationship(@BeanParam PropertySetIdParam propertySetId,
                                          @BeanParam UserIdParam userId,
                                          @BeanParam IfMatchHeader ifMatchHeader,
                                          @ApiParam(value = "Property_set-user relationship object. Specify only fields you want to update.", required = true) @Valid UserPropertySetRelationshipUpdateDto relationship);

    /**
     * Delete relationship between the specified property set and user.
     * @Id Property set id.
     * @Id User id.
     * @If-match Entity tag value.
     * @return No data.
     */
    @DELETE
    @Path("/{property_set_id}/users/{user_id}")
    @ApiOperation(value = "", notes = "Deletes relationship between the specified property set and user.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The relationship has been deleted.", response = Void.class)
    })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deletePropertySetUserRelationship(@BeanParam PropertySetIdParam propertySetId, @BeanParam UserIdParam userId, @BeanParam IfMatchHeader ifMatchHeader);
}
