/*
 * Holds one analytics value of any type together with a flag that marks whether the value rests on
 * incomplete data; the fields serialize as value and data_incomplete.
 */
package travel.snapshot.dp.api.analytics.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@lombok.Data
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
@ApiModel("Record")
public class RecordDto<T> {

    @ApiModelProperty(required = true, value = "The actual analytics value.")
    @JsonProperty("value")
    private T value;

    /**
     * A boxed Boolean lets the flag be absent (null) as well as true or false; dataType makes
     * Swagger document it as a plain boolean.
     */
    @ApiModelProperty(
            value = "Evaluates as true when this record is based on incomplete data.",
            dataType = "boolean")
    @JsonProperty("data_incomplete")
    private Boolean dataIncomplete;

}
