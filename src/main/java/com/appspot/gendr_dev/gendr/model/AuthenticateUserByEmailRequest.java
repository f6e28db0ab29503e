package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for AuthenticateUserByEmailRequest.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AuthenticateUserByEmailRequest extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String email;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String password;

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    // Both fields go into the JSON body under the keys email and password. Null values are
    // omitted.
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public AuthenticateUserByEmailRequest setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPassword() {
    // Returns the plain password string exactly as it was set.
    return password;
  }

  /**
   * @param password password or {@code null} for none
   */
  public AuthenticateUserByEmailRequest setPassword(String password) {
    this.password = password;
    return this;
  }

  @Override
  public AuthenticateUserByEmailRequest set(String fieldName, Object value) {
    // Narrows the return type. The cast holds because the parent returns this.
    return (AuthenticateUserByEmailRequest) super.set(fieldName, value);
  }

  @Override
  public AuthenticateUserByEmailRequest clone() {
    return (AuthenticateUserByEmailRequest) super.clone();
  }

}
