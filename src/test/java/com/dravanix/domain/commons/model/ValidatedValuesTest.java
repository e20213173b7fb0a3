/*
 * Checks the factories of validated values used for file uploads: FileSize, ChunkSize,
 * ChunkOffset, FileSystemCompatibleName and FileVersion return an Either whose failure is one
 * ArgumentRelatedValidationErrors naming the argument and holding an error for each broken rule,
 * not just the first. The helper codes reduces such a failure to its set of error codes, so order
 * does not matter. Also checks how a file size splits into chunks and that the FileId type accepts
 * UUIDs given as objects or as text.
 */
package com.dravanix.domain.commons.model;

import static com.dravanix.domain.commons.model.ValidationErrorCode.*;
import static java.util.stream.Collectors.toSet;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.vavr.control.Either;

import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ValidatedValuesTest {

    /**
     * 64 MiB, 67,108,864 bytes: the default and largest chunk size, and the unit that offsets must
     * be multiples of.
     */
    private static final long CHUNK = 64L * 1024 * 1024;

    private static Set<ValidationErrorCode> codes(Either<ArgumentRelatedValidationErrors, ?> result) {
        // getFailure throws if the factory succeeded, which fails the test.
        return Result.getFailure(result).getRelatedValidationErrors().stream().map(ValidationError::getErrorCode).collect(toSet());
    }

    @Test
    void fileSizeAcceptsZeroToFiveHundredGibibytes() {
        assertThat(Result.getSuccess(FileSize.from(0)).getSizeInByte()).isZero();
        // 500 GiB is 536,870,912,000 bytes; the L suffix keeps the product in long arithmetic,
        // since int would overflow.
        assertThat(Result.hasSucceeded(FileSize.from(500L * 1024 * 1024 * 1024))).isTrue();
        assertThat(codes(FileSize.from(-1))).containsExactly(IS_NEGATIVE);
        // One byte past FileSize.MAX_SIZE gives only the size error.
        assertThat(codes(FileSize.from(FileSize.MAX_SIZE + 1))).containsExactly(MAX_FILE_SIZE_EXCEEDED);
        assertThat(Result.getFailure(FileSize.from(-1)).getArgumentName()).isEqualTo(DefaultArgumentNameCode.SIZE_IN_BYTE);
    }

    @Test
    void chunkSizeIsPositiveAndAtMostOneChunk() {
        // Exactly one chunk is accepted and equals the default.
        assertThat(Result.getSuccess(ChunkSize.from(CHUNK))).isEqualTo(ChunkSize.fromDefault());
        assertThat(codes(ChunkSize.from(0))).containsExactly(IS_NOT_POSITIVE);
        // One byte over the chunk size is rejected with its own code.
        assertThat(codes(ChunkSize.from(CHUNK + 1))).containsExactly(IS_BIGGER_THAN_THE_MAXIMAL_ALLOWED_CHUNK_SIZE);
    }

    @Test
    void fileSizeSplitsIntoFullChunksAndARemainder() {
        // 2 × 67,108,864 + 5 bytes give two full chunks followed by a 5-byte chunk.
        var fileSize = Result.getSuccess(FileSize.from(2 * CHUNK + 5));
        assertThat(ChunkSize.calculateChunkSizesForFileSize(fileSize)).extracting(ChunkSize::getSizeInByte)
                .containsExactly(CHUNK, CHUNK, 5L);
        // An exact multiple ends without a zero-sized trailing chunk.
        assertThat(ChunkSize.calculateChunkSizesForFileSize(Result.getSuccess(FileSize.from(2 * CHUNK))))
                .extracting(ChunkSize::getSizeInByte).containsExactly(CHUNK, CHUNK);
        // An empty file needs no chunks at all.
        assertThat(ChunkSize.calculateChunkSizesForFileSize(Result.getSuccess(FileSize.from(0)))).isEmpty();
    }

    @Test
    void chunkOffsetIsANonNegativeMultipleOfTheChunkSize() {
        assertThat(Result.getSuccess(ChunkOffset.from(2 * CHUNK)).getOffsetInByte()).isEqualTo(2 * CHUNK);
        // 1000 is positive but not a multiple of 67,108,864.
        assertThat(codes(ChunkOffset.from(1000))).containsExactly(IS_NOT_A_MULTIPLE_OF_CHUNK_SIZE);
        // Minus one chunk is a multiple, remainder 0, so only the sign is wrong.
        assertThat(codes(ChunkOffset.from(-CHUNK))).containsExactly(IS_NEGATIVE);
        // Minus one breaks both rules and both are reported.
        assertThat(codes(ChunkOffset.from(-1))).containsExactlyInAnyOrder(IS_NEGATIVE, IS_NOT_A_MULTIPLE_OF_CHUNK_SIZE);
        assertThat(Result.getFailure(ChunkOffset.from(-1)).getArgumentName()).isEqualTo(DefaultArgumentNameCode.CHUNK_OFFSET);
    }

    @Test
    void fileSystemCompatibleNameIsTrimmed() {
        // Leading and trailing whitespace is trimmed before the name is stored.
        assertThat(Result.getSuccess(FileSystemCompatibleName.from("  report.pdf ")).getName()).isEqualTo("report.pdf");
        // 255 characters is the longest accepted name.
        assertThat(Result.getSuccess(FileSystemCompatibleName.from("a".repeat(255))).getName()).hasSize(255);
    }

    @Test
    void fileSystemCompatibleNameRejectsEachBrokenRule() {
        // A whitespace-only name gives only BLANK; no other rule is reported for it.
        assertThat(codes(FileSystemCompatibleName.from(" \t"))).containsExactly(BLANK);
        assertThat(codes(FileSystemCompatibleName.from("a/b"))).containsExactly(CONTAINS_INVALID_CHARACTER);
        assertThat(codes(FileSystemCompatibleName.from("a".repeat(256)))).containsExactly(LONGER_THAN_ALLOWED);
        // Trailing spaces are trimmed before the dot check, so "name. " ends with a dot.
        assertThat(codes(FileSystemCompatibleName.from("name. "))).containsExactly(ENDS_WITH_DOT);
        // 257 characters with a colon and a final dot break three rules at once, and all three are
        // reported.
        assertThat(codes(FileSystemCompatibleName.from("a:" + "b".repeat(254) + ".")))
                .containsExactlyInAnyOrder(CONTAINS_INVALID_CHARACTER, LONGER_THAN_ALLOWED, ENDS_WITH_DOT);

        var tooLong = Result.getFailure(FileSystemCompatibleName.from("a".repeat(256)));
        assertThat(tooLong.getArgumentName()).isEqualTo(DefaultArgumentNameCode.NAME);
        var error = tooLong.getRelatedValidationErrors().iterator().next();
        // The length error also names its constraint and a constraint text containing the limit
        // 255.
        assertThat(error.getConstraintName()).contains(ValidationConstraintName.MAX_LENGTH);
        assertThat(error.getConstraint()).contains("255");
    }

    @Test
    void fileVersionStartsAtOneAndIncreases() {
        // Version 0 fails with a group equal to one built from VERSION and IS_NOT_POSITIVE.
        assertThat(Result.getFailure(FileVersion.from(0)))
                .isEqualTo(ArgumentRelatedValidationErrors.from(DefaultArgumentNameCode.VERSION, IS_NOT_POSITIVE));
        // Version 1 equals the default version.
        assertThat(Result.getSuccess(FileVersion.from(1))).isEqualTo(FileVersion.getDefaultVersion());
        assertThat(FileVersion.getDefaultVersion().isFirstVersion()).isTrue();

        // Increasing the default gives version 2, which no longer counts as the first.
        var second = FileVersion.getDefaultVersion().increaseVersion();
        assertThat(second.getVersion()).isEqualTo(2);
        assertThat(second.isFirstVersion()).isFalse();
    }

    @Test
    void identifiersWrapUuids() {
        var uuid = UUID.randomUUID();
        // The text form and the UUID form of the same id are equal.
        assertThat(FileId.from(uuid.toString())).isEqualTo(FileId.from(uuid));
        // Text that is not a UUID throws IllegalArgumentException instead of returning a
        // validation failure.
        assertThatThrownBy(() -> FileId.from("not-a-uuid")).isInstanceOf(IllegalArgumentException.class);
        // Each call generates a new random id.
        assertThat(FileVersionSetId.newVersionSetId()).isNotEqualTo(FileVersionSetId.newVersionSetId());
    }
}
