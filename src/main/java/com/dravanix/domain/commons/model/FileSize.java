/*
 * Validates a file size in bytes and returns either the size or the errors under SIZE_IN_BYTE.
 * ChunkSize splits a validated size into transfer chunks.
 */
package com.dravanix.domain.commons.model;

import io.vavr.control.Either;

import java.util.Collection;
import java.util.HashSet;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode
@ToString
public final class FileSize {
    /**
     * Equals 536870912000 bytes. The L suffixes keep the product in long arithmetic, because the
     * int result would overflow.
     */
    static final long FIVE_HUNDRED_GB = 500L * 1024L * 1024L * 1024L;
    public static final long MAX_SIZE = FIVE_HUNDRED_GB;

    @Getter
    private final long sizeInByte;

    public static Either<ArgumentRelatedValidationErrors, FileSize> from(long sizeInByte) {

        final var sizeErrors = validateSize(sizeInByte);

        return sizeErrors.isEmpty() ?
                Result.success(new FileSize(sizeInByte)) :
                Result.fail(ArgumentRelatedValidationErrors.from(DefaultArgumentNameCode.SIZE_IN_BYTE, sizeErrors));
    }

    /**
     * Both bounds are inclusive: 0 and MAX_SIZE are accepted. No value can be both negative and
     * too large, so at most one error comes back.
     */
    static Collection<ValidationError> validateSize(long sizeInByte) {
        final var sizeErrors = new HashSet<ValidationError>();

        if(0 > sizeInByte) {
            sizeErrors.add(ValidationError.from(ValidationErrorCode.IS_NEGATIVE));
        }
        if(sizeInByte > MAX_SIZE) {
            sizeErrors.add(ValidationError.from(ValidationErrorCode.MAX_FILE_SIZE_EXCEEDED));
        }
        return sizeErrors;
    }
}
