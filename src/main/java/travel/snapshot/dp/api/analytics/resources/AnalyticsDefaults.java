/*
 * Groups the names, descriptions and flags of the analytics API's path, query and header
 * parameters, as constants for resource annotations and API docs. Each nested class is only a
 * namespace and has a private constructor so it cannot be instantiated. Property and
 * PropertyHeader each name the other in their descriptions, telling clients they may send the
 * property identifier either as the query parameter or as the header.
 */
package travel.snapshot.dp.api.analytics.resources;

public final class AnalyticsDefaults {

    /**
     * Path and query parameters.
     */
    public static final class Params {

        public static final class Property {

            public static final String NAME = "property";
            /**
             * Both NAME fields are compile-time constants, so this concatenation is itself a
             * constant. The mutual reference is inlined at compile time and does not depend on the
             * order in which the two classes are initialized.
             */
            public static final String DESCRIPTION =
                    "Unique property identifier. " + "Alternatively, you can use '" + PropertyHeader.NAME + "' header parameter.";

            /**
             * The type and location descriptors tell Swagger that the property is a string query
             * parameter.
             */
            public static final String DATA_TYPE = "string";

            public static final String PARAM_TYPE = "query";

            public static final boolean REQUIRED = false;

            private Property() {
            }
        }

        public static final class PropertyHeader {

            public static final String NAME = "X-Property";
            /**
             * The text resolves to naming the 'property' query parameter as the alternative.
             */
            public static final String DESCRIPTION =
                    "Unique property identifier. " + "Alternatively, you can use '" + Property.NAME + "' query parameter.";

            public static final boolean REQUIRED = true;

            private PropertyHeader() {
            }
        }

        public static final class PropertyId {

            public static final String NAME = "property_id";
            /**
             * Yields the path template "/{property_id}", which binds the identifier from the URL
             * segment.
             */
            public static final String PATH = "/{" + NAME + "}";

            private PropertyId() {
            }
        }

        public static final class Granularity {

            public static final String NAME = "granularity";

            private Granularity() {
            }
        }

        public static final class Since {

            public static final String NAME = "since";

            private Since() {
            }
        }

        public static final class Until {

            public static final String NAME = "until";

            private Until() {
            }
        }

        private Params() {
        }
    }

    private AnalyticsDefaults() {
    }

}
