/*
 * Builds a RESTEasy client proxy for each class ending in Resource in the package of UserResource,
 * calls every method with reflectively built arguments, and checks what each request would have
 * carried. A request filter on the shared client copies the URI and the If-Match and Accept
 * headers into the sent map, then ends the request locally. While arguments are built, argument
 * fills a pathIds map. The test substitutes those ids into the path joined from the interface and
 * method @Path values to get the expected URI, and query sorts parameters so their order does not
 * matter.
 */
package travel.snapshot.dp.api;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;
import org.junit.After;
import org.junit.Test;

import travel.snapshot.dp.api.identity.resources.UserResource;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.resources.IfMatchHeader;
import travel.snapshot.dp.api.resources.RequestParam;

/**
 * Each resource interface as a RESTEasy client proxy. A request filter records what a call
 * would send and answers it with 204, so no request leaves the JVM.
 */
public class ClientProxyTest {

    /**
     * Target of every proxy; each expected URI begins with this value followed by the expanded
     * path.
     */
    private static final String BASE = "http://identity.test";
    /**
     * Quoted entity tag set on every IfMatchHeader argument, expected in the If-Match header of
     * exactly those calls and absent from all others.
     */
    private static final String ETAG = "\"etag-1\"";

    /**
     * JUnit 4 creates one test instance per test method, so each test gets its own client,
     * released by closeClient afterwards.
     */
    private final ResteasyClient client = new ResteasyClientBuilder().build();
    /**
     * Written by the request filter and cleared before each call, so a call that sent nothing
     * fails in URI.create on a null uri instead of reusing the previous call's values.
     */
    private final Map<String, String> sent = new HashMap<>();

    @After
    public void closeClient() {
        client.close();
    }

    @Test
    public void everyCallPutsIdsIfMatchAndQueryWhereItsPathExpectsThem() throws Exception {
        // The cast gives the lambda a target type and selects the ClientRequestFilter
        // registration.
        client.register((ClientRequestFilter) request -> {
            sent.put("uri", request.getUri().toString());
            sent.put("If-Match", request.getHeaderString(HttpHeaders.IF_MATCH));
            sent.put("Accept", request.getHeaderString(HttpHeaders.ACCEPT));
            // abortWith stops the request here and returns this 204 response to the proxy as the
            // call's result.
            request.abortWith(Response.noContent().build());
        });
        // Finds the directory of the compiled UserResource class; new File(URI) accepts only file
        // URIs, so this works when classes are plain files on disk, not inside a jar.
        File classes = new File(UserResource.class.getResource("UserResource.class").toURI()).getParentFile();
        int interfaces = 0;
        // Loads by name, from the same package, each class file ending in Resource.class; other
        // classes in that directory are skipped.
        for (String file : classes.list((dir, name) -> name.endsWith("Resource.class"))) {
            Class<?> type = Class.forName(UserResource.class.getPackage().getName() + "." + file.replace(".class", ""));
            Object proxy = client.target(BASE).proxy(type);
            interfaces++;
            // For an interface, getMethods also returns the methods it inherits from its
            // super-interfaces.
            for (Method method : type.getMethods()) {
                Map<String, String> pathIds = new HashMap<>();
                // A fresh pathIds per method keeps ids recorded for one call out of the expected
                // path of the next.
                Object[] args = Arrays.stream(method.getParameterTypes()).map(t -> argument(t, pathIds)).toArray();
                String name = type.getSimpleName() + "." + method.getName();
                sent.clear();
                try {
                    method.invoke(proxy, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper, so the failure names the method and carries
                    // the proxy's own exception.
                    throw new AssertionError(name, e.getCause());
                }

                // Expected path is the interface @Path followed by the method @Path; each {x} is
                // then replaced by the value argument recorded under x, e.g. a bean whose value
                // field has @PathParam("x") turns {x} into that bean's simple class name.
                String path = path(type) + path(method);
                for (Map.Entry<String, String> id : pathIds.entrySet()) {
                    path = path.replace("{" + id.getKey() + "}", id.getValue());
                }
                URI uri = URI.create(sent.get("uri"));
                boolean paged = Arrays.asList(method.getParameterTypes()).contains(FilterableSortablePaginationFilter.class);
                boolean ifMatch = Arrays.asList(method.getParameterTypes()).contains(IfMatchHeader.class);
                // Only scheme, authority and path are compared here; the query string is checked
                // on the next line.
                assertEquals(name, BASE + path, uri.getScheme() + "://" + uri.getAuthority() + uri.getPath());
                // argument sets offset 3 and limit 7, which a paged call must send as cursor=3 and
                // limit=7, together with filter, sort and sort_desc, in sorted order; a non-paged
                // call must send no query at all.
                assertEquals(name, paged ? "cursor=3&filter=name==x&limit=7&sort=name&sort_desc=code" : null, query(uri));
                assertEquals(name, ifMatch ? ETAG : null, sent.get("If-Match"));
                // Every call must ask for JSON.
                assertEquals(name, MediaType.APPLICATION_JSON, sent.get("Accept"));
            }
        }
        // Fixes the number of resource interfaces found, so adding or removing one means updating
        // this count.
        assertEquals(15, interfaces);
    }

    /**
     * A path id bean gets its own class name as the value, noted under the name of its path
     * parameter; the other beans get fixed values, and a body a new instance of its type.
     */
    private static Object argument(Class<?> type, Map<String, String> pathIds) {
        try {
            // A String parameter gets a fixed value and records no path id.
            if (type == String.class) {
                return "secret";
            }
            // Every other parameter type needs an accessible no-argument constructor; if it lacks
            // one, the reflective exception becomes an IllegalStateException.
            Object argument = type.newInstance();
            if (argument instanceof FilterableSortablePaginationFilter) {
                FilterableSortablePaginationFilter query = (FilterableSortablePaginationFilter) argument;
                query.setFilter("name==x");
                query.setSort("name");
                query.setSortDesc("code");
                query.setLimit(7);
                // The offset is what test expectations read back as the cursor query parameter.
                query.setOffset(3);
            } else if (argument instanceof RequestParam) {
                // getDeclaredField sees only fields declared by the class itself, so each
                // RequestParam subclass must declare its own field named value.
                Field value = type.getDeclaredField("value");
                value.setAccessible(true);
                // IfMatchHeader gets the quoted tag; any other parameter bean gets its simple
                // class name, so every id in the URI can be traced back to the bean that supplied
                // it.
                value.set(argument, argument instanceof IfMatchHeader ? ETAG : type.getSimpleName());
                // Only a value field marked @PathParam adds an entry, keyed by the template name
                // used in the @Path string.
                if (value.isAnnotationPresent(PathParam.class)) {
                    pathIds.put(value.getAnnotation(PathParam.class).value(), type.getSimpleName());
                }
            }
            return argument;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String path(AnnotatedElement element) {
        Path path = element.getAnnotation(Path.class);
        return path == null ? "" : path.value();
    }

    /**
     * Sorts the name=value pairs, so limit=7&cursor=3 and cursor=3&limit=7 compare equal; a URI
     * without a query gives null, which matches the null expected for non-paged calls.
     */
    private static String query(URI uri) {
        return uri.getQuery() == null ? null
                : Arrays.stream(uri.getQuery().split("&")).sorted().collect(Collectors.joining("&"));
    }
}
