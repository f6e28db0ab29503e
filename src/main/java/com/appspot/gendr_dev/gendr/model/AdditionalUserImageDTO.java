package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for AdditionalUserImageDTO.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AdditionalUserImageDTO extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String url;

  /**
   * @return value or {@code null} for none
   */
  public String getId() {
    // Fields map to JSON keys of the same name. A null field is left out when writing, and stays
    // null when the key is missing from a reply.
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public AdditionalUserImageDTO setId(String id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUrl() {
    return url;
  }

  /**
   * @param url url or {@code null} for none
   */
  public AdditionalUserImageDTO setUrl(String url) {
    this.url = url;
    return this;
  }

  @Override
  public AdditionalUserImageDTO set(String fieldName, Object value) {
    // Narrows the return type for chaining. An unknown fieldName is kept as an extra JSON key, not
    // rejected.
    return (AdditionalUserImageDTO) super.set(fieldName, value);
  }

  @Override
  public AdditionalUserImageDTO clone() {
    // The cast holds because the parent clone keeps the runtime class.
    return (AdditionalUserImageDTO) super.clone();
  }

}
