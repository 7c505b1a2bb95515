/*
 * Builds `IdentityApiFederationProvider`s and runs full user syncs for Keycloak. The constructor
 * picks a `ResteasyClientProvider` through `ServiceLoader`, and `init` creates the one
 * `ResteasyClient` that `getInstance` later needs. `getInstance` reads four required config values
 * and gives each provider a `UserResource` proxy and an authentication target, both sending the
 * same auth headers. A sync runs in a single transaction: it fetches the remote users, then
 * removes or updates the local users linked to them by identity id, then creates the remote users
 * that are missing locally. `close` releases the shared client.
 */
package travel.snapshot.dp.keycloak;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.ws.rs.client.WebTarget;

import org.apache.commons.lang3.Validate;
import org.jboss.logging.Logger;
import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.keycloak.Config;
import org.keycloak.models.KeycloakSession;
import org.keycloak.models.KeycloakSessionFactory;
import org.keycloak.models.RealmModel;
import org.keycloak.models.UserFederationProvider;
import org.keycloak.models.UserFederationProviderFactory;
import org.keycloak.models.UserFederationProviderModel;
import org.keycloak.models.UserFederationSyncResult;
import org.keycloak.models.UserModel;
import org.keycloak.models.utils.KeycloakModelUtils;

import travel.snapshot.dp.api.identity.model.UserDto;
import travel.snapshot.dp.api.identity.resources.UserResource;

/**
 * Federation provider factory,
 * which instantiates {@link IdentityApiFederationProvider}s.
 */
public class IdentityApiFederationProviderFactory implements UserFederationProviderFactory {

    /**
     * Returned from `getId`, so Keycloak identifies this factory by this name.
     */
    public static final String PROVIDER_NAME = "Identity API";
    private static final Logger log = Logger.getLogger(IdentityUsersUtils.class);

    /**
     * Each option name is also the key `getInstance` reads from the model's config map.
     */
    private static final Set<String> CONFIGURATION_OPTIONS = new HashSet<>();
    private static final String URL_CONFIG = "URL";
    private static final String AUTHENTICATION_RESOURCE_PATH = "authentication resource path";
    private static final String SNAPSHOT_USER_ID = "snapshot user id";
    private static final String INTERNAL_APPLICATION_VERSION_ID = "internal application version id";

    static {
        CONFIGURATION_OPTIONS.add(URL_CONFIG);
        CONFIGURATION_OPTIONS.add(AUTHENTICATION_RESOURCE_PATH);
        CONFIGURATION_OPTIONS.add(SNAPSHOT_USER_ID);
        CONFIGURATION_OPTIONS.add(INTERNAL_APPLICATION_VERSION_ID);
    }

    private ResteasyClientProvider clientProvider;
    private ResteasyClient client;

    /**
     * Uses this class's loader so that providers packaged with the extension are found. Only the
     * first provider found is used, and finding none fails construction with
     * `IllegalStateException`.
     */
    public IdentityApiFederationProviderFactory() {
        ServiceLoader<ResteasyClientProvider> services = ServiceLoader.load(ResteasyClientProvider.class,
                getClass().getClassLoader());
        try {
            this.clientProvider = services.iterator().next();
        }
        catch (NoSuchElementException e) {
            throw new IllegalStateException("No client provider available", e);
        }
    }

    @Override
    public String getId() {
        return PROVIDER_NAME;
    }

    @Override
    public UserFederationProvider getInstance(final KeycloakSession session, final UserFederationProviderModel model) {
        final String url = model.getConfig().get(URL_CONFIG);
        final String authenticationPath = model.getConfig().get(AUTHENTICATION_RESOURCE_PATH);
        final String snapshotUserId = model.getConfig().get(SNAPSHOT_USER_ID);
        final String internalApplicationVersionId = model.getConfig().get(INTERNAL_APPLICATION_VERSION_ID);
        // commons-lang3 `Validate.notNull` throws `NullPointerException` with the given message,
        // so a provider missing any of the four options cannot be created.
        Validate.notNull(url, "Identity API URL cannot be null");
        Validate.notNull(authenticationPath, "Authentication resource path cannot be null");
        Validate.notNull(snapshotUserId, "Snapshot User ID cannot be null");
        Validate.notNull(internalApplicationVersionId, "Internal Application Version ID cannot be null");
        // One filter instance is registered on both targets, so lookups and password checks carry
        // the same user and application headers.
        final AuthHeaderRequestFilter authHeaderRequestFilter = AuthHeaderRequestFilter.of(snapshotUserId, internalApplicationVersionId);

        // Uses the client built in `init`; calling this before `init` fails on a null client.
        final UserResource userResource = client
                .target(url)
                .register(authHeaderRequestFilter)
                .proxyBuilder(UserResource.class)
                .classloader(getClass().getClassLoader())
                .build();
        // The URL and path are joined as plain strings with no separator added: URL "U" and path
        // "/p" give "U/p", so one of the two must carry the slash.
        final WebTarget authentication = client.target(url + authenticationPath)
                .register(authHeaderRequestFilter);
        return new IdentityApiFederationProvider(session, model, userResource, authentication);
    }

    @Override
    public Set<String> getConfigurationOptions() {
        return CONFIGURATION_OPTIONS;
    }

    @Override
    public UserFederationProvider create(final KeycloakSession session) {
        return null;
    }

    @Override
    public void init(final Config.Scope config) {
        // The `ObjectMapperConfiguration` class is handed to the client provider through a
        // supplier.
        client = clientProvider.create(config, () -> ObjectMapperConfiguration.class);
    }

    @Override
    public void postInit(final KeycloakSessionFactory factory) {}

    @Override
    public void close() {
        // Guards against `close` being called when `init` never ran.
        if (client != null) {
            client.close();
        }
    }

    @SuppressWarnings("Duplicates")
    @Override
    public UserFederationSyncResult syncAllUsers(final KeycloakSessionFactory sessionFactory, final String realmId, final UserFederationProviderModel model) {
        final UserFederationSyncResult syncResult = new UserFederationSyncResult();

        // Reads and writes share one transaction, so the removals, updates and creations below are
        // committed together.
        KeycloakModelUtils.runJobInTransaction(sessionFactory, session -> {
            final RealmModel realm = session.realms().getRealm(realmId);
            // A fresh provider is built for the job's own session rather than a caller's session.
            final IdentityApiFederationProvider provider = (IdentityApiFederationProvider) getInstance(session, model);

            // Passes neither a username nor an email filter to the remote lookup.
            final List<UserDto> identityUsers = IdentityUsersUtils.findUsers(provider.getUserResource(), null, null);
            // `Collectors.toMap` throws `IllegalStateException` if two remote users share a user
            // id.
            final Map<String, UserDto> identityUsersMap = identityUsers.stream()
                    .collect(Collectors.toMap(UserDto::getUserId, Function.identity()));

            // Map <identity_id, username> of all local users for given federation
            final Map<String, String> localUsernames = new HashMap<>(identityUsersMap.size());
            // Local users without an identity id are skipped, so only users linked to the Identity
            // API take part in removal or update.
            session.userStorage().getUsers(realm, false).forEach(lu -> {
                final String identityId = IdentityUsersUtils.getIdentityId(lu);
                if (identityId != null) {
                    localUsernames.put(identityId, lu.getUsername());
                }
            });

            // Local users missing in Identity API are removed, the others are updated
            localUsernames.entrySet().forEach(e -> {
                final String identityId = e.getKey();
                final String localUsername = e.getValue();
                // The local user is fetched again by username, because the map above keeps only
                // the username.
                final UserModel lu = session.userStorage().getUserByUsername(localUsername, realm);
                final UserDto user = identityUsersMap.get(identityId);
                // Example: local ids {a, b} and remote ids {b, c} give a removed (removed = 1) and
                // b updated (updated = 1); c is then added below if its username is not found
                // locally (added = 1).
                if (user == null) {
                    log.infov("action=remove_local_user username={0} identity_id={1}", lu.getUsername(), identityId);
                    session.userStorage().removeUser(realm, lu);
                    syncResult.increaseRemoved();
                } else {
                    IdentityUsersUtils.updateUser(lu, user);
                    syncResult.increaseUpdated();
                }
            });

            // Identity users missing locally are created
            identityUsers.forEach(u -> {
                // Creation is keyed on username, not identity id, so a local user with the same
                // username blocks the import.
                if (session.userStorage().getUserByUsername(u.getUserName(), realm) == null) {
                    IdentityUsersUtils.createUser(session, model, realm, u);
                    syncResult.increaseAdded();
                }
            });
        });

        return syncResult;
    }

    @Override
    public UserFederationSyncResult syncChangedUsers(final KeycloakSessionFactory sessionFactory, final String realmId, final UserFederationProviderModel model, final Date lastSync) {
        // Always syncs all users
        return syncAllUsers(sessionFactory, realmId, model);
    }
}
