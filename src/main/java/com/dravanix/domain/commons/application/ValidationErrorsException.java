/*
 * Carries the validation failures of one or more arguments, with each argument's errors grouped in
 * one ArgumentRelatedValidationErrors. Three factories cover no argument errors, a single argument
 * group, and a single error for a single argument, and all of them pass through the public
 * constructor. The handler reads the set to log argument:code pairs and to build the client
 * errors.
 */
package com.dravanix.domain.commons.application;

import com.dravanix.domain.commons.model.ArgumentRelatedValidationErrors;
import com.dravanix.domain.commons.model.DefaultArgumentNameCode;
import com.dravanix.domain.commons.model.ValidationErrorCode;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * To be thrown from the domain or application layers when one or several input arguments of one of the models fail to
 * validate properly. Each argument's validation errors are grouped in one {@link ArgumentRelatedValidationErrors} instance.
 */
@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public final class ValidationErrorsException extends RuntimeException{

    public static final String IDENTIFIER = "validation.errors.detected";

    /**
     * An unmodifiable copy made in the constructor, so later changes to the caller's collection do
     * not reach it, and equal groups are kept only once.
     */
    private final Set<ArgumentRelatedValidationErrors> argumentRelatedValidationErrors;

    public ValidationErrorsException(final String message,
            final Collection<ArgumentRelatedValidationErrors> argumentRelatedValidationErrors) {
        // For the message "bad input", this gives "validation.errors.detected: bad input".
        super("%s: %s".formatted(IDENTIFIER, message));
        // Set.copyOf throws NullPointerException if the collection or any element in it is null.
        this.argumentRelatedValidationErrors = Set.copyOf(argumentRelatedValidationErrors);
    }

    /**
     * Creates a new validation errors exception without any argument related validation errors.
     *
     * @param message {@link Throwable} message
     * @return the new exception
     */
    public static ValidationErrorsException from(final String message) {
        // With an empty set, the handler's rejection log prints NONE instead of codes.
        return new ValidationErrorsException(message, Collections.emptySet());
    }

    /**
     * Creates a new validation errors exception, with the errors related to a single argument.
     *
     * @param message {@link Throwable} message
     * @param argumentRelatedValidationErrors will be set as the only instance of {@link ArgumentRelatedValidationErrors}
     *                                        in this exception
     * @return the new exception
     */
    public static ValidationErrorsException from(final String message,
            final ArgumentRelatedValidationErrors argumentRelatedValidationErrors) {
        // Set.of rejects a null group with NullPointerException.
        return new ValidationErrorsException(message, Set.of(argumentRelatedValidationErrors));
    }

    /**
     * Creates a new simple validation errors exception, with a single error related to a single argument.
     *
     * @param message {@link Throwable} message
     * @param validationErrorCode the validation error of the argument
     * @param argumentName the argument the error relates to
     * @return the new exception
     */
    public static ValidationErrorsException from(final String message,
                        final ValidationErrorCode validationErrorCode,
                        final DefaultArgumentNameCode argumentName) {
        // Wraps the single code in a one-error group for the argument, then reuses the
        // single-group factory.
        return from(message, ArgumentRelatedValidationErrors.from(argumentName, validationErrorCode));
    }
}
