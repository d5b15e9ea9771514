/*
 * Beacon list contract returning plain strings, with no parameters.
 */
package com.obmebex.app.repositories.resources;

import java.util.List;

public interface BeaconsRepository {
    List<String> fetchAll();
}
