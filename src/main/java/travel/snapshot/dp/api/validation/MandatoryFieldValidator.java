/*
 * Requires that when a Boolean property of the target is true, a second named property is
 * non-null. initialize stores both property names in lazy getter holders. isValid reads both
 * values by reflection, and the flag's getter must declare the wrapper type Boolean.
 */
package travel.snapshot.dp.api.validation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.BooleanUtils;

public class MandatoryFieldValidator implements ConstraintValidator<MandatoryField, Object> {

    private FieldGetterHolder booleanFieldGetterHolder;
    private FieldGetterHolder requiredFieldGetterHolder;

    @Override
    public void initialize(MandatoryField mandatoryField) {
        this.booleanFieldGetterHolder = new FieldGetterHolder(mandatoryField.booleanField());
        this.requiredFieldGetterHolder = new FieldGetterHolder(mandatoryField.requiredField());
    }

    @Override
    public boolean isValid(Object target, ConstraintValidatorContext context) {
        try {
            // Both getters are invoked on every call, even when the flag is not true, so the type
            // check and any getter exception still apply.
            Boolean booleanFieldValue = getBooleanFieldValue(target);
            Object requiredFieldValue = getRequiredFieldValue(target);
            // A false or null flag passes whatever the required value is. A true flag passes only
            // when the required value is non-null; for example, true with null fails.
            return BooleanUtils.isNotTrue(booleanFieldValue)
                    || BooleanUtils.isTrue(booleanFieldValue) && Objects.nonNull(requiredFieldValue);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked with the original exception as cause.
            throw new IllegalArgumentException("Illegal access to method.", e);
        }
    }

    private Boolean getBooleanFieldValue(Object target) throws InvocationTargetException, IllegalAccessException {
        Method getter = booleanFieldGetterHolder.findFieldGetterFromClass(target.getClass());
        // Only Boolean is accepted: a getter declaring primitive boolean has a different return
        // type and is rejected here.
        checkReturnTypeOfBooleanFieldGetter(getter);
        return (Boolean) getter.invoke(target);
    }

    private Object getRequiredFieldValue(Object target) throws InvocationTargetException, IllegalAccessException {
        Method getter = requiredFieldGetterHolder.findFieldGetterFromClass(target.getClass());
        // The required property may have any type; only its nullness matters.
        return getter.invoke(target);
    }

    private static void checkReturnTypeOfBooleanFieldGetter(Method getter) {
        if (!getter.getReturnType().equals(Boolean.class)) {
            throw new IllegalArgumentException(
                    String.format("Invalid type returned from method: %s. Actual: %s, expected: %s",
                            getter.getName(), getter.getReturnType().getSimpleName(), Boolean.class.getName()));
        }
    }
}
