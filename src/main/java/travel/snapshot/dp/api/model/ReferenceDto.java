package travel.snapshot.dp.api.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.annotations.ApiModel;

import lombok.Data;

import travel.snapshot.dp.api.serialization.ReferenceDtoDeserializer;
import travel.snapshot.dp.api.serialization.ReferenceDtoSerializer;

/**
 * Reference to an entity of a module, optionally under a parent reference. In JSON it is the path
 * of module/id pairs, parents first, such as "/m1/i1/m2/i2".
 */
@Data
@ApiModel(value = "Reference", description = "Path of module/id pairs, parents first.")
@JsonSerialize(using = ReferenceDtoSerializer.class)
@JsonDeserialize(using = ReferenceDtoDeserializer.class)
public class ReferenceDto {

    private String module;

    private String id;

    private ReferenceDto parent;

    @Override
    public String toString() {
        return (parent == null ? "" : parent.toString()) + "/" + module + "/" + id;
    }
}
