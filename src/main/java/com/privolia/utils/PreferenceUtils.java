/*
 * Reads and writes the login session, the matching filters and the records of liked, disliked and
 * replied-to items through one SharedPreferences file, reached via a per-application singleton.
 * Every write goes through an editor and apply(), so the in-memory values change at once while the
 * disk write is queued. Getters supply a default for an absent key, and the set getters return
 * copies, getOwnGender as a list. The private helpers addToSet, putInt and putLong turn an id or a
 * nullable number into an edit.
 */
package com.privolia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.api.client.util.DateTime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The session and the user's settings, kept in the "PREFERENCE" SharedPreferences. Setters take the
 * boxed values of backend responses as they are: a null removes the stored value, so the getter's
 * default applies again.
 */
public class PreferenceUtils {

    /**
     * Keys within the file; renaming one leaves the value saved under the old key unread.
     */
    private static final String PREFERENCES_NAME = "PREFERENCE";
    private static final String AUTH_TOKEN = "auth_token";
    private static final String USER_ID = "user_id";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String IMAGE_URL = "image_url";
    private static final String FACEBOOK_LOGIN = "facebook_login";
    private static final String INTERESTED_IN = "interested_in";
    private static final String OWN_GENDER = "own_gender";
    private static final String FROM_AGE = "from_age";
    private static final String TO_AGE = "to_age";
    private static final String AGE = "age";
    private static final String DISCOVERY_ENABLED = "discovery_enabled";
    private static final String RANGE = "range";
    private static final String LOCATION = "location";
    private static final String LIKED_USER_IDS = "liked_user_ids";
    private static final String DISLIKED_USER_IDS = "disliked_user_ids";
    private static final String REPLIED_MATCHES = "replied_matches";
    private static final String BIRTHDATE = "birthdate";

    /**
     * Age bounds read back when no bound is stored or after a null removed it.
     */
    private static final int DEFAULT_FROM_AGE = 18;
    private static final int DEFAULT_TO_AGE = 100;

    private static PreferenceUtils instance;

    private final Context context;
    private final SharedPreferences preferences;

    /**
     * One instance per application; a new application gets a new one.
     */
    public static synchronized PreferenceUtils getInstance(Context context) {
        // Holding the application context rather than an activity keeps no screen alive through
        // the static field.
        Context appContext = context.getApplicationContext();
        // Identity check: a different application context gets a fresh instance, so the
        // preferences held always belong to the caller's application.
        if (instance == null || instance.context != appContext) {
            instance = new PreferenceUtils(appContext);
        }
        return instance;
    }

    private PreferenceUtils(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void saveAuthenticationData(String token, Long userId, String firstName, String lastName, String imageUrl) {
        // One editor carries all five values, so the single apply below commits them together.
        SharedPreferences.Editor editor = preferences.edit()
                .putString(AUTH_TOKEN, token)
                .putString(FIRST_NAME, firstName)
                .putString(LAST_NAME, lastName)
                .putString(IMAGE_URL, imageUrl);
        putLong(editor, USER_ID, userId).apply();
    }

    public String getAuthToken() {
        return preferences.getString(AUTH_TOKEN, null);
    }

    public boolean isUserLoggedIn() {
        // Login state rests only on a stored token, so saving a null token, which removes the key,
        // reads as logged out.
        return getAuthToken() != null;
    }

    public long getUserId() {
        // Gives -1 when no id is stored, as before login or after a null userId removed it.
        return preferences.getLong(USER_ID, -1);
    }

    public void setFacebookLogin(boolean facebookLogin) {
        preferences.edit().putBoolean(FACEBOOK_LOGIN, facebookLogin).apply();
    }

    public void setInterestedIn(Set<String> interestedIn) {
        preferences.edit().putStringSet(INTERESTED_IN, interestedIn).apply();
    }

    public Set<String> getInterestedIn() {
        // A copy, so callers may change it without touching the set SharedPreferences holds; empty
        // when nothing is stored.
        return new HashSet<>(preferences.getStringSet(INTERESTED_IN, new HashSet<String>()));
    }

    public void setOwnGender(Set<String> ownGender) {
        preferences.edit().putStringSet(OWN_GENDER, ownGender).apply();
    }

    public List<String> getOwnGender() {
        // The same stored values as a list, in the set's unspecified iteration order.
        return new ArrayList<>(preferences.getStringSet(OWN_GENDER, new HashSet<String>()));
    }

    public void setAgePreferences(Integer fromAge, Integer toAge) {
        // Both bounds share one editor and one apply; a null removes only that bound, which then
        // reads back as 18 or 100.
        SharedPreferences.Editor editor = preferences.edit();
        putInt(editor, FROM_AGE, fromAge);
        putInt(editor, TO_AGE, toAge).apply();
    }

    public int getFromAge() {
        return preferences.getInt(FROM_AGE, DEFAULT_FROM_AGE);
    }

    public int getToAge() {
        return preferences.getInt(TO_AGE, DEFAULT_TO_AGE);
    }

    public void setAge(Integer age) {
        putInt(preferences.edit(), AGE, age).apply();
    }

    public void setDiscoveryEnabled(Boolean discoveryEnabled) {
        SharedPreferences.Editor editor = preferences.edit();
        // There is no boolean helper like putInt, so the null-removes rule is written out here;
        // after removal the getter yields true.
        if (discoveryEnabled == null) {
            editor.remove(DISCOVERY_ENABLED);
        } else {
            editor.putBoolean(DISCOVERY_ENABLED, discoveryEnabled);
        }
        editor.apply();
    }

    /**
     * Discovery is on until the user or the backend turns it off.
     */
    public boolean getDiscoveryEnabled() {
        return preferences.getBoolean(DISCOVERY_ENABLED, true);
    }

    /**
     * The search distance in meters; 0 means unlimited.
     */
    public void setRange(Integer range) {
        putInt(preferences.edit(), RANGE, range).apply();
    }

    public int getRange() {
        // Gives 0 when nothing is stored, which by setRange's rule means unlimited.
        return preferences.getInt(RANGE, 0);
    }

    /**
     * The city name last found for the device's location.
     */
    public void setLocation(String location) {
        preferences.edit().putString(LOCATION, location).apply();
    }

    public String getLocation() {
        // Gives an empty string rather than null when no city is stored.
        return preferences.getString(LOCATION, "");
    }

    public void setLikedUserIds(Long userId) {
        // Each call adds one id as its decimal text, e.g. 42 becomes "42"; a repeated id leaves
        // the set unchanged.
        addToSet(LIKED_USER_IDS, String.valueOf(userId));
    }

    public Set<String> getLikedUserIds() {
        return new HashSet<>(preferences.getStringSet(LIKED_USER_IDS, new HashSet<String>()));
    }

    public void setDislikedUserIds(Long userId) {
        addToSet(DISLIKED_USER_IDS, String.valueOf(userId));
    }

    public Set<String> getDislikedUserIds() {
        return new HashSet<>(preferences.getStringSet(DISLIKED_USER_IDS, new HashSet<String>()));
    }

    /**
     * Records that the user has replied in this match.
     */
    public void setReplied(String matchId) {
        // The match id is stored as given, so lookups must use the same string.
        addToSet(REPLIED_MATCHES, matchId);
    }

    public void setBirthdate(DateTime birthdate) {
        // Stored as RFC 3339 text; a null birthdate puts a null string, which removes the key.
        preferences.edit().putString(BIRTHDATE, birthdate == null ? null : birthdate.toStringRfc3339()).apply();
    }

    private void addToSet(String key, String value) {
        // The stored set must not be changed in place, so a copy is written back.
        Set<String> values = new HashSet<>(preferences.getStringSet(key, new HashSet<String>()));
        // Adding a value the set already holds changes nothing, so duplicates are ignored.
        values.add(value);
        preferences.edit().putStringSet(key, values).apply();
    }

    private static SharedPreferences.Editor putInt(SharedPreferences.Editor editor, String key, Integer value) {
        // Returns the editor so the caller can chain apply(); e.g. putInt(editor, RANGE, null)
        // removes "range", and getRange then yields 0.
        return value == null ? editor.remove(key) : editor.putInt(key, value);
    }

    private static SharedPreferences.Editor putLong(SharedPreferences.Editor editor, String key, Long value) {
        // The long counterpart of putInt, used for the user id, which getUserId then reads back as
        // -1 once removed.
        return value == null ? editor.remove(key) : editor.putLong(key, value);
    }
}
