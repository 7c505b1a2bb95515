/*
 * Describes a commercial subscription in JSON. It adds the subscription's own id and the ids of
 * the application, customer and property it links to the editable fields inherited from
 * CommercialSubscriptionUpdateDto.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.validator.constraints.NotBlank;

import travel.snapshot.dp.api.filter.Id;
import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.validation.UUID;

@ApiModel("CommercialSubscription")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CommercialSubscriptionDto extends CommercialSubscriptionUpdateDto {
    @ApiModelProperty("UUID of the commercial subscription.")
    @JsonProperty(value = "commercial_subscription_id")
    @Filterable
    @Sortable
    @Id
    @UUID
    private String commercialSubscriptionId;

    @ApiModelProperty(value = "UUID of the subscribing application.", required = true)
    @JsonProperty(value = "application_id")
    @NotBlank
    @Filterable
    @Sortable
    @UUID
    private String applicationId;

    @ApiModelProperty(value = "UUID of the customer who owns the subscription.", required = true)
    @JsonProperty(value = "customer_id")
    @NotBlank
    @Filterable
    @Sortable
    @UUID
    private String customerId;

    @ApiModelProperty(value = "UUID of the subscribing property.", required = true)
    @JsonProperty(value = "property_id")
    @NotBlank
    @Filterable
    @Sortable
    @UUID
    private String propertyId;

}
