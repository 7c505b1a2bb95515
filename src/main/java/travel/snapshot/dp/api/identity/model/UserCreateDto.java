/*
 * Adds the customer relationship to the user payload for creation requests, under the JSON key
 * user_customer_relationship.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.Valid;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ApiModel("UserCreate")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class UserCreateDto extends UserDto {

	/**
	 * Valid checks the nested relationship's own constraints; with no NotNull here, a missing
	 * relationship is not rejected.
	 */
	@ApiModelProperty(value = "The relationship with a customer.", required = true)
	@JsonProperty("user_customer_relationship")
	@Valid
	private UserCustomerRelationshipDto userCustomerRelationship;
}
