/*
 * Groups the validation errors found for one argument under that argument's name code, and serves
 * as the failure value that the validating from factories of the value types return. Instances are
 * built only through the two from factories. Lombok's @NonNull makes the private constructor
 * reject a null name or set. Equality covers both the name and the error set.
 */
package com.dravanix.domain.commons.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode
@ToString
public final class ArgumentRelatedValidationErrors implements Serializable {

    private static final long serialVersionUID = 1602034918338979549L;

    @NonNull
    @Getter
    private final ArgumentNameCode argumentName;
    @NonNull
    @Getter
    private final Set<ValidationError> relatedValidationErrors;


    /**
     * Copies the errors into a new HashSet, so duplicates collapse and later changes to the
     * caller's collection do not reach this object.
     */
    public static ArgumentRelatedValidationErrors from(ArgumentNameCode argumentName, Collection<ValidationError> validationErrors) {
        return new ArgumentRelatedValidationErrors(argumentName, new HashSet<>(validationErrors));
    }

    /**
     * Covers the common single-error case; Set.of gives an immutable one-element set.
     */
    public static ArgumentRelatedValidationErrors from(ArgumentNameCode argumentName, ValidationErrorCode validationErrorCode) {
        return new ArgumentRelatedValidationErrors(argumentName, Set.of(ValidationError.from(validationErrorCode)));
    }
}
