/*
 * Declares a runtime-visible annotation for fields and methods that carries one class.
 */
package travel.snapshot.dp.api.model;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Flag annotation marking complex types of property.
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Complex {
	// Required element with no default, so every use must name a class.
	public Class value();
}
