/*
 * JPA converter that stores Instant attributes as epoch milliseconds in a Long column and reads
 * them back, passing null through both ways.
 */
package com.dravanix.domain.commons.infrastructure;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.time.Instant;

/**
 * Use this class to store Instant attributes as long values (millis).
 */
@Converter
public class InstantToEpochMilliConverter implements AttributeConverter<Instant, Long> {

    @Override
    public Long convertToDatabaseColumn(Instant attribute) {
        // toEpochMilli drops sub-millisecond precision, so a value read back can differ from the
        // one that was written.
        return attribute == null ? null : attribute.toEpochMilli();
    }

    @Override
    public Instant convertToEntityAttribute(Long dbData) {
        return dbData == null ? null : Instant.ofEpochMilli(dbData);
    }

}
