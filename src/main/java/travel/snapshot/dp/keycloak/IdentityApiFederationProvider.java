/*
 * Serves Keycloak user lookups and password checks from the Identity API, reaching it through a
 * `UserResource` proxy and a separate authentication `WebTarget`. Lookups by username or email
 * query through `IdentityUsersUtils.findUsers` and import matches as local users, using the
 * session and model given at construction. `validateAndProxy` re-reads the remote user by the
 * identity id stored on the local user, copies its data locally, and wraps the local user in
 * `IdentityUserModelProxy` so that later edits are pushed back to the API. Registration and
 * removal through Keycloak throw, and password checks are posted to the authentication target.
 */
package travel.snapshot.dp.keycloak;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ws.rs.client.WebTarget;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.keycloak.models.CredentialValidationOutput;
import org.keycloak.models.GroupModel;
import org.keycloak.models.KeycloakSession;
import org.keycloak.models.RealmModel;
import org.keycloak.models.RoleModel;
import org.keycloak.models.UserCredentialModel;
import org.keycloak.models.UserFederationProvider;
import org.keycloak.models.UserFederationProviderModel;
import org.keycloak.models.UserModel;

import travel.snapshot.dp.api.identity.model.UserDto;
import travel.snapshot.dp.api.identity.resources.UserResource;

/**
 * Identity API federation provider.
 *
 * Users are retrieved (and created) automatically from Identity API.
 * All users are imported into Keycloak and are mirror of Identity API users.
 */
public class IdentityApiFederationProvider implements UserFederationProvider {

    /**
     * Holds only the password type. Both `getSupportedCredentialTypes` overloads return this same
     * set instance.
     */
    private static final Set<String> SUPPORTED_CREDENTIAL_TYPES = new HashSet<>();

    static {
        SUPPORTED_CREDENTIAL_TYPES.add(UserCredentialModel.PASSWORD);
    }

    private final KeycloakSession session;
    private final UserFederationProviderModel model;
    private final WebTarget authentication;
    private final UserResource userResource;

    public IdentityApiFederationProvider(@NonNull KeycloakSession session,
                                         @NonNull UserFederationProviderModel model,
                                         @NonNull UserResource userResource,
                                         @NonNull WebTarget authentication) {
        this.session = session;
        this.model = model;
        this.userResource = userResource;
        this.authentication = authentication;
    }

    @Override
    public UserModel validateAndProxy(final RealmModel realm, final UserModel local) {
        // `isValid` refreshes the local user's data as a side effect before the proxy is made.
        // When the remote user is no longer found, null is returned instead of a proxy.
        return isValid(realm, local) ? new IdentityUserModelProxy(local, userResource) : null;
    }

    @Override
    public boolean synchronizeRegistrations() {
        return false;
    }

    // Registration and deletion is enabled via Identity API
    @Override
    public UserModel register(RealmModel realm, UserModel user) {
        throw new IllegalStateException("User registration is not allowed");
    }
    @Override
    public boolean removeUser(RealmModel realm, UserModel user) {
        throw new IllegalStateException("User removing is not allowed");
    }

    @Override
    public UserModel getUserByUsername(final RealmModel realm, final String username) {
        // Only the first match is imported; any further results are ignored.
        final List<UserDto> users = IdentityUsersUtils.findUsers(userResource, username, null);
        return users.isEmpty() ? null : IdentityUsersUtils.createUser(session, model, realm, users.get(0));
    }

    @Override
    public UserModel getUserByEmail(final RealmModel realm, final String email) {
        // Same as the username lookup, but searching by email with a null username.
        final List<UserDto> users = IdentityUsersUtils.findUsers(userResource, null, email);
        return users.isEmpty() ? null : IdentityUsersUtils.createUser(session, model, realm, users.get(0));
    }

    @Override
    public List<UserModel> searchByAttributes(Map<String, String> attributes, final RealmModel realm,
                                              final int maxResults) {
        // Example: with username "alice" already stored locally and no email attribute, username
        // becomes null, email is null from the map, and an empty list is returned without calling
        // the API.
        String username = attributes.get(UserModel.USERNAME);
        String email = attributes.get(UserModel.EMAIL);
        // Criteria matching an already stored local user are not searched in Identity API
        if (StringUtils.isNotBlank(username) && session.userStorage().getUserByUsername(username, realm) != null) {
            username = null;
        }
        // A blank (non-null) email is left as it is, so an empty-string email still reaches
        // `findUsers`.
        if (StringUtils.isNotBlank(email) && session.userStorage().getUserByEmail(email, realm) != null) {
            email = null;
        }
        if (username == null && email == null) {
            return Collections.emptyList();
        }
        final List<UserDto> identityUsers = IdentityUsersUtils.findUsers(userResource, username, email);
        // Every remote result is imported through `createUser`.
        return identityUsers.stream()
                .map(u -> IdentityUsersUtils.createUser(session, model, realm, u))
                .collect(Collectors.toList());
    }

    @Override
    public List<UserModel> getGroupMembers(final RealmModel realm, final GroupModel group,
                                           final int firstResult, final int maxResults) {
        // Group membership is not served by this provider, so no members are ever returned.
        return Collections.emptyList();
    }

    // These have no effect
    @Override
    public void preRemove(RealmModel realm) {}
    @Override
    public void preRemove(RealmModel realm, RoleModel role) {}
    @Override
    public void preRemove(RealmModel realm, GroupModel group) {}

    @Override
    public boolean isValid(RealmModel realm, UserModel local) {
        // If case the username / email was changed on Identity side, we synchronize it
        final UserDto user = IdentityUsersUtils.findUser(userResource, IdentityUsersUtils.getIdentityIdOrDie(local));
        if (user != null) {
            // We always update user data
            IdentityUsersUtils.updateUser(local, user);
            return true;
        }
        return false;
    }

    @Override
    public Set<String> getSupportedCredentialTypes(UserModel user) {
        return SUPPORTED_CREDENTIAL_TYPES;
    }

    @Override
    public Set<String> getSupportedCredentialTypes() {
        return SUPPORTED_CREDENTIAL_TYPES;
    }

    @Override
    public boolean validCredentials(RealmModel realm, UserModel user, List<UserCredentialModel> input) {
        // Supports only password
        for (final UserCredentialModel credentials : input) {
            // The first password entry decides the result and later entries are not looked at. An
            // input without a password, or an empty input, yields false.
            if (credentials.getType().equals(UserCredentialModel.PASSWORD)) {
                 return IdentityUsersUtils.validPassword(authentication, user.getUsername(), credentials.getValue());
            }
        }
        return false;
    }

    @Override
    public boolean validCredentials(RealmModel realm, UserModel user, UserCredentialModel... input) {
        // The varargs form is routed to the list form so both follow the same rule.
        return validCredentials(realm, user, Arrays.asList(input));
    }

    @Override
    public CredentialValidationOutput validCredentials(RealmModel realm, UserCredentialModel credential) {
        // Completely unsupported
        return CredentialValidationOutput.failed();
    }

    @Override
    public void close() {
        // Nothing to do
    }

    /**
     * Lets the factory's sync job reuse this provider's `UserResource`.
     */
    public UserResource getUserResource() {
        return userResource;
    }
}
