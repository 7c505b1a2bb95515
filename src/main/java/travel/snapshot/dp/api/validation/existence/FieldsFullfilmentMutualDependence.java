package travel.snapshot.dp.api.validation.existence;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Class-level check of how two properties, named by {@link #firstField()} and
 * {@link #secondField()}, are filled; only nullness counts. {@link #dependencyType()} says which
 * combinations are valid. Several rules on one class repeat the annotation, which Java collects in
 * {@link FieldsFullfilmentMutualDependences}.
 *
 * @see FieldsFullfilmentMutualDependenceValidator
 */
@Repeatable(FieldsFullfilmentMutualDependences.class)
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = FieldsFullfilmentMutualDependenceValidator.class)
@Documented
public @interface FieldsFullfilmentMutualDependence {

    // Name of the first property.
    String firstField();

    // Name of the second property.
    String secondField();

    // Which combinations of filled properties are valid.
    FieldsFullfilmentMutualDependenceType dependencyType();

    String message() default "{travel.snapshot.dp.validation.FieldsFullfilmentMutualDependence.message}";

    Class<?>[] groups() default { };

    Class<? extends Payload>[] payload() default { };

    /**
     * Which fillings of the two properties are valid.
     */
    enum FieldsFullfilmentMutualDependenceType {
        // At least one of the two is not null; both may be.
        AT_LEAST_ONE_FIELD_REQUIRED,
        // Exactly one of the two is not null.
        ONLY_ONE_FIELD_REQUIRED
    }
}
