/*
 * Unchecked exception whose message always starts with a fixed identifier; the static factory just
 * delegates to the constructor.
 */
package com.dravanix.domain.commons.application;

import static java.lang.String.format;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
public final class ReleaseFlagException extends RuntimeException {

  public static final String IDENTIFIER = "release.flag.not.enabled";

  public ReleaseFlagException(String message) {
    // A message of "beta" becomes "release.flag.not.enabled: beta".
    super(format("%s: %s", IDENTIFIER, message));
  }

  public static ReleaseFlagException from(String message) {
    return new ReleaseFlagException(message);
  }

}
