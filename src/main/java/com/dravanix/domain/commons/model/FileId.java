/*
 * Wraps a non-null UUID as a file identifier, with equality and hash based on the UUID.
 */
package com.dravanix.domain.commons.model;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode
@ToString
public final class FileId {
    @Getter
    @NonNull
    private final UUID id;

    public static FileId from(UUID id) {
        return new FileId(id);
    }

    /**
     * UUID.fromString throws IllegalArgumentException for malformed text instead of returning a
     * validation failure.
     */
    public static FileId from(String id) {
        return FileId.from(UUID.fromString(id));
    }
}
