/*
 * Applies vavr's Either with Left as the failure and Right as the success value, which is the
 * convention every validating from factory relies on. getFailure and getSuccess throw
 * IllegalStateException when called on the other side, so callers check hasFailed or hasSucceeded
 * first.
 */
package com.dravanix.domain.commons.model;

import io.vavr.control.Either;

import java.util.Optional;

/**
 * A result indicates if some action has succeeded or failed.
 */
public final class Result {

    private Result() {
        throw new UnsupportedOperationException("Utility class should not be instantiated!");
    }

    public static <L, R> Either<L, R> fail(L left) {
        return Either.left(left);
    }

    public static <L, R> Either<L, R> success(R right) {
        return Either.right(right);
    }

    public static <L, R> boolean hasFailed(Either<L, R> either) {
        return either.isLeft();
    }

    public static <L, R> boolean hasSucceeded(Either<L, R> either) {
        return either.isRight();
    }

    public static <L, R> L getFailure(Either<L, R> either) {
        if(either.isLeft()) {
            return either.getLeft();
        } else {
            throw new IllegalStateException("Either has not failed!");
        }
    }

    /**
     * Throws when the Either succeeded. getFailureAsOptionalOrEmpty returns an empty Optional in
     * that case instead.
     */
    public static <L, R> Optional<L> getFailureAsOptional(Either<L, R> either) {
        return OptionalError.fail(getFailure(either));
    }

    public static <L, R> Optional<L> getFailureAsOptionalOrEmpty(Either<L, R> either) {
        return either.isRight() ?
                Optional.empty() :
                Optional.of(getFailure(either));
    }

    /**
     * Either.get returns the Right value; the isRight check turns a Left into this module's
     * IllegalStateException.
     */
    public static <L, R> R getSuccess(Either<L, R> either) {
        if(either.isRight()) {
            return either.get();
        } else {
            throw new IllegalStateException("Either has not succeeded!");
        }
    }
}
