/*
 * Encodes an outcome as an Optional that holds only the error. Empty means success and present
 * means failure, which reverses the usual reading of Optional.
 */
package com.dravanix.domain.commons.model;

import java.util.Optional;

public final class OptionalError {

    private OptionalError() {
        throw new UnsupportedOperationException("Utility class should not be instantiated!");
    }

    public static <E> Optional<E> fail(E error) {
        return Optional.of(error);
    }

    public static <E> Optional<E> success() {
        return Optional.empty();
    }
    public static <E> boolean hasSucceeded(Optional<E> possibleError) {
        return possibleError.isEmpty();
    }

    public static <E> boolean hasFailed(Optional<E> possibleError) {
        return possibleError.isPresent();
    }

    /**
     * Call this only after hasFailed returns true; on an empty Optional it throws
     * IllegalStateException.
     */
    public static <E> E getFailure(Optional<E> possibleError) {
        return possibleError.orElseThrow(() -> new IllegalStateException("Optional does not contain an error!"));
    }
}
