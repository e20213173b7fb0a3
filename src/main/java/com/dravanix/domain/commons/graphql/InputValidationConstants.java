/*
 * Holds shared input-validation limits as constants; the private constructor keeps the class from
 * being created.
 */
package com.dravanix.domain.commons.graphql;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

/**
 * All validation constants.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class InputValidationConstants {

    public static final int MAX_UUID_INPUT_COUNT = 250;

}
