package com.appspot.gendr_dev.gendrMatches.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Model definition for MessageDTO.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Gendr Matches API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class MessageDTO extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String content;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime creationTime;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String matchID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String messageID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String senderFirstName;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long senderID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String senderLastName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String senderUserProfileImageUrl;

  /**
   * @return value or {@code null} for none
   */
  public String getContent() {
    return content;
  }

  /**
   * @param content content or {@code null} for none
   */
  public MessageDTO setContent(String content) {
    // Each setter returns this, so calls chain.
    this.content = content;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getCreationTime() {
    // Read from and written as an RFC 3339 string; null when absent.
    return creationTime;
  }

  /**
   * @param creationTime creationTime or {@code null} for none
   */
  public MessageDTO setCreationTime(DateTime creationTime) {
    this.creationTime = creationTime;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMatchID() {
    // Same String type as MatchDTO's matchID, so the two compare directly with equals.
    return matchID;
  }

  /**
   * @param matchID matchID or {@code null} for none
   */
  public MessageDTO setMatchID(String matchID) {
    this.matchID = matchID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMessageID() {
    return messageID;
  }

  /**
   * @param messageID messageID or {@code null} for none
   */
  public MessageDTO setMessageID(String messageID) {
    this.messageID = messageID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getSenderFirstName() {
    return senderFirstName;
  }

  /**
   * @param senderFirstName senderFirstName or {@code null} for none
   */
  public MessageDTO setSenderFirstName(String senderFirstName) {
    this.senderFirstName = senderFirstName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getSenderID() {
    // @JsonString makes this 64-bit ID travel as a quoted string, e.g. "9007199254740993", since a
    // JSON number that large loses precision in JavaScript; the parser turns it back into a Long.
    return senderID;
  }

  /**
   * @param senderID senderID or {@code null} for none
   */
  public MessageDTO setSenderID(Long senderID) {
    this.senderID = senderID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getSenderLastName() {
    return senderLastName;
  }

  /**
   * @param senderLastName senderLastName or {@code null} for none
   */
  public MessageDTO setSenderLastName(String senderLastName) {
    this.senderLastName = senderLastName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getSenderUserProfileImageUrl() {
    return senderUserProfileImageUrl;
  }

  /**
   * @param senderUserProfileImageUrl senderUserProfileImageUrl or {@code null} for none
   */
  public MessageDTO setSenderUserProfileImageUrl(String senderUserProfileImageUrl) {
    this.senderUserProfileImageUrl = senderUserProfileImageUrl;
    return this;
  }

  @Override
  public MessageDTO set(String fieldName, Object value) {
    // Writes the typed field when fieldName matches a @Key name, otherwise keeps the pair as an
    // unknown key; super.set returns this, so the cast holds.
    return (MessageDTO) super.set(fieldName, value);
  }

  @Override
  public MessageDTO clone() {
    // super.clone keeps the runtime class, so the cast to MessageDTO holds.
    return (MessageDTO) super.clone();
  }

}
