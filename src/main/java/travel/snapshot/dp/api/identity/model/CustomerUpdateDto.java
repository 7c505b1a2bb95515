/*
 * Customer update body; it takes all its fields from CustomerBaseDto and adds no id.
 */
package travel.snapshot.dp.api.identity.model;

import io.swagger.annotations.ApiModel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@ApiModel(value = "CustomerUpdate", description = "Contains only editable fields.")
public class CustomerUpdateDto extends CustomerBaseDto {
}
