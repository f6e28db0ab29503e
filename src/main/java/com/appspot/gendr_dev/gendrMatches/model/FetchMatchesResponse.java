package com.appspot.gendr_dev.gendrMatches.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for FetchMatchesResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Gendr Matches API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class FetchMatchesResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<MatchDTO> matches;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean success;

  static {
    // creates the null placeholder instance for MatchDTO
    Data.nullOf(MatchDTO.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public List<MatchDTO> getMatches() {
    // Null when the key is absent; list entries that were JSON null come back as the MatchDTO null
    // placeholder, which Data.isNull detects.
    return matches;
  }

  /**
   * @param matches matches or {@code null} for none
   */
  public FetchMatchesResponse setMatches(List<MatchDTO> matches) {
    // Keeps the caller's list object itself, so later changes to that list show up here.
    this.matches = matches;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getSuccess() {
    // Null when no success key was sent.
    return success;
  }

  /**
   * @param success success or {@code null} for none
   */
  public FetchMatchesResponse setSuccess(Boolean success) {
    this.success = success;
    return this;
  }

  @Override
  public FetchMatchesResponse set(String fieldName, Object value) {
    return (FetchMatchesResponse) super.set(fieldName, value);
  }

  @Override
  public FetchMatchesResponse clone() {
    return (FetchMatchesResponse) super.clone();
  }

}
