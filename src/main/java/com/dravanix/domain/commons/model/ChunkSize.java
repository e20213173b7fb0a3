/*
 * Models the size of one transfer chunk, capped at the shared chunk size that ChunkOffset also
 * uses as its alignment unit. from validates a requested size, and fromDefault gives a full chunk.
 * calculateChunkSizesForFileSize splits a validated FileSize into full chunks plus a remainder.
 */
package com.dravanix.domain.commons.model;

import io.vavr.control.Either;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode
@ToString
public final class ChunkSize {
    @Getter
    private final long sizeInByte;

    /**
     * The size of a full chunk, 67108864 bytes. It is the upper bound in validateSize, the divisor
     * when splitting, and the alignment checked by ChunkOffset.
     */
    private static Long chunkSizeInBytes = 67108864L;//64MB

    public static long getChunkSizeInBytes() {
        return chunkSizeInBytes;
    }

    public static ChunkSize fromDefault() {
        return new ChunkSize(chunkSizeInBytes);
    }

    public static Either<ArgumentRelatedValidationErrors, ChunkSize> from(long sizeInByte) {
        final var sizeErrors = validateSize(sizeInByte);

        return sizeErrors.isEmpty() ?
                Result.success(new ChunkSize(sizeInByte)) :
                Result.fail(ArgumentRelatedValidationErrors.from(DefaultArgumentNameCode.SIZE_IN_BYTE, sizeErrors));
    }

    /**
     * Both checks run independently, but no value fails both: 0 gets only IS_NOT_POSITIVE, and
     * 67108865 gets only the maximum error.
     */
    private static Collection<ValidationError> validateSize(long sizeInByte) {
        var validationErrors = new ArrayList<ValidationError>();

        if (sizeInByte <= 0) {
            validationErrors.add(ValidationError.from(ValidationErrorCode.IS_NOT_POSITIVE));
        }
        if (sizeInByte > getChunkSizeInBytes()) {
            validationErrors.add(ValidationError.from(ValidationErrorCode.IS_BIGGER_THAN_THE_MAXIMAL_ALLOWED_CHUNK_SIZE));
        }
        return validationErrors;
    }

    public static List<ChunkSize> calculateChunkSizesForFileSize(FileSize transferSizeInByte) {
        return calculateChunkSizesForFileSize(transferSizeInByte.getSizeInByte());
    }

    /**
     * Builds one full chunk per whole multiple, plus a final chunk for any remainder. For example,
     * 157286400 bytes gives two chunks of 67108864 and one of 23068672. An exact multiple adds no
     * remainder chunk, and 0 gives an empty list. These chunks come from the private constructor
     * and skip validation.
     */
    private static List<ChunkSize> calculateChunkSizesForFileSize(long transferSizeInByte) {
        var chunks = LongStream.range(0, transferSizeInByte / getChunkSizeInBytes())
                .mapToObj(i -> new ChunkSize(getChunkSizeInBytes()))
                .collect(Collectors.toCollection(ArrayList::new));

        var modulo = transferSizeInByte % getChunkSizeInBytes();

        if (modulo > 0) {
            chunks.add(new ChunkSize(modulo));
        }
        return chunks;
    }

}
