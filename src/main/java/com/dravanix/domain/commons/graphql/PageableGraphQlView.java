package com.dravanix.domain.commons.graphql;

/**
 * Marker interface for pageable graphql views.
 */
public interface PageableGraphQlView { }
