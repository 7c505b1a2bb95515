/*
 * Holds the one editable field of a customer to property link, its type.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;

/**
 * CustomerPropertyRelationshipDto extends this class, so the required type is also checked on the
 * full body.
 */
@Data
@ApiModel(value = "CustomerPropertyRelationshipUpdate", description = "Contains only editable fields.")
public class CustomerPropertyRelationshipUpdateDto {

    /**
     * NotNull means every update must send a type, even when it is unchanged.
     */
    @JsonProperty("type")
    @NotNull
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Type of the relationship between the customer and the property.", required = true)
    private CustomerPropertyRelationshipType type;
}
