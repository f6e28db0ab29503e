/*
 * Single backend access point for the app. Each method wraps one blocking request in
 * Observable.fromCallable, so nothing is sent until subscription, the work runs on the
 * subscriber's scheduler, and exceptions arrive through onError. The two generated API clients and
 * the plain image request factory share one BufferedHttpTransport and one initializer. That
 * initializer attaches the stored session token to each request as it is built. The roots come
 * from a system property when it is set, otherwise from the defaults.
 */
package com.privolia.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.appspot.gendr_dev.gendr.Gendr;
import com.appspot.gendr_dev.gendr.model.AuthenticateUserByEmailRequest;
import com.appspot.gendr_dev.gendr.model.AuthenticatedUserResponse;
import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.appspot.gendr_dev.gendr.model.BraintreeClientTokenResponse;
import com.appspot.gendr_dev.gendr.model.ChangePasswordRequest;
import com.appspot.gendr_dev.gendr.model.EmailUserRegisterEndpointRequest;
import com.appspot.gendr_dev.gendr.model.FacebookUserRegisterEndpointRequest;
import com.appspot.gendr_dev.gendr.model.GetRatingFeedCollectionEndpointResponse;
import com.appspot.gendr_dev.gendr.model.RateUsersRequest;
import com.appspot.gendr_dev.gendr.model.RegistrationUserResponse;
import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;
import com.appspot.gendr_dev.gendrMatches.GendrMatches;
import com.appspot.gendr_dev.gendrMatches.model.FetchMatchesResponse;
import com.appspot.gendr_dev.gendrMatches.model.FetchMessagesResponse;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.privolia.utils.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * {@link IPrivoLiaService} over the generated Gendr and GendrMatches clients, plus the profile
 * image calls, which go over plain HTTP to the image root. Every call does its work when it is
 * subscribed to. The session token that {@link PreferenceUtils} stores goes with every request.
 */
public class PrivoLiaService implements IPrivoLiaService {

    /**
     * System property holding the backend's address, e.g. "http://127.0.0.1:8080". When it is set,
     * the two API roots and the image root are taken from it; unset, the defaults stay.
     */
    public static final String BACKEND_PROPERTY = "privolia.backend";

    /**
     * getMatches takes the user's matches in one page of this size.
     */
    private static final int MATCHES_PAGE_SIZE = 1000;

    /**
     * Cached service. getInstance replaces it when called with a different application context.
     */
    private static PrivoLiaService instance;

    private final Context context;
    private final Gendr gendr;
    private final GendrMatches gendrMatches;
    private final HttpRequestFactory imageRequestFactory;
    private final JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
    private final String imageUrl;

    /**
     * One service per application; a new application gets a new one.
     */
    public static synchronized PrivoLiaService getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The context is compared by identity, so in the same process the clients are built only
        // once.
        if (instance == null || instance.context != appContext) {
            instance = new PrivoLiaService(appContext);
        }
        return instance;
    }

    private PrivoLiaService(final Context context) {
        this.context = context;
        String backend = System.getProperty(BACKEND_PROPERTY);
        String baseUrl = backend == null ? DEFAULT_BASE_URL : backend + "/_ah/api/";
        String matchesUrl = backend == null ? DEFAULT_MATCHES_URL : backend + "/_ah/api/";
        imageUrl = backend == null ? IMAGE_URL : backend + "/static/userProfileImage";

        // The token is read anew for each request, so login and logout take effect without
        // rebuilding the clients. Without a token, no Authorization header is sent.
        HttpRequestInitializer sessionToken = request -> {
            String token = PreferenceUtils.getInstance(context).getAuthToken();
            if (token != null) {
                request.getHeaders().setAuthorization("Bearer " + token);
            }
        };
        HttpTransport transport = new BufferedHttpTransport();
        gendr = new Gendr.Builder(transport, jsonFactory, sessionToken)
                .setRootUrl(baseUrl).setApplicationName("Privolia").build();
        gendrMatches = new GendrMatches.Builder(transport, jsonFactory, sessionToken)
                .setRootUrl(matchesUrl).setApplicationName("Privolia").build();
        // Image requests go through the same initializer, so they carry the session token too.
        imageRequestFactory = transport.createRequestFactory(sessionToken);
    }

    /**
     * The root the profile images are served from, without a trailing slash.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Observable<BraintreeClientTokenResponse> braintreeToken() {
        // fromCallable defers the call to subscription time and turns an IOException from execute
        // into onError.
        return Observable.fromCallable(() -> gendr.payment().braintree().getClientToken().execute());
    }

    @Override
    public Observable<RegistrationUserResponse> createFBAccount(String accessToken, String firstName, String lastName, DateTime birthdate) {
        // The request body is built when this method is called, but it is sent only on
        // subscription.
        FacebookUserRegisterEndpointRequest request = new FacebookUserRegisterEndpointRequest()
                .setToken(accessToken).setFirstName(firstName).setLastName(lastName).setBirthDay(birthdate);
        return Observable.fromCallable(() -> gendr.credentials().registerFacebook(request).execute());
    }

    @Override
    public Observable<RegistrationUserResponse> createAccount(String firstName, String lastName, String email,
                                                              String password, DateTime birthdate) {
        EmailUserRegisterEndpointRequest request = new EmailUserRegisterEndpointRequest()
                .setFirstName(firstName).setLastName(lastName).setEmail(email)
                .setPlainPassword(password).setBirthDay(birthdate);
        return Observable.fromCallable(() -> gendr.credentials().registerEmail(request).execute());
    }

    @Override
    public Observable<GetRatingFeedCollectionEndpointResponse> getFeedItems(Integer elementsPerPage, Long maxId,
                                                                            Long sinceId, String paginationId) {
        // The page size is the required argument; the three cursor values are set on the request
        // as given.
        return Observable.fromCallable(() -> gendr.rating().getRatingFeedCollection(elementsPerPage)
                .setMaxId(maxId).setSinceId(sinceId).setPaginationId(paginationId).execute());
    }

    @Override
    public Observable<BaseResponse> processFBAccount(String paymentMethodNonce, String facebookToken) {
        return Observable.fromCallable(() -> gendr.payment().braintree()
                .processFBAccount(facebookToken, paymentMethodNonce).execute());
    }

    @Override
    public Observable<BaseResponse> processEmailAccount(String paymentMethodNonce, long userId) {
        return Observable.fromCallable(() -> gendr.payment().braintree()
                .processEmailAccount(paymentMethodNonce, userId).execute());
    }

    @Override
    public Observable<AuthenticatedUserResponse> loginFb(String authToken) {
        return Observable.fromCallable(() -> gendr.credentials().authenticateFb(authToken).execute());
    }

    /**
     * Deletes one additional profile image by its id and returns the server's answer.
     */
    @Override
    public Observable<String> deleteImage(String fileNameCleaned) {
        // The id is appended after a slash, so "abc" targets imageUrl + "/abc". The raw response
        // body is returned as a string.
        return Observable.fromCallable(() -> imageRequestFactory
                .buildDeleteRequest(new GenericUrl(imageUrl + "/" + fileNameCleaned)).execute().parseAsString());
    }

    /**
     * Sends the image as the main or an additional profile photo and returns the stored images'
     * ids.
     */
    public Observable<List<String>> uploadProfile(Context context, Bitmap bitmap, boolean isMain) {
        return Observable.fromCallable(() -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The bitmap is compressed to JPEG at quality 90 in memory, and the whole byte array
            // becomes the POST body.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            GenericUrl url = new GenericUrl(imageUrl);
            // Sent as a query parameter, for example "?main=true".
            url.set("main", isMain);
            // The answer is parsed as a JSON array of strings.
            String[] ids = imageRequestFactory
                    .buildPostRequest(url, new ByteArrayContent("image/jpeg", bytes.toByteArray()))
                    .setParser(new JsonObjectParser(jsonFactory))
                    .execute().parseAs(String[].class);
            // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from it.
            return Arrays.asList(ids);
        });
    }

    @Override
    public Observable<UserPreferencesResponse> getPreferences() {
        return Observable.fromCallable(() -> gendr.user().getPreferencesForMe().execute());
    }

    @Override
    public Observable<UserPreferencesResponse> getPreferencesForUser(Long userId) {
        return Observable.fromCallable(() -> gendr.user().getPreferencesForUser(userId).execute());
    }

    @Override
    public Observable<BaseResponse> updateEmailSwitch(Boolean isNotificationMail) {
        // The same updatePreferences endpoint serves updateEmailSwitch, updatePreferences,
        // updateBio and saveRange; each sets only its own fields on the request.
        return Observable.fromCallable(() -> gendr.user().updatePreferences()
                .setWantToGetNotificationEmails(isNotificationMail).execute());
    }

    @Override
    public Observable<BaseResponse> updatePreferences(List<String> favoredGenders, int minAge, List<String> ownGenders, int maxAge, int distance) {
        // The range is set in metres, the same unit that saveRange uses.
        return Observable.fromCallable(() -> gendr.user().updatePreferences()
                .setFavoredGenders(favoredGenders).setFromAge(minAge).setOwnGenders(ownGenders)
                .setToAge(maxAge).setMaxDistanceForCandidatesInMeters(distance).execute());
    }

    @Override
    public Observable<AuthenticatedUserResponse> loginWithEmail(String email, String password) {
        AuthenticateUserByEmailRequest request = new AuthenticateUserByEmailRequest().setEmail(email).setPassword(password);
        return Observable.fromCallable(() -> gendr.credentials().authenticateByEmail(request).execute());
    }

    @Override
    public Observable<BaseResponse> resetPassword(String email) {
        // Asks for a confirmation code. The three-argument resetPassword below then uses that code
        // to set the new password.
        return Observable.fromCallable(() -> gendr.credentials().email()
                .generateResetPasswordConfirmationCode(email).execute());
    }

    @Override
    public Observable<BaseResponse> rate(RateUsersRequest rateRequest) {
        return Observable.fromCallable(() -> gendr.rating().rateUsers(rateRequest).execute());
    }

    /**
     * The backend keeps only the bio; occupation and school name have no field there.
     */
    @Override
    public Observable<BaseResponse> updateBio(String bio, String occupation, String schoolname) {
        return Observable.fromCallable(() -> gendr.user().updatePreferences().setBio(bio).execute());
    }

    @Override
    public Observable<BaseResponse> updateBirthdate(DateTime time) {
        return Observable.fromCallable(() -> gendr.user().updateBirthdate(time).execute());
    }

    @Override
    public Observable<BaseResponse> logout() {
        return Observable.fromCallable(() -> gendr.session().invalidateForDevice().execute());
    }

    @Override
    public Observable<BaseResponse> setPushNotificationToken(String pushNotificationToken) {
        return Observable.fromCallable(() -> gendr.device().setPushNotificationToken(pushNotificationToken).execute());
    }

    /**
     * The city name of the location, from the platform Geocoder.
     */
    @Override
    public Observable<String> geocodeLocation(Context context, Location location) {
        return Observable.fromCallable(() -> {
            // Geocoder blocks and asks for at most one result; it runs on whatever thread
            // subscribes.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                // An empty result becomes an IOException, so subscribers get onError instead of a
                // missing value.
                throw new IOException("No address for " + location);
            }
            // Address.getLocality may return null when the city is unknown, and that null is
            // emitted as is.
            return addresses.get(0).getLocality();
        });
    }

    @Override
    public Observable<BaseResponse> saveLocation(Location location) {
        return Observable.fromCallable(() -> gendr.user()
                .updateUserLocation(location.getLatitude(), location.getLongitude()).execute());
    }

    @Override
    public Observable<BaseResponse> saveRange(int range) {
        return Observable.fromCallable(() -> gendr.user().updatePreferences()
                .setMaxDistanceForCandidatesInMeters(range).execute());
    }

    @Override
    public Observable<FetchMatchesResponse> getMatches() {
        // The matches client uses the fixed page size of 1000, with 0 as the second argument.
        return Observable.fromCallable(() -> gendrMatches.match().fetchAll(MATCHES_PAGE_SIZE, 0).execute());
    }

    @Override
    public Observable<FetchMessagesResponse> getMessages(String matchId, DateTime timestamp) {
        return Observable.fromCallable(() -> gendrMatches.match().message().fetchAll(matchId, timestamp).execute());
    }

    @Override
    public Observable<com.appspot.gendr_dev.gendrMatches.model.BaseResponse> sendMessage(String matchId, String text) {
        return Observable.fromCallable(() -> gendrMatches.match().message().create(matchId, text).execute());
    }

    @Override
    public Observable<BaseResponse> updateCanBeDiscovered(Boolean value) {
        return Observable.fromCallable(() -> gendr.user().updateCanBeDiscovered(value).execute());
    }

    @Override
    public Observable<BaseResponse> report(Long userId, String description) {
        return Observable.fromCallable(() -> gendr.abuseReport(userId, description).execute());
    }

    @Override
    public Observable<BaseResponse> resetPassword(String email, String confirmationCode, String newPassword) {
        ChangePasswordRequest request = new ChangePasswordRequest().setUserEmail(email)
                .setResetPasswordConfirmationCode(confirmationCode).setNewPassword(newPassword);
        // The email, confirmation code and new password travel together in one request body.
        return Observable.fromCallable(() -> gendr.credentials().email().changePassword(request).execute());
    }

    @Override
    public Observable<BaseResponse> removeUser() {
        return Observable.fromCallable(() -> gendr.user().remove().execute());
    }
}
