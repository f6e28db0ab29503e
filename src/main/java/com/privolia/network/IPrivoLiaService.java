/*
 * Declares the backend calls the app makes: payment token and account processing, registration and
 * login, feed paging and rating, preference, bio, birthdate and location updates, matches and
 * messages, reporting, logout and account removal. Every call returns an rx Observable of its
 * response type, so callers chain and subscribe to the result. Interface constants hold the
 * default API roots for the feed and matches services and the profile image location.
 */
package com.privolia.network;

import android.content.Context;
import android.location.Location;

import com.appspot.gendr_dev.gendr.model.AuthenticatedUserResponse;
import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.appspot.gendr_dev.gendr.model.BraintreeClientTokenResponse;
import com.appspot.gendr_dev.gendr.model.GetRatingFeedCollectionEndpointResponse;
import com.appspot.gendr_dev.gendr.model.RateUsersRequest;
import com.appspot.gendr_dev.gendr.model.RegistrationUserResponse;
import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;
import com.appspot.gendr_dev.gendrMatches.model.FetchMatchesResponse;
import com.appspot.gendr_dev.gendrMatches.model.FetchMessagesResponse;
import com.google.api.client.util.DateTime;

import java.util.List;

import rx.Observable;

/**
 * Service methods responsible for calling API to server(apis) and receiving data from it.
 * Data is received as a {@link Observable} with parametrizable content type.
 */
public interface IPrivoLiaService {

    /**
     * Default root for the feed API; the matches API uses the separate root below.
     */
    public final static String DEFAULT_BASE_URL = "https://feed.app-backend.example/_ah/api/";

    public final static String DEFAULT_MATCHES_URL = "https://matches.app-backend.example/_ah/api/";

    public final static String IMAGE_URL = "https://app-backend.example/static/userProfileImage";

    Observable<BraintreeClientTokenResponse> braintreeToken();

    /**
     * Birthdates use the Google API client DateTime, as do updateBirthdate and getMessages.
     */
    Observable<RegistrationUserResponse> createFBAccount(String accessToken, String firstName, String lastName, DateTime birthdate);

    Observable<RegistrationUserResponse> createAccount(String firstName, String lastName, String email,
                                                       String password, DateTime birthdate);

    /**
     * Boxed parameters allow null paging values; RestHomeFeedFetcher passes a Pageable's page
     * size, max id, since id and pagination id in this order.
     */
    Observable<GetRatingFeedCollectionEndpointResponse> getFeedItems(Integer elementsPerPage,
                                                                     Long maxId,
                                                                     Long sinceId, String paginationId);

    /**
     * Both process calls take a payment method nonce; this one names the account by Facebook
     * token, and the next one by user id.
     */
    Observable<BaseResponse> processFBAccount(String paymentMethodNonce, String facebookToken);

    Observable<BaseResponse> processEmailAccount(String paymentMethodNonce, long userId);

    Observable<AuthenticatedUserResponse> loginFb(String authToken);

    Observable<String> deleteImage(String fileNameCleaned);

    Observable<UserPreferencesResponse> getPreferences();

    /**
     * Same response type as getPreferences, but for the given user id.
     */
    Observable<UserPreferencesResponse> getPreferencesForUser(Long userId);


    Observable<BaseResponse> updateEmailSwitch(Boolean isNotificationMail);

    /**
     * minAge and maxAge are separated by ownGenders, so keep this argument order when
     * calling.
     */
    Observable<BaseResponse> updatePreferences(List<String> favoredGenders, int minAge, List<String> ownGenders, int maxAge, int distance);

    Observable<AuthenticatedUserResponse> loginWithEmail(String email, String password);

    Observable<BaseResponse> resetPassword(String email);

    Observable<BaseResponse> rate(RateUsersRequest rateRequest);

    Observable<BaseResponse> updateBio(String bio, String occupation, String schoolname);

    Observable<BaseResponse> updateBirthdate(DateTime time);

    Observable<BaseResponse> logout();

    Observable<BaseResponse> setPushNotificationToken(String pushNotificationToken);

    Observable<String> geocodeLocation(Context context, Location location);

    Observable<BaseResponse> saveLocation(Location location);

    Observable<BaseResponse> saveRange(int range);

    Observable<FetchMatchesResponse> getMatches();

    /**
     * Takes a match id plus a DateTime timestamp.
     */
    Observable<FetchMessagesResponse> getMessages(String matchId, DateTime timestamp);

    /**
     * Fully qualified because this BaseResponse comes from the matches model, not the feed model
     * imported above.
     */
    Observable<com.appspot.gendr_dev.gendrMatches.model.BaseResponse> sendMessage(String matchId, String text);

    Observable<BaseResponse> updateCanBeDiscovered(Boolean value);

    Observable<BaseResponse> report(Long userId, String description);

    /**
     * This overload of resetPassword(String) changes the password of the account with this email,
     * using the confirmation code that resetPassword(String) sent.
     */
    Observable<BaseResponse> resetPassword(String email, String confirmationCode, String newPassword);

    Observable<BaseResponse> removeUser();

}
