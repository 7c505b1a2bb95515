package travel.snapshot.dp.keycloak;

import java.io.IOException;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;

import lombok.Data;

/**
 * Request filter,
 * which adds {@code X-Auth-UserId} and {@code X-Auth-AppId} header to requests.
 * <p>
 * The headers helps client identification on Identity API.
 */
@Data(staticConstructor = "of")
public final class AuthHeaderRequestFilter implements ClientRequestFilter {

    private static final String USER_ID_HEADER_PARAM = "X-Auth-UserId";
    private static final String APPLICATION_VERSION_ID_HEADER_PARAM = "X-Auth-AppId";

    /**
     * Both values are fixed when the filter is built through of(...) and are sent unchanged on
     * every request.
     */
    private final String snapshotUserId;
    private final String applicationVersionId;

    @Override
    public void filter(final ClientRequestContext requestContext) throws IOException {
        // add appends to any values already present under these header names instead of replacing
        // them.
        requestContext.getHeaders().add(USER_ID_HEADER_PARAM, snapshotUserId);
        requestContext.getHeaders().add(APPLICATION_VERSION_ID_HEADER_PARAM, applicationVersionId);
    }

}
