package travel.snapshot.dp.stub.keycloak;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.keycloak.Config;
import org.keycloak.models.KeycloakSession;
import org.keycloak.models.RealmModel;
import org.keycloak.models.UserCredentialModel;
import org.keycloak.models.UserFederationProvider;
import org.keycloak.models.UserFederationProviderFactory;
import org.keycloak.models.UserFederationProviderModel;
import org.keycloak.models.UserFederationSyncResult;
import org.keycloak.models.UserModel;
import org.keycloak.models.utils.KeycloakModelUtils;

import travel.snapshot.dp.keycloak.IdentityUsersUtils;

/**
 * Stands in for the Keycloak 2.0 server doing its part when someone signs in with a password on a
 * realm federated to "Identity API": it finds the provider factory through {@link ServiceLoader} and
 * the service file, initialises it, builds the provider from the realm's four federation options,
 * looks the user up by username (which imports them), checks the password, validates and proxies the
 * user, then runs a full sync; each result is printed.
 * <p>
 * Usage: {@code KeycloakHostStub <Identity API URL> <username> <password>}. Pool settings of the HTTP
 * client can be given as system properties under {@link #CONFIG_PREFIX}, e.g. {@code maxTotal}.
 */
public final class KeycloakHostStub {

    public static final String PROVIDER_ID = "Identity API";
    public static final String AUTHENTICATION_PATH = "/identity/authentication";
    public static final String CONFIG_PREFIX = "keycloak.userFederation.identity-api.";
    public static final String SNAPSHOT_USER_ID = "11111111-1111-1111-1111-111111111111";
    public static final String APPLICATION_VERSION_ID = "22222222-2222-2222-2222-222222222222";

    private KeycloakHostStub() {
    }

    /**
     * Finds the factory as Keycloak does: among the service file's user federation provider
     * factories, the one whose id is {@link #PROVIDER_ID}.
     */
    public static UserFederationProviderFactory findFactory() {
        for (UserFederationProviderFactory factory : ServiceLoader.load(UserFederationProviderFactory.class)) {
            if (PROVIDER_ID.equals(factory.getId())) {
                return factory;
            }
        }
        throw new IllegalStateException("No user federation provider factory \"" + PROVIDER_ID + "\"");
    }

    /**
     * The realm's federation settings with the four options the provider reads.
     */
    public static UserFederationProviderModel federationModel(final String url, final String authenticationPath) {
        final Map<String, String> config = new HashMap<>();
        config.put("URL", url);
        config.put("authentication resource path", authenticationPath);
        config.put("snapshot user id", SNAPSHOT_USER_ID);
        config.put("internal application version id", APPLICATION_VERSION_ID);
        return new UserFederationProviderModel("identity-api-federation", PROVIDER_ID, config, 0, PROVIDER_ID, -1, -1, 0);
    }

    public static void main(final String[] args) {
        if (args.length != 3) {
            System.err.println("usage: KeycloakHostStub <Identity API URL> <username> <password>");
            System.exit(2);
        }
        final KeycloakStandIn keycloak = new KeycloakStandIn();
        final UserFederationProviderFactory factory = findFactory();
        factory.init(new Config.SystemPropertiesScope(CONFIG_PREFIX));
        factory.postInit(keycloak.getSessionFactory());
        final UserFederationProviderModel model = federationModel(args[0], AUTHENTICATION_PATH);
        try {
            KeycloakModelUtils.runJobInTransaction(keycloak.getSessionFactory(),
                    session -> signIn(session, factory.getInstance(session, model), args[1], args[2]));
            final UserFederationSyncResult sync = factory.syncAllUsers(keycloak.getSessionFactory(), KeycloakStandIn.REALM_ID, model);
            System.out.printf("sync: added=%d updated=%d removed=%d%n", sync.getAdded(), sync.getUpdated(), sync.getRemoved());
        } finally {
            factory.close();
        }
    }

    private static void signIn(final KeycloakSession session, final UserFederationProvider provider,
                               final String username, final String password) {
        final RealmModel realm = session.realms().getRealm(KeycloakStandIn.REALM_ID);
        final UserModel user = provider.getUserByUsername(realm, username);
        if (user == null) {
            System.out.println("user " + username + ": not found at the Identity API");
            return;
        }
        System.out.println("imported user: " + describe(user));
        final boolean accepted = provider.validCredentials(realm, user, UserCredentialModel.password(password));
        System.out.println(accepted ? "password accepted" : "password refused");
        final UserModel proxied = provider.validateAndProxy(realm, user);
        System.out.println("validateAndProxy: " + (proxied == null ? "null"
                : proxied.getClass().getSimpleName() + " of " + describe(proxied)));
    }

    private static String describe(final UserModel user) {
        return String.format("username=%s email=%s first_name=%s last_name=%s enabled=%s identity-id=%s federation_link=%s",
                user.getUsername(), user.getEmail(), user.getFirstName(), user.getLastName(), user.isEnabled(),
                IdentityUsersUtils.getIdentityId(user), user.getFederationLink());
    }
}
