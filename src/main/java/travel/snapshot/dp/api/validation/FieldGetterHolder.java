package travel.snapshot.dp.api.validation;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import travel.snapshot.dp.api.util.ApiReflectionUtils;

/**
 * Holder, which allows to obtain and save getter's for lazy loading.
 */
public class FieldGetterHolder {
    /**
     * Null means not looked up yet. The reference holding itself means looked up with no getter,
     * which is why the type is Object.
     */
    private final AtomicReference<Object> fieldGetter;
    private final String fieldName;

    public FieldGetterHolder(String fieldName) {
        this.fieldGetter = new AtomicReference<>();
        this.fieldName = fieldName;
    }

    /**
     * Getting actual field getter from class by field name. Makes lazy initialization.
     *
     * @param clazz - given class
     * @return Method - actual field getter
     */
    public Method findFieldGetterFromClass(Class<?> clazz) {
        // The class is used only on the first lookup. Later calls return the cached getter
        // whatever class is passed.
        Object value = this.fieldGetter.get();
        if (value == null) {
            // Double-checked locking, so the reflective lookup runs once per holder.
            synchronized (this.fieldGetter) {
                value = this.fieldGetter.get();
                if (value == null) {
                    // If this throws, nothing is cached and the next call retries.
                    Method actualValue = ApiReflectionUtils.getGetterForField(clazz, fieldName);
                    value = (actualValue == null ? this.fieldGetter : actualValue);
                    this.fieldGetter.set(value);
                }
            }
        }
        // Turns the self-reference marker back into null.
        return (Method) (value == this.fieldGetter ? null : value);
    }
}
