/*
 * Generic page wrapper for GraphQL results whose items implement PageableGraphQlView, exposing the
 * items, page number and before/after flags through getters.
 */
package com.dravanix.domain.commons.graphql;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class PaginatedGraphQlView<T extends PageableGraphQlView> {

    private List<T> items;
    private int pageSize;
    private int page;
    private boolean hasBefore;
    private boolean hasAfter;

    public PaginatedGraphQlView(List<T> items, int page, boolean hasBefore, boolean hasAfter) {
        this.items = items;
        // pageSize counts the items actually given, not a requested size, so a short last page
        // reports fewer; a null list throws here.
        this.pageSize = items.size();
        this.page = page;
        this.hasBefore = hasBefore;
        this.hasAfter = hasAfter;
    }

}
