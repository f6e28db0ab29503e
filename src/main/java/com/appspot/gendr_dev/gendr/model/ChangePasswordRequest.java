package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ChangePasswordRequest.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class ChangePasswordRequest extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String newPassword;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String resetPasswordConfirmationCode;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userEmail;

  /**
   * @return value or {@code null} for none
   */
  public String getNewPassword() {
    // Each of the three fields is sent only when non-null. This object itself requires none of
    // them.
    return newPassword;
  }

  /**
   * @param newPassword newPassword or {@code null} for none
   */
  public ChangePasswordRequest setNewPassword(String newPassword) {
    this.newPassword = newPassword;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getResetPasswordConfirmationCode() {
    // The JSON key is the field name exactly, so renaming this field changes the name sent on the
    // wire.
    return resetPasswordConfirmationCode;
  }

  /**
   * @param resetPasswordConfirmationCode resetPasswordConfirmationCode or {@code null} for none
   */
  public ChangePasswordRequest setResetPasswordConfirmationCode(String resetPasswordConfirmationCode) {
    this.resetPasswordConfirmationCode = resetPasswordConfirmationCode;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUserEmail() {
    return userEmail;
  }

  /**
   * @param userEmail userEmail or {@code null} for none
   */
  public ChangePasswordRequest setUserEmail(String userEmail) {
    this.userEmail = userEmail;
    return this;
  }

  @Override
  public ChangePasswordRequest set(String fieldName, Object value) {
    // Narrows the return type for chaining.
    return (ChangePasswordRequest) super.set(fieldName, value);
  }

  @Override
  public ChangePasswordRequest clone() {
    // The cast holds because the parent clone keeps the runtime class.
    return (ChangePasswordRequest) super.clone();
  }

}
