package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for InAppBillingPaymentEmailProcessRequest.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class InAppBillingPaymentEmailProcessRequest extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String email;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String receiptDataInBase64;

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    // Sent under the key email. A null value drops the key from the body.
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public InAppBillingPaymentEmailProcessRequest setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getReceiptDataInBase64() {
    // The setter stores any string unchanged. Producing Base64 text is left to the caller.
    return receiptDataInBase64;
  }

  /**
   * @param receiptDataInBase64 receiptDataInBase64 or {@code null} for none
   */
  public InAppBillingPaymentEmailProcessRequest setReceiptDataInBase64(String receiptDataInBase64) {
    this.receiptDataInBase64 = receiptDataInBase64;
    return this;
  }

  @Override
  public InAppBillingPaymentEmailProcessRequest set(String fieldName, Object value) {
    // Narrows the return type for chaining.
    return (InAppBillingPaymentEmailProcessRequest) super.set(fieldName, value);
  }

  @Override
  public InAppBillingPaymentEmailProcessRequest clone() {
    return (InAppBillingPaymentEmailProcessRequest) super.clone();
  }

}
