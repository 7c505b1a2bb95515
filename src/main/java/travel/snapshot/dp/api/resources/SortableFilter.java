package travel.snapshot.dp.api.resources;

/**
 * Interface used to unify access to sort strings.
 */
public interface SortableFilter {

    String getSort();
    /**
     * The descending sort is a separate string, not a direction flag on getSort.
     */
    String getSortDesc();

}
