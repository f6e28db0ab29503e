package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for BraintreeClientTokenResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class BraintreeClientTokenResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String clientToken;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean success;

  /**
   * @return value or {@code null} for none
   */
  public String getClientToken() {
    // clientToken and success are parsed independently. A reply may carry one without the other,
    // so check each for null.
    return clientToken;
  }

  /**
   * @param clientToken clientToken or {@code null} for none
   */
  public BraintreeClientTokenResponse setClientToken(String clientToken) {
    this.clientToken = clientToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getSuccess() {
    // Null when the key is absent, which is distinct from false.
    return success;
  }

  /**
   * @param success success or {@code null} for none
   */
  public BraintreeClientTokenResponse setSuccess(Boolean success) {
    this.success = success;
    return this;
  }

  @Override
  public BraintreeClientTokenResponse set(String fieldName, Object value) {
    // Narrows the return type. Unknown names are kept as extra keys.
    return (BraintreeClientTokenResponse) super.set(fieldName, value);
  }

  @Override
  public BraintreeClientTokenResponse clone() {
    return (BraintreeClientTokenResponse) super.clone();
  }

}
