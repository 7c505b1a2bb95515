/*
 * Holds a span of calendar days, the first and the last day, which Jackson binds under the field
 * names kept in DateRangeJsonFieldNames.
 */
package travel.snapshot.dp.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDate;

import lombok.Data;

import travel.snapshot.dp.api.defaults.DateRangeJsonFieldNames;

/**
 * Lombok generates the accessors, and an equals and hashCode over both dates.
 */
@Data
@ApiModel(value = "DateRange")
public class DateRangeDto {

    @ApiModelProperty(value = "The first day of the range.")
    @JsonProperty(DateRangeJsonFieldNames.FROM)
    private LocalDate from;

    @ApiModelProperty(value = "The last day of the range.")
    @JsonProperty(DateRangeJsonFieldNames.TO)
    private LocalDate to;
}
