package com.appspot.gendr_dev.gendr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for RateUsersRequest.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class RateUsersRequest extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<RatingDTO> ratingDTOs;
  static {
    // direct reference to RatingDTO, the element type of ratingDTOs
    Data.nullOf(RatingDTO.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public List<RatingDTO> getRatingDTOs() {
    // Null when the key is absent. Elements are parsed as RatingDTO, which the static block names
    // directly so the element type stays reachable.
    return ratingDTOs;
  }

  /**
   * @param ratingDTOs ratingDTOs or {@code null} for none
   */
  public RateUsersRequest setRatingDTOs(List<RatingDTO> ratingDTOs) {
    // Keeps the given list reference, so later edits to it change what is sent.
    this.ratingDTOs = ratingDTOs;
    return this;
  }

  @Override
  public RateUsersRequest set(String fieldName, Object value) {
    return (RateUsersRequest) super.set(fieldName, value);
  }

  @Override
  public RateUsersRequest clone() {
    return (RateUsersRequest) super.clone();
  }

}
