/*
 * Turns exceptions thrown by GraphQL data fetchers into the GraphQL errors sent to the client.
 * handleException first takes the direct cause out of a CompletionException when that cause is a
 * recognized type, then a pattern switch picks how to map it. Validation and domain rejections are
 * logged at info and built by their transformers, and access denials go to the wrapped default
 * handler. Unsupported API calls become internal errors carrying their message, and anything else
 * is logged at error and hidden behind a generic message. isRecognizedException must list the same
 * types the switch handles specially.
 */
package com.dravanix.domain.commons.application;

import com.dravanix.domain.commons.graphql.UnsupportedApiException;
import com.dravanix.domain.commons.infrastructure.DomainErrorsGraphQlExceptionTransformer;
import com.dravanix.domain.commons.infrastructure.ValidationErrorsGraphQlExceptionTransformer;
import com.netflix.graphql.types.errors.TypedGraphQLError;

import graphql.GraphQLError;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerParameters;
import graphql.execution.DataFetcherExceptionHandlerResult;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.security.access.AccessDeniedException;

/**
 * Intercepts exceptions thrown by Graphql data fetchers and ensures that the client receives the errors in the expected
 * format:
 * <ul>
 *     <li>{@link ValidationErrorsException} are turned into errors by {@link ValidationErrorsGraphQlExceptionTransformer}</li>
 *     <li>{@link DomainErrorException} are turned into errors by {@link DomainErrorsGraphQlExceptionTransformer}</li>
 *     <li>{@link AccessDeniedException} are passed to the default handler</li>
 *     <li>{@link UnsupportedApiException} are turned into internal errors carrying the exception message</li>
 * </ul>
 * Note: any other exception is logged and turned into a generic internal error.
 *
 */
@RequiredArgsConstructor
@Slf4j
public class CustomErrorsGraphQlExceptionHandler implements DataFetcherExceptionHandler {

    /**
     * Printed in the validation rejection log when there are no argument and code pairs, as with
     * an exception built by ValidationErrorsException.from(message) alone.
     */
    private static final String NO_ERROR_CODE = "NONE";

    /**
     * Given at construction and used only for AccessDeniedException, so that handler alone decides
     * how access errors look to the client.
     */
    private final DataFetcherExceptionHandler defaultHandler;

    private DataFetcherExceptionHandlerResult buildHandlerResult(List<GraphQLError> graphQlErrors) {
        return DataFetcherExceptionHandlerResult.newResult().errors(graphQlErrors).build();
    }

    @Override
    public CompletableFuture<DataFetcherExceptionHandlerResult> handleException(
            DataFetcherExceptionHandlerParameters dataFetcherExceptionHandlerParameters) {
        final Throwable throwable = dataFetcherExceptionHandlerParameters.getException();

        // Without this step, a recognized exception that arrives wrapped in a CompletionException
        // from an asynchronous fetcher would reach the default branch and show up as a generic
        // internal error.
        Throwable originalException = unwrapCompletionException(throwable);

        return switch (originalException) {
            case ValidationErrorsException ex -> {
                logRejection(dataFetcherExceptionHandlerParameters, ex);
                yield CompletableFuture.completedFuture(buildHandlerResult(ValidationErrorsGraphQlExceptionTransformer.transform(
                    dataFetcherExceptionHandlerParameters, ex)));
            }
            case DomainErrorException ex -> {
                logRejection(dataFetcherExceptionHandlerParameters, ex);
                yield CompletableFuture.completedFuture(buildHandlerResult(DomainErrorsGraphQlExceptionTransformer.transform(
                    dataFetcherExceptionHandlerParameters, ex)));
            }
            // The default handler's future is returned as it is, and no rejection is logged for
            // this case.
            case AccessDeniedException ignored -> defaultHandler.handleException(dataFetcherExceptionHandlerParameters);
            // Unlike the default branch, the exception message goes to the client and nothing is
            // logged.
            case UnsupportedApiException ex -> CompletableFuture.completedFuture(buildHandlerResult(List.of(
                    TypedGraphQLError.newInternalErrorBuilder()
                            .message(ex.getMessage())
                            .path(dataFetcherExceptionHandlerParameters.getPath())
                            .build()
            )));
            default -> {
                // The stack trace stays in the server log, while the client only ever sees the
                // fixed text "Internal error".
                log.error("Unhandled exception in GraphQL data fetcher", originalException);
                yield CompletableFuture.completedFuture(buildHandlerResult(List.of(
                        TypedGraphQLError.newInternalErrorBuilder()
                                .message("Internal error")
                                .path(dataFetcherExceptionHandlerParameters.getPath())
                                .build())));
            }
        };
    }

    /**
     * Builds a sorted, de-duplicated, comma-joined list of argument:code pairs. For example,
     * argument a with codes X and Y plus argument b with code X gives "a:X,a:Y,b:X". The
     * isInfoEnabled guard skips this stream work when info logging is off.
     */
    private static void logRejection(final DataFetcherExceptionHandlerParameters params,
            final ValidationErrorsException ex) {
        if (log.isInfoEnabled()) {
            final String codes = ex.getArgumentRelatedValidationErrors().stream()
                .flatMap(errors -> errors.getRelatedValidationErrors().stream()
                    .map(error -> "%s:%s".formatted(errors.getArgumentName().getNameCode(),
                        error.getErrorCode().getErrorCode())))
                .distinct()
                .sorted()
                .collect(Collectors.joining(","));
            log.info("GraphQL {} rejected: validation {}", fieldNameOf(params), codes.isEmpty() ? NO_ERROR_CODE : codes);
        }
    }

    /**
     * Unlike the validation overload, a domain rejection always has exactly one code, so it is
     * logged directly.
     */
    private static void logRejection(final DataFetcherExceptionHandlerParameters params,
            final DomainErrorException ex) {
        if (log.isInfoEnabled()) {
            log.info("GraphQL {} rejected: domain {}", fieldNameOf(params), ex.getErrorCode().getErrorCode());
        }
    }

    /**
     * Logs only the name of the field being fetched, not its full path or any alias.
     */
    private static String fieldNameOf(final DataFetcherExceptionHandlerParameters params) {
        return params.getDataFetchingEnvironment().getField().getName();
    }

    /**
     * Unwraps CompletionException if the actual cause is a recognized exception that should be handled specially.
     */
    private static Throwable unwrapCompletionException(final Throwable throwable) {
        // First check if the exception itself is a recognized exception
        if (isRecognizedException(throwable)) {
            return throwable;
        }

        // If not, check if it's wrapped in CompletionException
        if (throwable instanceof CompletionException && throwable.getCause() != null) {
            final Throwable cause = throwable.getCause();
            if (isRecognizedException(cause)) {
                return cause;
            }
        }

        // If neither is a recognized exception, return the original
        return throwable;
    }

    /**
     * A type handled in the switch but missing here would not be unwrapped from a
     * CompletionException.
     */
    private static boolean isRecognizedException(final Throwable throwable) {
        return throwable instanceof ValidationErrorsException ||
               throwable instanceof DomainErrorException ||
               throwable instanceof AccessDeniedException ||
               throwable instanceof UnsupportedApiException;
    }
}
