/*
 * Extends the owned-stats base with the since/until dates of the returned series. Because
 * callSuper is set, equals, hashCode and toString also cover the inherited data owners, so two
 * ranges with different owners are unequal.
 */
package travel.snapshot.dp.api.analytics.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDate;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
@lombok.ToString(callSuper = true)
public abstract class RangedStatsDto extends OwnedStatsDto {

    @ApiModelProperty(required = true, value = "The beginning of the time period for which data are returned.")
    @JsonProperty("since")
    private LocalDate since;

    @ApiModelProperty(required = true, value = "The end of the time period for which data are returned.")
    @JsonProperty("until")
    private LocalDate until;

}
