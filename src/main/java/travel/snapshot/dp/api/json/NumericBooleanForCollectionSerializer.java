/*
 * Serializes a collection of Boolean values as a JSON array of numbers, writing 1 for true and 0
 * for false in iteration order, so [true, false, true] becomes [1,0,1].
 */
package travel.snapshot.dp.api.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Collection;

public class NumericBooleanForCollectionSerializer extends JsonSerializer<Collection<Boolean>> {
	@Override
	public void serialize(
			Collection<Boolean> values, JsonGenerator jsonGenerator, SerializerProvider serializerProvider
	) throws IOException, JsonProcessingException {
		// An empty collection still yields an empty array [].
		jsonGenerator.writeStartArray();

		for (Boolean value : values) {
			jsonGenerator.writeNumber(value ? 1 : 0);
		}

		jsonGenerator.writeEndArray();
	}
}
