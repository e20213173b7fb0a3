/*
 * Pairs a required error code with an optional constraint name and constraint value. The private
 * constructor leaves the two from factories as the only way to build one.
 */
package com.dravanix.domain.commons.model;

import java.io.Serializable;
import java.util.Optional;

import lombok.AccessLevel;
import lombok.NonNull;
import lombok.Value;

@Value
@lombok.AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ValidationError implements Serializable {

	private static final long serialVersionUID = 2377523466925447815L;
	@NonNull
	ValidationErrorCode errorCode;
	ValidationConstraintName constraintName;
	String constraint;

	public Optional<ValidationConstraintName> getConstraintName() {
		// Both optional fields are stored nullable and exposed as Optional, so the one-argument
		// factory yields two empty values.
		return Optional.ofNullable(this.constraintName);
	}

	public Optional<String> getConstraint() {
		return Optional.ofNullable(this.constraint);
	}

	public static ValidationError from(final ValidationErrorCode errorCode) {
		return new ValidationError(errorCode, null, null);
	}

	public static ValidationError from(final ValidationErrorCode errorCode, final ValidationConstraintName constraintName,
			final String constraint) {
		return new ValidationError(errorCode, constraintName, constraint);
	}
}
