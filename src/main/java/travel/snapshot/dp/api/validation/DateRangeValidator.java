/*
 * Checks that a start date does not come after an end date. It works either on a DateRangeDto
 * directly or on any other object whose two date properties the DateRange annotation names.
 * initialize stores those property names in lazy getter holders. isValid takes the DTO path or the
 * reflective path, and both end in validateDateRangeFields. That method accepts missing values and
 * otherwise picks a type-specific comparison, based on the start value's runtime class, in which
 * equal dates pass.
 */
package travel.snapshot.dp.api.validation;

import com.google.common.collect.Sets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import travel.snapshot.dp.api.model.DateRangeDto;

/**
 * Checks that the start date is not after the end date.
 */
public class DateRangeValidator implements ConstraintValidator<DateRange, Object> {
    /**
     * Matched exactly against the getter's declared return type on the reflective path, so a
     * getter declared with any other type, including a subtype, is rejected.
     */
    private static final Set<Class> VALID_TYPES = Sets.newHashSet(
            LocalDate.class,
            LocalDateTime.class,
            Date.class);

    /**
     * Only the reflective path uses these holders; the DTO path reads from and to directly and
     * ignores the annotation's property names.
     */
    private FieldGetterHolder startFieldGetterHolder;
    private FieldGetterHolder endFieldGetterHolder;

    @Override
    public void initialize(DateRange dateRange) {
        startFieldGetterHolder = new FieldGetterHolder(dateRange.startDate());
        endFieldGetterHolder = new FieldGetterHolder(dateRange.endDate());
    }

    public boolean isValid(Object target, ConstraintValidatorContext context) {
        // A null target counts as valid.
        if (target == null) {
            return true;
        }
        // This is an instanceof test, so subclasses of DateRangeDto also take the DTO path.
        if (target instanceof DateRangeDto) {
            return validateAnnotatedField(target);
        } else {
            return validateAnnotatedClass(target);
        }
    }

    /**
     * Validates the from and to dates of the annotated {@link DateRangeDto}.
     */
    private boolean validateAnnotatedField(Object target) {
        try {
            DateRangeDto dateRangeDto = (DateRangeDto) target;
            return validateDateRangeFields(dateRangeDto.getFrom(), dateRangeDto.getTo());
        } catch (ClassCastException e) {
            throw new RuntimeException("Object can not be cast on DateRangeDto.", e);
        }
    }

    /**
     * Validates the annotated class.
     */
    private boolean validateAnnotatedClass(Object target) {
        try {
            // After the first lookup, each holder caches the Method it found and reuses it for
            // later targets.
            Method startFieldGetter = startFieldGetterHolder.findFieldGetterFromClass(target.getClass());
            Method endFieldGetter = endFieldGetterHolder.findFieldGetterFromClass(target.getClass());
            // The type checks run before the getters are invoked, so a mismatched pair fails with
            // a message naming both types.
            checkReturnTypeOfGetters(startFieldGetter, endFieldGetter);
            Object start = startFieldGetter.invoke(target);
            Object end = endFieldGetter.invoke(target);
            return validateDateRangeFields(start, end);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalArgumentException("Illegal access to method.", e);
        }
    }

    /**
     * Validates the start and end fields if they are presented and if they are valid.
     */
    private boolean validateDateRangeFields(Object start, Object end) {
        // A range with either end missing is treated as valid.
        return Objects.isNull(start)
                || Objects.isNull(end)
                || isStartBeforeEnd(start, end);
    }

    private boolean isStartBeforeEnd(Object start, Object end) {
        // The branch is chosen by the runtime class of start only, and end is cast to that same
        // class; a start whose class is none of the three, such as a subclass of Date, matches no
        // branch.
        Class startType = start.getClass();
        boolean startBeforeEnd = false;
        if (startType.equals(LocalDate.class)) {
            startBeforeEnd = isStartBeforeEnd((LocalDate) start, (LocalDate) end);
        } else if (startType.equals(LocalDateTime.class)) {
            startBeforeEnd = isStartBeforeEnd((LocalDateTime) start, (LocalDateTime) end);
        } else if (startType.equals(Date.class)) {
            startBeforeEnd = isStartBeforeEnd((Date) start, (Date) end);
        }
        // Stays false when no branch matched, so the range is then reported invalid.
        return startBeforeEnd;
    }

    private void checkReturnTypeOfGetters(Method startFieldGetter, Method endFieldGetter) {
        if (!startFieldGetter.getReturnType().equals(endFieldGetter.getReturnType())) {
            throw new IllegalArgumentException(
                    String.format("Start date and end date getters have incompatible types. [%s, %s]",
                            startFieldGetter.getReturnType().getName(), endFieldGetter.getReturnType().getName()));
        }
        if (!VALID_TYPES.contains(startFieldGetter.getReturnType())) {
            throw new IllegalArgumentException("Invalid type returned from method.");
        }
    }

    private static boolean isStartBeforeEnd(LocalDate start, LocalDate end) {
        // The bound is inclusive: a start equal to the end passes, and only a start after the end
        // fails.
        return start.isBefore(end) || start.equals(end);
    }

    private static boolean isStartBeforeEnd(LocalDateTime start, LocalDateTime end) {
        return start.isBefore(end) || start.equals(end);
    }

    private static boolean isStartBeforeEnd(Date start, Date end) {
        return start.before(end) || start.equals(end);
    }
}
