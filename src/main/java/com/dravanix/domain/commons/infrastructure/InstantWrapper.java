/*
 * Mutable holder of one Instant that is shared across threads and backed by an AtomicReference.
 */
package com.dravanix.domain.commons.infrastructure;

import java.time.Instant;
import java.util.concurrent.atomic.AtomicReference;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;

/**
 * Holder of an instant. It is thread safe and all threads will see the latest value.
 */
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class InstantWrapper {

    private final AtomicReference<Instant> instantRef;

    public static InstantWrapper from(Instant instant) {
        return new InstantWrapper(new AtomicReference<>(instant));
    }

    public Instant getInstant() {
        // getAcquire pairs with setRelease in setInstant: a reader that sees a new instant also
        // sees what the writer did before setting it. With no compare-and-set, concurrent setters
        // simply overwrite each other.
        return instantRef.getAcquire();
    }

    public void setInstant(Instant instant) {
        instantRef.setRelease(instant);
    }

}
