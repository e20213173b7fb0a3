/*
 * Test-only data fetcher that throws the exception named by its argument, standing in for the
 * fetchers of the modules that use these commons.
 */
package com.dravanix.domain.commons;

import com.dravanix.domain.commons.application.DomainErrorException;
import com.dravanix.domain.commons.application.ValidationErrorsException;
import com.dravanix.domain.commons.graphql.UnsupportedApiException;
import com.dravanix.domain.commons.model.DefaultArgumentNameCode;
import com.dravanix.domain.commons.model.ValidationErrorCode;
import com.netflix.graphql.dgs.DgsComponent;
import com.netflix.graphql.dgs.DgsQuery;
import com.netflix.graphql.dgs.InputArgument;

import java.util.concurrent.CompletionException;

import org.springframework.security.access.AccessDeniedException;

/**
 * Sits in the application's own package, so the component scan registers it whenever the test
 * context starts, and the query failing goes through the module's real GraphQL error handling.
 */
@DgsComponent
public class FailingGraphQlService {

    @DgsQuery
    public String failing(@InputArgument String kind) {
        // The switch only picks an exception and the throw raises it, so the method never returns;
        // each kind exercises one branch of the error handling checked in GraphQlServiceTest.
        throw switch (kind) {
            case "validation" -> ValidationErrorsException.from("bad input", ValidationErrorCode.BLANK, DefaultArgumentNameCode.NAME);
            // Wraps the validation exception in a CompletionException as an asynchronous fetcher
            // would, so the handler must unwrap the cause to give the same INVALID_ARGUMENT
            // answer.
            case "wrapped" -> new CompletionException(
                    ValidationErrorsException.from("bad input", ValidationErrorCode.IS_NEGATIVE, DefaultArgumentNameCode.SIZE));
            case "domain" -> DomainErrorException.from(ValidationErrorCode.ALREADY_EXISTS);
            // Not one of the module's exceptions, so it reaches the default handler.
            case "denied" -> new AccessDeniedException("no access");
            case "unsupported" -> new UnsupportedApiException(UnsupportedApiException.ENDPOINT_NOT_CALLABLE_YET);
            // Any unlisted kind lands here; its message must stay out of the client's answer and
            // appear only in the error log.
            default -> new IllegalStateException("secret detail");
        };
    }
}
