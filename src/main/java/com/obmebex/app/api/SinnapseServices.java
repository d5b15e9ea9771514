/*
 * Declares every Sinnapse call for Retrofit, which builds an implementation from these annotations
 * when SinnapseApi creates it. Each method blocks until the answer is parsed into its payload type
 * by the adapter's default Gson converter, and a network or HTTP failure is thrown as a
 * RetrofitError instead of returned. REST calls put Path values into the URL, append Query values
 * and send Body objects as JSON. Action calls post a form to the root path, so the action field
 * alone selects the operation, and they must go through the adapter built with true; calling a
 * REST method on the action adapter, or the reverse, reaches the wrong base URL.
 */
package com.obmebex.app.api;

import com.obmebex.app.api.payloads.*;

import org.json.JSONArray;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Every call of the Sinnapse server. The REST endpoint takes the user token in the
 * Authorization header; the action endpoint takes a form with the token and the action's name.
 */
public interface SinnapseServices {

    // REST endpoint

    @POST("/events/{event}/users")
    AuthenticationResponsePayload signUp(@Path("event") int eventId, @Body RegisterUserPayload payload);

    /**
     * Sends the EmailLoginPayload fields as the JSON keys email and password.
     */
    @POST("/events/{event}/login")
    AuthenticationResponsePayload loginViaEmail(@Path("event") int eventId, @Body EmailLoginPayload payload);

    /**
     * Posts the provider's token under the single JSON key token.
     */
    @POST("/events/{event}/login/facebook")
    AuthenticationResponsePayload loginViaFacebook(@Path("event") int eventId, @Body FacebookLoginPayload payload);

    /**
     * Same body shape as the Facebook login; only the path differs.
     */
    @POST("/events/{event}/login/linkedin")
    AuthenticationResponsePayload loginViaLinkedin(@Path("event") int eventId, @Body LinkedinLoginPayload payload);

    /**
     * Sends only the email, and ResultPayload.isResult reports the server's answer.
     */
    @POST("/events/{event}/password")
    ResultPayload requestNewPassword(@Path("event") int eventId, @Body RequestNewPasswordPayload payload);

    /**
     * Carries no Authorization header, so it can be called before any token exists.
     */
    @GET("/events/{event}/positions")
    PositionsPayload fetchPositions(@Path("event") int eventId);

    /**
     * Needs the user token; the body names the user and position by int ids, and the answer reuses
     * the authentication payload.
     */
    @PUT("/events/{event}/position")
    AuthenticationResponsePayload updatePosition(@Header("Authorization") String token, @Path("event") int eventId,
                                                 @Body UserUpdatePositionPayload payload);

    /**
     * Sends the edited profile as JSON; under Gson's default settings, null fields are left out of
     * the body.
     */
    @PUT("/events/{event}/profile")
    AuthenticationResponsePayload updateProfile(@Header("Authorization") String token, @Path("event") int eventId,
                                                @Body EditUserPayload payload);

    /**
     * Category ids come back as strings and are passed on as strings to the sessions-by-category
     * path.
     */
    @GET("/events/{event}/categories")
    GeneralCategoriesPayLoad fetchCategories(@Path("event") int eventId);

    /**
     * categoryId is a String placed into the path, where Retrofit URL-encodes it.
     */
    @GET("/events/{event}/categories/{category}/sessions")
    VenuesPayload fetchTalksByCategory(@Path("event") int eventId, @Path("category") String categoryId);

    /**
     * Returns sessions grouped in venues, the same payload type as the category filter.
     */
    @GET("/events/{event}/sessions")
    VenuesPayload fetchSessions(@Path("event") int eventId);

    /**
     * Detail paths use the bare id with no event segment.
     */
    @GET("/sessions/{id}")
    SessionPayload fetchSessionDetails(@Path("id") int sessionId);

    /**
     * Paged through the page query parameter.
     */
    @GET("/events/{event}/speakers")
    SpeakersPayload fetchSpeakers(@Path("event") int eventId, @Query("page") int page);

    /**
     * Detail lookup by bare speaker id.
     */
    @GET("/speakers/{id}")
    SpeakerPayload fetchSpeakerDetails(@Path("id") int speakerId);

    /**
     * Exhibitors come back as SponsorsPayload, so their list must arrive under the sponsors key.
     */
    @GET("/events/{event}/exhibitors")
    SponsorsPayload fetchExhibitors(@Path("event") int eventId, @Query("page") int page);

    /**
     * Same path as fetchExhibitors with an extra search query parameter.
     */
    @GET("/events/{event}/exhibitors")
    SponsorsPayload fetchFilteredExhibitors(@Path("event") int eventId, @Query("search") String search,
                                            @Query("page") int page);

    /**
     * Answer holds an array, not a list.
     */
    @GET("/events/{event}/business-categories")
    BussinessCategoriesPayload fetchBussinessCategories(@Path("event") int eventId);

    /**
     * Same payload type and paging as the exhibitor list.
     */
    @GET("/events/{event}/sponsors")
    SponsorsPayload fetchSponsors(@Path("event") int eventId, @Query("page") int page);

    /**
     * Detail lookup by bare exhibitor id.
     */
    @GET("/exhibitors/{id}")
    ExhibitorPayload fetchExhibitorDetails(@Path("id") int exhibitorId);

    /**
     * Abstracts are paged like speakers and exhibitors.
     */
    @GET("/events/{event}/abstracts")
    SummariesPayload fetchSummary(@Path("event") int eventId, @Query("page") int page);

    /**
     * The abstract code travels as an int path segment.
     */
    @GET("/abstracts/{id}")
    SummaryPayload fetchSummaryDetails(@Path("id") int absCode);

    /**
     * The people list needs the Authorization token, unlike the speaker and exhibitor lists.
     */
    @GET("/events/{event}/people")
    PersonsPayload fetchPersons(@Header("Authorization") String token, @Path("event") int eventId,
                                @Query("page") int page);

    /**
     * ids is one string the caller builds; PeopleRepository.fetchAll takes an int array, so a
     * caller of this method has to turn that array into the string.
     */
    @GET("/events/{event}/people")
    PersonsPayload fetchPersonsFiltered(@Header("Authorization") String token, @Path("event") int eventId,
                                        @Query("ids") String ids, @Query("page") int page);

    /**
     * Person details need both the token and the event.
     */
    @GET("/events/{event}/people/{id}")
    PersonPayload fetchPersonDetails(@Header("Authorization") String token, @Path("event") int eventId,
                                     @Path("id") int attendeeId);

    /**
     * Pending invitations come back as persons, paged like the people list.
     */
    @GET("/events/{event}/invitations")
    PersonsPayload fetchInvitations(@Header("Authorization") String token, @Path("event") int eventId,
                                    @Query("page") int page);

    /**
     * Denial goes to the REST endpoint with a user id in the body, while acceptInvitation uses the
     * action endpoint with an invitation id.
     */
    @POST("/events/{event}/invitations/deny")
    ResultPayload denyInvitation(@Header("Authorization") String token, @Path("event") int eventId,
                                 @Body InvitationActionPayload payload);

    /**
     * Friends are returned as persons, paged.
     */
    @GET("/events/{event}/friends")
    PersonsPayload fetchFriends(@Header("Authorization") String token, @Path("event") int eventId,
                                @Query("page") int page);

    /**
     * The answer is a bare JSON array, so the result type is a List instead of a wrapper payload.
     */
    @GET("/users/{user}/chats")
    List<ChatTokenPayload> fetchChatsToken(@Header("Authorization") String token, @Path("user") int userId);

    /**
     * chat is a string path segment and before an int query parameter.
     */
    @GET("/events/{event}/chats/{chat}/messages")
    MessagesPayload fetchChatHistory(@Header("Authorization") String token, @Path("event") int eventId,
                                     @Path("chat") String chat, @Query("before") int before);

    /**
     * The body carries its own token field in addition to the Authorization header.
     */
    @POST("/events/{event}/messages")
    ResultPayload sendMessage(@Header("Authorization") String token, @Path("event") int eventId,
                              @Body UserSendMessagePayload payload);

    /**
     * chatcode travels as a query parameter.
     */
    @GET("/events/{event}/score")
    ScorePayload fetchGetScore(@Header("Authorization") String token, @Path("event") int eventId,
                               @Query("chatcode") String chatcode);

    /**
     * Target user in the path, chatcode in the query and points in the JSON body.
     */
    @POST("/events/{event}/score/{user}")
    ScorePayload fetchAddScore(@Header("Authorization") String token, @Path("event") int eventId,
                               @Path("user") int idUser, @Query("chatcode") String chatcode,
                               @Body AddScorePayload payload);

    /**
     * Name and company go as query parameters.
     */
    @GET("/events/{event}/promotions/{promotion}/coupon")
    CoupomPayload fetchGetCode(@Header("Authorization") String token, @Path("event") int eventId,
                               @Path("promotion") int promotionId, @Query("name") String name,
                               @Query("company") String company);

    /**
     * One keyword returns sessions, speakers and exhibitors together.
     */
    @GET("/events/{event}/search")
    SearchPayload search(@Header("Authorization") String token, @Path("event") int eventId,
                         @Query("keyword") String keyword);

    // Action endpoint

    @FormUrlEncoded
    @POST("/")
    BeaconsPayload fetchBeacons(@Field("token") String token, @Field("action") String action,
                                @Field("event") int eventId);

    /**
     * Action calls carry the token as a form field, not a header.
     */
    @FormUrlEncoded
    @POST("/")
    SurveysPayload fetchGetSurvey(@Field("token") String token, @Field("action") String action,
                                  @Field("page") int page, @Field("event") int eventId);

    /**
     * answers is a JSONArray form field and is sent as its string form, the JSON text.
     */
    @FormUrlEncoded
    @POST("/")
    SendAnswerPayload fetchSendSurveyAnswer(@Field("token") String token, @Field("action") String action,
                                            @Field("survey") int surveyId, @Field("comment") String comment,
                                            @Field("answers") JSONArray answers);

    /**
     * code is an int here, while checkRestrictedAccess takes its code as a String.
     */
    @FormUrlEncoded
    @POST("/")
    CheckCodePayload checkCode(@Field("token") String token, @Field("action") String action,
                               @Field("event") int eventId, @Field("code") int code,
                               @Field("facebook_token") String tokenFacebook, @Field("name") String name);

    /**
     * Needs only the token, action and event.
     */
    @FormUrlEncoded
    @POST("/")
    RestrictedAccessTextPayload getRestrictedAccessText(@Field("token") String token, @Field("action") String action,
                                                        @Field("event") int eventId);

    /**
     * The user id and the code go together as form fields.
     */
    @FormUrlEncoded
    @POST("/")
    RestrictedAccessCheckPayload checkRestrictedAccess(@Field("token") String token, @Field("action") String action,
                                                       @Field("user") int idUser, @Field("event") int eventId,
                                                       @Field("code") String code);

    /**
     * The invitation id is a String form field.
     */
    @FormUrlEncoded
    @POST("/")
    ResultPayload acceptInvitation(@Field("token") String token, @Field("action") String action,
                                   @Field("event") int eventId, @Field("invitation") String invitationId);

    /**
     * Returns an int result with a message instead of a boolean.
     */
    @FormUrlEncoded
    @POST("/")
    ResultWithMessagePayload requestFriendship(@Field("token") String token, @Field("action") String action,
                                               @Field("event") int eventId, @Field("secret_code") int secretCode,
                                               @Field("user") int userId, @Field("message") String message);

    /**
     * Here event comes before action in the parameter list, unlike the calls above, so positional
     * callers must follow this order.
     */
    @FormUrlEncoded
    @POST("/")
    ResultPayload sendPush(@Field("token") String token, @Field("event") int eventId,
                           @Field("action") String action, @Field("sender") String sender,
                           @Field("receiver") String receiverId, @Field("title") String title,
                           @Field("message") String message);

    /**
     * Same parameter order as sendPush; the first token argument fills the token field, the last
     * fills device_token.
     */
    @FormUrlEncoded
    @POST("/")
    ResultPayload sendToken(@Field("token") String token, @Field("event") int eventId,
                            @Field("action") String action, @Field("sender") String senderId,
                            @Field("device_token") String deviceToken);

    /**
     * Rates a session by talk id with a star count, and RatingPayload.result reports the outcome.
     */
    @FormUrlEncoded
    @POST("/")
    RatingPayload ratingSession(@Field("token") String token, @Field("action") String action,
                                @Field("user") int idUser, @Field("talk") int idTalk, @Field("stars") int stars);

    /**
     * Here talk comes before user, the reverse of ratingSession.
     */
    @FormUrlEncoded
    @POST("/")
    GetRatingPayload getRatingSession(@Field("token") String token, @Field("action") String action,
                                      @Field("talk") int idTalk, @Field("user") int idUser);

    /**
     * Same form as ratingSession, keyed by abstract instead of talk.
     */
    @FormUrlEncoded
    @POST("/")
    RatingPayload ratingSummary(@Field("token") String token, @Field("action") String action,
                                @Field("user") int idUser, @Field("abstract") int absCode, @Field("stars") int stars);

    /**
     * Abstract comes before user, as in getRatingSession.
     */
    @FormUrlEncoded
    @POST("/")
    GetRatingPayload getRatingSummary(@Field("token") String token, @Field("action") String action,
                                      @Field("abstract") int absCode, @Field("user") int idUser);
}
