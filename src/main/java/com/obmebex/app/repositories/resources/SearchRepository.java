/*
 * Keyword search returning the grouped SearchResult.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.internal.search.SearchResult;

public interface SearchRepository {
    SearchResult searchFor(String keyword);
}
