/*
 * Holds the shared property fields that the concrete property payloads build on; the class is
 * abstract, so only subclasses are created. Jackson binds each field to a snake_case JSON key,
 * Bean Validation checks it, and every field is marked filterable and sortable.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.URL;

import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.validation.Email;
import travel.snapshot.dp.api.validation.TimeZone;
import travel.snapshot.dp.api.validation.UUID;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over these fields, so
 * subclasses that add fields need callSuper to keep these fields in their equality and output.
 */
@Data
public abstract class PropertyBaseDto {

	@UUID
	@Filterable
	@Sortable
	@ApiModelProperty(value = "UUID of the property in the Hospitality module.")
	@JsonProperty("hospitality_id")
	private String hospitalityId;

	/**
	 * Size ignores null, so the Salesforce id may be absent; when set it is at most 100
	 * characters.
	 */
	@Size(max = 100)
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Identifier of the property in Salesforce.")
	@JsonProperty("salesforce_id")
	private String salesforceId;

	@Filterable
	@Sortable
	@ApiModelProperty(value = "TTI code")
	@JsonProperty("tti_id")
	private Integer ttiId;

	/**
	 * Hibernate's NotBlank rejects null, empty and whitespace-only names such as "  ".
	 */
	@NotBlank
	@Size(max = 255)
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Name of the property.", required = true)
	@JsonProperty("name")
	private String name;

	@Size(max = 500)
	@Filterable
	@Sortable
	@ApiModelProperty(value = "The property's description.")
	@JsonProperty("description")
	private String description;

	@Size(max = 255)
	@URL
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Website of the property.")
	@JsonProperty("website")
	private String website;

	@NotBlank
	@Email
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Official email of the property.", required = true)
	@JsonProperty("email")
	private String email;

	@NotNull
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Indicates whether the property is just for demo purposes.", required = true)
	@JsonProperty("is_demo_property")
	private Boolean isDemoProperty;

	/**
	 * No null constraint is attached, so a request without is_active still passes validation.
	 */
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Indicates whether the property is active.", required = true)
	@JsonProperty("is_active")
	private Boolean isActive;

	/**
	 * The timezone must be non-blank, at most 50 characters long, and must also pass the project's
	 * TimeZone check.
	 */
	@NotBlank
	@TimeZone
	@Size(max = 50)
	@Filterable
	@Sortable
	@ApiModelProperty(value = "Timezone where the property is located. Enter in format \"region/city\". For example \"Europe/Paris\".", required = true)
	@JsonProperty("timezone")
	private String timezone;

	@NotNull
	@UUID
	@Filterable
	@Sortable
	@ApiModelProperty(value = "UUID of the property's anchor customer.", required = true)
	@JsonProperty("anchor_customer_id")
	private String anchorCustomerId;
}
