/*
 * Full API subscription representation, adding ids to the fields inherited from
 * ApiSubscriptionUpdateDto; Lombok's equals, hashCode and toString include those inherited fields.
 * JSON uses snake_case property names.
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

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@ApiModel(value = "ApiSubscription")
public class ApiSubscriptionDto extends ApiSubscriptionUpdateDto {

    @JsonProperty("api_subscription_id")
    @UUID
    @Filterable
    @Sortable
    @Id
    @ApiModelProperty(value = "UUID of the API subscription.")
    private String apiSubscriptionId;

    @JsonProperty("application_version_id")
    @UUID
    @NotNull
    @Filterable
    @Sortable
    @ApiModelProperty(required = true, value = "UUID of the subscribing application version.")
    private String applicationVersionId;

    @JsonProperty("commercial_subscription_id")
    @UUID
    @NotNull
    @Filterable
    @Sortable
    @ApiModelProperty(required = true, value = "UUID of the associated commercial subscription.")
    private String commercialSubscriptionId;
}
