package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for UserLocationsDistanceDTO.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the gendr.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class UserLocationsDistanceDTO extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long distanceInMeters;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long firstUserID;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long secondUserID;

  /**
   * @return value or {@code null} for none
   */
  public Long getDistanceInMeters() {
    // Because of @JsonString this Long is read and written as a JSON string, so 1500 meters
    // appears as "1500"; null means the key was absent.
    return distanceInMeters;
  }

  /**
   * @param distanceInMeters distanceInMeters or {@code null} for none
   */
  public UserLocationsDistanceDTO setDistanceInMeters(Long distanceInMeters) {
    // Returns this so setters can be chained; the value is not checked, so null or negative
    // distances are stored as given.
    this.distanceInMeters = distanceInMeters;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getFirstUserID() {
    return firstUserID;
  }

  /**
   * @param firstUserID firstUserID or {@code null} for none
   */
  public UserLocationsDistanceDTO setFirstUserID(Long firstUserID) {
    this.firstUserID = firstUserID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getSecondUserID() {
    return secondUserID;
  }

  /**
   * @param secondUserID secondUserID or {@code null} for none
   */
  public UserLocationsDistanceDTO setSecondUserID(Long secondUserID) {
    this.secondUserID = secondUserID;
    return this;
  }

  @Override
  public UserLocationsDistanceDTO set(String fieldName, Object value) {
    // The cast holds because GenericJson.set returns this same object; a name that matches no @Key
    // field is kept as an extra JSON key.
    return (UserLocationsDistanceDTO) super.set(fieldName, value);
  }

  @Override
  public UserLocationsDistanceDTO clone() {
    // Narrows the return type so callers need no cast.
    return (UserLocationsDistanceDTO) super.clone();
  }

}
