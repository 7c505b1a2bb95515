/*
 * Links a commercial subscription to one API subscription by id.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.validation.UUID;

@Data
@ApiModel(value = "CommercialSubscriptionApiSubscription")
public class CommercialSubscriptionApiSubscriptionDto {

    @ApiModelProperty(required = true, value = "UUID of an API subscription.")
    @JsonProperty("api_subscription_id")
    @NotBlank
    @UUID
    @Filterable
    @Sortable
    private String apiSubscriptionId;
    
}
