/*
 * Lists the argument name codes used when reporting validation errors. Each constant carries the
 * dotted string returned by getNameCode. Lombok supplies the enum constructor and the getter that
 * fulfils ArgumentNameCode.
 */
package com.dravanix.domain.commons.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum DefaultArgumentNameCode implements ArgumentNameCode {
    ACCESS_ROLE_NAME("access.role.name"),
    CONTENT_IDS("content.ids"),
    DATAROOM("dataroom"),
    EMAIL("email"),
    PASSWORD("password"),
    EMAILS("emails"),
    EXCEPT_FILE_IDS("except.file.ids"),
    FILE_NAME("file.name"),
    FOLDER_NAME("folder.name"),
    FIRST_NAME("first.name"),
    ID("id"),
    LAST_NAME("last.name"),
    /**
     * Used by FileSystemCompatibleName for every name validation failure.
     */
    NAME("name"),
    SEARCH_TERM("search.term"),
    /**
     * Shared by FileSize and ChunkSize, so the code alone does not tell which of the two failed.
     */
    SIZE_IN_BYTE("size.in.byte"),
    ASSIGNED_ACCESS_ROLES_FOR_USER_IN_DATAROOM("assigned.access.roles.for.user.in.dataroom"),
    PARENT_ID("parent.id"),
    IP_ADDRESS("ip.address"),
    PIP_ENABLED("pip.enabled"),
    AMPLITUDE_URL("pip.amplitude.url"),
    AMPLITUDE_API_KEY("pip.amplitude.api.key"),
    AMPLITUDE_ENVIRONMENT("pip.amplitude.environment"),
    /**
     * Reported by ChunkOffset for negative or misaligned offsets.
     */
    CHUNK_OFFSET("chunk.offset"),
    ALGORITHM("algorithm"),
    PERIOD("period"),
    DIGITS("digits"),
    DELAY_WINDOW("delay.window"),
    DATAROOM_CONTENT_PATH("dataroom.content.path"),
    FILE("file"),
    FOLDER("folder"),
    USER("user"),
    /**
     * Reported by FileVersion when a version number is below the minimum.
     */
    VERSION("version"),
    PENDING_ASSIGNED_ACCESS_ROLES("pending.assigned.access.roles"),
    ASSIGNED_ACCESS_ROLES("assigned.access.roles"),
    GROUP_IDS("group.ids"),
    UUID("uuid"),
    PAGE("page"),
    SIZE("size"),
    PAGE_SIZE("page.size");
    @Getter
    private final String nameCode;
}
