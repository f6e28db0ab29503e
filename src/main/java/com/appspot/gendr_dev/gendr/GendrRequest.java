package com.appspot.gendr_dev.gendr;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

/**
 * Base class for all Gendr requests.
 */
public abstract class GendrRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public GendrRequest(Gendr client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    // The client passed here must be a Gendr, because getAbstractGoogleClient casts it back
    // without a check. The JSON reply is parsed into responseClass.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @Key
  private String alt;

  /** Selector specifying which fields to include in a partial response. */
  @Key
  private String fields;

  /** API key. */
  @Key
  private String key;

  /** OAuth 2.0 token for the current user. */
  @Key("oauth_token")
  private String oauthToken;

  /** Returns response with indentations and line breaks. */
  @Key
  private Boolean prettyPrint;

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary
string assigned to a user. */
  @Key
  private String quotaUser;

  /** IP address of the site where the request originates. */
  @Key
  private String userIp;

  /** Data format for the response.
   */
  public String getAlt() {
    // Each @Key field on this class becomes a URL query parameter named after the field, or after
    // the annotation value for oauthToken. A field left null is not sent at all.
    return alt;
  }

  /** Data format for the response. */
  public GendrRequest<T> setAlt(String alt) {
    // Setters return this so several parameters can be chained on one request.
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response.
   */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public GendrRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key.
   */
  public String getKey() {
    return key;
  }

  /** API key. */
  public GendrRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user.
   */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public GendrRequest<T> setOauthToken(String oauthToken) {
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks.
   */
  public Boolean getPrettyPrint() {
    // prettyPrint is a boxed Boolean, so null leaves the parameter out, which is not the same as
    // sending false.
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public GendrRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary
string assigned to a user.
   */
  public String getQuotaUser() {
    return quotaUser;
  }

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary
string assigned to a user. */
  public GendrRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates.
   */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. */
  public GendrRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  @Override
  public final Gendr getAbstractGoogleClient() {
    // This cast holds because the only constructor takes a Gendr client. The method is final so a
    // subclass cannot return another client type.
    return (Gendr) super.getAbstractGoogleClient();
  }

  @Override
  public GendrRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // These overrides only narrow the return type so chained calls keep GendrRequest<T>. The
    // parent returns this, so the cast matches.
    return (GendrRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public GendrRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (GendrRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public GendrRequest<T> set(String parameterName, Object value) {
    // Sets any query parameter by name. A name matching a @Key field above writes that field.
    return (GendrRequest<T>) super.set(parameterName, value);
  }
}
