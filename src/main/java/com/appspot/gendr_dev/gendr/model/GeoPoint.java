package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for GeoPoint.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class GeoPoint extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Double latitude;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Double longitude;

  /**
   * @return value or {@code null} for none
   */
  public Double getLatitude() {
    // Boxed Double, so a missing coordinate reads as null, not 0.0. A point at 0,0 stays distinct
    // from an absent one.
    return latitude;
  }

  /**
   * @param latitude latitude or {@code null} for none
   */
  public GeoPoint setLatitude(Double latitude) {
    // No range check is made. Values outside ±90 latitude or ±180 longitude are stored and sent as
    // given.
    this.latitude = latitude;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Double getLongitude() {
    return longitude;
  }

  /**
   * @param longitude longitude or {@code null} for none
   */
  public GeoPoint setLongitude(Double longitude) {
    this.longitude = longitude;
    return this;
  }

  @Override
  public GeoPoint set(String fieldName, Object value) {
    // Narrows the return type for chaining.
    return (GeoPoint) super.set(fieldName, value);
  }

  @Override
  public GeoPoint clone() {
    return (GeoPoint) super.clone();
  }

}
