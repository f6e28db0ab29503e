package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for RatingDTO.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class RatingDTO extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String attitude;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long rateeId;

  /**
   * @return value or {@code null} for none
   */
  public String getAttitude() {
    // attitude is a free String. No set of allowed values is checked here.
    return attitude;
  }

  /**
   * @param attitude attitude or {@code null} for none
   */
  public RatingDTO setAttitude(String attitude) {
    this.attitude = attitude;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getRateeId() {
    // @JsonString means the id is written and read as a JSON string, for example "77", to keep
    // longs above 2^53 exact.
    return rateeId;
  }

  /**
   * @param rateeId rateeId or {@code null} for none
   */
  public RatingDTO setRateeId(Long rateeId) {
    this.rateeId = rateeId;
    return this;
  }

  @Override
  public RatingDTO set(String fieldName, Object value) {
    return (RatingDTO) super.set(fieldName, value);
  }

  @Override
  public RatingDTO clone() {
    return (RatingDTO) super.clone();
  }

}
