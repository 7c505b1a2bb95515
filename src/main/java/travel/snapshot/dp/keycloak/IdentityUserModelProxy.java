/*
 * Wraps a local Keycloak user so that profile edits also reach the Identity API. Each setter first
 * calls `update`, which fetches the current remote user and its ETag and writes back only a
 * changed value, and then applies the value to the local delegate. Password changes are sent
 * through `setUserPassword` and must get a 204 response. Direct password hash updates are
 * rejected, as is any non-password credential update through `updateCredential`.
 */
package travel.snapshot.dp.keycloak;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.ws.rs.core.Response;

import lombok.NonNull;

import org.jboss.logging.Logger;
import org.keycloak.models.UserCredentialModel;
import org.keycloak.models.UserCredentialValueModel;
import org.keycloak.models.UserModel;
import org.keycloak.models.utils.UserModelDelegate;

import travel.snapshot.dp.api.identity.model.UserDto;
import travel.snapshot.dp.api.identity.resources.UserResource;

/**
 * Local user proxy.
 *
 * Ensures updates are made to the Identity API too,
 * to keep consistent state between here and there.
 *
 * All changes are done via {@link UserResource}.
 */
public class IdentityUserModelProxy extends UserModelDelegate {

    private static final Logger log = Logger.getLogger(IdentityUserModelProxy.class);

    private final UserResource userResource;

    public IdentityUserModelProxy(@NonNull final UserModel delegate,
                                  @NonNull final UserResource userResource) {
        super(delegate);
        this.userResource = userResource;
    }

    @Override
    public void setUsername(final String username) {
        // The remote write happens before the local one, so if the remote call throws, the local
        // username stays unchanged.
        update(u -> !Objects.equals(u.getUserName(), username), u -> u.setUserName(username));
        super.setUsername(username);
    }

    @Override
    public void setEmail(final String email) {
        update(u -> !Objects.equals(u.getEmail(), email), u -> u.setEmail(email));
        super.setEmail(email);
    }

    @Override
    public void setFirstName(final String firstName) {
        update(u -> !Objects.equals(u.getFirstName(), firstName), u -> u.setFirstName(firstName));
        super.setFirstName(firstName);
    }

    @Override
    public void setLastName(String lastName) {
        update(u -> !Objects.equals(u.getLastName(), lastName), u -> u.setLastName(lastName));
        super.setLastName(lastName);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // `enabled` is boxed before comparison, so a remote null active flag counts as different
        // and is overwritten: with remote null and `enabled` true, an update is sent.
        update(u -> !Objects.equals(u.getIsActive(), enabled), u -> u.setIsActive(enabled));
        super.setEnabled(enabled);
    }

    /**
     * The fetched user is checked, changed in place, and sent with the ETag from the same fetch.
     * When `check` returns false, no request is made.
     */
    private void update(final Function<UserDto, Boolean> check, final Consumer<UserDto> setter) {
        final IdentityUsersUtils.IdentityUserWrapper wrapper = IdentityUsersUtils.getIdentityUserOrDie(userResource, delegate);
        if (check.apply(wrapper.getUser())) {
            setter.accept(wrapper.getUser());
            IdentityUsersUtils.updateIdentityUser(userResource, wrapper.getUser(), wrapper.getETag());
        }
    }

    @Override
    public void updateCredentialDirectly(UserCredentialValueModel cred) {
        // Only password hashes are refused; other credential types pass straight to the delegate.
        if (cred.getType().equals(UserCredentialModel.PASSWORD)) {
            throw new IllegalStateException("Password cannot be changed by keycloak hash / salt");
        }
        super.updateCredentialDirectly(cred);
    }

    @Override
    public void updateCredential(UserCredentialModel cred) {
        // Does not support updating other credentials than password
        if (cred.getType().equals(UserCredentialModel.PASSWORD)) {
            // The remote user is addressed by the identity id stored on the local user.
            final String identityId = IdentityUsersUtils.getIdentityIdOrDie(delegate);
            log.infov("action=set_password status=START user_id={0}", identityId);
            final Response response = userResource.setUserPassword(IdentityUsersUtils.createUserIdParam(identityId), cred.getValue());
            response.close();
            log.infov("action=set_password status=FINISH user_id={0} response={1}", identityId, response.getStatus());
            // Any status other than 204 No Content counts as failure and throws after the finish
            // line is logged.
            if (response.getStatus() != Response.Status.NO_CONTENT.getStatusCode()) {
                throw new IllegalStateException(String.format("Password update failed: %d", response.getStatus()));
            }
        } else {
            // Non-password credentials are refused here rather than stored locally.
            throw new IllegalStateException("Only password (as credential) update is allowed");
        }
    }
}
