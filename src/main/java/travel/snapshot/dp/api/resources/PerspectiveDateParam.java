/*
 * Binds the optional perspective_date query parameter and falls back to a default date when it is
 * absent.
 */
package travel.snapshot.dp.api.resources;

import io.swagger.annotations.ApiParam;
import lombok.Setter;

import java.time.LocalDate;

import javax.ws.rs.QueryParam;

@Setter
public class PerspectiveDateParam {

    /**
     * Captured once per instance from the system clock at construction, not at each getValue call.
     */
    private final LocalDate defaultValue = LocalDate.now();

    @ApiParam("Date in the range of the respective CZ validity.")
    @QueryParam("perspective_date")
    private LocalDate value;

    public LocalDate getValue() {
        return value == null ? defaultValue : value;
    }

}
