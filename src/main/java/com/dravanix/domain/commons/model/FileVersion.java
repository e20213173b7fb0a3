/*
 * Represents a file version number that starts at 1. from rejects lower numbers, while
 * getDefaultVersion and increaseVersion build instances directly.
 */
package com.dravanix.domain.commons.model;

import io.vavr.control.Either;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode
@ToString
public final class FileVersion {
    public static final int MINIMUM_VERSION_NUMBER = 1;

    @Getter
    private final long version;

    public static FileVersion getDefaultVersion() {
        return new FileVersion(MINIMUM_VERSION_NUMBER);
    }

    /**
     * Returns a new instance and leaves this one unchanged, so a version 3 yields a separate
     * version 4.
     */
    public FileVersion increaseVersion() {
        return new FileVersion(version + 1);
    }

    public static Either<ArgumentRelatedValidationErrors, FileVersion> from(long version) {
        // Zero and negative numbers fail with IS_NOT_POSITIVE under VERSION. For example, from(0)
        // fails and from(1) gives the first version.
        if (version < MINIMUM_VERSION_NUMBER) {
            return Result.fail(ArgumentRelatedValidationErrors.from(DefaultArgumentNameCode.VERSION, ValidationErrorCode.IS_NOT_POSITIVE));
        }
        return Result.success(new FileVersion(version));
    }

    public boolean isFirstVersion() {
        return version == MINIMUM_VERSION_NUMBER;
    }
}
