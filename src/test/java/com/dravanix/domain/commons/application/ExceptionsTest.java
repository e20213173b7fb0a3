/*
 * Unit tests for the message format of the module's exceptions and for how the
 * ValidationErrorsException factories group validation errors by argument. Messages are checked as
 * exact strings, and groups are compared by value, so the equality of
 * ArgumentRelatedValidationErrors is relied on.
 */
package com.dravanix.domain.commons.application;

import static org.assertj.core.api.Assertions.assertThat;

import com.dravanix.domain.commons.graphql.UnsupportedApiException;
import com.dravanix.domain.commons.model.ArgumentRelatedValidationErrors;
import com.dravanix.domain.commons.model.DefaultArgumentNameCode;
import com.dravanix.domain.commons.model.ValidationError;
import com.dravanix.domain.commons.model.ValidationErrorCode;

import java.util.List;

import org.junit.jupiter.api.Test;

class ExceptionsTest {

    @Test
    void messagesStartWithTheIdentifier() {
        // Each message is the identifier, a colon and a space, then the detail;
        // UnsupportedApiException instead uses its constant text as the whole message.
        assertThat(ValidationErrorsException.from("bad input").getMessage()).isEqualTo("validation.errors.detected: bad input");
        assertThat(DomainErrorException.from(ValidationErrorCode.ALREADY_EXISTS).getMessage())
                .isEqualTo("domain.errors.detected: already.exists");
        assertThat(ReleaseFlagException.from("upload").getMessage()).isEqualTo("release.flag.not.enabled: upload");
        assertThat(new UnsupportedApiException(UnsupportedApiException.ENDPOINT_NOT_CALLABLE_YET).getMessage())
                .isEqualTo("Endpoint not callable yet");
    }

    @Test
    void validationFactoriesGroupErrorsByArgument() {
        // Without groups the list of argument-related errors is empty rather than null.
        assertThat(ValidationErrorsException.from("x").getArgumentRelatedValidationErrors()).isEmpty();

        // A ready group holding two errors for NAME is passed through as the single entry.
        var group = ArgumentRelatedValidationErrors.from(DefaultArgumentNameCode.NAME,
                List.of(ValidationError.from(ValidationErrorCode.BLANK), ValidationError.from(ValidationErrorCode.INVALID)));
        assertThat(ValidationErrorsException.from("x", group).getArgumentRelatedValidationErrors()).containsExactly(group);

        // The overload taking a code and an argument builds one group with one error, equal to the
        // one ArgumentRelatedValidationErrors.from builds from the same pair.
        assertThat(ValidationErrorsException.from("x", ValidationErrorCode.IS_NEGATIVE, DefaultArgumentNameCode.SIZE)
                .getArgumentRelatedValidationErrors())
                .containsExactly(ArgumentRelatedValidationErrors.from(DefaultArgumentNameCode.SIZE, ValidationErrorCode.IS_NEGATIVE));
    }
}
