package travel.snapshot.dp.api.resources;

import io.swagger.annotations.ApiParam;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.core.HttpHeaders;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The {@code If-Match} header: the ETag that an update or delete expects the resource to have.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class IfMatchHeader extends RequestParam<String> {

    @ApiParam(value = "ETag of the resource, as returned by its last retrieval.")
    @HeaderParam(HttpHeaders.IF_MATCH)
    private String value;
}
