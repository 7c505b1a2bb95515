/*
 * Parses a slash-separated JSON string into a chain of ReferenceDto objects linked through their
 * parent references. deserialize returns null for blank text. Otherwise splitPath checks the
 * leading slash and requires an even number of segments. createReference then walks the segments
 * from the end, pairing each id with the module name just before it.
 */
package travel.snapshot.dp.api.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

import travel.snapshot.dp.api.model.ReferenceDto;

public class ReferenceDtoDeserializer extends JsonDeserializer<ReferenceDto> {
    private static final String SLASH = "/";
    private static final int PART_LENGTH = 2;

    @Override
    public ReferenceDto deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
        String path = parser.getText();
        if (StringUtils.isBlank(path)) {
            return null;
        }
        String[] parts = splitPath(path);
        // Starting at the last index makes the final module/id pair the outermost reference. For
        // example, "/a/1/b/2" gives module b with id 2, whose parent is module a with id 1, whose
        // parent is null.
        return createReference(parts.length - 1, parts);
    }

    private String[] splitPath(String path) throws IOException {
        if (!StringUtils.startsWith(path, SLASH)) {
            throw new InvalidFormatException("Invalid reference!", path, ReferenceDto.class);
        }
        path = StringUtils.substringAfter(path, SLASH);
        // String.split drops trailing empty strings, so "/a/1/" splits into the same two segments
        // as "/a/1".
        String[] parts = path.split(SLASH);
        if (!isPathCorrect(parts.length)) {
            throw new InvalidFormatException("Invalid reference!", path, ReferenceDto.class);
        }
        return parts;
    }

    private boolean isPathCorrect(int length) {
        // Requires at least one pair and only whole pairs: lengths 2 and 4 pass, while 1 and 3
        // fail.
        return length >= PART_LENGTH && length % 2 == 0;
    }

    private ReferenceDto createReference(int index, String[] parts) {
        // The index drops by two per level, so index 1 is the first pair and index -1 ends the
        // chain with null.
        if (index > 0) {
            ReferenceDto dto = new ReferenceDto();
            dto.setId(parts[index]);
            dto.setModule(parts[index - 1]);
            dto.setParent(createReference(index - 2, parts));
            return dto;
        }
        return null;
    }
}
