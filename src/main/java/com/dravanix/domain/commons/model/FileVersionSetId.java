/*
 * Identifies a set of file versions by a non-null UUID. It either wraps an existing UUID or
 * generates a random one.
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
public final class FileVersionSetId {
    @Getter
    @NonNull
    private final UUID id;

    public static FileVersionSetId from(UUID id) {
        return new FileVersionSetId(id);
    }

    /**
     * UUID.randomUUID returns a random version-4 UUID, so each call gives a new identifier.
     */
    public static FileVersionSetId newVersionSetId() {
        return FileVersionSetId.from(UUID.randomUUID());
    }
}
