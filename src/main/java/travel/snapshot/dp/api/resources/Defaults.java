/*
 * Holds string constants for resource paths and request parameter names, grouped into nested
 * holder classes that are never instantiated. Paths holds fixed resource segments. Params holds
 * one class per parameter with its NAME and, for path parameters, a PATH template built as "/{" +
 * NAME + "}". Each NAME and PATH is a static final String built only from literals and other such
 * constants, so each is a compile-time constant and can appear inside annotation values. The
 * literals "limit", "cursor" and "perspective_date" used by PaginationFilter and
 * PerspectiveDateParam match NAME values here, so a change to one must be mirrored in the other.
 */
package travel.snapshot.dp.api.resources;

/**
 * Final with a private constructor, so it serves only as a namespace for the nested constant
 * classes.
 */
public final class Defaults {

    private Defaults() {}

    /**
     * Fixed resource path segments, as opposed to the parameter names in Params.
     */
    public static final class Paths {

        private Paths() {}

        /**
         * Versions.PATH evaluates to "/versions".
         */
        public static final class Versions {

            private Versions() {}

            /** Resource name */
            public static final String NAME = "versions";

            /** Resource path */
            public static final String PATH = "/" + NAME;
        }
    }

    /**
     * Each nested class names one request parameter; those that appear in a URL path also expose a
     * PATH template whose braces mark the variable segment.
     */
    public static final class Params {

        private Params() {}

        /**
         * Besides its name, the access token carries descriptive metadata: a required string read
         * from the query string, described as the token authorizing the request.
         */
        public static final class AccessToken {

            private AccessToken() {}

            /** Parameter name */
            public static final String NAME = "access_token";

            /** Parameter description */
            public static final String DESCRIPTION = "Token which authorizes the request";

            /** Parameter type */
            public static final String DATA_TYPE = "string";

            /** Parameter type */
            public static final String PARAM_TYPE = "query";

            /** whether it's required parameter */
            public static final boolean REQUIRED = true;
        }

        /**
         * Query key for page size; its value "limit" must match the key PaginationFilter binds.
         */
        public static final class Limit {
            /* Parameter name */
            public static final String NAME = "limit";

            private Limit() {}
        }

        /**
         * The class is named Offset but the query key is "cursor", the same key PaginationFilter
         * binds to its offset field.
         */
        public static final class Offset {
            /** Parameter name */
            public static final String NAME = "cursor";

            private Offset() {}
        }

        /**
         * Sort and SortDesc give the query keys "sort" and "sort_desc", the two strings a
         * SortableFilter exposes through getSort and getSortDesc.
         */
        public static final class Sort {

            private Sort() {}

            /** Parameter name */
            public static final String NAME = "sort";
        }

        public static final class SortDesc {

            private SortDesc() {}

            /** Parameter name */
            public static final String NAME = "sort_desc";
        }

        /**
         * Query key "filter", whose value a FilterableFilter exposes through getFilter.
         */
        public static final class Filter {

            private Filter() {}

            /** Parameter name */
            public static final String NAME = "filter";
        }

        /**
         * PATH here is "/{version}", a path variable rather than the fixed "/versions" segment in
         * Paths.
         */
        public static final class VersionNumber {

            private VersionNumber() {}

            /** Parameter name */
            public static final String NAME = "version";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * For example, PATH here evaluates to "/{property_id}"; the other id classes follow the
         * same shape with their own NAME.
         */
        public static final class PropertyId {

            private PropertyId() {}

            /** Parameter name */
            public static final String NAME = "property_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class MarketSegmentId {

            private MarketSegmentId() {}

            /** Parameter name */
            public static final String NAME = "market_segment_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * Plain "/{configuration_zone_id}" template with no pattern, unlike ConfigurationZoneType,
         * which restricts its characters.
         */
        public static final class ConfigurationZoneId {

            private ConfigurationZoneId() {}

            /** Parameter name */
            public static final String NAME = "configuration_zone_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * PATH appends a regular expression after a colon inside the braces, giving
         * "/{configuration_zone_type:[a-z,_]+}", so in a JAX-RS template the segment only matches
         * one or more lowercase letters, commas or underscores; "abc_def" matches, "Abc1" does
         * not. PATTERN is private, so callers see only the combined PATH.
         */
        public static final class ConfigurationZoneType {

            private ConfigurationZoneType() {}

            /** Parameter name */
            public static final String NAME = "configuration_zone_type";

            /** Parameter pattern in path */
            private static final String PATTERN = ":[a-z,_]+";

            /** Resource path */
            public static final String PATH = "/{" + NAME + PATTERN + "}";
        }

        public static final class ConfigurationItemId {

            private ConfigurationItemId() {}

            /** Parameter name */
            public static final String NAME = "configuration_item_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * Same constraint as ConfigurationZoneType: PATH is "/{configuration_item_type:[a-z,_]+}",
         * and a segment with digits or uppercase letters does not match it.
         */
        public static final class ConfigurationItemType {

            private ConfigurationItemType() {}

            /** Parameter name */
            public static final String NAME = "configuration_item_type";

            /** Parameter pattern in path */
            private static final String PATTERN = ":[a-z,_]+";

            /** Resource path */
            public static final String PATH = "/{" + NAME + PATTERN + "}";
        }

        public static final class CustomerId {

            private CustomerId() {}

            /** Parameter name */
            public static final String NAME = "customer_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class AttributeId {

            private AttributeId() {}

            /** Parameter name */
            public static final String NAME = "attribute_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * The class says PurchaseElementId but the key is the shorter "element_id", so PATH is
         * "/{element_id}".
         */
        public static final class PurchaseElementId {

            private PurchaseElementId() {}

            /** Parameter name */
            public static final String NAME = "element_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class RoomTypeId {

            private RoomTypeId() {}

            /** Parameter name */
            public static final String NAME = "room_type_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * Key is "channel_id", not distribution_channel_id.
         */
        public static final class DistributionChannelId {

            private DistributionChannelId() {}

            /** Parameter name */
            public static final String NAME = "channel_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class PromotionId {

            private PromotionId() {}

            /** Parameter name */
            public static final String NAME = "promotion_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class PropertySetId {

            private PropertySetId() {}

            /** Parameter name */
            public static final String NAME = "property_set_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class RoomId {

            private RoomId() {}

            /** Parameter name */
            public static final String NAME = "room_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * Key is "room_inventory_room", which does not follow the *_id pattern of the other
         * classes; use NAME rather than assuming the suffix.
         */
        public static final class RoomInventoryItemId {

            private RoomInventoryItemId() {}

            /** Parameter name */
            public static final String NAME = "room_inventory_room";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * Likewise, the key here is "room_type_inventory_room_type".
         */
        public static final class RoomTypeInventoryItemId {

            private RoomTypeInventoryItemId() {}

            /** Parameter name */
            public static final String NAME = "room_type_inventory_room_type";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class FinancialTransactionId {

            private FinancialTransactionId() {}

            /** Parameter name */
            public static final String NAME = "financial_transaction_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class NoteId {

            private NoteId() {}

            /** Parameter name */
            public static final String NAME = "note_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * NoteTemplateId and NoteId use separate keys, "note_template_id" and "note_id", so both
         * can appear in one path without clashing.
         */
        public static final class NoteTemplateId {

            private NoteTemplateId() {}

            /** Parameter name */
            public static final String NAME = "note_template_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class RatePlanId {

            private RatePlanId() {}

            /** Parameter name */
            public static final String NAME = "rate_plan_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class RestrictionId {

            private RestrictionId() {}

            /** Parameter name */
            public static final String NAME = "restriction_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class ReservationId {

            /** Parameter name */
            public static final String NAME = "reservation_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class GuaranteeId {

            private GuaranteeId() {}

            /** Parameter name */
            public static final String NAME = "guarantee_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class PolicyId {

            private PolicyId() {}

            /** Parameter name */
            public static final String NAME = "policy_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * SimpleItemKey and SimpleItemRecordId use the generic keys "key" and "record_id", giving
         * "/{key}" and "/{record_id}".
         */
        public static final class SimpleItemKey {

            private SimpleItemKey() {}

            /** Parameter name */
            public static final String NAME = "key";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class SimpleItemRecordId {

            private SimpleItemRecordId() {}

            /** Parameter name */
            public static final String NAME = "record_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        public static final class BlockId {

            private BlockId() {}

            /** Parameter name */
            public static final String NAME = "block_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * Key "block_inventory_item_id", distinct from "block_id" in BlockId.
         */
        public static final class BlockInventoryItemId {

            private BlockInventoryItemId() {}

            /** Parameter name */
            public static final String NAME = "block_inventory_item_id";

            /** Resource path */
            public static final String PATH = "/{" + NAME + "}";
        }

        /**
         * Query key only, with no PATH; it matches the "perspective_date" key PerspectiveDateParam
         * binds.
         */
        public static final class PerspectiveDate {

            private PerspectiveDate() {}

            /** Parameter name */
            public static final String NAME = "perspective_date";
        }
    }
}
