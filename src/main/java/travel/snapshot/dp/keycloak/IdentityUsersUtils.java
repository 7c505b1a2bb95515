/*
 * Bridges Keycloak local user models and a remote user resource reached over JAX-RS. createUser
 * and updateUser copy fields from a UserDto into a UserModel and store the remote id under the
 * "identity-id" attribute, which getIdentityId reads back for later lookups. findUsers pages
 * through filtered results by following the Link header. findUser returns the user together with
 * its ETag, and updateIdentityUser sends that ETag back as If-Match. validPassword checks
 * credentials against a separate authentication target.
 */
package travel.snapshot.dp.keycloak;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.apache.commons.lang3.StringUtils;
import org.jboss.logging.Logger;
import org.keycloak.models.KeycloakSession;
import org.keycloak.models.RealmModel;
import org.keycloak.models.UserFederationProviderModel;
import org.keycloak.models.UserModel;

import travel.snapshot.dp.api.identity.model.UserDto;
import travel.snapshot.dp.api.identity.model.UserUpdateDto;
import travel.snapshot.dp.api.identity.resources.UserIdParam;
import travel.snapshot.dp.api.identity.resources.UserResource;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.resources.PaginationFilter;

public final class IdentityUsersUtils {
    /**
     * Attribute key under which createUser stores the remote user id; getIdentityId and
     * getIdentityIdOrDie read it back.
     */
    public static final String IDENTITY_ID = "identity-id";

    private IdentityUsersUtils() {
    }
    private static final Logger log = Logger.getLogger(IdentityUsersUtils.class);
    /**
     * Adds the user to the session's user storage under the remote username and links it to the
     * federation provider through the model id. The user is enabled only when the remote isActive
     * is TRUE.
     */
    public static UserModel createUser (@NonNull KeycloakSession session, @NonNull UserFederationProviderModel model, @NonNull RealmModel realm, @NonNull UserDto identityUser) {
        log.infov("action=create_keycloak_local_user_model user={0}", identityUser);
        UserModel userModel = session.userStorage().addUser(realm, identityUser.getUserName());
        userModel.setFederationLink(model.getId());
        userModel.setEnabled(isIdentityUserActive(identityUser));
        // Stored as a single value because getIdentityId treats zero values or several values as
        // no id.
        userModel.setSingleAttribute(IDENTITY_ID, identityUser.getUserId());
        userModel.setEmail(identityUser.getEmail());
        userModel.setFirstName(identityUser.getFirstName());
        userModel.setLastName(identityUser.getLastName());
        return userModel;
    }
    /**
     * Overwrites the enabled flag, username, email and names only; the federation link and the
     * identity-id attribute are left as they are.
     */
    public static void updateUser (@NonNull UserModel localUser, UserDto identityUser) {
        log.infov("action=update_keycloak_local_user_model user={0}", identityUser);

        localUser.setEnabled(isIdentityUserActive(identityUser));
        localUser.setUsername(identityUser.getUserName());
        localUser.setEmail(identityUser.getEmail());
        localUser.setFirstName(identityUser.getFirstName());
        localUser.setLastName(identityUser.getLastName());
    }
    /**
     * A null isActive counts as inactive, so such users are disabled locally and dropped by
     * findUser(String).
     */
    private static boolean isIdentityUserActive(UserDto identityUser) {
        return identityUser.getIsActive() != null && identityUser.getIsActive();
    }
    /**
     * Gets all users.
     *
     * @param userResource the user resource
     * @param username     username
     * @param email        email
     * @return the all users
     */
    public static List<UserDto> findUsers(@NonNull UserResource userResource, String username, String email) {
        FilterableSortablePaginationFilter filter = createFilter(username, email);
        List<UserDto> identityUsers = new ArrayList<>();
        log.infov("action=get_all_users status=START");
        Response response;
        do {
            log.infov("action=get_all_users status=PROCESS filter={0}", filter);
            response = userResource.getUsers(filter);
            try {
                if (response.getStatus() == Response.Status.OK.getStatusCode()) {
                   identityUsers.addAll(response.readEntity(new GenericType<List<UserDto>>() {}));
                } else {
                    throw new IllegalStateException(String.format("Cannot retrieve users: %s", response.getStatus()));
                }
                // The offset is advanced before the loop test so the next request fetches the
                // following page; for example, with a limit of 100 the offsets run 0, 100, 200.
                filter.setOffset(filter.getOffset() + filter.getLimit());
            } finally {
                // Each page response is closed, even when the status check throws.
                response.close();
            }
        } while (hasNext(response));
        log.infov("action=get_all_users status=FINISH number_of_users={0}", identityUsers.size());
        return identityUsers;
    }
    /**
     * Both a missing identity-id attribute and a 404 become IllegalStateException; findUser itself
     * throws on any other non-200 status.
     */
    public static IdentityUserWrapper getIdentityUserOrDie(@NonNull UserResource userResource, @NonNull UserModel localUser) {
        String id = getIdentityIdOrDie(localUser);
        UserIdParam idParam = createUserIdParam(id);
        IdentityUserWrapper wrapper = findUser(userResource, idParam);
        if (wrapper == null) {
            throw new IllegalStateException(String.format("User id=%s cannot be retrieved", id));
        }
        return wrapper;
    }
    /**
     * The ETag is sent as the If-Match header. Only 204 counts as success, and any other status
     * throws IllegalStateException.
     */
    public static void updateIdentityUser(@NonNull UserResource userResource, @NonNull UserDto identityUser, @NonNull String eTag) {
        String id = identityUser.getUserId();
        UserIdParam idParam = createUserIdParam(id);
        UserUpdateDto update = createUpdate(identityUser);
        log.infov("action=update_user status=START user={0}", update);
        Response response = userResource.updateUser(idParam, createIfMatchHeader(eTag), update);
        response.close();
        log.infov("action=update_user status=FINISH user={0} response={1}", update,response.getStatus());
        if (response.getStatus() != Response.Status.NO_CONTENT.getStatusCode()) {
            throw new IllegalStateException(String.format("User id=%s cannot be updated: %s", id, response.getStatus()));
        }
    }
    /**
     * The user id is not copied because it is passed separately as idParam.
     */
    private static UserUpdateDto createUpdate(UserDto identityUser) {
        UserUpdateDto update = new UserUpdateDto();
        update.setUserName(identityUser.getUserName());
        update.setEmail(identityUser.getEmail());
        update.setIsActive(identityUser.getIsActive());
        update.setLastName(identityUser.getLastName());
        update.setFirstName(identityUser.getFirstName());
        update.setPhone(identityUser.getPhone());
        update.setComment(identityUser.getComment());
        update.setCulture(identityUser.getCulture());
        update.setPicture(identityUser.getPicture());
        update.setSalesforceId(identityUser.getSalesforceId());
        update.setTimezone(identityUser.getTimezone());
        update.setUserType(identityUser.getUserType());
        return update;
    }
    public static UserIdParam createUserIdParam(String identityId) {
        UserIdParam idParam = new UserIdParam();
        idParam.setValue(identityId);
        return idParam;
    }
    public static IfMatchHeader createIfMatchHeader(String eTag) {
        IfMatchHeader ifMatch = new IfMatchHeader();
        ifMatch.setValue(eTag);
        return ifMatch;

    }
    /**
     * Get user by Identity Id.
     *
     * @param userResource the user resource
     * @param identityId      the identity user id
     * @return the user
     * @throws IllegalStateException if user cannot be retrieved
     */
    public static UserDto findUser(@NonNull UserResource userResource, @NonNull String identityId) {
        UserIdParam idParam = new UserIdParam();
        idParam.setValue(identityId);
        IdentityUserWrapper wrapper = findUser(userResource, idParam);
        return wrapper == null || !isIdentityUserActive(wrapper.getUser()) ? null : wrapper.getUser(); //NOSONAR
    }

    /**
     * Get user by Identity Id.
     *
     * @param userResource the user resource
     * @param idParam      the user id
     * @return the identity user wrapper
     * @throws IllegalStateException if user cannot be retrieved
     */
    static IdentityUserWrapper findUser(@NonNull UserResource userResource, @NonNull UserIdParam idParam) {
        log.infov("action=get_user status=START user_id={0}", idParam.getValue());
        Response response = userResource.getUser(idParam);

        log.infov("action=get_user status=FINISH user_id={0} response={1}", idParam.getValue(),response.getStatus());
        try {
            if (response.getStatus() == Response.Status.OK.getStatusCode()) {
                UserDto user = response.readEntity(UserDto.class);
                return new IdentityUserWrapper(response.getHeaderString(HttpHeaders.ETAG), user);
            } else if (response.getStatus() == Response.Status.NOT_FOUND.getStatusCode()) {
                return null;
            }
            throw new IllegalStateException(String.format("Unexpected error while getting user id=%s response=%s", idParam.getValue(), response.getStatus()));
        } finally {
            response.close();
        }
    }

    /**
     * Is password valid boolean.
     *
     * @param authentication the authentication
     * @param username       the username
     * @param password       the password
     * @return true if identity consider username/password as valid, false otherwise
     */
    public static boolean validPassword(@NonNull WebTarget authentication, String username, String password) {
        log.infov("action=authenticate_user status=START username={0}", username);
        Response response = authentication.queryParam("username", username).queryParam("password", password).request().get();
        response.close();
        log.infov("action=authenticate_user status=FINISH username={0} response={1}", username, response.getStatus());
        return response.getStatus() == Response.Status.OK.getStatusCode();
    }

    /**
     * Creates filter to use with identity get user paginated request
     * @param username    username
     * @param email       email
     * @return filter instance
     */
    static FilterableSortablePaginationFilter createFilter(String username, String email) {
        FilterableSortablePaginationFilter filter = new FilterableSortablePaginationFilter();
        filter.setLimit(PaginationFilter.MAX_LIMIT); //TODO configure limit
        StringJoiner andJoiner = new StringJoiner(";");
        andJoiner.add("is_active==true");
        StringJoiner orJoiner = new StringJoiner(",", "(", ")");
        //TODO use wildcards
        if (StringUtils.isNotBlank(username)) {
            orJoiner.add("user_name==" + quoteFilterValue(username));
        }
        if (StringUtils.isNotBlank(email)) {
            orJoiner.add("email==" + quoteFilterValue(email));
        }
        // Because of its prefix and suffix, an empty orJoiner still renders as "()", so a length
        // above 2 means at least one clause was added.
        if (orJoiner.length() > "()".length()) {
            andJoiner.add(orJoiner.toString());
        }
        filter.setFilter(andJoiner.toString());
        return filter;
    }
    private static String quoteFilterValue(String value) {
        // Backslashes are escaped before quotes so the backslash added for a quote is not doubled;
        // for example, a"b becomes "a\"b".
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
    public static String getIdentityId(@NonNull UserModel local) {
        List<String> vals = local.getAttribute(IDENTITY_ID);
        // Returns null unless there is exactly one non-blank value.
        return vals.isEmpty() || vals.size() > 1 || StringUtils.isBlank(vals.get(0)) ? null : vals.get(0);
    }
    public static String getIdentityIdOrDie(@NonNull UserModel local) {
        String id = getIdentityId(local);
        if (id == null) {
            throw new IllegalStateException(String.format("User %s has no Identity ID", local.getUsername()));
        }
        return id;
    }


    /**
     * True only when the Link header contains rel="next"; a blank or missing header ends paging.
     */
    private static boolean hasNext(Response response) {
        String link = response.getHeaderString("Link");
        return StringUtils.isNotBlank(link) && link.contains("rel=\"next\"");

    }

    /**
     * Immutable pair from findUser, with generated getters and equals; its eTag is what
     * updateIdentityUser expects as If-Match.
     */
    @Value
    @RequiredArgsConstructor
    public static class IdentityUserWrapper {
        private String eTag;
        private UserDto user;
    }
}
