/*
 * Shared logic for validators that compare two properties of one object, read through getters. A
 * subclass assigns both FieldGetterHolder fields before isValid runs; IntegerRangeValidator does
 * this in initialize. isValid reads each value by reflection and checks that the getter's declared
 * return type equals the class given to the constructor. It then hands the comparison to
 * isStartLessThanEnd.
 */
package travel.snapshot.dp.api.validation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * This class allows us to check if a certain field is less than another one.
 * The prerequisite is that both values should be of type T.
 */
public abstract class BaseRangeValidator<T> {

    /**
     * This class leaves both holders null, so a subclass must assign them first; otherwise the
     * lookup in getStartFieldValue throws a NullPointerException.
     */
    protected FieldGetterHolder startFieldGetterHolder;
    protected FieldGetterHolder endFieldGetterHolder;
    /**
     * The getters must declare exactly this type, because it is compared with equals; a getter
     * declaring primitive int is rejected for Integer.
     */
    private final Class clazz;

    public BaseRangeValidator(Class clazz) {
        this.clazz = clazz;
    }

    protected boolean isValid(Object target) {
        try {
            T start = getStartFieldValue(target);
            T end = getEndFieldValue(target);
            // If either value is missing, the object counts as valid, so only two present values
            // are ever compared.
            return Objects.isNull(start) || Objects.isNull(end) || isStartLessThanEnd(start, end);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalArgumentException("Illegal access to method.", e);
        }
    }

    protected abstract boolean isStartLessThanEnd(T start, T end);

    private T getStartFieldValue(Object target) throws InvocationTargetException, IllegalAccessException {
        Method getter = startFieldGetterHolder.findFieldGetterFromClass(target.getClass());
        checkReturnTypeOfGetter(getter);
        // The unchecked cast rests on the return-type check just above.
        return (T) getter.invoke(target);
    }

    private T getEndFieldValue(Object target) throws InvocationTargetException, IllegalAccessException {
        Method getter = endFieldGetterHolder.findFieldGetterFromClass(target.getClass());
        checkReturnTypeOfGetter(getter);
        return (T) getter.invoke(target);
    }

    private void checkReturnTypeOfGetter(Method getter) {
        if (!getter.getReturnType().equals(clazz)) {
            throw new IllegalArgumentException(
                String.format("Invalid type returned from method: %s. Actual: %s, expected: %s",
                getter.getName(), getter.getReturnType().getSimpleName(), clazz.getSimpleName()));
        }
    }
}
