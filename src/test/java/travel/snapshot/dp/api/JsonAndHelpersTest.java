/*
 * Checks Jackson reading and writing of reference paths, numeric booleans and snake_case user
 * names, the zone and item type lookups, and the defaults of small request helpers. References are
 * read from and written to one string made of /module/id segments, outermost parent first. Each
 * test builds its own objects; only the ObjectMapper with default settings is shared.
 */
package travel.snapshot.dp.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import travel.snapshot.dp.api.analytics.model.MetricName;
import travel.snapshot.dp.api.configurationzone.model.ConfigurationItemType;
import travel.snapshot.dp.api.configurationzone.model.ConfigurationZoneType;
import travel.snapshot.dp.api.identity.model.UserDto;
import travel.snapshot.dp.api.identity.resources.UserIdParam;
import travel.snapshot.dp.api.json.NumericBooleanForCollectionSerializer;
import travel.snapshot.dp.api.model.ReferenceDto;
import travel.snapshot.dp.api.resources.PaginationFilter;
import travel.snapshot.dp.api.resources.PerspectiveDateParam;

/**
 * JSON through Jackson, configuration zones and request helpers.
 */
public class JsonAndHelpersTest {

    /**
     * A plain ObjectMapper, so any custom handling seen here comes from annotations on the model
     * classes.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Each constant is one /module/id segment; CUSTOMER + PROPERTY forms a two-level reference
     * path.
     */
    private static final String CUSTOMER = "/customers/123e4567-e89b-12d3-a456-426614174000";
    private static final String PROPERTY = "/properties/0f8fad5b-d9cb-469f-a165-70867728950e";

    public static class Flags {
        /**
         * Serialises each Boolean in the list as 1 or 0, so [true, false] is written as [1,0].
         */
        @JsonSerialize(using = NumericBooleanForCollectionSerializer.class)
        public List<Boolean> values = asList(true, false);
    }

    /**
     * A local enum is enough to check the default metric name derived from the constant.
     */
    private enum Metric implements MetricName { ROOMS_SOLD }

    @Test
    public void jsonWritesAndReadsReferencePathsNumericBooleansAndSnakeCaseNames() throws Exception {
        // The last segment becomes the reference itself and the earlier one its parent; the
        // customer segment has no parent.
        ReferenceDto property = MAPPER.readValue("\"" + CUSTOMER + PROPERTY + "\"", ReferenceDto.class);
        assertEquals("properties", property.getModule());
        assertEquals("customers", property.getParent().getModule());
        assertNull(property.getParent().getParent());
        // Writing back must give the identical path string.
        assertEquals("\"" + CUSTOMER + PROPERTY + "\"", MAPPER.writeValueAsString(property));

        assertEquals("{\"values\":[1,0]}", MAPPER.writeValueAsString(new Flags()));

        // Read from snake_case JSON names into the camelCase getters of UserDto.
        UserDto user = MAPPER.readValue("{\"user_id\":\"u-1\",\"user_name\":\"joe\",\"is_active\":true}", UserDto.class);
        assertEquals("joe", user.getUserName());
        Map<?, ?> written = MAPPER.readValue(MAPPER.writeValueAsString(user), Map.class);
        assertEquals("u-1", written.get("user_id"));
        assertEquals(true, written.get("is_active"));
        // Every written property name must be lower case letters and underscores only.
        assertTrue(written.keySet().stream().allMatch(name -> name.toString().matches("[a-z_]+")));
    }

    @Test
    public void oddOrUnslashedReferencePathIsRefused() throws Exception {
        // One path has an odd number of segments, the other lacks the leading slash; both must
        // fail to map.
        for (String path : asList(CUSTOMER + "/properties", CUSTOMER.substring(1))) {
            try {
                MAPPER.readValue("\"" + path + "\"", ReferenceDto.class);
                fail(path);
            } catch (JsonMappingException e) {
                // Only the message start is fixed, so the rest of the text can name the bad path.
                assertTrue(e.getMessage(), e.getMessage().startsWith("Invalid reference!"));
            }
        }
    }

    @Test
    public void zonesAreReadCaseInsensitivelyAndSupportTheirOwnItemTypes() {
        // Lower-case input gives the upper-case constant.
        ConfigurationZoneType zone = ConfigurationZoneType.fromString("product");
        assertEquals(ConfigurationZoneType.PRODUCT, zone);
        // Room_Types in mixed case maps to an item type that PRODUCT supports, while NOTES is
        // supported neither by PRODUCT nor by LEGAL.
        assertTrue(zone.isConfigurationItemSupported(ConfigurationItemType.fromString("Room_Types")));
        assertFalse(zone.isConfigurationItemSupported(ConfigurationItemType.NOTES));
        assertFalse(ConfigurationZoneType.LEGAL.isConfigurationItemSupported(ConfigurationItemType.NOTES));
        try {
            // An unknown name throws IllegalArgumentException instead of returning null.
            ConfigurationItemType.fromString("rooms");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("rooms is invalid. Could not be mapped to any ConfigurationItemType.", e.getMessage());
        }
    }

    @Test
    public void requestHelpersFallBackToTheirDefaults() {
        PaginationFilter page = new PaginationFilter();
        // A new filter reports the class defaults for limit and offset.
        assertEquals(PaginationFilter.DEFAULT_LIMIT, page.getLimit());
        assertEquals(PaginationFilter.DEFAULT_OFFSET, page.getOffset());

        PerspectiveDateParam date = new PerspectiveDateParam();
        // With no value set, the date is today.
        assertEquals(LocalDate.now(), date.getValue());
        date.setValue(LocalDate.of(2017, 3, 31));
        assertEquals(LocalDate.of(2017, 3, 31), date.getValue());

        UserIdParam userId = new UserIdParam();
        userId.setValue("u-1");
        assertEquals("u-1", userId.get());

        // ROOMS_SOLD gives rooms_sold, the constant name in lower case.
        assertEquals("rooms_sold", Metric.ROOMS_SOLD.getMetricName());
    }
}
