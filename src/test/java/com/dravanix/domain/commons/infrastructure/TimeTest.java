/*
 * Checks that UniformPreciseTime holds microsecond precision and converts to and from epoch
 * milliseconds, that InstantWrapper returns the last instant set, and that
 * InstantToEpochMilliConverter maps instants to epoch milliseconds and back, passing null through.
 */
package com.dravanix.domain.commons.infrastructure;

import static org.assertj.core.api.Assertions.assertThat;

import com.dravanix.domain.commons.model.UniformPreciseTime;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.junit.jupiter.api.Test;

class TimeTest {

    @Test
    void uniformPreciseTimeKeepsMicroseconds() {
        // Nine fractional digits .123456789 become .123456, so extra digits are cut, not rounded
        // (rounding would give .123457).
        var time = UniformPreciseTime.from(Instant.parse("2024-05-01T10:00:00.123456789Z"));
        assertThat(time.getTime()).isEqualTo(Instant.parse("2024-05-01T10:00:00.123456Z"));
        // Epoch milliseconds drop further to .123.
        assertThat(time.toEpochMilli()).isEqualTo(Instant.parse("2024-05-01T10:00:00.123Z").toEpochMilli());
        // A round trip through milliseconds loses the microseconds for good.
        assertThat(UniformPreciseTime.from(time.toEpochMilli()).getTime()).isEqualTo(Instant.parse("2024-05-01T10:00:00.123Z"));

        var now = UniformPreciseTime.now().getTime();
        // now() is already truncated to microseconds.
        assertThat(now).isEqualTo(now.truncatedTo(ChronoUnit.MICROS));
    }

    @Test
    void instantWrapperGivesTheLatestInstant() {
        var wrapper = InstantWrapper.from(Instant.EPOCH);
        var later = Instant.parse("2024-05-01T10:00:00Z");
        wrapper.setInstant(later);
        assertThat(wrapper.getInstant()).isEqualTo(later);
    }

    @Test
    void converterStoresEpochMillisBothWays() {
        var converter = new InstantToEpochMilliConverter();
        var instant = Instant.parse("2024-05-01T10:00:00.123Z");
        assertThat(converter.convertToDatabaseColumn(instant)).isEqualTo(instant.toEpochMilli());
        assertThat(converter.convertToEntityAttribute(instant.toEpochMilli())).isEqualTo(instant);
        assertThat(converter.convertToDatabaseColumn(null)).isNull();
        assertThat(converter.convertToEntityAttribute(null)).isNull();
    }
}
