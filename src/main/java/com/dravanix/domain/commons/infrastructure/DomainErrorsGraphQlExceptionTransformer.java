/*
 * Turns a DomainErrorException into exactly one GraphQL error, for use by the data-fetcher
 * exception handling.
 */
package com.dravanix.domain.commons.infrastructure;

import com.dravanix.domain.commons.application.DomainErrorException;
import com.netflix.graphql.types.errors.ErrorDetail;
import com.netflix.graphql.types.errors.TypedGraphQLError;

import graphql.GraphQLError;
import graphql.execution.DataFetcherExceptionHandlerParameters;

import java.util.List;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

/**
 * Util class for transforming domain errors to graphql errors.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class DomainErrorsGraphQlExceptionTransformer {

    public static List<GraphQLError> transform(DataFetcherExceptionHandlerParameters dataFetcherExceptionHandlerParameters,
                                               DomainErrorException domainErrorException) {
        // The error is a bad-request type with CONFLICT detail, uses the exception message
        // unchanged and carries the path of the field whose fetcher threw.
        return List.of(TypedGraphQLError.newBadRequestBuilder()
                .errorDetail(ErrorDetail.Common.CONFLICT)
                .path(dataFetcherExceptionHandlerParameters.getPath())
                .message(domainErrorException.getMessage())
                .build());
    }

}
