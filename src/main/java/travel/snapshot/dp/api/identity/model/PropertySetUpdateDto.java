/*
 * Carries the editable fields of a property set, each mapped to a snake_case JSON key. For the
 * name, description and parent id, the Java field names differ from their keys. A set belongs to
 * one customer and can sit under a parent set through the optional parent id.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.validation.UUID;

@ApiModel(value = "PropertySetUpdate", description = "Contains only editable fields.")
@Data
public class PropertySetUpdateDto {
	/**
	 * Only these three constants are available for property_set_type, so adding a type means
	 * adding a constant here.
	 */
	public enum PropertySetType {
		BRAND,
		GEOLOCATION,
		HOTEL_TYPE
	}

	@NotBlank
	@Size(max = 255)
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Name of the property set.", required = true)
	@JsonProperty("name")
	private String propertySetName;

	@Size(max = 500)
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Description of the property set.", required = false)
	@JsonProperty("description")
	private String propertySetDescription;

	/**
	 * No null constraint applies, so a set may be sent without a parent.
	 */
	@UUID
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Identifier of the parent property set (simple hierarchical structure is allowed).", required = false)
	@JsonProperty("parent_property_set_id")
	private String parentId;

	@NotNull
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Type of the property set.", allowableValues = "brand, geolocation, hotel_type", required = true)
	@JsonProperty("property_set_type")
	private PropertySetType propertySetType;

	/**
	 * is_active carries no null constraint, so an update may omit it.
	 */
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Indicates whether the property set is active.", required = true)
	@JsonProperty("is_active")
	private Boolean isActive;

	@NotNull
	@UUID
	@Filterable
	@Sortable
	@ApiModelProperty(value = "UUID of the customer that owns this property set.", required = true)
	@JsonProperty("customer_id")
	private String customerId;
}
