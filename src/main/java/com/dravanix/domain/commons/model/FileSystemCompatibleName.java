package com.dravanix.domain.commons.model;

import io.vavr.control.Either;

import java.util.Collection;
import java.util.HashSet;
import java.util.regex.Pattern;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode
@ToString
public final class FileSystemCompatibleName {
    public static final int MAX_LENGTH = 255;
    public static final char SOME_INVALID_CHARACTER = '/';

    static final Pattern INVALID_CHARACTER_PATTERN = Pattern.compile("[\\u0000-\\u001F\\u007F\"*/:<>?\\\\|]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CHARACTER_CLASS);
    static final Pattern ENDS_WITH_DOT_PATTERN = Pattern.compile("(?<=\\.)$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CHARACTER_CLASS);

    @Getter
    @NonNull
    private final String name;

    public static Either<ArgumentRelatedValidationErrors, FileSystemCompatibleName> from(String name) {

        final var validationErrors = validateName(name);

        return validationErrors.isEmpty()?
                buildSuccess(name.trim()) :
                buildFail(validationErrors);
    }

    private static Either<ArgumentRelatedValidationErrors, FileSystemCompatibleName> buildFail(Collection<ValidationError> nameErrors) {
        return Result.fail(ArgumentRelatedValidationErrors.from(DefaultArgumentNameCode.NAME, nameErrors));
    }

    private static Either<ArgumentRelatedValidationErrors, FileSystemCompatibleName> buildSuccess(String name) {
        return Result.success(new FileSystemCompatibleName(name));
    }

    static Collection<ValidationError> validateName(String name) {
        final var errors = new HashSet<ValidationError>();

        if (isBlank(name)) {
            errors.add(ValidationError.from(ValidationErrorCode.BLANK));
        } else {
            if (containsInvalidCharacter(name)) {
                var regex = INVALID_CHARACTER_PATTERN.pattern().replace("\\\\", "\\");
                errors.add(ValidationError.from(ValidationErrorCode.CONTAINS_INVALID_CHARACTER, ValidationConstraintName.SHOULD_NOT_MATCH_REGEX, regex));
            }
            if (!isInAllowedLength(name)) {
                errors.add(ValidationError.from(ValidationErrorCode.LONGER_THAN_ALLOWED, ValidationConstraintName.MAX_LENGTH, String.valueOf(MAX_LENGTH)));
            }
            if (endsWithDot(name)) {
                var regex = ENDS_WITH_DOT_PATTERN.pattern();
                errors.add(ValidationError.from(ValidationErrorCode.ENDS_WITH_DOT, ValidationConstraintName.SHOULD_NOT_MATCH_REGEX, regex));
            }
        }
        return errors;
    }

    static boolean isBlank(String val) {
        return StringUtils.isBlank(val);
    }

    static boolean containsInvalidCharacter(String val) {
        return INVALID_CHARACTER_PATTERN.matcher(val).find();
    }

    static boolean isInAllowedLength(String val) {
        return val.length() <= MAX_LENGTH;
    }

    static boolean endsWithDot(String val) {
        return ENDS_WITH_DOT_PATTERN.matcher(val.trim()).find();
    }
}
