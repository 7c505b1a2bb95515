/*
 * Adds an RSQL filter and one sort property per direction to the paging query parameters. Each
 * value is read from the query string and is null when absent. Equality and toString include the
 * PaginationFilter fields.
 */
package travel.snapshot.dp.api.resources;

import io.swagger.annotations.ApiParam;

import javax.ws.rs.QueryParam;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import travel.snapshot.dp.api.validation.ValidSortableFilter;

/**
 * Paging with an RSQL filter and a sort, ascending or descending, of a collection.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@ValidSortableFilter
public class FilterableSortablePaginationFilter extends PaginationFilter implements FilterableFilter, SortableFilter {

    @ApiParam(value = "RSQL expression which filters the results.")
    @QueryParam(Defaults.Params.Filter.NAME)
    private String filter;

    /**
     * Sort and sortDesc are checked together by ValidSortableFilter on the class, so a change to
     * either name or type affects that validator.
     */
    @ApiParam(value = "Name of the property to sort the results by in ascending order.")
    @QueryParam(Defaults.Params.Sort.NAME)
    private String sort;

    /**
     * When this field is null, sorting follows sort, if that is set.
     */
    @ApiParam(value = "Name of the property to sort the results by in descending order.")
    @QueryParam(Defaults.Params.SortDesc.NAME)
    private String sortDesc;
}
