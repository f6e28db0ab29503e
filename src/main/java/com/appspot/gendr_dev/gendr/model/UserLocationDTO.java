package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for UserLocationDTO.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class UserLocationDTO extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private GeoPoint position;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long userID;

  /**
   * @return value or {@code null} for none
   */
  public GeoPoint getPosition() {
    // position is a nested GeoPoint object in the JSON. Null leaves the key out.
    return position;
  }

  /**
   * @param position position or {@code null} for none
   */
  public UserLocationDTO setPosition(GeoPoint position) {
    this.position = position;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserID() {
    // The key is userID as spelled here, and the long travels as a JSON string, for example "5".
    return userID;
  }

  /**
   * @param userID userID or {@code null} for none
   */
  public UserLocationDTO setUserID(Long userID) {
    this.userID = userID;
    return this;
  }

  @Override
  public UserLocationDTO set(String fieldName, Object value) {
    // Narrows the return type. Unknown names become extra keys.
    return (UserLocationDTO) super.set(fieldName, value);
  }

  @Override
  public UserLocationDTO clone() {
    return (UserLocationDTO) super.clone();
  }

}
