package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for GetRatingFeedCollectionEndpointResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class GetRatingFeedCollectionEndpointResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<UserDTO> candidates;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer count;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long maxId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String paginationId;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long sinceId;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long userId;

  /**
   * @return value or {@code null} for none
   */
  public List<UserDTO> getCandidates() {
    // Null when the reply has no candidates key, which is not the same as an empty list. Check for
    // null before iterating.
    return candidates;
  }

  /**
   * @param candidates candidates or {@code null} for none
   */
  public GetRatingFeedCollectionEndpointResponse setCandidates(List<UserDTO> candidates) {
    // Keeps the list reference passed in, so later changes to that list appear in this object.
    this.candidates = candidates;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getCount() {
    // count is a separate field. Nothing here keeps it equal to the size of candidates.
    return count;
  }

  /**
   * @param count count or {@code null} for none
   */
  public GetRatingFeedCollectionEndpointResponse setCount(Integer count) {
    this.count = count;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getMaxId() {
    // maxId, sinceId and userId are @JsonString longs. They are written and read as JSON strings,
    // for example "42", to keep precision past 2^53.
    return maxId;
  }

  /**
   * @param maxId maxId or {@code null} for none
   */
  public GetRatingFeedCollectionEndpointResponse setMaxId(Long maxId) {
    this.maxId = maxId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPaginationId() {
    // paginationId is a plain String, unlike the numeric id fields.
    return paginationId;
  }

  /**
   * @param paginationId paginationId or {@code null} for none
   */
  public GetRatingFeedCollectionEndpointResponse setPaginationId(String paginationId) {
    this.paginationId = paginationId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getSinceId() {
    return sinceId;
  }

  /**
   * @param sinceId sinceId or {@code null} for none
   */
  public GetRatingFeedCollectionEndpointResponse setSinceId(Long sinceId) {
    this.sinceId = sinceId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserId() {
    return userId;
  }

  /**
   * @param userId userId or {@code null} for none
   */
  public GetRatingFeedCollectionEndpointResponse setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

  @Override
  public GetRatingFeedCollectionEndpointResponse set(String fieldName, Object value) {
    // Narrows the return type. Unknown names are stored as extra keys.
    return (GetRatingFeedCollectionEndpointResponse) super.set(fieldName, value);
  }

  @Override
  public GetRatingFeedCollectionEndpointResponse clone() {
    // The cast holds because the parent clone keeps the runtime class.
    return (GetRatingFeedCollectionEndpointResponse) super.clone();
  }

}
