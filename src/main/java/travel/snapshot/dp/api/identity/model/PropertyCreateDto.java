/*
 * Adds an optional customer relationship to the property payload for creation requests, read from
 * the JSON key property_customer_relationship.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.Valid;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ApiModel(value = "PropertyCreate")
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class PropertyCreateDto extends PropertyDto {

	/**
	 * Valid validates the nested relationship only when one is present, so null is accepted.
	 */
	@ApiModelProperty(value = "The relationship with a customer.")
	@JsonProperty("property_customer_relationship")
	@Valid
	private PropertyCustomerRelationshipDto propertyCustomerRelationshipDto;
}
