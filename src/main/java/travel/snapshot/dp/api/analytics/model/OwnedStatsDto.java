/*
 * Abstract base for statistics responses that carries the data owners of a series, serialized as a
 * list of strings under data_owners.
 */
package travel.snapshot.dp.api.analytics.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@lombok.Data
public abstract class OwnedStatsDto {

    @ApiModelProperty("Data owners of the given data series.")
    @JsonProperty("data_owners")
    private List<String> dataOwners;

}
