/*
 * Holds an Instant at no more than microsecond precision, so values from different sources compare
 * evenly. Every value passes through a static factory into the private constructor.
 */
package com.dravanix.domain.commons.model;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class UniformPreciseTime {
	
	@NonNull
	Instant time;

	public static UniformPreciseTime from(final Instant time) {
		// Finer digits are dropped, so 10:00:00.123456789 becomes 10:00:00.123456.
		return new UniformPreciseTime(time.truncatedTo(ChronoUnit.MICROS));
	}

	public static UniformPreciseTime from(final long timeInMillies) {
		// Epoch milliseconds are already coarser than microseconds, so no truncation is needed
		// here.
		return new UniformPreciseTime(Instant.ofEpochMilli(timeInMillies));
	}
	
	public static UniformPreciseTime now() {
		return UniformPreciseTime.from(Instant.now());
	}

	@Override
	public String toString() {
		// Date prints only to the second, in the JVM's default time zone, so sub-second digits do
		// not appear.
		return this.getDate().toString();
	}

	public Date getDate() {
		return Date.from(this.time);
	}

	public long toEpochMilli() {
		// Microseconds are dropped here, so the milliseconds given to from(long) round-trip only
		// at millisecond precision.
		return this.time.toEpochMilli();
	}
}
