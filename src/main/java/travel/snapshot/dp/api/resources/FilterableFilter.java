package travel.snapshot.dp.api.resources;

/**
 * Interface used to unify access to filter strings.
 */
public interface FilterableFilter {

    /**
     * Returns the filter string given with the REST query.
     */
    String getFilter();

}
