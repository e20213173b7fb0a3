/*
 * Exposes a string code that identifies an error.
 */
package com.dravanix.domain.commons.model;

public interface ErrorCode {
    String getErrorCode();
}
