/*
 * Shows a customer link from the property side: the relationship id, the customer id and the
 * relationship type, without a base class.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

import travel.snapshot.dp.api.filter.Id;
import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.validation.UUID;

/**
 * No superclass, so Lombok's equals, hashCode and toString cover just the three fields below.
 */
@Data
@ApiModel(value = "PropertyCustomerRelationship")
public class PropertyCustomerRelationshipDto {

    /**
     * The relationship's own identifier, not required.
     */
    @JsonProperty("relationship_id")
    @Id
    @UUID
    @Filterable
    @Sortable
    @ApiModelProperty(value = "UUID of the relationship.")
    private String relationshipId;

    /**
     * Required UUID of the linked customer.
     */
    @JsonProperty("customer_id")
    @NotNull
    @UUID
    @Filterable
    @Sortable
    @ApiModelProperty(value = "UUID of the customer.", required = true)
    private String customerId;

    /**
     * Uses the same enum as CustomerPropertyRelationshipUpdateDto and is likewise required.
     */
    @JsonProperty("type")
    @NotNull
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Type of the relationship between the customer and the property.", required = true)
    private CustomerPropertyRelationshipType type;
}
