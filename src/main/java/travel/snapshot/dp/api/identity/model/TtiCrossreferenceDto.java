/*
 * Holds the two external identifiers of a property: a numeric TTI code and a booking.com id.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

@Data
@ApiModel(value = "TtiCrossreference", description = "Maps a property to its TTI and booking.com IDs; the property comes from the path.")
public class TtiCrossreferenceDto {

    /**
     * An Integer, so a missing value arrives as null and fails NotNull.
     */
    @JsonProperty("tti_id")
    @NotNull
    @ApiModelProperty(value = "TTI code of the property.", required = true)
    private Integer ttiId;

    /**
     * NotBlank rejects empty or whitespace-only text, and Size caps it at 100 characters.
     */
    @JsonProperty("booking_com_id")
    @NotBlank
    @Size(max = 100)
    @ApiModelProperty(value = "Identifier of the property on booking.com.", required = true)
    private String bookingComId;
}
