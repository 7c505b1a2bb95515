/*
 * Lifecycle states an application version can be in.
 */
package travel.snapshot.dp.api.identity.model;

public enum ApplicationVersionStatus {
    INACTIVE,
    IN_DEVELOPMENT,
    UNDER_REVIEW,
    CERTIFIED
}
