/*
 * Checks DomainEventPublisher's batch publish: the lambda below implements only the single-event
 * method, and every event of a list must reach it once, in list order.
 */
package com.dravanix.domain.commons.infrastructure;

import static org.assertj.core.api.Assertions.assertThat;

import com.dravanix.domain.commons.model.DomainEvent;
import com.dravanix.domain.commons.model.UniformPreciseTime;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class DomainEventPublisherTest {

    /**
     * Minimal event that reuses its id as aggregate id; its time is never checked.
     */
    record Event(UUID eventId) implements DomainEvent {
        public UUID getEventId() { return eventId; }
        public UUID getAggregateId() { return eventId; }
        public UniformPreciseTime getWhen() { return UniformPreciseTime.now(); }
    }

    @Test
    void publishesABatchInOrderThroughTheSingleEventMethod() {
        var published = new ArrayList<DomainEvent>();
        // Each single-event call appends to the list, which records the order of delivery.
        DomainEventPublisher publisher = published::add;
        List<DomainEvent> events = List.of(new Event(UUID.randomUUID()), new Event(UUID.randomUUID()), new Event(UUID.randomUUID()));

        publisher.publish(events);

        assertThat(published).containsExactlyElementsOf(events);
    }
}
