/*
 * Holds the one field a client may change on an application version, its status.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;

/**
 * ApplicationVersionDto extends this class, so the status field also appears in the full body.
 */
@Data
@ApiModel(value = "ApplicationVersionUpdate", description = "Contains only editable fields.")
public class ApplicationVersionUpdateDto {

    /**
     * No NotNull is present, so an update may leave the status null.
     */
    @JsonProperty("status")
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Status of the application version.")
    private ApplicationVersionStatus status;
}
