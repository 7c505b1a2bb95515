/*
 * Supplies the Jackson ObjectMapper ContextResolver class that client builders register.
 */
package travel.snapshot.dp.keycloak;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.ws.rs.ext.ContextResolver;

@FunctionalInterface
public interface ObjectMapperProvider {
    Class<? extends ContextResolver<ObjectMapper>> get(); //NOSONAR
}
