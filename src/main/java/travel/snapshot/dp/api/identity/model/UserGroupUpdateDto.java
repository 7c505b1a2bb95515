package travel.snapshot.dp.api.identity.model;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * No field is editable yet: this is the update body type and the base of UserGroupDto.
 */
@Data
@ApiModel(value = "UserGroupUpdate", description = "Contains only editable fields.")
public class UserGroupUpdateDto {
}
