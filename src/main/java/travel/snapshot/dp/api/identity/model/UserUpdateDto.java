/*
 * Holds the user profile fields a client may send, each checked with Bean Validation and marked
 * filterable and sortable. Only the user name and email are required; Size lets null pass, so
 * every other field may be omitted.
 */
package travel.snapshot.dp.api.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.model.Sortable;
import travel.snapshot.dp.api.validation.Email;
import travel.snapshot.dp.api.validation.Phone;
import travel.snapshot.dp.api.validation.TimeZone;

/**
 * UserDto extends this class, so these checks also run on full user bodies.
 */
@Data
@ApiModel(value = "UserUpdate", description = "Contains only editable fields.")
public class UserUpdateDto {

    /**
     * NotBlank rejects null and whitespace-only names; the length cap is 255 characters.
     */
    @JsonProperty("user_name")
    @NotBlank
    @Size(max = 255)
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Login name of the user.", required = true)
    private String userName;

    /**
     * Required, checked by the project's Email constraint, and capped at 255 characters.
     */
    @JsonProperty("email")
    @NotBlank
    @Email
    @Size(max = 255)
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Email of the user.", required = true)
    private String email;

    @JsonProperty("first_name")
    @Size(max = 255)
    @Filterable
    @Sortable
    @ApiModelProperty(value = "First name of the user.")
    private String firstName;

    @JsonProperty("last_name")
    @Size(max = 255)
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Last name of the user.")
    private String lastName;

    /**
     * A Boolean wrapper rather than a primitive, so an omitted value stays null instead of
     * becoming false.
     */
    @JsonProperty("is_active")
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Indicates whether the user is active.")
    private Boolean isActive;

    /**
     * Checked by the project's Phone constraint when present.
     */
    @JsonProperty("phone")
    @Phone
    @Size(max = 255)
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Phone number of the user.")
    private String phone;

    /**
     * Allows up to 1000 characters, the largest cap in this class.
     */
    @JsonProperty("comment")
    @Size(max = 1000)
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Additional notes about the user.")
    private String comment;

    @JsonProperty("culture")
    @Size(max = 50)
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Preferred culture (language and region) of the user.")
    private String culture;

    /**
     * Has no size limit, unlike the other text fields.
     */
    @JsonProperty("picture")
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Picture of the user.")
    private String picture;

    @JsonProperty("salesforce_id")
    @Size(max = 100)
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Identifier of the user in Salesforce.")
    private String salesforceId;

    /**
     * Checked by the project's TimeZone constraint and capped at 50 characters.
     */
    @JsonProperty("timezone")
    @TimeZone
    @Size(max = 50)
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Timezone of the user. Enter in format \"region/city\". For example \"Europe/Paris\".")
    private String timezone;

    /**
     * Free text up to 50 characters; no enum restricts its values.
     */
    @JsonProperty("user_type")
    @Size(max = 50)
    @Filterable
    @Sortable
    @ApiModelProperty(value = "Type of the user.")
    private String userType;
}
