package travel.snapshot.dp.api.filter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.NameBinding;

/**
 * Used on methods to add a "Location" header, containing the REST resource URL, to the response.
 */
@NameBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Location {
    /**
     * Defines name of field containing resource id.
     *
     * @return name of field containing resource id
     */
    String idName() default "";
}
