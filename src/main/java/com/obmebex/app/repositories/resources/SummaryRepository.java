/*
 * Abstracts: paged list, details, restricted access and ratings. absCode is long here but int in
 * the service, and checkRestrictedAccess takes its code as a String, as its service call does.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.api.payloads.RestrictedAccessCheckPayload;
import com.obmebex.app.values.Summary;
import java.util.List;

public interface SummaryRepository {
    List<Summary> fetchAll(int pageNumber);

    Summary fetchDetails(long absCode);

    RestrictedAccessCheckPayload checkRestrictedAccess(int idUser, String code);

    RatingPayload ratingSummary(int idUser, long absCode, int numStars);

    GetRatingPayload getRatingSummary(int idUser, long absCode);
}
