package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for FacebookUserRegisterEndpointRequest.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class FacebookUserRegisterEndpointRequest extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private com.google.api.client.util.DateTime birthDay;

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
  private String token;

  /**
   * @return value or {@code null} for none
   */
  public com.google.api.client.util.DateTime getBirthDay() {
    // Written as an RFC 3339 string. A date-only DateTime writes just the date part.
    return birthDay;
  }

  /**
   * @param birthDay birthDay or {@code null} for none
   */
  public FacebookUserRegisterEndpointRequest setBirthDay(com.google.api.client.util.DateTime birthDay) {
    this.birthDay = birthDay;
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
  public FacebookUserRegisterEndpointRequest setFirstName(String firstName) {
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
  public FacebookUserRegisterEndpointRequest setLastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getToken() {
    // The token string is passed through unchanged. Nothing here checks that it is present or
    // non-empty.
    return token;
  }

  /**
   * @param token token or {@code null} for none
   */
  public FacebookUserRegisterEndpointRequest setToken(String token) {
    this.token = token;
    return this;
  }

  @Override
  public FacebookUserRegisterEndpointRequest set(String fieldName, Object value) {
    // Narrows the return type for chaining.
    return (FacebookUserRegisterEndpointRequest) super.set(fieldName, value);
  }

  @Override
  public FacebookUserRegisterEndpointRequest clone() {
    // The cast holds because the parent clone keeps the runtime class.
    return (FacebookUserRegisterEndpointRequest) super.clone();
  }

}
