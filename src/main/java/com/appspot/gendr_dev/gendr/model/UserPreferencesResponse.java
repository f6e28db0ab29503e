package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for UserPreferencesResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the gendr.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class UserPreferencesResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<AdditionalUserImageDTO> additionalPhotoUrls;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String bio;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean canBeDiscovered;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer currentAge;

  /**
   * The value may be {@code null}.
   */
  @Key
  private AgeRange favoredAgeRange;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<String> favoredGenders;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String fullName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String mainProfilePhotoUrl;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer maxCandidateDistanceInMeters;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<String> ownGenders;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long userId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean wantToGetNotificationEmails;

  /**
   * @return value or {@code null} for none
   */
  public List<AdditionalUserImageDTO> getAdditionalPhotoUrls() {
    // Returns the stored list itself, so any change a caller makes to it also shows up in this
    // response.
    return additionalPhotoUrls;
  }

  /**
   * @param additionalPhotoUrls additionalPhotoUrls or {@code null} for none
   */
  public UserPreferencesResponse setAdditionalPhotoUrls(List<AdditionalUserImageDTO> additionalPhotoUrls) {
    // Keeps the given list reference and does not make a copy.
    this.additionalPhotoUrls = additionalPhotoUrls;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getBio() {
    return bio;
  }

  /**
   * @param bio bio or {@code null} for none
   */
  public UserPreferencesResponse setBio(String bio) {
    this.bio = bio;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getCanBeDiscovered() {
    // Null is distinct from false here and means the value was not sent.
    return canBeDiscovered;
  }

  /**
   * @param canBeDiscovered canBeDiscovered or {@code null} for none
   */
  public UserPreferencesResponse setCanBeDiscovered(Boolean canBeDiscovered) {
    this.canBeDiscovered = canBeDiscovered;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getCurrentAge() {
    // Sent as a plain JSON number, unlike userId.
    return currentAge;
  }

  /**
   * @param currentAge currentAge or {@code null} for none
   */
  public UserPreferencesResponse setCurrentAge(Integer currentAge) {
    this.currentAge = currentAge;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public AgeRange getFavoredAgeRange() {
    return favoredAgeRange;
  }

  /**
   * @param favoredAgeRange favoredAgeRange or {@code null} for none
   */
  public UserPreferencesResponse setFavoredAgeRange(AgeRange favoredAgeRange) {
    this.favoredAgeRange = favoredAgeRange;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<String> getFavoredGenders() {
    return favoredGenders;
  }

  /**
   * @param favoredGenders favoredGenders or {@code null} for none
   */
  public UserPreferencesResponse setFavoredGenders(List<String> favoredGenders) {
    this.favoredGenders = favoredGenders;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getFullName() {
    return fullName;
  }

  /**
   * @param fullName fullName or {@code null} for none
   */
  public UserPreferencesResponse setFullName(String fullName) {
    this.fullName = fullName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMainProfilePhotoUrl() {
    return mainProfilePhotoUrl;
  }

  /**
   * @param mainProfilePhotoUrl mainProfilePhotoUrl or {@code null} for none
   */
  public UserPreferencesResponse setMainProfilePhotoUrl(String mainProfilePhotoUrl) {
    this.mainProfilePhotoUrl = mainProfilePhotoUrl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getMaxCandidateDistanceInMeters() {
    // This is an Integer, while UserLocationsDistanceDTO reports distance as a Long, so widen this
    // value before comparing the two; it holds at most about 2.1 billion meters.
    return maxCandidateDistanceInMeters;
  }

  /**
   * @param maxCandidateDistanceInMeters maxCandidateDistanceInMeters or {@code null} for none
   */
  public UserPreferencesResponse setMaxCandidateDistanceInMeters(Integer maxCandidateDistanceInMeters) {
    this.maxCandidateDistanceInMeters = maxCandidateDistanceInMeters;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<String> getOwnGenders() {
    return ownGenders;
  }

  /**
   * @param ownGenders ownGenders or {@code null} for none
   */
  public UserPreferencesResponse setOwnGenders(List<String> ownGenders) {
    this.ownGenders = ownGenders;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserId() {
    // Because of @JsonString, userId travels as a JSON string, so an id of 42 appears as "42".
    return userId;
  }

  /**
   * @param userId userId or {@code null} for none
   */
  public UserPreferencesResponse setUserId(Long userId) {
    // Not checked, so null and any long value are stored as given.
    this.userId = userId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getWantToGetNotificationEmails() {
    return wantToGetNotificationEmails;
  }

  /**
   * @param wantToGetNotificationEmails wantToGetNotificationEmails or {@code null} for none
   */
  public UserPreferencesResponse setWantToGetNotificationEmails(Boolean wantToGetNotificationEmails) {
    this.wantToGetNotificationEmails = wantToGetNotificationEmails;
    return this;
  }

  @Override
  public UserPreferencesResponse set(String fieldName, Object value) {
    // The cast holds because GenericJson.set returns this. A name that matches a @Key field sets
    // that field, and any other name is kept as an extra JSON key.
    return (UserPreferencesResponse) super.set(fieldName, value);
  }

  @Override
  public UserPreferencesResponse clone() {
    // Narrows the return type so callers need no cast.
    return (UserPreferencesResponse) super.clone();
  }

  static {
    // keeps AdditionalUserImageDTO referenced; it is otherwise only reached through reflection
    Data.nullOf(AdditionalUserImageDTO.class);
  }

}
