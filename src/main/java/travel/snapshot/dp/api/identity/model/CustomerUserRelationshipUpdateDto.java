/*
 * Carries the one editable field of a customer-user relationship, sent as is_primary in JSON.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;

@Data
@ApiModel(value = "CustomerUserRelationshipUpdate", description = "Contains only editable fields.")
public class CustomerUserRelationshipUpdateDto {

    @JsonProperty("is_primary")
    @ApiModelProperty(value = "Indicates whether the relationship is primary (user primarily belongs to the given customer). "
            + "You can use this to set the context a user is working in without having to select on which customer the "
            + "current user operates.", required = true)
    @Filterable
    @Sortable
    @NotNull
    private Boolean isPrimary;
}
