/*
 * Validates the filter, sort and paging parameters of list methods through the executable
 * validator, as a JAX-RS container does before the call. UserResource and CustomerResource are
 * checked with valid queries, while the local HotelResource, typed on Hotel and Address, drives
 * the error cases. messages builds a java.lang.reflect.Proxy of the resource interface as the
 * object whose method parameters are validated. assertExpected splits out the list of permitted
 * names in a message so its order does not matter.
 */
package travel.snapshot.dp.api;

import static java.util.Arrays.asList;
import static java.util.Collections.emptySet;
import static java.util.Collections.singleton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Valid;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.ws.rs.core.Response;

import org.junit.Test;

import travel.snapshot.dp.api.identity.resources.CustomerResource;
import travel.snapshot.dp.api.identity.resources.UserResource;
import travel.snapshot.dp.api.model.Complex;
import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.resources.CustomerIdParam;
import travel.snapshot.dp.api.resources.FilterableSortablePaginationFilter;
import travel.snapshot.dp.api.validation.ValidFiltering;
import travel.snapshot.dp.api.validation.ValidSorting;

/**
 * The query parameters of a list method, checked by its parameter constraints as a JAX-RS
 * container checks them before the call.
 */
public class QueryValidationTest {

    /**
     * Shared by all tests; forExecutables gives parameter validation for a method.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    public static class Address {
        /**
         * The test shows city is reached from Hotel only as address.city, and only for filtering.
         */
        @Filterable @Sortable @JsonProperty("city")
        private String city;
    }

    /**
     * Filterable by name and by its address's city, sortable by name only; note is neither.
     */
    public static class Hotel {
        @Complex(Address.class) @Filterable @JsonProperty("address")
        private Address address;

        @Filterable @Sortable @JsonProperty("name")
        private String name;

        /**
         * Neither Filterable nor Sortable, so note must be refused in both filter and sort.
         */
        @JsonProperty("note")
        private String note;
    }

    /**
     * Only the parameter annotations matter; validateParameters reads them from this method.
     */
    public interface HotelResource {
        Response getHotels(@Valid @ValidFiltering(entity = Hotel.class) @ValidSorting(entity = Hotel.class)
                           FilterableSortablePaginationFilter query);
    }

    @Test
    public void usersQueryIsCheckedAgainstUserDto() throws Exception {
        // RSQL with ';' for and, ',' for or, and parentheses; the selectors are snake_case JSON
        // names.
        FilterableSortablePaginationFilter query =
                query("user_name=like=jo*;(email=is=null,is_active==true)", "last_name", null);
        assertEquals(emptySet(), messages(UserResource.class, query));
        // Only limit changes, so the single message must come from its lower bound of 1.
        query.setLimit(0);
        assertEquals(singleton("must be greater than or equal to 1"), messages(UserResource.class, query));
    }

    @Test
    public void customerPropertySetsQueryIsCheckedAgainstPropertySetDto() throws Exception {
        // This method takes a path bean first, so a new CustomerIdParam goes before the query in
        // the parameters.
        Method method = CustomerResource.class.getMethod("getCustomerPropertySets", CustomerIdParam.class,
                FilterableSortablePaginationFilter.class);
        assertEquals(emptySet(), messages(method, new CustomerIdParam(),
                query("name==Brands;property_set_type==BRAND", "name", null)));
    }

    @Test
    public void unparsableFilterGetsTheRsqlMessage() throws Exception {
        // name== has no value and fails to parse; only the parse message is reported, with no
        // field check.
        assertEquals(singleton("Query parameter 'filter' is not a valid RSQL expression: 'name=='."),
                messages(HotelResource.class, query("name==", null, null)));
    }

    @Test
    public void selectorOrSortOutsideTheEntityIsReportedWithTheExpectedNames() throws Exception {
        // note is outside Hotel's filterable names, which are address.city and name.
        assertExpected(messages(HotelResource.class, query("name==x;note==y", null, null)),
                "Invalid field 'note' in query parameter 'filter'.", "address.city", "name");
        assertExpected(messages(HotelResource.class, query(null, "note", null)),
                "Invalid value 'note' of query parameter 'sort'.", "name");
        // address.city is filterable but not sortable, so sort_desc lists name alone.
        assertExpected(messages(HotelResource.class, query(null, null, "address.city")),
                "Invalid value 'address.city' of query parameter 'sort_desc'.", "name");
    }

    @Test
    public void sortAndSortDescTogetherAreRefused() throws Exception {
        // Setting both, even to the same name, gives this one message.
        assertEquals(singleton("Query parameters 'sort' and 'sort_desc' cannot be used together; sort in one direction only."),
                messages(HotelResource.class, query(null, "name", "name")));
    }

    @Test
    public void complexMemberIsFilterableByItsDottedPathsOnly() throws Exception {
        // =in= with a list is accepted on the dotted path.
        assertEquals(emptySet(), messages(HotelResource.class, query("address.city=in=(Prague,Brno)", null, null)));
        assertExpected(messages(HotelResource.class, query("address==Prague", null, null)),
                "Invalid field 'address' in query parameter 'filter'.", "address.city", "name");
    }

    /**
     * A null leaves that parameter unset, e.g. query(null, "note", null) sets only sort.
     */
    private static FilterableSortablePaginationFilter query(String filter, String sort, String sortDesc) {
        FilterableSortablePaginationFilter query = new FilterableSortablePaginationFilter();
        query.setFilter(filter);
        query.setSort(sort);
        query.setSortDesc(sortDesc);
        return query;
    }

    /**
     * Validates the parameters of the resource's one list method; a proxy that does nothing stands
     * in for the resource.
     */
    private static Set<String> messages(Class<?> resource, FilterableSortablePaginationFilter query) throws Exception {
        // Chooses getUsers for UserResource and getHotels for any other class; the method must be
        // public and take only the query.
        return messages(resource.getMethod(resource == UserResource.class ? "getUsers" : "getHotels",
                FilterableSortablePaginationFilter.class), query);
    }

    private static Set<String> messages(Method method, Object... parameters) {
        Class<?> resource = method.getDeclaringClass();
        // The handler answers equals by identity and every other call, hashCode included, with 0.
        Object instance = Proxy.newProxyInstance(resource.getClassLoader(), new Class<?>[] {resource},
                (proxy, called, args) -> called.getName().equals("equals") ? proxy == args[0] : (Object) 0);
        return VALIDATOR.forExecutables().validateParameters(instance, method, parameters).stream()
                .map(ConstraintViolation::getMessage)
                .collect(Collectors.toSet());
    }

    private static void assertExpected(Set<String> messages, String start, String... expected) {
        // Exactly one message is required before its name list is parsed.
        assertEquals(messages.toString(), 1, messages.size());
        String message = messages.iterator().next();
        // Messages read start, then " Expected one of: ", then names joined by ", ", then a final
        // period, e.g. "Invalid value 'note' of query parameter 'sort'. Expected one of: name.".
        String prefix = start + " Expected one of: ";
        assertTrue(message, message.startsWith(prefix) && message.endsWith("."));
        String names = message.substring(prefix.length(), message.length() - 1);
        // Names are compared as sets, so their order in the message is free.
        assertEquals(new HashSet<>(asList(expected)), new HashSet<>(asList(names.split(", "))));
    }
}
