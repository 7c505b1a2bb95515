/*
 * Writes a ReferenceDto as one JSON string holding whatever its toString returns, so the string
 * form is defined by ReferenceDto itself.
 */
package travel.snapshot.dp.api.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import travel.snapshot.dp.api.model.ReferenceDto;

public class ReferenceDtoSerializer extends JsonSerializer<ReferenceDto> {

    @Override
    public void serialize(ReferenceDto dto, JsonGenerator generator, SerializerProvider provider)
            throws IOException {
        generator.writeString(dto.toString());
    }
}
