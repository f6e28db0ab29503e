package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for AgeRange.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AgeRange extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer fromAge;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer toAge;

  /**
   * @return value or {@code null} for none
   */
  public Integer getFromAge() {
    // Boxed so an absent bound reads as null. Unboxing it straight to int throws
    // NullPointerException.
    return fromAge;
  }

  /**
   * @param fromAge fromAge or {@code null} for none
   */
  public AgeRange setFromAge(Integer fromAge) {
    // Stored as given. No ordering between fromAge and toAge is checked here.
    this.fromAge = fromAge;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getToAge() {
    return toAge;
  }

  /**
   * @param toAge toAge or {@code null} for none
   */
  public AgeRange setToAge(Integer toAge) {
    this.toAge = toAge;
    return this;
  }

  @Override
  public AgeRange set(String fieldName, Object value) {
    // Narrows the return type for chaining. Unknown names become extra JSON keys.
    return (AgeRange) super.set(fieldName, value);
  }

  @Override
  public AgeRange clone() {
    return (AgeRange) super.clone();
  }

}
