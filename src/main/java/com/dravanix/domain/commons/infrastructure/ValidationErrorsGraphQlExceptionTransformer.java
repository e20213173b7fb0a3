/*
 * Maps a ValidationErrorsException to GraphQL errors, one for each invalid input argument. Every
 * error shares the exception's message, the fetcher path and INVALID_ARGUMENT detail. Its debug
 * info names the argument and lists that argument's error codes, with a constraint where one is
 * known.
 */
package com.dravanix.domain.commons.infrastructure;

import com.dravanix.domain.commons.application.ValidationErrorsException;
import com.dravanix.domain.commons.model.ArgumentRelatedValidationErrors;
import com.netflix.graphql.types.errors.ErrorDetail;
import com.netflix.graphql.types.errors.TypedGraphQLError;

import graphql.GraphQLError;
import graphql.execution.DataFetcherExceptionHandlerParameters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

/**
 * Util class for transforming validation errors to graphql errors.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class ValidationErrorsGraphQlExceptionTransformer {

    public static List<GraphQLError> transform(DataFetcherExceptionHandlerParameters dataFetcherExceptionHandlerParameters,
                                               ValidationErrorsException validationErrorsException) {
        // An exception with no argument-related errors gives an empty list, so the handler returns
        // no errors for it.
        return validationErrorsException.getArgumentRelatedValidationErrors().stream()
                .<GraphQLError>map(argumentRelatedValidationErrors -> TypedGraphQLError.newBadRequestBuilder()
                        .errorDetail(ErrorDetail.Common.INVALID_ARGUMENT)
                        .path(dataFetcherExceptionHandlerParameters.getPath())
                        .message(validationErrorsException.getMessage())
                        // Debug info is the only part that differs between the errors built for one
                        // exception.
                        .debugInfo(provideDebugInfo(argumentRelatedValidationErrors))
                        .build())
                .toList();
    }

    private static Map<String, Object> provideDebugInfo(ArgumentRelatedValidationErrors argumentRelatedValidationErrors) {
        Map<String, Object> debugInfo = new HashMap<>();

        // Resulting shape: validatedInputArgument maps to inputArgumentName (the argument's name
        // code) and validationErrors (a set of maps, each with errorCode and, where known,
        // constraint mapping a constraint name to its value). Map.of rejects null values, so a
        // null name code throws here.
        debugInfo.put("validatedInputArgument", Map.of(
                "inputArgumentName", argumentRelatedValidationErrors.getArgumentName().getNameCode(),
                "validationErrors", argumentRelatedValidationErrors.getRelatedValidationErrors().stream()
                        .map(validationError -> {
                            // A fresh HashMap for each error lets the constraint key be left out
                            // when it does not apply.
                            Map<String, Object> errors = new HashMap<>();
                            errors.put("errorCode", validationError.getErrorCode().getErrorCode());

                            // The constraint is written only when both its name and its value are
                            // present; if either one is missing, no constraint key is added.
                            if(validationError.getConstraintName().isPresent() && validationError.getConstraint().isPresent()) {
                                errors.put("constraint", Map.of(validationError.getConstraintName().get().getConstraintName(), validationError.getConstraint().get()));
                            }

                            // The maps are collected into a set, so two errors with the same code
                            // and constraint appear once, in no fixed order.
                            return errors;
                        })
                        .collect(Collectors.toSet())
        ));

        return debugInfo;
    }

}
