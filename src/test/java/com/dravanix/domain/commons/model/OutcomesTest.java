/*
 * Checks the static helpers of Result, which work on vavr Either values with the failure on one
 * side and the success on the other, and of OptionalError, which can carry only an error. Reading
 * the side that is not there throws IllegalStateException.
 */
package com.dravanix.domain.commons.model;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.junit.jupiter.api.Test;

class OutcomesTest {

    @Test
    void resultTellsFailureFromSuccess() {
        // The type witnesses fix the failure type to String and the success type to Integer.
        var failed = Result.<String, Integer>fail("error");
        var succeeded = Result.<String, Integer>success(1);

        assertThat(Result.hasFailed(failed)).isTrue();
        assertThat(Result.hasSucceeded(succeeded)).isTrue();
        assertThat(Result.getFailure(failed)).isEqualTo("error");
        assertThat(Result.getSuccess(succeeded)).isEqualTo(1);
        assertThat(Result.getFailureAsOptional(failed)).contains("error");
        assertThat(Result.getFailureAsOptionalOrEmpty(failed)).contains("error");
        assertThat(Result.getFailureAsOptionalOrEmpty(succeeded)).isEmpty();
    }

    @Test
    void resultRefusesToReadTheOtherSide() {
        assertThatThrownBy(() -> Result.getFailure(Result.success(1))).isInstanceOf(IllegalStateException.class);
        assertThatThrownBy(() -> Result.getSuccess(Result.fail("error"))).isInstanceOf(IllegalStateException.class);
        assertThatThrownBy(() -> Result.getFailureAsOptional(Result.success(1))).isInstanceOf(IllegalStateException.class);
    }

    @Test
    void optionalErrorHoldsOnlyTheError() {
        assertThat(OptionalError.hasFailed(OptionalError.fail("error"))).isTrue();
        assertThat(OptionalError.getFailure(OptionalError.fail("error"))).isEqualTo("error");
        // A success carries no value, so only hasSucceeded can be asked of it; reading its failure
        // throws.
        assertThat(OptionalError.hasSucceeded(OptionalError.success())).isTrue();
        assertThatThrownBy(() -> OptionalError.getFailure(OptionalError.success())).isInstanceOf(IllegalStateException.class);
    }
}
