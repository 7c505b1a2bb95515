package travel.snapshot.dp.api.resources;

/**
 * Abstract java 8 style generic support for control objects
 */
public abstract class RequestParam<T> {

    public abstract T getValue();

    /**
     * Shorthand for {@link #getValue()}.
     */
    public T get() {
        // get() only delegates, so subclasses supply the value through getValue().
        return getValue();
    }
}
