/*
 * Holds the customer fields shared by customer payloads. Each field maps to a snake_case JSON key,
 * is marked filterable and sortable, and is limited by Bean Validation and project constraints
 * such as @UUID, @Email, @Phone and @TimeZone. The class is abstract, so it is used only through
 * subclasses, and Lombok @Data generates accessors, equals, hashCode and toString for these
 * fields.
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
import travel.snapshot.dp.api.validation.Phone;
import travel.snapshot.dp.api.validation.TimeZone;
import travel.snapshot.dp.api.validation.UUID;

@Data
public abstract class CustomerBaseDto {

    @ApiModelProperty("Unique identifier of the parent customer ID in the UUID format.")
    @JsonProperty(value = "parent_customer_id")
    @UUID
    @Filterable
    @Sortable
    private String parentId;

    @ApiModelProperty("UUID of the customer in the Hospitality module.")
    @JsonProperty(value = "hospitality_id")
    @UUID
    @Filterable
    @Sortable
    private String hospitalityId;

    @ApiModelProperty("Salesforce identifier associated with the customer.")
    @JsonProperty(value = "salesforce_id")
    @Filterable
    @Sortable
    @Size(max = 100)
    private String salesforceId;

    @ApiModelProperty(value = "Name of the legal entity. The combination of customer name and email must be unique within the system.", required = true)
    @NotBlank
    @JsonProperty(value = "name")
    @Filterable
    @Sortable
    @Size(max = 255)
    private String companyName;

    @ApiModelProperty("Official phone number of the customer.")
    @JsonProperty(value = "phone")
    @Phone
    @Filterable
    @Sortable
    @Size(max = 255)
    private String phone;

    @ApiModelProperty(value = "Official email of the customer. The combination of company name and email must be unique within the system.", required = true)
    @NotBlank
    @Email
    @JsonProperty(value = "email")
    @Filterable
    @Sortable
    private String email;

    @ApiModelProperty("Official website of the customer.")
    @JsonProperty(value = "website")
    @Filterable
    @Sortable
    @URL
    @Size(max = 255)
    private String website;

    @ApiModelProperty("Official unique identification number for tax purposes, such as the European VAT number.")
    @JsonProperty(value = "vat_id")
    @Filterable
    @Sortable
    @Size(max = 100)
    private String vatId;

    @ApiModelProperty(value = "Indicates whether the customer account is for production or for demo purposes only.", required = true)
    @NotNull
    @JsonProperty(value = "is_demo_customer")
    @Filterable
    @Sortable
    private Boolean isDemoCustomer;

    @JsonProperty(value = "is_active")
    @ApiModelProperty(value = "Indicates whether the customer is active.", required = true)
    @Filterable
    @Sortable
    private Boolean isActive;

    @ApiModelProperty("Additional notes about the customer.")
    @JsonProperty(value = "notes")
    @Filterable
    @Sortable
    @Size(max = 1000)
    private String notes;

    @ApiModelProperty(value = "Timezone of the customer's headquarters location. Enter in format \"region/city\". For example \"Europe/Paris\".", required = true)
    @NotBlank
    @TimeZone
    @JsonProperty(value = "headquarters_timezone")
    @Filterable
    @Sortable
    @Size(max = 50)
    private String timezone;
}
