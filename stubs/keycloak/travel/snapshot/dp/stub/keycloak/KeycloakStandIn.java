package travel.snapshot.dp.stub.keycloak;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.keycloak.models.KeycloakSession;
import org.keycloak.models.KeycloakSessionFactory;
import org.keycloak.models.KeycloakTransactionManager;
import org.keycloak.models.ModelDuplicateException;
import org.keycloak.models.RealmModel;
import org.keycloak.models.RealmProvider;
import org.keycloak.models.UserCredentialValueModel;
import org.keycloak.models.UserModel;
import org.keycloak.models.UserProvider;

/**
 * Stands in for the Keycloak 2.0 server's model layer around a user federation provider: its
 * {@link KeycloakSessionFactory}, the {@link KeycloakSession}s it creates with their
 * {@link KeycloakTransactionManager}, the {@link RealmProvider} holding one in-memory realm
 * ({@link #REALM_ID}) and that realm's local user storage ({@link UserProvider}).
 * <p>
 * Only the members that the provider and Keycloak's own {@code KeycloakModelUtils} call are
 * implemented; every other member throws {@link UnsupportedOperationException}. As in Keycloak,
 * usernames and emails are stored in lower case and a second user with the same username is a
 * {@link ModelDuplicateException}. Changes apply at once: commit and rollback only end the
 * transaction.
 */
public final class KeycloakStandIn {

    public static final String REALM_ID = "example";

    private final List<UserModel> users = new CopyOnWriteArrayList<>();
    /**
     * No member is defined, so any call on this realm throws, whereas a Keycloak realm answers
     * with its settings.
     */
    private final RealmModel realm = new Members()
            .as(RealmModel.class);
    private final RealmProvider realms = new Members()
            .on("getRealm/1", a -> REALM_ID.equals(a[0]) ? realm : null)
            .run("close/0", a -> { })
            .as(RealmProvider.class);
    private final UserProvider userStorage = new Members()
            .on("addUser/2", a -> addUser((String) a[1]))
            .on("getUserByUsername/2", a -> byUsername(a[0]))
            .on("getUserByEmail/2", a -> a[0] == null ? null : find(u -> Objects.equals(u.getEmail(), lower(a[0]))))
            .on("getUsers/2", a -> new ArrayList<>(users))
            .on("removeUser/2", a -> users.removeIf(u -> u.getId().equals(((UserModel) a[1]).getId())))
            .run("close/0", a -> { })
            .as(UserProvider.class);
    private final KeycloakSessionFactory sessionFactory = new Members()
            .on("create/0", a -> createSession())
            .run("close/0", a -> { })
            .as(KeycloakSessionFactory.class);

    public KeycloakSessionFactory getSessionFactory() {
        return sessionFactory;
    }

    private KeycloakSession createSession() {
        final KeycloakTransactionManager transaction = transaction();
        final Members session = new Members()
                .on("getTransaction/0", a -> transaction)
                .on("realms/0", a -> realms)
                .on("userStorage/0", a -> userStorage)
                .run("close/0", a -> { });
        return session.as(KeycloakSession.class);
    }

    private static KeycloakTransactionManager transaction() {
        final boolean[] active = new boolean[1];
        return new Members()
                .run("begin/0", a -> active[0] = true)
                .run("commit/0", a -> active[0] = false)
                .run("rollback/0", a -> active[0] = false)
                .on("getRollbackOnly/0", a -> false)
                .on("isActive/0", a -> active[0])
                .as(KeycloakTransactionManager.class);
    }

    private UserModel addUser(final String username) {
        if (byUsername(username) != null) {
            throw new ModelDuplicateException("User exists with same username: " + username);
        }
        final UserModel user = localUser(UUID.randomUUID().toString(), username);
        users.add(user);
        return user;
    }

    private UserModel byUsername(final Object username) {
        return find(u -> u.getUsername().equals(lower(username)));
    }

    private UserModel find(final Predicate<UserModel> condition) {
        return users.stream().filter(condition).findFirst().orElse(null);
    }

    private static String lower(final Object value) {
        return value == null ? null : value.toString().toLowerCase(Locale.ENGLISH);
    }

    /**
     * A local user: username, email, first and last name, enabled flag, federation link, attributes,
     * and the credentials stored directly.
     */
    private static UserModel localUser(final String id, final String username) {
        final Map<String, Object> fields = new HashMap<>();
        final Map<String, List<String>> attributes = new HashMap<>();
        final List<UserCredentialValueModel> credentials = new ArrayList<>();
        fields.put("Username", lower(username));
        fields.put("Enabled", false);
        final Members user = new Members().on("getId/0", a -> id);
        for (String field : new String[] {"Username", "Email", "FirstName", "LastName", "Enabled", "FederationLink"}) {
            final boolean lowered = "Username".equals(field) || "Email".equals(field);
            user.on(("Enabled".equals(field) ? "is" : "get") + field + "/0", a -> fields.get(field))
                    .run("set" + field + "/1", a -> fields.put(field, lowered ? lower(a[0]) : a[0]));
        }
        return user
                .run("setSingleAttribute/2", a -> attributes.put((String) a[0], Collections.singletonList((String) a[1])))
                .on("getAttribute/1", a -> new ArrayList<>(attributes.getOrDefault(a[0], Collections.emptyList())))
                .run("updateCredentialDirectly/1", a -> {
                    final UserCredentialValueModel cred = (UserCredentialValueModel) a[0];
                    credentials.removeIf(c -> c.getType().equals(cred.getType()));
                    credentials.add(cred);
                })
                .on("getCredentialsDirectly/0", a -> new ArrayList<>(credentials))
                .on("toString/0", a -> "UserModel[" + fields.get("Username") + "]")
                .as(UserModel.class);
    }

    /**
     * Members of a {@link Proxy} stand-in, keyed by name and number of parameters ("addUser/2").
     */
    static final class Members {

        private final Map<String, Function<Object[], Object>> members = new HashMap<>();

        Members on(final String member, final Function<Object[], Object> body) {
            members.put(member, body);
            return this;
        }

        Members run(final String member, final Consumer<Object[]> body) {
            return on(member, a -> {
                body.accept(a);
                return null;
            });
        }

        <T> T as(final Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
                final Object[] a = args == null ? new Object[0] : args;
                final Function<Object[], Object> body = members.get(method.getName() + "/" + a.length);
                if (body != null) {
                    return body.apply(a);
                } else if (method.getName().equals("equals") && a.length == 1) {
                    return self == a[0];
                } else if (method.getName().equals("hashCode") && a.length == 0) {
                    return System.identityHashCode(self);
                } else if (method.getName().equals("toString") && a.length == 0) {
                    return type.getSimpleName() + " stand-in";
                }
                throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName() + " is not in the stand-in");
            }));
        }
    }
}
