/*
 * Wraps a plain string as a metric name; Lombok's getter overrides the interface default.
 */
package travel.snapshot.dp.api.analytics.model;

@lombok.AllArgsConstructor
@lombok.Data
public class DefaultMetricName implements MetricName {

    private final String metricName;

}
