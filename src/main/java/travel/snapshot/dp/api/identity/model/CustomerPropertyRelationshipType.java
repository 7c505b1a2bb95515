/*
 * Lists the kinds of relationship a customer can have with a property.
 */
package travel.snapshot.dp.api.identity.model;

public enum CustomerPropertyRelationshipType {
    DATA_OWNER, OWNER, ASSET_MANAGEMENT, MANAGEMENT, CHAIN, MEMBERSHIP;
}
