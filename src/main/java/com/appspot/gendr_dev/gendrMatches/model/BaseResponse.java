package com.appspot.gendr_dev.gendrMatches.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for BaseResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Gendr Matches API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class BaseResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean success;

  /**
   * @return value or {@code null} for none
   */
  public Boolean getSuccess() {
    // Null when the response JSON had no success key, so unboxing it straight into a boolean
    // throws.
    return success;
  }

  /**
   * @param success success or {@code null} for none
   */
  public BaseResponse setSuccess(Boolean success) {
    this.success = success;
    return this;
  }

  @Override
  public BaseResponse set(String fieldName, Object value) {
    // super.set returns this same object, so the cast holds; the override only narrows the type
    // for chaining.
    return (BaseResponse) super.set(fieldName, value);
  }

  @Override
  public BaseResponse clone() {
    return (BaseResponse) super.clone();
  }

}
