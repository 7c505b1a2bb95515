/*
 * Full user body: the profile fields of UserUpdateDto plus the user identifier, serialized as
 * user_id.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import travel.snapshot.dp.api.filter.Id;
import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.validation.UUID;

/**
 * callSuper makes equality include all the inherited profile fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@ApiModel(value = "User")
public class UserDto extends UserUpdateDto {

    /**
     * No NotNull is present, so a body may omit it.
     */
    @JsonProperty("user_id")
    @Id
    @UUID
    @Filterable
    @Sortable
    @ApiModelProperty(value = "UUID of the user.")
    private String userId;
}
