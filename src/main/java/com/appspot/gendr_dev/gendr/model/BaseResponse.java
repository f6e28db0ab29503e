package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for BaseResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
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
    // Null when the reply has no success key. Unboxing straight to boolean then throws
    // NullPointerException, so compare with Boolean.TRUE instead.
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
    // Narrows the return type for chaining.
    return (BaseResponse) super.set(fieldName, value);
  }

  @Override
  public BaseResponse clone() {
    return (BaseResponse) super.clone();
  }

}
