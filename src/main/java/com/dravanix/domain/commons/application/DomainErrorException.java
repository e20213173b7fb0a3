/*
 * Signals a broken business rule through a single ErrorCode. It can only be built through the
 * static from factory, because the constructor is private. The handler reads errorCode both to log
 * and to map it.
 */
package com.dravanix.domain.commons.application;

import com.dravanix.domain.commons.model.ErrorCode;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * To be thrown from any domain layer class when a business rule is broken, using the
 * {@link ErrorCode} relevant to the exact rule.
 */
@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public final class DomainErrorException extends RuntimeException {

    public static final String IDENTIFIER = "domain.errors.detected";

    /**
     * Being transient, this field is skipped by Java serialization and becomes null after
     * deserialization.
     */
    private final transient ErrorCode errorCode;

    private DomainErrorException(final ErrorCode errorCode) {
        // For a code X, the message is "domain.errors.detected: X".
        super("%s: %s".formatted(IDENTIFIER, errorCode.getErrorCode()));
        this.errorCode = errorCode;
    }

    public static DomainErrorException from(final ErrorCode errorCode) {
        return new DomainErrorException(errorCode);
    }
}
