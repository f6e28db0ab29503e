package com.appspot.gendr_dev.gendr;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer;

import java.io.IOException;

/**
 * Gendr request initializer for setting properties like key and userIp.
 *
 * <p>
 * The simplest usage is to use it to set the key parameter:
 * </p>
 *
 * <pre>
    public static final GoogleClientRequestInitializer KEY_INITIALIZER =
        new GendrRequestInitializer(KEY);
 * </pre>
 *
 * <p>
 * There is also a constructor to set both the key and userIp parameters:
 * </p>
 *
 * <pre>
    public static final GoogleClientRequestInitializer KEY_AND_USERIP_INITIALIZER =
        new GendrRequestInitializer(KEY, USER_IP);
 * </pre>
 *
 * <p>
 * If you want to implement custom logic, extend it like this:
 * </p>
 *
 * <pre>
    public static class MyRequestInitializer extends GendrRequestInitializer {

      {@literal @}Override
      public void initializeGendrRequest(GendrRequest<?> request) {
        // custom logic
      }
    }
 * </pre>
 *
 * <p>
 * Finally, to set the key and userIp parameters and insert custom logic, extend it like this:
 * </p>
 *
 * <pre>
    public static class MyRequestInitializer2 extends GendrRequestInitializer {

      public MyRequestInitializer2() {
        super(KEY, USER_IP);
      }

      {@literal @}Override
      public void initializeGendrRequest(GendrRequest<?> request) {
        // custom logic
      }
    }
 * </pre>
 */
public class GendrRequestInitializer extends CommonGoogleJsonClientRequestInitializer {

  /**
   * Sets neither key nor userIp, so only a subclass hook changes requests.
   */
  public GendrRequestInitializer() {
  }

  /**
   * This key is set on every request passed through initializeJsonRequest.
   */
  public GendrRequestInitializer(String key) {
    super(key);
  }

  public GendrRequestInitializer(String key, String userIp) {
    super(key, userIp);
  }

  /**
   * Final so subclasses add logic through initializeGendrRequest and cannot skip the common
   * parameters.
   */
  @Override
  public final void initializeJsonRequest(AbstractGoogleJsonClientRequest<?> request)
      throws IOException {
    // Common parameters are applied first, so initializeGendrRequest already sees key and userIp
    // and may overwrite them.
    super.initializeJsonRequest(request);
    // Every request reaching this initializer must be a GendrRequest. Any other request type
    // throws ClassCastException here.
    initializeGendrRequest((GendrRequest<?>) request);
  }

  /**
   * Initializes the given Gendr request.
   *
   * <p>
   * Default implementation does nothing. Called from
   * {@link #initializeJsonRequest(AbstractGoogleJsonClientRequest)}.
   * </p>
   *
   * @throws IOException I/O exception
   */
  protected void initializeGendrRequest(GendrRequest<?> request) throws IOException {
  }
}
