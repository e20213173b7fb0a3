/*
 * Drives paged work by handing PageRequests to a caller-supplied function, which returns Either a
 * failure value or that page's items. Each traversal stops at the first failure and returns it in
 * an Optional; an empty Optional means every page succeeded. One form loops until a page comes
 * back empty, and the other runs a fixed number of pages worked out from a total count.
 */
package com.dravanix.domain.commons.infrastructure;

import com.dravanix.domain.commons.model.Result;

import io.vavr.control.Either;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Util class for pageable operations.
 */
public final class PageTraversal {

    @SuppressWarnings("rawtypes")
    public <T> Optional<T> performOperationOnPageZeroUntilEmptyOrError(int pageSize,
                                                                       Sort pageSort,
                                                                       Function<Pageable, Either<T, ? extends Collection>> pageProducer) {
        // Page 0 is requested on every pass, so the loop ends only when the producer's own work
        // leaves page 0 empty; a producer that leaves its data in place loops forever.
        return performOperationOnPagesOrError(i -> 0, pageSize, pageSort, pageProducer);
    }

    @SuppressWarnings("rawtypes")
    public <T> Optional<T> performOperationOnPagesOrError(IntUnaryOperator pageNumberProducer,
                                                          int pageSize,
                                                          Sort pageSort,
                                                          Function<Pageable, Either<T, ? extends Collection>> pageProducer) {
        int pageNumber = 0;

        Either<T, ? extends Collection> either;

        do {

            // The first request is always page 0, whatever pageNumberProducer does later.
            either = pageProducer.apply(PageRequest.of(pageNumber, pageSize, pageSort));

            if(Result.hasFailed(either)) {
                return Optional.of(Result.getFailure(either));
            }

            // The next page number is computed from the current one: i -> i + 1 gives 0, 1, 2 and
            // so on. The loop ends after the first empty page, and that page is still passed to
            // the producer.
            pageNumber = pageNumberProducer.applyAsInt(pageNumber);

        } while (!Result.getSuccess(either).isEmpty());

        return Optional.empty();
    }

    @SuppressWarnings({"rawtypes"})
    public <T> Optional<T> performOperationOnPagesOrError(long totalCount,
                                                          int pageSize,
                                                          Sort pageSort,
                                                          Function<Pageable, Either<T, ? extends Collection>> pageProcessor) {

        // For example, totalCount 1001 with pageSize 100 gives ceil(10.01) = 11 pages, numbered 0
        // to 10; totalCount 0 runs no pages. Page contents are ignored here, and only failures
        // change the result.
        int pageCount = (int) Math.ceil(((double) totalCount / pageSize));

        for (int pageNumber = 0; pageNumber < pageCount; pageNumber++) {
            Either<T, ? extends Collection> either = pageProcessor.apply(PageRequest.of(pageNumber, pageSize, pageSort));

            if(Result.hasFailed(either)) {
                return Optional.of(Result.getFailure(either));
            }

        }

        return Optional.empty();
    }

}
