/*
 * Checks the federation provider's refusals and error messages against the stub Identity API, then
 * its user list and sync jobs, while changing the stub's users directly between calls. Most tests
 * judge what reached the API by the request lines the stub records before answering. A line holds
 * only the method, the raw path and the status, never the query, so prefixes such as "GET
 * /identity/authentication -> 401" count calls by outcome.
 */
package travel.snapshot.dp.keycloak;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.keycloak.models.UserCredentialModel;
import org.keycloak.models.UserCredentialValueModel;
import org.keycloak.models.UserFederationProviderModel;
import org.keycloak.models.UserFederationSyncResult;
import org.keycloak.models.UserModel;

import travel.snapshot.dp.api.identity.model.UserDto;
import travel.snapshot.dp.api.identity.resources.UserResource;
import travel.snapshot.dp.stub.keycloak.KeycloakStandIn;

/**
 * The rules and error paths that the provider's jobs rest on.
 */
public class IdentityApiFederationRulesTest extends IdentityApiFederationTestBase {

    @Test
    public void eachMissingOptionFailsWithItsMessage() {
        final String[][] messages = {
                {"URL", "Identity API URL cannot be null"},
                {"authentication resource path", "Authentication resource path cannot be null"},
                {"snapshot user id", "Snapshot User ID cannot be null"},
                {"internal application version id", "Internal Application Version ID cannot be null"}};
        for (String[] option : messages) {
            // A fresh model on each pass means exactly one option is missing at a time.
            final UserFederationProviderModel incomplete = new UserFederationProviderModel();
            // The base's shared model must keep all four options, so the removal works on a copy.
            incomplete.setConfig(new HashMap<>(model.getConfig()));
            incomplete.getConfig().remove(option[0]);

            final RuntimeException e = thrown(() -> factory.getInstance(session, incomplete));

            // Class and message are compared as one list, so a failure shows both.
            assertEquals(asList(NullPointerException.class, option[1]), asList(e.getClass(), e.getMessage()));
        }
    }

    @Test
    public void inactiveIdentityUserIsNotImported() {
        // The stub's list and its authentication both need "is_active" true, and carol's is false.
        assertNull(provider.getUserByUsername(realm, "carol"));
        assertNull(local("carol"));
    }

    @Test
    public void passwordIsValidOnlyWhenAuthenticationAnswers200() {
        // Looking alice up imports her, which the credential checks need.
        final UserModel user = provider.getUserByUsername(realm, "alice");

        // "bob-secret" is bob's password, not alice's, so the stub answers 401.
        assertFalse(provider.validCredentials(realm, user, UserCredentialModel.password("bob-secret")));
        assertEquals(1, requests("GET " + AUTHENTICATION_PATH + " -> 401").size());
        // Only a password is checked; other credentials alone are refused without asking
        assertFalse(provider.validCredentials(realm, user, UserCredentialModel.totp("123456")));
        // Without a status suffix every authentication call is counted, and the total is still
        // one.
        assertEquals(1, requests("GET " + AUTHENTICATION_PATH).size());
    }

    @Test
    public void userGoneOrInactiveAtIdentityApiIsNotProxied() {
        final UserModel alice = provider.getUserByUsername(realm, "alice");
        final UserModel bob = provider.getUserByUsername(realm, "bob");
        // Both users are imported first; only then are alice removed from the stub and bob made
        // inactive.
        identityApi.getUsers().remove(id("alice"));
        identityUser("bob").put("is_active", false);

        assertNull(provider.validateAndProxy(realm, alice));
        assertNull(provider.validateAndProxy(realm, bob));
    }

    @Test
    public void unchangedValueMakesNoUpdateCall() {
        final UserModel proxied = proxied("alice");

        proxied.setEmail("alice@example.com");
        proxied.setEnabled(true);

        assertEquals(emptyList(), requests("POST"));
    }

    @Test
    public void updateOrPasswordChangeNotAnswered204Throws() {
        final UserModel proxied = proxied("alice");
        final UserResource users = ((IdentityApiFederationProvider) provider).getUserResource();
        final UserDto alice = IdentityUsersUtils.findUser(users, id("alice"));
        alice.setFirstName("Alicia");

        // An ETag that the Identity API no longer holds
        assertEquals("User id=" + id("alice") + " cannot be updated: 412",
                thrown(() -> IdentityUsersUtils.updateIdentityUser(users, alice, "\"stale\"")).getMessage());
        // A 412 leaves the stub's record as it was, with the first name made by user().
        assertEquals("Alice", identityUser("alice").get("first_name").asText());

        // Once alice is gone from the stub, the password POST gets 404.
        identityApi.getUsers().remove(id("alice"));
        assertEquals("Password update failed: 404",
                thrown(() -> proxied.updateCredential(UserCredentialModel.password("new-secret"))).getMessage());
    }

    @Test
    public void credentialWritesOtherThanPasswordChangeAreRefused() {
        final UserModel proxied = proxied("alice");
        final UserCredentialValueModel hashed = new UserCredentialValueModel();
        hashed.setType(UserCredentialModel.PASSWORD);
        hashed.setValue("hash");

        assertEquals("Only password (as credential) update is allowed",
                thrown(() -> proxied.updateCredential(UserCredentialModel.totp("123456"))).getMessage());
        assertEquals("Password cannot be changed by keycloak hash / salt",
                thrown(() -> proxied.updateCredentialDirectly(hashed)).getMessage());
        // Neither refusal made a call to the stub.
        assertEquals(emptyList(), requests("POST"));
    }

    @Test
    public void userListFollowsLinkOverPagesOf200() {
        for (int i = 0; i < 250; i++) {
            identityApi.getUsers().put(id("user" + i), user("user" + i, true));
        }

        final UserFederationSyncResult result = factory.syncAllUsers(keycloak.getSessionFactory(), KeycloakStandIn.REALM_ID, model);

        // The 250 new users plus alice and bob; carol is inactive and is not imported.
        assertEquals(252, result.getAdded());
        // The stub sets Link only while cursor + limit is below the number of matches. With a
        // limit of 200 the first page (cursor 0) links to cursor 200, and the second page, holding
        // the rest, has no link.
        assertEquals(2, requests("GET /identity/users -> 200").size());
        assertNotNull(local("user249"));
    }

    @Test
    public void syncRemovesUserGoneFromIdentityApiAndAddsNewOne() {
        // This imports bob, so a local copy exists for the sync to remove.
        provider.getUserByUsername(realm, "bob");
        identityApi.getUsers().remove(id("bob"));
        identityApi.getUsers().put(id("dave"), user("dave", true));

        final UserFederationSyncResult result = factory.syncChangedUsers(keycloak.getSessionFactory(), KeycloakStandIn.REALM_ID,
                model, new Date());

        // The two added are dave and alice, who is active at the stub but was not imported in this
        // test; bob is the one removed.
        assertEquals(asList(2, 0, 1), asList(result.getAdded(), result.getUpdated(), result.getRemoved()));
        assertNull(local("bob"));
        // The new local user carries the Identity API user_id that the stub holds.
        assertEquals(id("dave"), IdentityUsersUtils.getIdentityId(local("dave")));
    }
}
