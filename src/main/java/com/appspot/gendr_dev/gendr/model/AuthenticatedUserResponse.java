package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for AuthenticatedUserResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AuthenticatedUserResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String authToken;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String firstName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String lastName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String profileImageUrl;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long userId;

  /**
   * @return value or {@code null} for none
   */
  public String getAuthToken() {
    // All fields here are filled only from keys present in the reply. Any of them, authToken
    // included, may be null after parsing.
    return authToken;
  }

  /**
   * @param authToken authToken or {@code null} for none
   */
  public AuthenticatedUserResponse setAuthToken(String authToken) {
    this.authToken = authToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getFirstName() {
    return firstName;
  }

  /**
   * @param firstName firstName or {@code null} for none
   */
  public AuthenticatedUserResponse setFirstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLastName() {
    return lastName;
  }

  /**
   * @param lastName lastName or {@code null} for none
   */
  public AuthenticatedUserResponse setLastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getProfileImageUrl() {
    return profileImageUrl;
  }

  /**
   * @param profileImageUrl profileImageUrl or {@code null} for none
   */
  public AuthenticatedUserResponse setProfileImageUrl(String profileImageUrl) {
    this.profileImageUrl = profileImageUrl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserId() {
    // Marked @JsonString, so the id travels as a JSON string: 1234 is written as "1234". This
    // keeps values above 2^53 (9007199254740992) exact for JSON readers that use doubles.
    return userId;
  }

  /**
   * @param userId userId or {@code null} for none
   */
  public AuthenticatedUserResponse setUserId(Long userId) {
    // A null id drops the userId key when this object is written out.
    this.userId = userId;
    return this;
  }

  @Override
  public AuthenticatedUserResponse set(String fieldName, Object value) {
    // Narrows the return type. Unknown names are stored as extra keys.
    return (AuthenticatedUserResponse) super.set(fieldName, value);
  }

  @Override
  public AuthenticatedUserResponse clone() {
    // The cast holds because the parent clone keeps the runtime class.
    return (AuthenticatedUserResponse) super.clone();
  }

}
