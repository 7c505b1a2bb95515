/*
 * Builds a RESTEasy client on a pooled Apache HttpClient, with pool sizes taken from the Keycloak
 * config scope. It registers the ObjectMapper resolver class that the given provider returns.
 */
package travel.snapshot.dp.keycloak;

import lombok.NonNull;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.jboss.resteasy.client.jaxrs.ClientHttpEngine;
import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;
import org.jboss.resteasy.client.jaxrs.engines.ApacheHttpClient4Engine;
import org.keycloak.Config;

public class PoolingResteasyClientProvider implements ResteasyClientProvider {
    private static final int DEFAULT_MAX_TOTAL = 200;
    private static final int DEFAULT_MAX_PER_ROUTE = 100;
    private static final String MAX_TOTAL_KEY = "maxTotal";
    private static final String MAX_PER_ROUTE_KEY = "maxPerRoute";

    @Override
    public ResteasyClient create(@NonNull Config.Scope config, ObjectMapperProvider objectMapperProvider) {
        PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();
        // maxTotal defaults to 200 and maxPerRoute defaults to 100 when the keys are absent from
        // the scope.
        cm.setMaxTotal(config.getInt(MAX_TOTAL_KEY, DEFAULT_MAX_TOTAL));
        cm.setDefaultMaxPerRoute(config.getInt(MAX_PER_ROUTE_KEY,DEFAULT_MAX_PER_ROUTE));
        CloseableHttpClient httpClient = HttpClients.custom().setConnectionManager(cm).build();
        // The true flag makes the engine close the HttpClient, and with it the pool, when the
        // engine is closed.
        ClientHttpEngine engine = new ApacheHttpClient4Engine(httpClient, true);
        // The cast gives access to httpEngine, since newBuilder is declared to return the generic
        // JAX-RS ClientBuilder.
        return ((ResteasyClientBuilder) ResteasyClientBuilder.newBuilder()).httpEngine(engine).register(objectMapperProvider.get()).build();
    }
}
