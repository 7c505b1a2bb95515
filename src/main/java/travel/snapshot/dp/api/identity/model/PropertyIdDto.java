/*
 * Wraps a single property identifier, which is read from and written to JSON as property_id.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

import travel.snapshot.dp.api.filter.Id;
import travel.snapshot.dp.api.validation.UUID;

@ApiModel(value = "PropertyId", description = "Unique identifier of the property")
@Data
public class PropertyIdDto {

	/**
	 * NotBlank rejects null, empty and whitespace-only ids, and a non-blank value must also
	 * satisfy the project's UUID constraint.
	 */
	@Id
	@NotBlank
	@UUID
	@ApiModelProperty(value = "Unique identifier of the property", required = true)
	@JsonProperty("property_id")
	private String propertyId;

}
