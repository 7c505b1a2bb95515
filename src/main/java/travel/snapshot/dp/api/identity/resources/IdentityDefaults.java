/*
 * Holds the string constants used to build identity URLs. Each resource name appears as a bare
 * segment and as a PATH with a leading slash, and Params nests the path-variable names with their
 * /{name} templates. All values are compile-time constants, so they can be used inside annotations
 * such as @Path. No class here can be instantiated, because every constructor is private.
 */
package travel.snapshot.dp.api.identity.resources;

public final class IdentityDefaults {

    /**
     * Bare segment; BASE_PATH prefixes it with a slash, giving "/identity".
     */
    public static final String IDENTITY_BASE = "identity";
    public static final String BASE_PATH = "/" + IDENTITY_BASE;

    /**
     * The constant name speaks of a relationship, but its value is the segment
     * customer_property_relationship_types, so CUSTOMER_PROPERTY_RELATIONSHIP_PATH is
     * "/customer_property_relationship_types".
     */
    public static final String CUSTOMER_PROPERTY_RELATIONSHIP_RESOURCE = "customer_property_relationship_types";
    public static final String CUSTOMER_PROPERTY_RELATIONSHIP_PATH = "/" + CUSTOMER_PROPERTY_RELATIONSHIP_RESOURCE;

    /**
     * Every RESOURCE/PATH pair below follows the same rule, PATH = "/" + RESOURCE, so changing a
     * RESOURCE value moves its PATH with it; for example, "roles" gives "/roles".
     */
    public static final String APPLICATIONS_RESOURCE = "applications";
    public static final String APPLICATIONS_PATH = "/" + APPLICATIONS_RESOURCE;

    public static final String API_SUBSCRIPTIONS_RESOURCE = "api_subscriptions";
    public static final String API_SUBSCRIPTIONS_PATH = "/" + API_SUBSCRIPTIONS_RESOURCE;

    public static final String APPLICATION_VERSIONS_RESOURCE = "application_versions";
    public static final String APPLICATION_VERSIONS_PATH = "/" + APPLICATION_VERSIONS_RESOURCE;

    public static final String ROLES_RESOURCE = "roles";
    public static final String ROLES_PATH = "/" + ROLES_RESOURCE;

    public static final String USER_CUSTOMER_ROLES_RESOURCE = "user_customer_roles";
    public static final String USER_CUSTOMER_ROLES_PATH = "/" + USER_CUSTOMER_ROLES_RESOURCE;

    public static final String USER_PROPERTY_ROLES_RESOURCE = "user_property_roles";
    public static final String USER_PROPERTY_ROLES_PATH = "/" + USER_PROPERTY_ROLES_RESOURCE;

    public static final String USER_PROPERTY_SET_ROLES_RESOURCE = "user_property_set_roles";
    public static final String USER_PROPERTY_SET_ROLES_PATH = "/" + USER_PROPERTY_SET_ROLES_RESOURCE;

    public static final String PROPERTIES_RESOURCE = "properties";
    public static final String PROPERTIES_PATH = "/" + PROPERTIES_RESOURCE;

    public static final String CUSTOMERS_RESOURCE = "customers";
    public static final String CUSTOMERS_PATH = "/" + CUSTOMERS_RESOURCE;

    public static final String USERS_RESOURCE = "users";
    public static final String USERS_PATH = "/" + USERS_RESOURCE;

    public static final String USER_GROUPS_RESOURCE = "user_groups";
    public static final String USER_GROUPS_PATH = "/" + USER_GROUPS_RESOURCE;

    public static final String PROPERTY_SETS_RESOURCE = "property_sets";
    public static final String PROPERTY_SETS_PATH = "/" + PROPERTY_SETS_RESOURCE;

    public static final String COMMERCIAL_SUBSCRIPTIONS_RESOURCE = "commercial_subscriptions";
    public static final String COMMERCIAL_SUBSCRIPTIONS_PATH = "/" + COMMERCIAL_SUBSCRIPTIONS_RESOURCE;

    /**
     * Partners and TTI have only a PATH, with no separate RESOURCE segment to reuse.
     */
    public static final String PARTNERS_PATH = "/partners";

    public static final String TTI_PATH = "/tti";

    /**
     * The private constructor makes this class a pure constant holder that cannot be instantiated
     * from outside.
     */
    private IdentityDefaults() {
    }

    /**
     * Each nested holder pairs NAME, the bare variable name, with PATH, the same name wrapped as a
     * JAX-RS template segment.
     */
    public static final class Params {

        private Params() {
        }

        /**
         * Example: NAME "application_id" gives PATH "/{application_id}", which after
         * APPLICATIONS_PATH reads "/applications/{application_id}".
         */
        public static final class ApplicationId {
            public static final String NAME = "application_id";
            public static final String PATH = "/{" + NAME + "}";

            private ApplicationId() {
            }
        }

        public static final class ApplicationVersionId {
            public static final String NAME = "application_version_id";
            public static final String PATH = "/{" + NAME + "}";

            private ApplicationVersionId() {
            }
        }

        public static final class ApiSubscriptionId {
            public static final String NAME = "api_subscription_id";
            public static final String PATH = "/{" + NAME + "}";

            private ApiSubscriptionId() {
            }
        }

        public static final class RelationshipId {
            public static final String NAME = "relationship_id";
            public static final String PATH = "/{" + NAME + "}";

            private RelationshipId() {
            }
        }

        /**
         * UserId.NAME matches the {user_id} literal in CustomerResource paths in the same way and
         * must likewise be kept equal by hand.
         */
        public static final class UserId {
            public static final String NAME = "user_id";
            public static final String PATH = "/{" + NAME + "}";

            private UserId() {
            }
        }

        public static final class UserGroupId {
            public static final String NAME = "user_group_id";
            public static final String PATH = "/{" + NAME + "}";

            private UserGroupId() {
            }
        }

        public static final class RoleId {
            public static final String NAME = "role_id";
            public static final String PATH = "/{" + NAME + "}";

            private RoleId() {
            }
        }

        public static final class CommercialSubscriptionId {
            public static final String NAME = "commercial_subscription_id";
            public static final String PATH = "/{" + NAME + "}";

            private CommercialSubscriptionId() {
            }
        }

        /**
         * Partner ids follow the same pattern, giving "/{partner_id}", which after PARTNERS_PATH
         * reads "/partners/{partner_id}".
         */
        public static final class PartnerId {
            public static final String NAME = "partner_id";
            public static final String PATH = "/{" + NAME + "}";

            private PartnerId() {
            }
        }
    }

}
