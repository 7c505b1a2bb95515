/*
 * Creates a ResteasyClient from a Keycloak config scope and an ObjectMapper provider.
 */
package travel.snapshot.dp.keycloak;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.keycloak.Config;

@FunctionalInterface
public interface ResteasyClientProvider {
    ResteasyClient create(Config.Scope config, ObjectMapperProvider objectMapperProvider);
}
