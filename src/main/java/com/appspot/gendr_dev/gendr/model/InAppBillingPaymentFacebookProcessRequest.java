package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for InAppBillingPaymentFacebookProcessRequest.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class InAppBillingPaymentFacebookProcessRequest extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String facebookLongLivedToken;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String receiptDataInBase64;

  /**
   * @return value or {@code null} for none
   */
  public String getFacebookLongLivedToken() {
    // The token is sent under the key facebookLongLivedToken exactly as set.
    return facebookLongLivedToken;
  }

  /**
   * @param facebookLongLivedToken facebookLongLivedToken or {@code null} for none
   */
  public InAppBillingPaymentFacebookProcessRequest setFacebookLongLivedToken(String facebookLongLivedToken) {
    this.facebookLongLivedToken = facebookLongLivedToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getReceiptDataInBase64() {
    // Stored and sent as given. No Base64 check happens here.
    return receiptDataInBase64;
  }

  /**
   * @param receiptDataInBase64 receiptDataInBase64 or {@code null} for none
   */
  public InAppBillingPaymentFacebookProcessRequest setReceiptDataInBase64(String receiptDataInBase64) {
    this.receiptDataInBase64 = receiptDataInBase64;
    return this;
  }

  @Override
  public InAppBillingPaymentFacebookProcessRequest set(String fieldName, Object value) {
    // Narrows the return type. Unknown names become extra keys.
    return (InAppBillingPaymentFacebookProcessRequest) super.set(fieldName, value);
  }

  @Override
  public InAppBillingPaymentFacebookProcessRequest clone() {
    return (InAppBillingPaymentFacebookProcessRequest) super.clone();
  }

}
