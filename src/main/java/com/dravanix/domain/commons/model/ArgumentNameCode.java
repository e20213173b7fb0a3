/*
 * Defines the string code that names an argument, so validation errors can say which argument they
 * concern.
 */
package com.dravanix.domain.commons.model;

public interface ArgumentNameCode {
    String getNameCode();
}
