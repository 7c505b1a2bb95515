/*
 * Links a customer to a user, keyed by the user id, on top of the fields of
 * CustomerUserRelationshipUpdateDto.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import travel.snapshot.dp.api.filter.Id;
import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.validation.UUID;

/**
 * callSuper brings the inherited fields into equality and toString.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@ApiModel(value = "CustomerUserRelationship")
public class CustomerUserRelationshipDto extends CustomerUserRelationshipUpdateDto {

    /**
     * Both the Id marker and required, so every body must name the user.
     */
    @JsonProperty("user_id")
    @Id
    @NotNull
    @UUID
    @Filterable
    @Sortable
    @ApiModelProperty(value = "UUID of the user.", required = true)
    private String userId;
}
