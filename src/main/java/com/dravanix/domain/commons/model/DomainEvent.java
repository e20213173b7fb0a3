/*
 * Describes an event by its own id, the id of the aggregate it concerns, and the time it happened.
 */
package com.dravanix.domain.commons.model;

import java.util.UUID;

public interface DomainEvent {
    UUID getEventId();

    UUID getAggregateId();

    UniformPreciseTime getWhen();
}
