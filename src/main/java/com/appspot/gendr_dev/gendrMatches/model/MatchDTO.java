package com.appspot.gendr_dev.gendrMatches.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Model definition for MatchDTO.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Gendr Matches API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class MatchDTO extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String lastMessageContent;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String lastMessageSenderFirstName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String lastMessageSenderLastName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime lastMessageTime;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long lastMessageUserID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String matchID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime matchTime;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String matcheeFirstName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String matcheeGender;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String matcheeLastName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String matcheeUserProfileImageUrl;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer userAge;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long userID;

  /**
   * @return value or {@code null} for none
   */
  public String getLastMessageContent() {
    return lastMessageContent;
  }

  /**
   * @param lastMessageContent lastMessageContent or {@code null} for none
   */
  public MatchDTO setLastMessageContent(String lastMessageContent) {
    // Each setter returns this, so several fields can be set in one chained expression.
    this.lastMessageContent = lastMessageContent;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLastMessageSenderFirstName() {
    return lastMessageSenderFirstName;
  }

  /**
   * @param lastMessageSenderFirstName lastMessageSenderFirstName or {@code null} for none
   */
  public MatchDTO setLastMessageSenderFirstName(String lastMessageSenderFirstName) {
    this.lastMessageSenderFirstName = lastMessageSenderFirstName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLastMessageSenderLastName() {
    return lastMessageSenderLastName;
  }

  /**
   * @param lastMessageSenderLastName lastMessageSenderLastName or {@code null} for none
   */
  public MatchDTO setLastMessageSenderLastName(String lastMessageSenderLastName) {
    this.lastMessageSenderLastName = lastMessageSenderLastName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getLastMessageTime() {
    // DateTime is read from and written as an RFC 3339 string; null when the response carried no
    // time for the last message.
    return lastMessageTime;
  }

  /**
   * @param lastMessageTime lastMessageTime or {@code null} for none
   */
  public MatchDTO setLastMessageTime(DateTime lastMessageTime) {
    this.lastMessageTime = lastMessageTime;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getLastMessageUserID() {
    // @JsonString makes this 64-bit ID travel as a quoted string, e.g. "9007199254740993", since a
    // JSON number that large loses precision in JavaScript; the parser turns it back into a Long.
    return lastMessageUserID;
  }

  /**
   * @param lastMessageUserID lastMessageUserID or {@code null} for none
   */
  public MatchDTO setLastMessageUserID(Long lastMessageUserID) {
    this.lastMessageUserID = lastMessageUserID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMatchID() {
    // A plain String, unlike the numeric IDs, so no string-to-number conversion applies.
    return matchID;
  }

  /**
   * @param matchID matchID or {@code null} for none
   */
  public MatchDTO setMatchID(String matchID) {
    this.matchID = matchID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getMatchTime() {
    // Also an RFC 3339 string on the wire; null when absent.
    return matchTime;
  }

  /**
   * @param matchTime matchTime or {@code null} for none
   */
  public MatchDTO setMatchTime(DateTime matchTime) {
    this.matchTime = matchTime;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMatcheeFirstName() {
    return matcheeFirstName;
  }

  /**
   * @param matcheeFirstName matcheeFirstName or {@code null} for none
   */
  public MatchDTO setMatcheeFirstName(String matcheeFirstName) {
    this.matcheeFirstName = matcheeFirstName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMatcheeGender() {
    return matcheeGender;
  }

  /**
   * @param matcheeGender matcheeGender or {@code null} for none
   */
  public MatchDTO setMatcheeGender(String matcheeGender) {
    this.matcheeGender = matcheeGender;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMatcheeLastName() {
    return matcheeLastName;
  }

  /**
   * @param matcheeLastName matcheeLastName or {@code null} for none
   */
  public MatchDTO setMatcheeLastName(String matcheeLastName) {
    this.matcheeLastName = matcheeLastName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMatcheeUserProfileImageUrl() {
    return matcheeUserProfileImageUrl;
  }

  /**
   * @param matcheeUserProfileImageUrl matcheeUserProfileImageUrl or {@code null} for none
   */
  public MatchDTO setMatcheeUserProfileImageUrl(String matcheeUserProfileImageUrl) {
    this.matcheeUserProfileImageUrl = matcheeUserProfileImageUrl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getUserAge() {
    // Sent as a plain JSON number, unlike the ID fields; unboxing a null value throws.
    return userAge;
  }

  /**
   * @param userAge userAge or {@code null} for none
   */
  public MatchDTO setUserAge(Integer userAge) {
    this.userAge = userAge;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserID() {
    // Quoted string on the wire like lastMessageUserID, converted to Long on parse.
    return userID;
  }

  /**
   * @param userID userID or {@code null} for none
   */
  public MatchDTO setUserID(Long userID) {
    this.userID = userID;
    return this;
  }

  @Override
  public MatchDTO set(String fieldName, Object value) {
    // Writes the typed field when fieldName matches a @Key name, otherwise keeps the pair as an
    // unknown key; the cast holds because super.set returns this.
    return (MatchDTO) super.set(fieldName, value);
  }

  @Override
  public MatchDTO clone() {
    // super.clone keeps the runtime class, so the cast to MatchDTO holds.
    return (MatchDTO) super.clone();
  }

}
