package travel.snapshot.dp.api.identity.resources;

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
import travel.snapshot.dp.api.identity.model.RoleUpdateDto;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

/**
 * A resource interface for roles.
 *
 */
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public interface RoleResource {

    /**
     * Returns a collection of roles which can be filtered and sorted by values of its fields.
     *
     * @RequestContext Filtering values.
     * @return Collection of roles.
     */
    @GET
    @ApiOperation(value = "", notes = "Returns a collection of roles.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "The collection of roles.",
                    response = RoleDto.class, responseContainer = "List") })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @Paginated
    Response getRoles(@Valid @ValidFiltering(entity = RoleDto.class) @ValidSorting(entity = RoleDto.class)
                      @BeanParam FilterableSortablePaginationFilter filter);

    /**
     * Create a new role.
     *
     * @RequestBody The new role.
     * @return The created role.
     */
    @POST
    @ApiOperation(value = "", notes = "Creates a new role.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 201, message = "The created role.", response = RoleDto.class) })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    @Location
    Response addRole(@ApiParam(value = "The new role.", required = true) @Valid RoleDto role);

    /**
     * Retrieve a single role by its id.
     * @Id Role id.
     * @return Role object.
     */
    @GET
    @Path("/{role_id}")
    @ApiOperation(value = "", notes = "Returns a role.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "The retrieved role.", response = RoleDto.class) })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response getRole(@BeanParam RoleIdParam roleId);

    /**
     * Update a role.
     * @Id Role id.
     * @If-match Entity tag value.
     * @RequestBody Updated role object.
     * @return No data.
     */
    @POST
    @Path("/{role_id}")
    @ApiOperation(value = "", notes = "Updates a role.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The role has been updated.", response = Void.class) })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    @ETag
    Response updateRole(@BeanParam RoleIdParam roleId, @BeanParam IfMatchHeader ifMatchHeader,
                        @ApiParam(value = "The updated role", required = true) @Valid RoleUpdateDto role);

    /**
     * Delete the specified role.
     * @Id Role id.
     * @If-match Entity tag value.
     * @return No data.
     */
    @DELETE
    @Path("/{role_id}")
    @ApiOperation(value = "", notes = "Deletes a role.",
            authorizations = @Authorization("api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 204, message = "The role has been deleted.", response = Void.class) })
    @ApiImplicitParam(name = "access_token", dataType = "string", paramType = "query",
            value = "Token which authorizes the request", required = true)
    Response deleteRole(@BeanParam RoleIdParam roleId, @BeanParam IfMatchHeader ifMatchHeader);
}
