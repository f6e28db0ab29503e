package com.appspot.gendr_dev.gendrMatches.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for FetchMessagesResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Gendr Matches API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class FetchMessagesResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<MessageDTO> messages;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean success;

  static {
    // creates the null placeholder instance for MessageDTO
    Data.nullOf(MessageDTO.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public List<MessageDTO> getMessages() {
    // Null when the key is absent; list entries that were JSON null come back as the MessageDTO
    // null placeholder, which Data.isNull detects.
    return messages;
  }

  /**
   * @param messages messages or {@code null} for none
   */
  public FetchMessagesResponse setMessages(List<MessageDTO> messages) {
    // Keeps the caller's list object itself, so later changes to that list show up here.
    this.messages = messages;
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
  public FetchMessagesResponse setSuccess(Boolean success) {
    this.success = success;
    return this;
  }

  @Override
  public FetchMessagesResponse set(String fieldName, Object value) {
    return (FetchMessagesResponse) super.set(fieldName, value);
  }

  @Override
  public FetchMessagesResponse clone() {
    return (FetchMessagesResponse) super.clone();
  }

}
