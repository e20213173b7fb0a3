/*
 * Checks PageTraversal's loops against a fake paged source, built by pages or inline, that records
 * each requested page number in requestedPages. A traversal returns an empty Optional when it
 * finishes and the first failure otherwise. One loop moves through page numbers until a page comes
 * back empty, one runs through the pages a total item count needs, and one keeps requesting page
 * zero while the work removes its items.
 */
package com.dravanix.domain.commons.infrastructure;

import static org.assertj.core.api.Assertions.assertThat;

import com.dravanix.domain.commons.model.Result;

import io.vavr.control.Either;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

class PageTraversalTest {

    private final PageTraversal pageTraversal = new PageTraversal();
    /**
     * Filled by the fake sources and read by the assertions; JUnit's default per-test instances
     * give each test a fresh list, and stopsAtTheFirstFailure clears it between its two
     * traversals.
     */
    private final List<Integer> requestedPages = new ArrayList<>();

    /**
     * Serves pages of one item up to lastFullPage and empty pages after it, failing on failingPage.
     */
    @SuppressWarnings("rawtypes")
    private Function<Pageable, Either<String, ? extends Collection>> pages(int lastFullPage, int failingPage) {
        return pageable -> {
            requestedPages.add(pageable.getPageNumber());
            // Passing -1 means no failure, since page numbers start at 0.
            if (pageable.getPageNumber() == failingPage) {
                return Result.fail("failed on " + failingPage);
            }
            return Result.success(pageable.getPageNumber() <= lastFullPage ? List.of(1) : List.of());
        };
    }

    @Test
    void traversesUntilAnEmptyPage() {
        // Pages 0 and 1 hold one item and page 2 is empty, so the loop requests three pages and
        // ends without error.
        assertThat(pageTraversal.performOperationOnPagesOrError(i -> i + 1, 10, Sort.unsorted(), pages(1, -1))).isEmpty();
        assertThat(requestedPages).containsExactly(0, 1, 2);
    }

    @Test
    void requestsPageZeroUntilTheWorkEmptiesIt() {
        var remaining = new ArrayList<>(List.of(1, 2, 3));
        assertThat(pageTraversal.performOperationOnPageZeroUntilEmptyOrError(2, Sort.unsorted(), pageable -> {
            requestedPages.add(pageable.getPageNumber());
            // Takes up to a page of items from the front and removes them, as processing would;
            // copied because subList is a view of remaining, which removeAll then changes.
            var page = new ArrayList<>(remaining.subList(0, Math.min(pageable.getPageSize(), remaining.size())));
            remaining.removeAll(page);
            return Result.success(page);
        })).isEmpty();
        // Three items with page size 2 give [1, 2], then [3], then an empty page, so page 0 is
        // requested three times.
        assertThat(requestedPages).containsExactly(0, 0, 0);
    }

    @Test
    void traversesThePagesOfATotalCount() {
        // 1001 items at 100 per page need 11 pages, 0 to 10; every page is full, so the count
        // alone ends the loop.
        assertThat(pageTraversal.performOperationOnPagesOrError(1001L, 100, Sort.unsorted(), pages(99, -1))).isEmpty();
        assertThat(requestedPages).containsExactly(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
    }

    @Test
    void stopsAtTheFirstFailure() {
        // Page 2 fails, so page 3 is never requested although it would hold an item, and the
        // failure is returned.
        assertThat(pageTraversal.performOperationOnPagesOrError(i -> i + 1, 10, Sort.unsorted(), pages(5, 2))).contains("failed on 2");
        assertThat(requestedPages).containsExactly(0, 1, 2);
        requestedPages.clear();
        // The count-based loop also stops at its first failing page.
        assertThat(pageTraversal.performOperationOnPagesOrError(1001L, 100, Sort.unsorted(), pages(99, 1))).contains("failed on 1");
        assertThat(requestedPages).containsExactly(0, 1);
    }
}
