/*
 * Registers the module's GraphQL beans: the data-fetcher exception handler and a limit on query
 * complexity. proxyBeanMethods is off, which works because no bean method here calls another.
 */
package com.dravanix.domain.commons.infrastructure;

import com.dravanix.domain.commons.application.CustomErrorsGraphQlExceptionHandler;
import com.netflix.graphql.dgs.exceptions.DefaultDataFetcherExceptionHandler;

import graphql.analysis.MaxQueryComplexityInstrumentation;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.instrumentation.Instrumentation;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Spring configuration for this module.
 */
@Configuration(proxyBeanMethods = false)
public class DomainCommonsConfiguration {

    @Bean
    DataFetcherExceptionHandler dataFetcherExceptionHandler() {
        // The custom handler gets the DGS default handler as its delegate; how work is split
        // between them is decided inside CustomErrorsGraphQlExceptionHandler.
        return new CustomErrorsGraphQlExceptionHandler(new DefaultDataFetcherExceptionHandler());
    }

    /**
     * Queries whose computed complexity exceeds the limit are aborted before execution; the limit
     * comes from dgs.graphql.max-query-complexity and falls back to 300 when that property is
     * unset.
     */
    @Bean
    Instrumentation maxQueryComplexityInstrumentation(@Value("${dgs.graphql.max-query-complexity:300}") int maxQueryComplexity) {
        return new MaxQueryComplexityInstrumentation(maxQueryComplexity);
    }

}
