package travel.snapshot.dp.keycloak;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.keycloak.Config;
import org.keycloak.models.KeycloakSession;
import org.keycloak.models.RealmModel;
import org.keycloak.models.UserFederationProvider;
import org.keycloak.models.UserFederationProviderFactory;
import org.keycloak.models.UserFederationProviderModel;
import org.keycloak.models.UserModel;

import travel.snapshot.dp.stub.identity.IdentityApiStub;
import travel.snapshot.dp.stub.keycloak.KeycloakHostStub;
import travel.snapshot.dp.stub.keycloak.KeycloakStandIn;

/**
 * Runs the provider as the Keycloak host does: the factory found through the service file,
 * initialised and asked for a provider of the realm's federation settings, with the Keycloak
 * stand-in's session and the stub Identity API on a free loopback port. The stub starts with
 * alice and bob (active) and carol (inactive); each password is the name plus "-secret".
 */
public abstract class IdentityApiFederationTestBase {

    protected static final String AUTHENTICATION_PATH = "/identity/authentication";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    protected IdentityApiStub identityApi;
    protected KeycloakStandIn keycloak;
    protected UserFederationProviderFactory factory;
    protected UserFederationProviderModel model;
    protected KeycloakSession session;
    protected RealmModel realm;
    protected UserFederationProvider provider;

    @Before
    public void startHost() throws IOException {
        final File users = folder.newFile("users.json");
        MAPPER.writeValue(users, Arrays.asList(user("alice", true), user("bob", true), user("carol", false)));
        identityApi = IdentityApiStub.start(0, users.toPath(), AUTHENTICATION_PATH);
        keycloak = new KeycloakStandIn();
        factory = KeycloakHostStub.findFactory();
        factory.init(new Config.SystemPropertiesScope(KeycloakHostStub.CONFIG_PREFIX));
        model = KeycloakHostStub.federationModel(identityApi.getUrl(), AUTHENTICATION_PATH);
        session = keycloak.getSessionFactory().create();
        realm = session.realms().getRealm(KeycloakStandIn.REALM_ID);
        provider = factory.getInstance(session, model);
    }

    @After
    public void stopHost() {
        factory.close();
        identityApi.stop();
    }

    /**
     * A user as the stub holds them: UserDto's JSON plus "password".
     */
    protected static ObjectNode user(final String name, final boolean active) {
        return MAPPER.createObjectNode()
                .put("user_id", id(name))
                .put("user_name", name)
                .put("email", name + "@example.com")
                .put("first_name", name.substring(0, 1).toUpperCase() + name.substring(1))
                .put("last_name", "Tester")
                .put("is_active", active)
                .put("password", name + "-secret");
    }

    protected static String id(final String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    protected ObjectNode identityUser(final String name) {
        return identityApi.getUsers().get(id(name));
    }

    protected UserModel local(final String username) {
        return session.userStorage().getUserByUsername(username, realm);
    }

    protected UserModel proxied(final String username) {
        return provider.validateAndProxy(realm, provider.getUserByUsername(realm, username));
    }

    /**
     * The stub's request lines whose method and path start with the given text, e.g. "POST /identity/users".
     */
    protected List<String> requests(final String methodAndPath) {
        return identityApi.getRequests().stream()
                .filter(line -> line.startsWith("identity-api: " + methodAndPath))
                .collect(Collectors.toList());
    }

    protected static RuntimeException thrown(final Runnable action) {
        try {
            action.run();
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("Nothing was thrown");
    }
}
