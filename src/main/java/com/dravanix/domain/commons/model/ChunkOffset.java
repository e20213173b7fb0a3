/*
 * Validates a byte offset into a transfer and returns either the offset or the errors under
 * CHUNK_OFFSET. An offset is accepted only if it is non-negative and a multiple of the chunk size
 * from ChunkSize.
 */
package com.dravanix.domain.commons.model;

import io.vavr.control.Either;

import java.util.HashSet;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode
@ToString
public final class ChunkOffset {

    @Getter
    private final long offsetInByte;

    public static Either<ArgumentRelatedValidationErrors, ChunkOffset> from(long offsetInByte) {

        final var errors = new HashSet<ValidationError>();

        if (offsetInByte < 0) {
            errors.add(ValidationError.from(ValidationErrorCode.IS_NEGATIVE));
        }
        // Both checks always run, so one input can yield two errors. With 67108864-byte chunks,
        // 134217728 passes and 1000 fails. -67108864 gets only IS_NEGATIVE, while -1 gets both
        // errors.
        if (offsetInByte % ChunkSize.getChunkSizeInBytes() != 0) {
            errors.add(ValidationError.from(ValidationErrorCode.IS_NOT_A_MULTIPLE_OF_CHUNK_SIZE));
        }
        return errors.isEmpty() ?
                Result.success(new ChunkOffset(offsetInByte)) :
                Result.fail(ArgumentRelatedValidationErrors.from(DefaultArgumentNameCode.CHUNK_OFFSET, errors));
    }
}
