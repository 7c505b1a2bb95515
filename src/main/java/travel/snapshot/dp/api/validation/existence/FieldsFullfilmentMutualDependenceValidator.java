/*
 * Checks one annotated object against a rule linking two of its properties: either at least one of
 * them must be non-null, or exactly one must be. `initialize` stores a getter holder for each
 * field named in the annotation, plus the chosen dependency type. `isValid` then reads both values
 * reflectively, looking up each getter on the target's runtime class, and compares only whether
 * each value is null. Reflection failures surface as `IllegalArgumentException`.
 */
package travel.snapshot.dp.api.validation.existence;

import java.lang.reflect.InvocationTargetException;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import travel.snapshot.dp.api.validation.FieldGetterHolder;
import travel.snapshot.dp.api.validation.existence.FieldsFullfilmentMutualDependence.FieldsFullfilmentMutualDependenceType;

/**
 * Validator of {@link FieldsFullfilmentMutualDependence} annotation.
 *
 * @see FieldsFullfilmentMutualDependence
 */
public class FieldsFullfilmentMutualDependenceValidator
        implements ConstraintValidator<FieldsFullfilmentMutualDependence, Object> {

    /**
     * Set once per annotation in `initialize` and reused by every `isValid` call on this instance.
     */
    private FieldGetterHolder firstFieldGetterHolder;
    private FieldGetterHolder secondFieldGetterHolder;
    private FieldsFullfilmentMutualDependenceType fieldsFullfilmentMutualDependenceType;

    @Override
    public void initialize(final FieldsFullfilmentMutualDependence fieldsFullfilmentMutualDependence) {
        this.firstFieldGetterHolder = new FieldGetterHolder(fieldsFullfilmentMutualDependence.firstField());
        this.secondFieldGetterHolder = new FieldGetterHolder(fieldsFullfilmentMutualDependence.secondField());
        this.fieldsFullfilmentMutualDependenceType = fieldsFullfilmentMutualDependence.dependencyType();
    }

    @Override
    public boolean isValid(final Object target, ConstraintValidatorContext context) {
        try {
            final Object firstFieldValue = getFirstFieldValue(target);
            final Object secondFieldValue = getSecondFieldValue(target);
            // Example: first null, second "x" is valid for both types; both non-null is valid only
            // for `AT_LEAST_ONE_FIELD_REQUIRED`; both null is valid for neither.
            if (fieldsFullfilmentMutualDependenceType.equals(FieldsFullfilmentMutualDependenceType.AT_LEAST_ONE_FIELD_REQUIRED)) {
                return firstFieldValue != null || secondFieldValue != null;
            } else if (fieldsFullfilmentMutualDependenceType.equals(FieldsFullfilmentMutualDependenceType.ONLY_ONE_FIELD_REQUIRED)) {
                // `!=` binds tighter than `^`, so this is an exclusive-or of the two non-null
                // tests and is true only when exactly one value is present.
                return firstFieldValue != null ^ secondFieldValue != null;
            } else {
                // Any other dependency type makes the object invalid.
                return false;
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Wraps the checked reflection exceptions, because the `ConstraintValidator` signature
            // of `isValid` declares none.
            throw new IllegalArgumentException("Illegal access to method.", e);
        }
    }

    /**
     * The getter is resolved against `target.getClass()` on each call, so a null target fails here
     * with a `NullPointerException`.
     */
    private Object getFirstFieldValue(Object target) throws InvocationTargetException, IllegalAccessException {
        return firstFieldGetterHolder
                .findFieldGetterFromClass(target.getClass())
                .invoke(target);
    }

    private Object getSecondFieldValue(Object target) throws InvocationTargetException, IllegalAccessException {
        return secondFieldGetterHolder
                .findFieldGetterFromClass(target.getClass())
                .invoke(target);
    }
}
