/*
 * Configuration zones, each carrying the fixed list of item types it accepts. Callers parse a zone
 * with fromString and then ask isConfigurationItemSupported whether an item type belongs to it.
 * Every ConfigurationItemType is listed under exactly one zone, while LEGAL, LOYALTY, TENANT,
 * SYSTEM_DICTIONARY and PROPERTY accept none.
 */
package travel.snapshot.dp.api.configurationzone.model;

import java.util.Arrays;
import java.util.List;

public enum ConfigurationZoneType {

    PRODUCT(
            ConfigurationItemType.ATTRIBUTES,
            ConfigurationItemType.DISTRIBUTION_CHANNELS,
            ConfigurationItemType.PURCHASE_ELEMENTS,
            ConfigurationItemType.RATE_PLANS,
            ConfigurationItemType.MARKET_SEGMENTS,
            ConfigurationItemType.PROMOTIONS,
            ConfigurationItemType.ROOM_TYPES,
            ConfigurationItemType.GUARANTEES,
            ConfigurationItemType.POLICIES,
            ConfigurationItemType.RESTRICTIONS,
            ConfigurationItemType.PRODUCT_TYPES_DEFINITIONS,
            ConfigurationItemType.PACKAGES,
            ConfigurationItemType.COD_ELEMENTS
    ),
    LEGAL,
    BUSINESS(ConfigurationItemType.NOTES),
    PROFILE(ConfigurationItemType.PROFILES),
    LOYALTY,
    TENANT,
    SYSTEM_DICTIONARY,
    FINANCIAL(
            ConfigurationItemType.TRANSACTION_GROUPS,
            ConfigurationItemType.TRANSACTION_SUBGROUPS,
            ConfigurationItemType.TRANSACTION_CODES,
            ConfigurationItemType.CASH_REGISTERS
    ),
    PROPERTY
    ;

    private final List<ConfigurationItemType> configurationZoneItems;

    /**
     * Zones declared without arguments get an empty array, so their list is empty rather than
     * null. Arrays.asList gives a fixed-size list.
     */
    ConfigurationZoneType(final ConfigurationItemType ... configurationZoneItems) {
        this.configurationZoneItems = Arrays.asList(configurationZoneItems);
    }

    /**
     * Same case-insensitive parsing as ConfigurationItemType.fromString; a null or unknown name
     * becomes IllegalArgumentException.
     */
    public static ConfigurationZoneType fromString(final String param) {
        try {
            return ConfigurationZoneType.valueOf(param.toUpperCase());
        } catch (final Exception e) {
            throw new IllegalArgumentException(param + " is invalid. Could not be mapped to any ConfigurationZoneType.");
        }
    }

    /**
     * For example FINANCIAL accepts CASH_REGISTERS while PRODUCT rejects NOTES, and any zone
     * declared without items returns false for every type.
     */
    public boolean isConfigurationItemSupported(final ConfigurationItemType itemType) {
        return configurationZoneItems.contains(itemType);
    }

    public List<ConfigurationItemType> getConfigurationZoneItems() {
        return configurationZoneItems;
    }
}
