/*
 * Exercises the Keycloak user federation provider against the identity API set up by the test
 * base. It covers lookups that import users, attribute search, password checks, refreshing through
 * validateAndProxy, writing profile and password changes back, full sync and the operations it
 * refuses. Tests share the base's provider, realm, model and factory, and inspect the identity
 * side through identityUser and the recorded requests. Most tests begin with getUserByUsername for
 * alice, which imports her locally, and later steps rely on that import.
 */
package travel.snapshot.dp.keycloak;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.keycloak.models.CredentialValidationOutput;
import org.keycloak.models.UserCredentialModel;
import org.keycloak.models.UserFederationSyncResult;
import org.keycloak.models.UserModel;

import travel.snapshot.dp.stub.keycloak.KeycloakStandIn;

/**
 * One test for each job of the provider, run through the host's factory.
 */
public class IdentityApiFederationJobsTest extends IdentityApiFederationTestBase {

    @Test
    public void startsFromServiceFilesWithTheFourOptions() {
        // The factory must offer exactly these four configuration option names.
        assertEquals(new HashSet<>(asList("URL", "authentication resource path", "snapshot user id",
                "internal application version id")), factory.getConfigurationOptions());
        // The provider obtained through the factory must be the identity API provider.
        assertTrue(provider instanceof IdentityApiFederationProvider);
        // The stub answers 401 without both headers, and the answer is read through the ObjectMapper
        assertNotNull(provider.getUserByUsername(realm, "alice"));
        // One lookup makes exactly one request, a GET of the users list, answered 200.
        assertEquals(singletonList("identity-api: GET /identity/users -> 200"), identityApi.getRequests());
    }

    @Test
    public void importsUserOnLookupByUsername() {
        final UserModel user = provider.getUserByUsername(realm, "alice");

        // The returned user is the one now stored locally under alice.
        assertEquals(user.getId(), local("alice").getId());
        assertEquals(id("alice"), IdentityUsersUtils.getIdentityId(user));
        // The imported user is linked to this federation model by its id.
        assertEquals(model.getId(), user.getFederationLink());
        assertTrue(user.isEnabled());
        assertEquals(asList("alice@example.com", "Alice", "Tester"), asList(user.getEmail(), user.getFirstName(), user.getLastName()));
    }

    @Test
    public void importsUserOnLookupByEmail() {
        final UserModel user = provider.getUserByEmail(realm, "bob@example.com");

        assertEquals("bob", user.getUsername());
        // Lookup by email imports too, storing bob's identity id on the local user.
        assertEquals(id("bob"), IdentityUsersUtils.getIdentityId(local("bob")));
    }

    @Test
    public void searchesByAttributesNotStoredLocally() {
        provider.getUserByUsername(realm, "alice");
        final Map<String, String> criteria = new HashMap<>();
        criteria.put(UserModel.USERNAME, "alice");
        criteria.put(UserModel.EMAIL, "bob@example.com");

        // alice is stored already, so only bob's email is searched
        assertEquals(singletonList("bob"), usernames(provider.searchByAttributes(criteria, realm, 10)));
        // Cleared so the next assertion can show a repeated search makes no request.
        identityApi.getRequests().clear();
        // With bob imported as well, both criteria match local users, so the search returns
        // nothing and sends nothing.
        assertEquals(emptyList(), provider.searchByAttributes(criteria, realm, 10));
        assertEquals(emptyList(), identityApi.getRequests());
    }

    @Test
    public void checksPasswordAtAuthenticationPath() {
        final UserModel user = provider.getUserByUsername(realm, "alice");

        // Checking the password takes one GET on the authentication path, answered 200.
        assertTrue(provider.validCredentials(realm, user, UserCredentialModel.password("alice-secret")));
        assertEquals(1, requests("GET " + AUTHENTICATION_PATH + " -> 200").size());
    }

    @Test
    public void validatesAndRefreshesStoredUser() {
        final UserModel user = provider.getUserByUsername(realm, "alice");
        // Renames alice on the identity side only; the local copy keeps the old values until
        // validateAndProxy.
        identityUser("alice").put("user_name", "alicia").put("last_name", "Renamed");

        final UserModel proxied = provider.validateAndProxy(realm, user);

        assertTrue(proxied instanceof IdentityUserModelProxy);
        assertEquals(asList("alicia", "Renamed"), asList(proxied.getUsername(), proxied.getLastName()));
        // Same local id under the new username: the user is refreshed in place, not imported
        // again.
        assertEquals(user.getId(), local("alicia").getId());
    }

    @Test
    public void writesProfileChangesBack() {
        final UserModel proxied = proxied("alice");

        // A setter on the proxy writes through: one POST to the user's path answered 204, plus an
        // update of the local copy.
        proxied.setFirstName("Alicia");

        assertEquals("Alicia", identityUser("alice").get("first_name").asText());
        assertEquals("Alicia", local("alice").getFirstName());
        assertEquals(1, requests("POST /identity/users/" + id("alice") + " -> 204").size());

        // Disabled in Identity API, the user can still be edited and enabled again
        proxied.setEnabled(false);
        // The email change goes through while the user is disabled, and enabling sets is_active
        // back to true.
        proxied.setEmail("alicia@example.com");
        proxied.setEnabled(true);
        assertTrue(identityUser("alice").get("is_active").asBoolean());
        assertEquals("alicia@example.com", identityUser("alice").get("email").asText());
    }

    @Test
    public void writesPasswordChangeBack() {
        final UserModel proxied = proxied("alice");

        // The new password reaches the identity user and is accepted by validCredentials
        // afterwards.
        proxied.updateCredential(UserCredentialModel.password("new-secret"));

        assertEquals("new-secret", identityUser("alice").get("password").asText());
        assertTrue(provider.validCredentials(realm, proxied, UserCredentialModel.password("new-secret")));
    }

    @Test
    public void syncsAllUsers() {
        provider.getUserByUsername(realm, "alice");
        // Email changes on the identity side after alice's import, so sync must count her as
        // updated.
        identityUser("alice").put("email", "alice@new.example.com");

        final UserFederationSyncResult result = factory.syncAllUsers(keycloak.getSessionFactory(), KeycloakStandIn.REALM_ID, model);

        // One added (bob), one updated (alice), none removed; carol stays absent locally.
        assertEquals(asList(1, 1, 0), asList(result.getAdded(), result.getUpdated(), result.getRemoved()));
        assertEquals("alice@new.example.com", local("alice").getEmail());
        assertEquals(id("bob"), IdentityUsersUtils.getIdentityId(local("bob")));
        assertNull(local("carol"));
    }

    @Test
    public void refusesWhatIdentityApiOwns() {
        final UserModel user = provider.getUserByUsername(realm, "alice");

        // Registration and removal throw with these messages; group members come back empty, and
        // validating a credential without a user fails.
        assertEquals("User registration is not allowed", thrown(() -> provider.register(realm, user)).getMessage());
        assertEquals("User removing is not allowed", thrown(() -> provider.removeUser(realm, user)).getMessage());
        assertEquals(emptyList(), provider.getGroupMembers(realm, null, 0, 10));
        assertEquals(CredentialValidationOutput.Status.FAILED,
                provider.validCredentials(realm, UserCredentialModel.password("alice-secret")).getAuthStatus());
    }

    /**
     * Usernames in the order of the list, so assertions can compare lists directly.
     */
    private static List<String> usernames(final List<UserModel> users) {
        return users.stream().map(UserModel::getUsername).collect(Collectors.toList());
    }
}
