package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for RegistrationUserResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class RegistrationUserResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean success;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long userID;

  /**
   * @return value or {@code null} for none
   */
  public Boolean getSuccess() {
    // Null when the reply omits success. Unboxing it straight to boolean throws
    // NullPointerException.
    return success;
  }

  /**
   * @param success success or {@code null} for none
   */
  public RegistrationUserResponse setSuccess(Boolean success) {
    this.success = success;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserID() {
    // The JSON key is userID with a capital ID, because the field name is the wire name. It
    // travels as a string under @JsonString.
    return userID;
  }

  /**
   * @param userID userID or {@code null} for none
   */
  public RegistrationUserResponse setUserID(Long userID) {
    this.userID = userID;
    return this;
  }

  @Override
  public RegistrationUserResponse set(String fieldName, Object value) {
    // Narrows the return type for chaining.
    return (RegistrationUserResponse) super.set(fieldName, value);
  }

  @Override
  public RegistrationUserResponse clone() {
    return (RegistrationUserResponse) super.clone();
  }

}
