package com.appspot.gendr_dev.gendrMatches;

/**
 * GendrMatchesRequest
 */
public abstract class GendrMatchesRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL. If it starts with a "/"
   *        the base path from the base URL will be stripped out. The URI template can also be a
   *        full URL. URI template expansion is done using
   *        {@link com.google.api.client.http.UriTemplate#expand(String, String, Object, boolean)}
   * @param jsonContent POJO that can be serialized into JSON content or {@code null} for none
   * @param responseClass response class to parse into
   */
  public GendrMatchesRequest(GendrMatches client, String method, String uriTemplate, Object jsonContent, Class<T> responseClass) {
    // Only a GendrMatches client is accepted, which is what lets getAbstractGoogleClient cast
    // without checking.
    super(client, method, uriTemplate, jsonContent, responseClass);
  }

  @com.google.api.client.util.Key
  private String alt;

  public String getAlt() {
    return alt;
  }

  public GendrMatchesRequest<T> setAlt(String alt) {
    // Like every @Key field here, a non-null alt is sent as a query parameter of the same name.
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  @com.google.api.client.util.Key
  private String fields;

  /** Selector specifying which fields to include in a partial response. */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public GendrMatchesRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  @com.google.api.client.util.Key
  private String key;

  /** API key. */
  public String getKey() {
    return key;
  }

  /** API key. */
  public GendrMatchesRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private String oauthToken;

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public GendrMatchesRequest<T> setOauthToken(String oauthToken) {
    // Sent under the name oauth_token, as given in @Key, not as oauthToken.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @com.google.api.client.util.Key
  private Boolean prettyPrint;

  /** Returns response with indentations and line breaks. */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public GendrMatchesRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Available to use for quota purposes. */
  @com.google.api.client.util.Key
  private String quotaUser;

  /** Available to use for quota purposes. */
  public String getQuotaUser() {
    return quotaUser;
  }

  /** Available to use for quota purposes. */
  public GendrMatchesRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. */
  @com.google.api.client.util.Key
  private String userIp;

  /** IP address of the site where the request originates. */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. */
  public GendrMatchesRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * Final so every request type reports the same client; the cast holds because the constructor
   * accepts only GendrMatches.
   */
  @Override
  public final GendrMatches getAbstractGoogleClient() {
    return (GendrMatches) super.getAbstractGoogleClient();
  }

  @Override
  public GendrMatchesRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // Narrows the return type for chaining; subclasses narrow it further in their own setter
    // overrides.
    return (GendrMatchesRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public GendrMatchesRequest<T> setRequestHeaders(com.google.api.client.http.HttpHeaders headers) {
    return (GendrMatchesRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public GendrMatchesRequest<T> set(String parameterName, Object value) {
    // A name that matches a @Key field sets that field and so changes the parameter sent; any
    // other name is kept as an extra entry.
    return (GendrMatchesRequest<T>) super.set(parameterName, value);
  }
}
