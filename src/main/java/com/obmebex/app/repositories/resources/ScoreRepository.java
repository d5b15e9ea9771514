/*
 * Score reads and additions, keyed by chatcode.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.values.Score;

public interface ScoreRepository {
    Score fetchAll(String chatcode);

    Score fetchAddScore(int idUser, String chatcode, int pointValue);
}
