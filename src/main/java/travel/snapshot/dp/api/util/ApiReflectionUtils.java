package travel.snapshot.dp.api.util;

import static com.google.common.base.Predicates.not;
import static org.reflections.ReflectionUtils.getAllFields;
import static org.reflections.ReflectionUtils.getAllMethods;
import static org.reflections.ReflectionUtils.withAnnotation;
import static org.reflections.ReflectionUtils.withModifier;
import static org.reflections.ReflectionUtils.withName;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Joiner;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import travel.snapshot.dp.api.model.Complex;

public final class ApiReflectionUtils {

    /**
     * Gets every JsonProperty name of the fields and public methods of a class which are annotated
     * with {@link JsonProperty} and with the filter annotation. Members annotated with {@link Complex}
     * contribute the properties of their complex type as dot-separated paths.
     * Synthetic fields and enum constants are excluded.
     *
     * @param jsonEntity the class to search in.
     * @param filter  the annotation which filters the collecting.
     * @return the set of annotated candidates.
     */
    public static Set<String> allowedJsonProperties(Class<?> jsonEntity,
                                                    Class<? extends Annotation> filter) {
        // A set, so a field and a getter with the same JsonProperty value give one entry.
        HashSet<String> result = new HashSet<>();
        result.addAll(getAllowedJsonFields(jsonEntity, filter));
        result.addAll(getAllowedJsonComplexFields(jsonEntity, filter));
        return result;
    }

    /**
     * Nesting goes one level only. Members of the complex type are read with getAllowedJsonFields,
     * which skips their own Complex members. The nested members need the filter too. A member
     * named "address" pointing to a type with a property "city" yields "address.city".
     */
    private static Set<String> getAllowedJsonComplexFields(Class<?> jsonEntity,
                                                           Class<? extends Annotation> filter) {
        Set<AccessibleObject> complexObjects = new HashSet<>();
        // A field needs Complex, the filter and JsonProperty all at once. Synthetic fields and
        // enum constants are skipped.
        complexObjects.addAll(getAllFields(jsonEntity, withAnnotation(Complex.class),
                withAnnotation(filter), withAnnotation(JsonProperty.class),
                not(Field::isSynthetic), not(Field::isEnumConstant)));
        // Methods must be public, and the search includes inherited ones.
        complexObjects.addAll(getAllMethods(jsonEntity, withAnnotation(Complex.class),
                withAnnotation(filter), withAnnotation(JsonProperty.class),
                withModifier(Modifier.PUBLIC)));
        return complexObjects
                .stream()
                .map(f -> getAllowedJsonFields(f.getAnnotation(Complex.class).value(), filter).stream()
                        .map(e -> Joiner.on(".").join(f.getAnnotation(JsonProperty.class).value(), e)))
                .flatMap(Function.identity())
                .collect(Collectors.toSet());
    }

    private static Set<String> getAllowedJsonFields(Class<?> jsonEntity,
                                                    Class<? extends Annotation> filter) {
        Set<AccessibleObject> accessibleObjects = new HashSet<>();
        // Complex members are left out here, so a complex member adds only its dotted paths, never
        // its own name.
        accessibleObjects.addAll(getAllFields(jsonEntity, not(withAnnotation(Complex.class)),
                withAnnotation(filter), withAnnotation(JsonProperty.class),
                not(Field::isSynthetic), not(Field::isEnumConstant)));
        accessibleObjects.addAll(getAllMethods(jsonEntity, not(withAnnotation(Complex.class)),
                withAnnotation(filter), withAnnotation(JsonProperty.class),
                withModifier(Modifier.PUBLIC)));
        return accessibleObjects
                .stream()
                .map(m -> m.getAnnotation(JsonProperty.class).value())
                .collect(Collectors.toSet());
    }

    /**
     * Finds a public getter method for a field. The first letter of the field name is capitalized,
     * e.g. "userId" and "UserId" both resolve to getUserId().
     *
     * @param fieldName        the field name to find getter for.
     * @return getter method.
     */
    public static Method getGetterForField(Class<?> clazz, String fieldName) {
        // Only a "get" prefix is tried, so "is" getters are not found. An empty field name throws
        // StringIndexOutOfBoundsException.
        String methodName = "get" + fieldName.substring(0, 1)
                .toUpperCase() + fieldName.substring(1);
        // If several public methods share the name, this code does not decide which one is
        // returned.
        Optional<Method> optional = getAllMethods(clazz,
                withModifier(Modifier.PUBLIC), withName(methodName))
                .stream()
                .findFirst();
        // Never returns null. A missing getter raises IllegalArgumentException.
        return optional.orElseThrow(() -> new IllegalArgumentException(
                "Method with name [" + methodName + "] was not found on type [" + clazz.getName() + "]."));
    }
}
