/*
 * Publishes domain events; implementers supply the single-event method, and the collection variant
 * reuses it.
 */
package com.dravanix.domain.commons.infrastructure;

import com.dravanix.domain.commons.model.DomainEvent;

import java.util.Collection;

/**
 * Interface used for publishing.
 */
public interface DomainEventPublisher {

    void publish(DomainEvent domainEvent);

    /**
     * Events go out in the collection's iteration order, and an exception from one event stops the
     * rest.
     */
    default void publish(Collection<DomainEvent> domainEvents) {
        domainEvents.forEach(this::publish);
    }

}
