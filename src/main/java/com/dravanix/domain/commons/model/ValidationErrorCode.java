/*
 * Lists validation failure codes, each carrying a dotted lowercase key that Lombok exposes through
 * getErrorCode. A constant's key does not always match its name, so callers that match on keys
 * must use the key string itself.
 */
package com.dravanix.domain.commons.model;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum ValidationErrorCode implements ErrorCode {
	ALREADY_EXISTS("already.exists"),
	ASCII_INCOMPATIBLE_LOCAL_PART("ascii.incompatible.local.part"),
	/**
	 * BLANK and IS_BLANK have different keys, "blank" and "is.blank", so they are two separate
	 * codes.
	 */
	BLANK("blank"),
	CONTAINS_INVALID_CHARACTER("contains.invalid.character"),
	DOES_NOT_EXIST("does.not.exist"),
	IS_NOT_AVAILABLE("is.not.available"),
	ENDS_WITH_DOT("ends.with.dot"),
	INVALID("invalid"),
	IS_NEGATIVE("is.negative"),
	IS_NOT_POSITIVE("is.not.positive"),
	IS_NOT_A_MULTIPLE_OF_CHUNK_SIZE("is.not.a.multiple.of.chunk.size"),
	IS_BIGGER_THAN_THE_MAXIMAL_ALLOWED_CHUNK_SIZE("is.bigger.than.the.maximal.allowed.chunk.size"),
	LONGER_THAN_ALLOWED("longer.than.allowed"),
	/**
	 * The key here differs from the constant name: MAX_FILE_SIZE_EXCEEDED carries
	 * "file.size.exceeded".
	 */
	MAX_FILE_SIZE_EXCEEDED("file.size.exceeded"),
	/**
	 * The key "nested.folders.amount.reached" is not derived from the constant name either.
	 */
	TOO_MANY_NESTED_FOLDER("nested.folders.amount.reached"),
	TOO_MANY_IDS("too.many.ids"),
	FOR_MULTIPLE_DATAROOMS("for.multiple.datarooms"),
	FOR_MULTIPLE_USERS("for.multiple.users"),
	CONTAINS_CONTEXTUAL_DUPLICATES("contains.contextual.duplicates"),
	COULD_NOT_BE_PARSED("could.not.be.parsed"),
	SCHEME_IS_NOT_HTTP("scheme.is.not.http"),
	SCHEME_IS_NOT_HTTPS("scheme.is.not.https"),
	SCHEME_IS_NOT_MAILTO("scheme.is.not.mailto"),
	NOT_AN_URL("not.an.url"),
	MAILTO_WITH_INVALID_EMAIL_ADDRESS("mailto.with.invalid.email.address"),
	NOT_AN_ALLOWED_VALUE("not.an.allowed.value"),
	IS_NOT_AUTHORIZED("is.not.authorized"),
	EXCEEDS_MAXIMUM("exceeds.maximum"),
	BELOW_MINIMUM("below.minimum"),
	DOES_NOT_HAVE_ANY_ROLE("does.not.have.any.role"),
	IS_ENCRYPTED("is.encrypted"),
	IS_BLANK("is.blank"),
	IS_EMPTY("is.empty"),
	IS_DELETED("is.deleted"),
	IS_GROUP_DERIVED("is.group.derived");
	
	/**
	 * This string is what getErrorCode returns, not the constant's name().
	 */
	private final String errorCode;
}
