/*
 * Links one property to one property set by adding both identifiers to the relationship fields it
 * inherits. Because of the callSuper settings, equals, hashCode and toString cover the inherited
 * fields as well as both ids.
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

@ApiModel(value = "PropertySetPropertyRelationship")
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class PropertySetPropertyRelationshipDto extends PropertySetPropertyRelationshipUpdateDto {

	/**
	 * NotNull rejects only null, so an empty string is not rejected by NotNull itself.
	 */
	@NotNull
	@UUID
	@Filterable
	@Sortable
	@Id
	@ApiModelProperty(value = "Unique identifier of the property.", required = true)
	@JsonProperty("property_id")
	private String propertyId;

	@NotNull
	@UUID
	@Filterable
	@Sortable
	@Id
	@ApiModelProperty(value = "Unique identifier of the property set.", required = true)
	@JsonProperty("property_set_id")
	private String propertySetId;
}
