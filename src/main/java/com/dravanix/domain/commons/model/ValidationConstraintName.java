/*
 * Names the kinds of constraint a validation error can cite, each with a dotted lowercase key.
 */
package com.dravanix.domain.commons.model;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum ValidationConstraintName {
	MAX_LENGTH("max.length"),
	SHOULD_NOT_MATCH_REGEX("should.not.match.regex"),
	NOT_RFC_COMPLIANT("not.rfc.compliant"),
	DISALLOWED_RECIPIENTS("disallowed.recipients");

	private final String constraintName;
}
