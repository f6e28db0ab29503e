package com.appspot.gendr_dev.gendrMatches;

/**
 * GendrMatches request initializer for setting properties like key and userIp.
 */
public class GendrMatchesRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {

  public GendrMatchesRequestInitializer() {
    // Sets neither key nor userIp, so only a subclass hook has any effect.
    super();
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   */
  public GendrMatchesRequestInitializer(String key) {
    super(key);
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   * @param userIp user IP or {@code null} to leave it unchanged
   */
  public GendrMatchesRequestInitializer(String key, String userIp) {
    super(key, userIp);
  }

  /**
   * Final so the key and userIp step always runs before the hook; subclasses customize through
   * initializeGendrMatchesRequest instead.
   */
  @Override
  public final void initializeJsonRequest(com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<?> request) throws java.io.IOException {
    super.initializeJsonRequest(request);
    // Throws ClassCastException if this initializer is attached to a client whose requests are not
    // GendrMatchesRequest.
    initializeGendrMatchesRequest((GendrMatchesRequest<?>) request);
  }

  /**
   * Initializes GendrMatches request.
   *
   * <p>
   * Default implementation does nothing. Called from
   * {@link #initializeJsonRequest(com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest)}.
   * </p>
   *
   * @throws java.io.IOException I/O exception
   */
  protected void initializeGendrMatchesRequest(GendrMatchesRequest<?> request) throws java.io.IOException {
  }
}
