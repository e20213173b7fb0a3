/*
 * Starts the whole application on a random port and posts GraphQL queries over HTTP, checking the
 * answer of existingValidationErrors, the GraphQL errors and log lines produced for each exception
 * kind of FailingGraphQlService, and the query complexity limit. post sends a query and parses the
 * JSON reply; failing builds the failing query for a kind and requires exactly one error before
 * returning it. Tests that take a CapturedOutput parameter read the console through
 * OutputCaptureExtension to check log lines.
 */
package com.dravanix.domain.commons;

import static org.assertj.core.api.Assertions.assertThat;

import com.dravanix.domain.commons.model.ValidationConstraintName;
import com.dravanix.domain.commons.model.ValidationErrorCode;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * The limit of 4 is set so that the lone existingValidationErrors query (the field plus three
 * subfields, 4) passes, while adding the failing field makes 5 and crosses it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "dgs.graphql.max-query-complexity=4")
@ExtendWith(OutputCaptureExtension.class)
class GraphQlServiceTest {

    private static final String EXISTING_VALIDATION_ERRORS =
            "{ existingValidationErrors { validationErrorMessageStart existingErrorCodes existingConstraints } }";

    @Autowired
    private TestRestTemplate http;

    private JsonNode post(String query) {
        return http.postForObject("/graphql", Map.of("query", query), JsonNode.class);
    }

    private JsonNode failing(String kind) {
        // The kind is pasted into the query text unescaped, so it must not contain a double quote.
        var response = post("{ failing(kind: \"%s\") }".formatted(kind));
        // Fails the test if the fetcher returned normally or produced more than one error.
        assertThat(response.path("errors")).hasSize(1);
        return response.path("errors").get(0);
    }

    @Test
    void answersExistingValidationErrors() {
        var answer = post(EXISTING_VALIDATION_ERRORS).path("data").path("existingValidationErrors");

        assertThat(answer.path("validationErrorMessageStart").asText()).isEqualTo("validation.errors.detected");
        assertThat(answer.path("existingErrorCodes")).extracting(JsonNode::asText)
                .containsExactlyInAnyOrder(Arrays.stream(ValidationErrorCode.values()).map(ValidationErrorCode::getErrorCode).toArray(String[]::new));
        assertThat(answer.path("existingConstraints")).extracting(JsonNode::asText)
                .containsExactlyInAnyOrder(Arrays.stream(ValidationConstraintName.values()).map(ValidationConstraintName::getConstraintName).toArray(String[]::new));
    }

    @Test
    void validationErrorsBecomeInvalidArgumentErrors(CapturedOutput output) {
        // The direct and the CompletionException-wrapped exception must give identical error
        // fields, with the message prefixed by the validation identifier.
        for (var kind : new String[] {"validation", "wrapped"}) {
            var error = failing(kind);
            assertThat(error.path("message").asText()).isEqualTo("validation.errors.detected: bad input");
            assertThat(error.path("path").get(0).asText()).isEqualTo("failing");
            assertThat(error.path("extensions").path("errorType").asText()).isEqualTo("BAD_REQUEST");
            assertThat(error.path("extensions").path("errorDetail").asText()).isEqualTo("INVALID_ARGUMENT");
        }
        // The debug info carries the argument name and its error codes; both kinds are read again
        // here because their codes differ (blank and is.negative).
        var argument = failing("validation").path("extensions").path("debugInfo").path("validatedInputArgument");
        assertThat(argument.path("inputArgumentName").asText()).isEqualTo("name");
        assertThat(argument.path("validationErrors").get(0).path("errorCode").asText()).isEqualTo("blank");
        assertThat(failing("wrapped").path("extensions").path("debugInfo").path("validatedInputArgument")
                .path("validationErrors").get(0).path("errorCode").asText()).isEqualTo("is.negative");
        // The log line names the query field, the error type and argument:code pairs.
        assertThat(output).contains("GraphQL failing rejected: validation name:blank");
    }

    @Test
    void domainErrorsBecomeConflictErrors(CapturedOutput output) {
        var error = failing("domain");
        assertThat(error.path("message").asText()).isEqualTo("domain.errors.detected: already.exists");
        assertThat(error.path("extensions").path("errorDetail").asText()).isEqualTo("CONFLICT");
        assertThat(output).contains("GraphQL failing rejected: domain already.exists");
    }

    @Test
    void accessDenialsGoToTheDefaultHandler() {
        // AccessDeniedException is left to the DGS default handler, which answers
        // PERMISSION_DENIED.
        assertThat(failing("denied").path("extensions").path("errorType").asText()).isEqualTo("PERMISSION_DENIED");
    }

    @Test
    void unsupportedApiCallsBecomeInternalErrorsWithTheirMessage() {
        var error = failing("unsupported");
        // The exception's own message is passed through unchanged, unlike other unhandled
        // exceptions.
        assertThat(error.path("message").asText()).isEqualTo("Endpoint not callable yet");
        assertThat(error.path("extensions").path("errorType").asText()).isEqualTo("INTERNAL");
    }

    @Test
    void otherExceptionsAreHiddenAndLogged(CapturedOutput output) {
        var error = failing("other");
        assertThat(error.path("message").asText()).isEqualTo("Internal error");
        assertThat(error.path("extensions").path("errorType").asText()).isEqualTo("INTERNAL");
        assertThat(output).contains("ERROR").contains("Unhandled exception in GraphQL data fetcher").contains("secret detail");
    }

    @Test
    void queriesOverTheComplexityLimitAreAborted() {
        // First shows that the query sitting exactly at the limit runs without errors.
        assertThat(post(EXISTING_VALIDATION_ERRORS).path("errors").isMissingNode()).isTrue();

        var response = post("{ existingValidationErrors { validationErrorMessageStart existingErrorCodes existingConstraints } failing(kind: \"domain\") }");
        // The combined query is refused as a whole, so no data for failing comes back and the
        // domain error is never reported.
        assertThat(response.path("errors").get(0).path("message").asText()).contains("maximum query complexity exceeded 5 > 4");
        assertThat(response.path("data").path("failing").isMissingNode()).isTrue();
    }
}
