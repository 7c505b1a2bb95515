package travel.snapshot.dp.api.resources;

/**
 * Interface used to unify specific focused parameter filters to single type.
 **/
public interface AggregatedParameter {
}
