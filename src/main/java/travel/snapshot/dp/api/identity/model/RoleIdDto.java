/*
 * Wraps a single role id for bodies that refer to an existing role.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

import travel.snapshot.dp.api.filter.Id;
import travel.snapshot.dp.api.validation.UUID;

@Data
@ApiModel(value = "RoleId", description = "Unique identifier of the role")
public class RoleIdDto {

    /**
     * NotBlank rejects null, empty and whitespace-only values before the UUID format check
     * applies.
     */
    @JsonProperty("role_id")
    @Id
    @NotBlank
    @UUID
    @ApiModelProperty(value = "UUID of the role.", required = true)
    private String roleId;
}
