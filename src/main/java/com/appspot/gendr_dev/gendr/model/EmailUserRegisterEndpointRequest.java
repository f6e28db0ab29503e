package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for EmailUserRegisterEndpointRequest.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class EmailUserRegisterEndpointRequest extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private com.google.api.client.util.DateTime birthDay;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String email;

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
  private String plainPassword;

  /**
   * @return value or {@code null} for none
   */
  public com.google.api.client.util.DateTime getBirthDay() {
    // DateTime is written as an RFC 3339 string, for example 1990-05-01T00:00:00.000Z. A date-only
    // DateTime writes just 1990-05-01.
    return birthDay;
  }

  /**
   * @param birthDay birthDay or {@code null} for none
   */
  public EmailUserRegisterEndpointRequest setBirthDay(com.google.api.client.util.DateTime birthDay) {
    this.birthDay = birthDay;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    // Sent under the key email. No format check is made here.
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public EmailUserRegisterEndpointRequest setEmail(String email) {
    this.email = email;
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
  public EmailUserRegisterEndpointRequest setFirstName(String firstName) {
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
  public EmailUserRegisterEndpointRequest setLastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPlainPassword() {
    // The password goes into the JSON body exactly as set.
    return plainPassword;
  }

  /**
   * @param plainPassword plainPassword or {@code null} for none
   */
  public EmailUserRegisterEndpointRequest setPlainPassword(String plainPassword) {
    this.plainPassword = plainPassword;
    return this;
  }

  @Override
  public EmailUserRegisterEndpointRequest set(String fieldName, Object value) {
    // Narrows the return type. Unknown names become extra JSON keys.
    return (EmailUserRegisterEndpointRequest) super.set(fieldName, value);
  }

  @Override
  public EmailUserRegisterEndpointRequest clone() {
    // The cast holds because the parent clone keeps the runtime class.
    return (EmailUserRegisterEndpointRequest) super.clone();
  }

}
