package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for UserDTO, a candidate of the rating feed.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class UserDTO extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer age;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String firstName;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String profileImageUrl;

  public Integer getAge() {
    return age;
  }

  public UserDTO setAge(Integer age) {
    this.age = age;
    return this;
  }

  public String getFirstName() {
    return firstName;
  }

  public UserDTO setFirstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public Long getId() {
    return id;
  }

  public UserDTO setId(Long id) {
    this.id = id;
    return this;
  }

  public String getProfileImageUrl() {
    return profileImageUrl;
  }

  public UserDTO setProfileImageUrl(String profileImageUrl) {
    this.profileImageUrl = profileImageUrl;
    return this;
  }

  @Override
  public UserDTO set(String fieldName, Object value) {
    return (UserDTO) super.set(fieldName, value);
  }

  @Override
  public UserDTO clone() {
    return (UserDTO) super.clone();
  }

}
