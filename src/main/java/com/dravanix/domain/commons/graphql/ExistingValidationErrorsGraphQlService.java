/*
 * Answers the existingValidationErrors GraphQL query by reading every constant of
 * ValidationErrorCode and ValidationConstraintName and passing their codes and constraint names to
 * the view factory.
 */
package com.dravanix.domain.commons.graphql;

import com.dravanix.domain.commons.model.ValidationConstraintName;
import com.dravanix.domain.commons.model.ValidationErrorCode;
import com.netflix.graphql.dgs.DgsComponent;
import com.netflix.graphql.dgs.DgsQuery;

import java.util.Arrays;

/**
 * Contains endpoints for graphQL.
 */
@DgsComponent
public class ExistingValidationErrorsGraphQlService {

    @DgsQuery(field = "existingValidationErrors")
    public ExistingValidationErrorsGraphQlView existingValidationErrors() {
        // The enums are read on every call, so a new constant shows up in the result with no
        // change here; repeated strings collapse when the view copies the lists into sets.
        return ExistingValidationErrorsGraphQlView.from(
                Arrays.stream(ValidationErrorCode.values())
                        .map(ValidationErrorCode::getErrorCode)
                        .toList(),
                Arrays.stream(ValidationConstraintName.values())
                        .map(ValidationConstraintName::getConstraintName)
                        .toList()
        );
    }

}
