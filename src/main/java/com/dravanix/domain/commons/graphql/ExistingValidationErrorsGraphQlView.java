/*
 * Immutable GraphQL result that holds the known error codes and constraint names with a fixed
 * message prefix; it is built only through from, which copies the given collections into sets.
 */
package com.dravanix.domain.commons.graphql;

import com.dravanix.domain.commons.application.ValidationErrorsException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import static lombok.AccessLevel.PRIVATE;

/**
 * Information about existing validation errors, which can be used to validate the input data before sending it to the API.
 * Validation error messages start with {@code validationErrorMessageStart}.
 */
@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@FieldDefaults(level = PRIVATE, makeFinal = true)
public final class ExistingValidationErrorsGraphQlView {

    @NonNull String validationErrorMessageStart = ValidationErrorsException.IDENTIFIER;
    @NonNull Set<String> existingErrorCodes;
    @NonNull Set<String> existingConstraints;

    public static ExistingValidationErrorsGraphQlView from(Collection<String> existingErrorCodes,
                                                           Collection<String> existingConstraints) {
        // Copying into new HashSets drops duplicates and detaches the view from the caller's
        // collections; a null collection fails here, before the @NonNull checks run.
        return new ExistingValidationErrorsGraphQlView(new HashSet<>(existingErrorCodes),
                new HashSet<>(existingConstraints));
    }

}
