/*
 * Checks that a value, or every element of a collection, is a ReferenceDto with a UUID id and an
 * allowed module name. initialize reads the Reference annotation's toModule and parent lists once
 * and keeps them for every later isValid call. When parent is empty, the module must be one of
 * toModule, or any non-empty name if toModule holds the marker string that anyModuleRequired
 * compares. When parent is non-empty, the reference goes through the stricter cohesive check
 * instead, which also requires a one-level parent.
 */
package travel.snapshot.dp.api.validation;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.ArrayUtils;

import travel.snapshot.dp.api.model.ReferenceDto;

public class ReferenceValidator implements ConstraintValidator<Reference, Object> {

    private List<String> requiredModules;
    String[] allowedParents;
    private boolean isAnyModuleRequired;

    @Override
    public void initialize(Reference constraintAnnotation) {
        requiredModules = Arrays.asList(constraintAnnotation.toModule());
        allowedParents = constraintAnnotation.parent();
        isAnyModuleRequired = requiredModules
                .stream()
                .anyMatch(this::anyModuleRequired);
    }

    @Override
    public boolean isValid(Object object, ConstraintValidatorContext context) {
        if (object == null) {
            return true;
        }
        // An empty collection passes because allMatch on an empty stream is true, while a single
        // non-ReferenceDto element fails the whole collection.
        if (object instanceof Collection) {
            return areAllReferencesValid((Collection<?>) object);
        }
        return isValidReference(object);
    }

    private boolean areAllReferencesValid(Collection<?> references) {
        return references.stream().allMatch(this::isValidReference);
    }

    private boolean isValidReference(Object object) {
        if (object instanceof ReferenceDto) {
            ReferenceDto reference = (ReferenceDto) object;

            // A non-empty parent list switches fully to the cohesive check, so the any-module
            // marker no longer applies.
            if (ArrayUtils.isNotEmpty(allowedParents) ) {
                return isValidCohesiveReference(reference, requiredModules, allowedParents);
            }

            return isUUID(reference.getId()) &&
                   isRequiredModuleOrAny(reference.getModule());
        }
        return false;
    }

    private boolean isValidCohesiveReference(ReferenceDto reference, List<String> requiredModules, String[] allowedParents) {
        // Only the first toModule entry is used here, and an empty toModule makes get() throw.
        String requiredModule = requiredModules.stream().findFirst().get();
        boolean isValidReference = requiredModule.equals(reference.getModule()) && isUUID(reference.getId());

        boolean isValidParent = false;
        if (reference.getParent()!=null) {
            // The parent must itself have no parent, so a two-level chain such as reference to
            // parent to grandparent is rejected.
            if (reference.getParent().getParent() == null) {
                isValidParent = Arrays.stream(allowedParents)
                        .anyMatch(parent -> parent.equals(reference.getParent().getModule()));

                isValidParent &= isUUID(reference.getParent().getId());
            }
        }
        return isValidReference && isValidParent;
    }

    /**
     * A null or malformed id yields false rather than an error, because every exception from
     * UUID.fromString is caught.
     */
    private boolean isUUID(String id) {
        try {
            UUID.fromString(id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isRequiredModuleOrAny(String module) {
        boolean isNonEmptyModuleName = !(module == null || module.isEmpty());
        return isNonEmptyModuleName &&
                (isAnyModuleRequired ||
                nameIsOneOfRequired(module));
    }

    private boolean nameIsOneOfRequired(String module) {
        return requiredModules.stream().anyMatch(s -> s.equals(module));
    }

    private boolean anyModuleRequired(String module) {
        return "$$$$$$$$$$".equals(module);
    }
}
