/*
 * Kinds of configuration items; ConfigurationZoneType groups them into zones.
 */
package travel.snapshot.dp.api.configurationzone.model;

public enum ConfigurationItemType {

    ATTRIBUTES,
    DISTRIBUTION_CHANNELS,
    PURCHASE_ELEMENTS,
    RATE_PLANS,
    MARKET_SEGMENTS,
    PROMOTIONS,
    ROOM_TYPES,
    GUARANTEES,
    POLICIES,
    RESTRICTIONS,
    PRODUCT_TYPES_DEFINITIONS,
    PACKAGES,
    COD_ELEMENTS,
    NOTES,
    TRANSACTION_GROUPS,
    TRANSACTION_SUBGROUPS,
    TRANSACTION_CODES,
    CASH_REGISTERS,
    PROFILES;

    /**
     * Case-insensitive lookup, so "rate_plans" gives RATE_PLANS. Any failure, including a null or
     * unknown name, is rethrown as IllegalArgumentException quoting the input.
     */
    public static ConfigurationItemType fromString(final String param) {
        try {
            return ConfigurationItemType.valueOf(param.toUpperCase());
        } catch (final Exception e) {
            throw new IllegalArgumentException(param + " is invalid. Could not be mapped to any ConfigurationItemType.");
        }
    }
}
