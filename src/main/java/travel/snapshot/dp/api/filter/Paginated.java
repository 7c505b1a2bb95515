/*
 * JAX-RS name binding: filters or interceptors carrying this annotation apply only to resource
 * classes or methods annotated with it.
 */
package travel.snapshot.dp.api.filter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.NameBinding;

@NameBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Paginated {
    
}
