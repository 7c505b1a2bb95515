/*
 * Supplies metric names. Enum implementations get their constant name in lower case by default,
 * and any other implementation must override the getter.
 */
package travel.snapshot.dp.api.analytics.model;

public interface MetricName {

    default String getMetricName() {
        if (this.getClass().isEnum()) {
            // A constant named ABC yields "abc".
            return ((Enum) this).name().toLowerCase();
        }

        throw new IllegalStateException("MetricName interface should be overriden for non-enum implementations");
    }

}
