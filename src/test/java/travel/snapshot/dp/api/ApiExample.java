/*
 * Builds a Bean Validation validator and checks five query combinations against the constraints
 * that UserResource.getUsers declares for its parameter, printing each refusal message or "valid".
 * It then writes a two-level ReferenceDto with Jackson and reads it back, so a maintainer can see
 * whether module, id and parent survive the round trip.
 */
package travel.snapshot.dp.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import travel.snapshot.dp.api.identity.resources.UserResource;
import travel.snapshot.dp.api.model.ReferenceDto;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;

/**
 * The API library as a caller uses it: the query parameters of {@code GET /identity/users} checked
 * by UserResource.getUsers's constraints against UserDto, and a ReferenceDto written as its JSON
 * path and read back. Run: {@code mvn -q test-compile exec:java -Dexec.mainClass=travel.snapshot.dp.api.ApiExample}
 */
public final class ApiExample {

    /**
     * The class only holds main, so it is never instantiated.
     */
    private ApiExample() {
    }

    public static void main(String[] args) throws Exception {
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        // getMethod needs the exact parameter type, so a change to the signature makes this throw
        // NoSuchMethodException.
        Method getUsers = UserResource.class.getMethod("getUsers", FilterableSortablePaginationFilter.class);
        // Parameter constraints are checked on an instance; a proxy that does nothing stands in.
        Object users = Proxy.newProxyInstance(UserResource.class.getClassLoader(), new Class<?>[] {UserResource.class},
                (proxy, method, arguments) -> method.getName().equals("equals") ? proxy == arguments[0] : (Object) 0);

        // Each row holds filter, sort and sort_desc, and null leaves that parameter unset. The
        // third row sets both sort directions, which ValidSortableFilter refuses.
        String[][] queries = {
                {"user_name==joe;password==secret", null, null},
                {"user_name=like=", null, null},
                {null, "last_name", "user_name"},
                {null, "birthday", null},
                {"user_name=like=jo*;is_active==true", "last_name", null}};
        for (String[] parameters : queries) {
            FilterableSortablePaginationFilter query = new FilterableSortablePaginationFilter();
            query.setFilter(parameters[0]);
            query.setSort(parameters[1]);
            query.setSortDesc(parameters[2]);
            System.out.printf("filter=%s sort=%s sort_desc=%s%n", parameters[0], parameters[1], parameters[2]);
            // The parameters are checked without calling the method; the proxy only serves as the
            // target instance.
            Set<ConstraintViolation<Object>> violations =
                    validator.forExecutables().validateParameters(users, getUsers, new Object[] {query});
            // A query that breaks several constraints prints one line per violation, in the set's
            // iteration order.
            violations.forEach(violation -> System.out.println("  refused: " + violation.getMessage()));
            if (violations.isEmpty()) {
                System.out.println("  valid");
            }
        }

        // The customer has no parent, so it ends the chain. The property hangs under it, so
        // toString gives "/customers/<id>/properties/<id>".
        ReferenceDto customer = reference("customers", "123e4567-e89b-12d3-a456-426614174000", null);
        ReferenceDto property = reference("properties", "0f8fad5b-d9cb-469f-a165-70867728950e", customer);
        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(property);
        // Deserializing the written JSON must rebuild the whole parent chain.
        ReferenceDto read = mapper.readValue(json, ReferenceDto.class);
        System.out.println("reference written: " + json);
        // getParent() is dereferenced directly, so a read reference without a parent stops main
        // with a NullPointerException. Lombok's equals compares module, id and parent recursively.
        System.out.println("reference read:    module=" + read.getModule() + " id=" + read.getId() + " parent module="
                + read.getParent().getModule() + " id=" + read.getParent().getId() + ", equal: " + read.equals(property));
    }

    /**
     * Fills a ReferenceDto through its setters; pass null as the parent for a top-level reference.
     */
    private static ReferenceDto reference(String module, String id, ReferenceDto parent) {
        ReferenceDto reference = new ReferenceDto();
        reference.setModule(module);
        reference.setId(id);
        reference.setParent(parent);
        return reference;
    }
}
