/*
 * Unchecked exception that carries the caller's message; ENDPOINT_NOT_CALLABLE_YET is a ready
 * message that callers can pass in.
 */
package com.dravanix.domain.commons.graphql;

/**
 * Use this exception when an api is not supported yet.
 */
public class UnsupportedApiException extends RuntimeException {

    public static final String ENDPOINT_NOT_CALLABLE_YET = "Endpoint not callable yet";

    public UnsupportedApiException(String message) {
        super(message);
    }
}
