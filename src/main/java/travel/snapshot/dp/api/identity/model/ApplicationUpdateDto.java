/*
 * Editable application fields as sent in JSON, with Bean Validation limits on each; every field is
 * also marked @Filterable and @Sortable.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.URL;

import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.validation.UUID;

@Data
@ApiModel(value = "ApplicationUpdate", description = "Contains only editable fields.")
public class ApplicationUpdateDto {

    @ApiModelProperty(required = true, value = "Unique identifier of a partner in UUID format.")
    @JsonProperty("partner_id")
    @NotNull
    @UUID
    @Filterable
    @Sortable
    private String partnerId;

    @ApiModelProperty(required = true, value = "Name of the application. The name must be unique.")
    @JsonProperty("name")
    @NotBlank
    @Size(max = 255)
    @Filterable
    @Sortable
    private String applicationName;

    /**
     * Optional: may be null, and is capped at 500 characters.
     */
    @ApiModelProperty(value = "Short description of the application.")
    @JsonProperty("description")
    @Size(max = 500)
    @Filterable
    @Sortable
    private String description;

    /**
     * Must be non-blank, at most 255 characters and a well-formed URL.
     */
    @ApiModelProperty(required = true, value = "Web site of the application.")
    @JsonProperty("website")
    @NotBlank
    @Size(max = 255)
    @URL
    @Filterable
    @Sortable
    private String website;

    @ApiModelProperty(value = "Information that the application is internal.")
    @JsonProperty("is_internal")
    @NotNull
    @Filterable
    @Sortable
    private Boolean isInternal;

}
