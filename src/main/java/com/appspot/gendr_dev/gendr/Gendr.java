/*
 * Builds typed HTTP requests for a remote JSON API on top of google-api-client. A Gendr client
 * holds the transport, JSON factory and base URL taken from its Builder, and its accessor methods
 * hand out small, field-less collection objects whose factory methods create one request object
 * per remote operation. Every factory builds its request with a verb, a path template, an optional
 * body and the expected response type, then passes it through the client's initialize hook and
 * returns it unsent, so the caller can still change parameters before calling execute. Parameters
 * live in @Key fields: a field whose name matches a {placeholder} in the path fills that segment,
 * and the other fields become query parameters. The collections and requests are inner classes, so
 * each one is bound to the client instance that created it and uses that client's settings.
 */
package com.appspot.gendr_dev.gendr;

import com.appspot.gendr_dev.gendr.model.AuthenticateUserByEmailRequest;
import com.appspot.gendr_dev.gendr.model.AuthenticatedUserResponse;
import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.appspot.gendr_dev.gendr.model.BraintreeClientTokenResponse;
import com.appspot.gendr_dev.gendr.model.ChangePasswordRequest;
import com.appspot.gendr_dev.gendr.model.EmailUserRegisterEndpointRequest;
import com.appspot.gendr_dev.gendr.model.FacebookUserRegisterEndpointRequest;
import com.appspot.gendr_dev.gendr.model.GetRatingFeedCollectionEndpointResponse;
import com.appspot.gendr_dev.gendr.model.InAppBillingPaymentEmailProcessRequest;
import com.appspot.gendr_dev.gendr.model.InAppBillingPaymentFacebookProcessRequest;
import com.appspot.gendr_dev.gendr.model.RateUsersRequest;
import com.appspot.gendr_dev.gendr.model.RegistrationUserResponse;
import com.appspot.gendr_dev.gendr.model.UserLocationDTO;
import com.appspot.gendr_dev.gendr.model.UserLocationsDistanceDTO;
import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

/**
 * Service definition for Gendr (v0.1).
 *
 * <p>
 * This service uses {@link GendrRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
@SuppressWarnings("javadoc")
public class Gendr extends AbstractGoogleJsonClient {

  static {
    // Runs once, when the class is loaded, and compares the google-api-client version found on the
    // classpath through GoogleUtils. checkState throws IllegalStateException unless the major
    // version is exactly 1 and the minor is at least 15; thrown from a static initializer, it
    // surfaces as ExceptionInInitializerError and the class can't be used. For example, 1.14
    // fails, 1.30 passes, and 2.0 fails even though it is newer, because the major part is tested
    // for equality, not as a lower bound.
    Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.24.1 of the gendr library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://api.backend.example/_ah/api/";

  /**
   * The default service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "gendr/v0.1/";

  /**
   * The default encoded base URL of the service.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * The default encoded batch path of the service.
   */
  public static final String DEFAULT_BATCH_PATH = "batch";

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport, which should normally be:
   *        <ul>
   *        <li>Google App Engine:
   *        {@code com.google.api.client.extensions.appengine.http.UrlFetchTransport}</li>
   *        <li>Android: {@code newCompatibleTransport} from
   *        {@code com.google.api.client.extensions.android.http.AndroidHttp}</li>
   *        <li>Java: {@link com.google.api.client.googleapis.javanet.GoogleNetHttpTransport}</li>
   *        </ul>
   * @param jsonFactory JSON factory, which may be:
   *        <ul>
   *        <li>Jackson: {@code com.google.api.client.json.jackson2.JacksonFactory}</li>
   *        <li>Google GSON: {@code com.google.api.client.json.gson.GsonFactory}</li>
   *        <li>Android Honeycomb or higher:
   *        {@code com.google.api.client.extensions.android.json.AndroidJsonFactory}</li>
   *        </ul>
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public Gendr(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Wraps the three arguments in a default Builder, so a client made this way gets the default
    // root URL, service path and batch path, and no request initializer except the HTTP one passed
    // here. Use the Builder directly to change any of those.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  Gendr(Builder builder) {
    // The only path from a configured Builder to a client; it is package-private, so outside code
    // reaches it through Builder.build(). The base constructor takes the transport, URLs and
    // initializers from the builder.
    super(builder);
  }

  /**
   * Hook that every factory method in this file calls on a newly built request before returning
   * it. It adds nothing of its own, so the only per-request setup is what the base class does,
   * which includes applying the GoogleClientRequestInitializer set on the Builder, if there is
   * one.
   */
  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    // Keep this call if the hook is ever extended: without it, the Builder's request initializer,
    // and any global parameters it sets, would no longer reach the requests.
    super.initialize(httpClientRequest);
  }

  /**
   * An accessor for creating requests from the Credentials collection.
   *
   * @return the resource collection
   */
  public Credentials credentials() {
    // Returns a new Credentials object on every call. It has no fields beyond its link to this
    // client, so instances are cheap and interchangeable, and holding on to one saves nothing.
    return new Credentials();
  }

  /**
   * The "credentials" collection of methods.
   */
  public class Credentials {

    /**
     * Remote POST method
     *
     * @return resulting AuthenticatedUserResponse
     * @throws IOException
     */
    public AuthenticateByEmail authenticateByEmail(AuthenticateUserByEmailRequest content) throws IOException {
      // Constructs the request and then runs it through the client hook, so global parameters are
      // applied first and any setter the caller chains afterwards overrides them. Nothing goes
      // over the network until the caller invokes execute on the returned object.
      AuthenticateByEmail result = new AuthenticateByEmail(content);
      initialize(result);
      return result;
    }

    public class AuthenticateByEmail extends GendrRequest<AuthenticatedUserResponse> {

      /**
       * Resolved relative to the service base URL. It has no placeholders, so everything the call
       * needs travels in the AuthenticateUserByEmailRequest body.
       */
      private static final String REST_PATH = "credentials/email";

      /**
       * Remote POST method
       *
       * @param content the {@link AuthenticateUserByEmailRequest}
       */
      protected AuthenticateByEmail(AuthenticateUserByEmailRequest content) {
        // Hands the client, verb, path, body object and AuthenticatedUserResponse.class to the
        // base request; the class argument is the type the reply is parsed into. The body is not
        // null-checked here, unlike the scalar arguments of the query-style requests below.
        super(Gendr.this, "POST", REST_PATH, content, AuthenticatedUserResponse.class);
      }

      /**
       * This override and the ones after it only call the inherited setter and cast the result,
       * narrowing the return type to AuthenticateByEmail. That lets a chain such as
       * setFields(...).setPrettyPrint(true) keep the concrete type and its typed execute.
       */
      @Override
      public AuthenticateByEmail setAlt(java.lang.String alt) {
        return (AuthenticateByEmail) super.setAlt(alt);
      }

      @Override
      public AuthenticateByEmail setFields(java.lang.String fields) {
        return (AuthenticateByEmail) super.setFields(fields);
      }

      @Override
      public AuthenticateByEmail setKey(java.lang.String key) {
        return (AuthenticateByEmail) super.setKey(key);
      }

      @Override
      public AuthenticateByEmail setOauthToken(java.lang.String oauthToken) {
        return (AuthenticateByEmail) super.setOauthToken(oauthToken);
      }

      @Override
      public AuthenticateByEmail setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (AuthenticateByEmail) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public AuthenticateByEmail setQuotaUser(java.lang.String quotaUser) {
        return (AuthenticateByEmail) super.setQuotaUser(quotaUser);
      }

      @Override
      public AuthenticateByEmail setUserIp(java.lang.String userIp) {
        return (AuthenticateByEmail) super.setUserIp(userIp);
      }

      /**
       * General way to set a parameter that has no typed setter. The value is stored under the
       * given name, and the cast keeps the chain typed as this request.
       */
      @Override
      public AuthenticateByEmail set(String parameterName, Object value) {
        return (AuthenticateByEmail) super.set(parameterName, value);
      }
    }

    /**
     * Remote POST method
     *
     * @return resulting AuthenticatedUserResponse
     * @throws IOException
     */
    public AuthenticateFb authenticateFb(java.lang.String shortLivedToken) throws IOException {
      // Unlike the email login, this sends no body: the token travels as a query parameter. A null
      // token fails in the constructor, before initialize runs, so no half-built request ever
      // reaches the hook.
      AuthenticateFb result = new AuthenticateFb(shortLivedToken);
      initialize(result);
      return result;
    }

    public class AuthenticateFb extends GendrRequest<AuthenticatedUserResponse> {

      /**
       * Not a prefix of the email paths; the Facebook and email logins use separate branches under
       * the credentials segment.
       */
      private static final String REST_PATH = "credentials/facebook";

      /**
       * Remote POST method
       *
       * @param shortLivedToken
       */
      protected AuthenticateFb(java.lang.String shortLivedToken) {
        // The body argument is null, so the request carries only its @Key parameters. The null
        // check runs after super, so a missing token throws NullPointerException with the quoted
        // message straight out of the factory.
        super(Gendr.this, "POST", REST_PATH, null, AuthenticatedUserResponse.class);
        this.shortLivedToken = com.google.api.client.util.Preconditions.checkNotNull(shortLivedToken, "Required parameter shortLivedToken must be specified.");
      }

      @Override
      public AuthenticateFb setAlt(java.lang.String alt) {
        return (AuthenticateFb) super.setAlt(alt);
      }

      @Override
      public AuthenticateFb setFields(java.lang.String fields) {
        return (AuthenticateFb) super.setFields(fields);
      }

      @Override
      public AuthenticateFb setKey(java.lang.String key) {
        return (AuthenticateFb) super.setKey(key);
      }

      @Override
      public AuthenticateFb setOauthToken(java.lang.String oauthToken) {
        return (AuthenticateFb) super.setOauthToken(oauthToken);
      }

      @Override
      public AuthenticateFb setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (AuthenticateFb) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public AuthenticateFb setQuotaUser(java.lang.String quotaUser) {
        return (AuthenticateFb) super.setQuotaUser(quotaUser);
      }

      @Override
      public AuthenticateFb setUserIp(java.lang.String userIp) {
        return (AuthenticateFb) super.setUserIp(userIp);
      }

      @com.google.api.client.util.Key
      private java.lang.String shortLivedToken;

      public java.lang.String getShortLivedToken() {
        return shortLivedToken;
      }

      /**
       * Unlike the constructor, this setter does no null check, so the required value can be
       * cleared after construction. A null field is left out when the URL is built.
       */
      public AuthenticateFb setShortLivedToken(java.lang.String shortLivedToken) {
        this.shortLivedToken = shortLivedToken;
        return this;
      }

      @Override
      public AuthenticateFb set(String parameterName, Object value) {
        // If the name matches an @Key field such as shortLivedToken, set assigns that field, just
        // as the typed setter would. Any other name is kept as an extra entry and is sent along
        // with the rest of the parameters.
        return (AuthenticateFb) super.set(parameterName, value);
      }
    }

    /**
     * Remote POST method
     *
     * @return resulting RegistrationUserResponse
     * @throws IOException
     */
    public RegisterEmail registerEmail(EmailUserRegisterEndpointRequest content) throws IOException {
      // Same shape as authenticateByEmail, but it targets the registration path and parses the
      // reply as RegistrationUserResponse instead of AuthenticatedUserResponse.
      RegisterEmail result = new RegisterEmail(content);
      initialize(result);
      return result;
    }

    public class RegisterEmail extends GendrRequest<RegistrationUserResponse> {

      /**
       * Extends the email login path by one segment. Both calls are POST, so this final segment is
       * all that separates registering from logging in.
       */
      private static final String REST_PATH = "credentials/email/new";

      /**
       * Remote POST method
       *
       * @param content the {@link EmailUserRegisterEndpointRequest}
       */
      protected RegisterEmail(EmailUserRegisterEndpointRequest content) {
        // The EmailUserRegisterEndpointRequest body is passed through unchecked; any validation of
        // its fields happens outside this class.
        super(Gendr.this, "POST", REST_PATH, content, RegistrationUserResponse.class);
      }

      @Override
      public RegisterEmail setAlt(java.lang.String alt) {
        return (RegisterEmail) super.setAlt(alt);
      }

      @Override
      public RegisterEmail setFields(java.lang.String fields) {
        return (RegisterEmail) super.setFields(fields);
      }

      @Override
      public RegisterEmail setKey(java.lang.String key) {
        return (RegisterEmail) super.setKey(key);
      }

      @Override
      public RegisterEmail setOauthToken(java.lang.String oauthToken) {
        return (RegisterEmail) super.setOauthToken(oauthToken);
      }

      @Override
      public RegisterEmail setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (RegisterEmail) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public RegisterEmail setQuotaUser(java.lang.String quotaUser) {
        return (RegisterEmail) super.setQuotaUser(quotaUser);
      }

      @Override
      public RegisterEmail setUserIp(java.lang.String userIp) {
        return (RegisterEmail) super.setUserIp(userIp);
      }

      @Override
      public RegisterEmail set(String parameterName, Object value) {
        return (RegisterEmail) super.set(parameterName, value);
      }
    }

    /**
     * Remote POST method
     *
     * @return resulting RegistrationUserResponse
     * @throws IOException
     */
    public RegisterFacebook registerFacebook(FacebookUserRegisterEndpointRequest content) throws IOException {
      // Facebook registration goes through a request body, while Facebook login sends only a query
      // parameter, so the two calls are not symmetric even though their paths are parallel.
      RegisterFacebook result = new RegisterFacebook(content);
      initialize(result);
      return result;
    }

    public class RegisterFacebook extends GendrRequest<RegistrationUserResponse> {

      /**
       * Mirrors the email registration path under the Facebook branch, and is likewise set apart
       * from the login path only by its last segment.
       */
      private static final String REST_PATH = "credentials/facebook/new";

      /**
       * Remote POST method
       *
       * @param content the {@link FacebookUserRegisterEndpointRequest}
       */
      protected RegisterFacebook(FacebookUserRegisterEndpointRequest content) {
        // Parses the reply as RegistrationUserResponse, the same type the email registration
        // returns, so callers can handle both registration results in one place.
        super(Gendr.this, "POST", REST_PATH, content, RegistrationUserResponse.class);
      }

      @Override
      public RegisterFacebook setAlt(java.lang.String alt) {
        return (RegisterFacebook) super.setAlt(alt);
      }

      @Override
      public RegisterFacebook setFields(java.lang.String fields) {
        return (RegisterFacebook) super.setFields(fields);
      }

      @Override
      public RegisterFacebook setKey(java.lang.String key) {
        return (RegisterFacebook) super.setKey(key);
      }

      @Override
      public RegisterFacebook setOauthToken(java.lang.String oauthToken) {
        return (RegisterFacebook) super.setOauthToken(oauthToken);
      }

      @Override
      public RegisterFacebook setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (RegisterFacebook) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public RegisterFacebook setQuotaUser(java.lang.String quotaUser) {
        return (RegisterFacebook) super.setQuotaUser(quotaUser);
      }

      @Override
      public RegisterFacebook setUserIp(java.lang.String userIp) {
        return (RegisterFacebook) super.setUserIp(userIp);
      }

      @Override
      public RegisterFacebook set(String parameterName, Object value) {
        return (RegisterFacebook) super.set(parameterName, value);
      }
    }

    /**
     * An accessor for creating requests from the Email collection.
     *
     * @return the resource collection
     */
    public Email email() {
      // Email is an inner class of Credentials, so callers reach it as credentials().email(). Each
      // call returns a new instance with no state of its own.
      return new Email();
    }

    /**
     * The "email" collection of methods.
     */
    public class Email {

      /**
       * Remote POST method
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public GenerateResetPasswordConfirmationCode generateResetPasswordConfirmationCode(java.lang.String userEmail) throws IOException {
        // Takes only the address and sends it as a query parameter; the reply is the generic
        // BaseResponse, not a typed result.
        GenerateResetPasswordConfirmationCode result = new GenerateResetPasswordConfirmationCode(userEmail);
        initialize(result);
        return result;
      }

      public class GenerateResetPasswordConfirmationCode extends GendrRequest<BaseResponse> {

        /**
         * Lives under the email credentials path, next to the password-change path used by
         * ChangePassword.
         */
        private static final String REST_PATH = "credentials/email/passwordResetConfirmationCode";

        /**
         * Remote POST method
         *
         * @param userEmail
         */
        protected GenerateResetPasswordConfirmationCode(java.lang.String userEmail) {
          super(Gendr.this, "POST", REST_PATH, null, BaseResponse.class);
          // A null address throws NullPointerException with this message at construction, before
          // the client hook runs.
          this.userEmail = com.google.api.client.util.Preconditions.checkNotNull(userEmail, "Required parameter userEmail must be specified.");
        }

        @Override
        public GenerateResetPasswordConfirmationCode setAlt(java.lang.String alt) {
          return (GenerateResetPasswordConfirmationCode) super.setAlt(alt);
        }

        @Override
        public GenerateResetPasswordConfirmationCode setFields(java.lang.String fields) {
          return (GenerateResetPasswordConfirmationCode) super.setFields(fields);
        }

        @Override
        public GenerateResetPasswordConfirmationCode setKey(java.lang.String key) {
          return (GenerateResetPasswordConfirmationCode) super.setKey(key);
        }

        @Override
        public GenerateResetPasswordConfirmationCode setOauthToken(java.lang.String oauthToken) {
          return (GenerateResetPasswordConfirmationCode) super.setOauthToken(oauthToken);
        }

        @Override
        public GenerateResetPasswordConfirmationCode setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (GenerateResetPasswordConfirmationCode) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GenerateResetPasswordConfirmationCode setQuotaUser(java.lang.String quotaUser) {
          return (GenerateResetPasswordConfirmationCode) super.setQuotaUser(quotaUser);
        }

        @Override
        public GenerateResetPasswordConfirmationCode setUserIp(java.lang.String userIp) {
          return (GenerateResetPasswordConfirmationCode) super.setUserIp(userIp);
        }

        /**
         * No placeholder in REST_PATH matches this name, so the address is sent as the query
         * parameter userEmail.
         */
        @com.google.api.client.util.Key
        private java.lang.String userEmail;

        public java.lang.String getUserEmail() {
          return userEmail;
        }

        public GenerateResetPasswordConfirmationCode setUserEmail(java.lang.String userEmail) {
          this.userEmail = userEmail;
          return this;
        }

        @Override
        public GenerateResetPasswordConfirmationCode set(String parameterName, Object value) {
          return (GenerateResetPasswordConfirmationCode) super.set(parameterName, value);
        }
      }

      /**
       * Remote POST method
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public ChangePassword changePassword(ChangePasswordRequest content) throws IOException {
        // Sends the ChangePasswordRequest as the body, unlike the reset-code request next to it,
        // which takes only a query parameter.
        ChangePassword result = new ChangePassword(content);
        initialize(result);
        return result;
      }

      public class ChangePassword extends GendrRequest<BaseResponse> {

        /**
         * Shares its prefix with the reset-code path and the email login path; each of the three
         * is a POST and is told apart by its last segment.
         */
        private static final String REST_PATH = "credentials/email/password";

        /**
         * Remote POST method
         *
         * @param content the {@link ChangePasswordRequest}
         */
        protected ChangePassword(ChangePasswordRequest content) {
          // Replies parse into BaseResponse, so any outcome details beyond that type are not
          // available as typed fields.
          super(Gendr.this, "POST", REST_PATH, content, BaseResponse.class);
        }

        @Override
        public ChangePassword setAlt(java.lang.String alt) {
          return (ChangePassword) super.setAlt(alt);
        }

        @Override
        public ChangePassword setFields(java.lang.String fields) {
          return (ChangePassword) super.setFields(fields);
        }

        @Override
        public ChangePassword setKey(java.lang.String key) {
          return (ChangePassword) super.setKey(key);
        }

        @Override
        public ChangePassword setOauthToken(java.lang.String oauthToken) {
          return (ChangePassword) super.setOauthToken(oauthToken);
        }

        @Override
        public ChangePassword setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (ChangePassword) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public ChangePassword setQuotaUser(java.lang.String quotaUser) {
          return (ChangePassword) super.setQuotaUser(quotaUser);
        }

        @Override
        public ChangePassword setUserIp(java.lang.String userIp) {
          return (ChangePassword) super.setUserIp(userIp);
        }

        @Override
        public ChangePassword set(String parameterName, Object value) {
          return (ChangePassword) super.set(parameterName, value);
        }
      }

    }
  }

  /**
   * An accessor for creating requests from the Device collection.
   *
   * @return the resource collection
   */
  public Device device() {
    // Returns a new Device collection on every call; it holds no state beyond its link to this
    // client.
    return new Device();
  }

  /**
   * The "device" collection of methods.
   */
  public class Device {

    /**
     * Remote POST method
     *
     * @return resulting BaseResponse
     * @throws IOException
     */
    public SetPushNotificationToken setPushNotificationToken(java.lang.String pushNotificationToken) throws IOException {
      // Factory for the request. The request class below has a setter with the same name, but that
      // one only replaces the pending parameter on an existing request and sends nothing.
      SetPushNotificationToken result = new SetPushNotificationToken(pushNotificationToken);
      initialize(result);
      return result;
    }

    public class SetPushNotificationToken extends GendrRequest<BaseResponse> {

      /**
       * A fixed path with no placeholders, so the token ends up in the query string of a body-less
       * POST.
       */
      private static final String REST_PATH = "device/pushNotificationToken";

      /**
       * Remote POST method
       *
       * @param pushNotificationToken
       */
      protected SetPushNotificationToken(java.lang.String pushNotificationToken) {
        super(Gendr.this, "POST", REST_PATH, null, BaseResponse.class);
        // Rejects a null token at construction; the setter further down does no such check.
        this.pushNotificationToken = com.google.api.client.util.Preconditions.checkNotNull(pushNotificationToken, "Required parameter pushNotificationToken must be specified.");
      }

      @Override
      public SetPushNotificationToken setAlt(java.lang.String alt) {
        return (SetPushNotificationToken) super.setAlt(alt);
      }

      @Override
      public SetPushNotificationToken setFields(java.lang.String fields) {
        return (SetPushNotificationToken) super.setFields(fields);
      }

      @Override
      public SetPushNotificationToken setKey(java.lang.String key) {
        return (SetPushNotificationToken) super.setKey(key);
      }

      @Override
      public SetPushNotificationToken setOauthToken(java.lang.String oauthToken) {
        return (SetPushNotificationToken) super.setOauthToken(oauthToken);
      }

      @Override
      public SetPushNotificationToken setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (SetPushNotificationToken) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public SetPushNotificationToken setQuotaUser(java.lang.String quotaUser) {
        return (SetPushNotificationToken) super.setQuotaUser(quotaUser);
      }

      @Override
      public SetPushNotificationToken setUserIp(java.lang.String userIp) {
        return (SetPushNotificationToken) super.setUserIp(userIp);
      }

      /**
       * Sent as the query parameter pushNotificationToken, because the annotation takes its name
       * from the field.
       */
      @com.google.api.client.util.Key
      private java.lang.String pushNotificationToken;

      public java.lang.String getPushNotificationToken() {
        return pushNotificationToken;
      }

      /**
       * Returns this same request so changes can be chained; calling it after execute has no
       * effect on the call already made.
       */
      public SetPushNotificationToken setPushNotificationToken(java.lang.String pushNotificationToken) {
        this.pushNotificationToken = pushNotificationToken;
        return this;
      }

      @Override
      public SetPushNotificationToken set(String parameterName, Object value) {
        return (SetPushNotificationToken) super.set(parameterName, value);
      }
    }

  }

  /**
   * An accessor for creating requests from the Payment collection.
   *
   * @return the resource collection
   */
  public Payment payment() {
    // Payment defines no requests of its own. It only hands out the Braintree and Inappbilling
    // sub-collections, so callers go through payment().braintree() or payment().inappbilling().
    return new Payment();
  }

  /**
   * The "payment" collection of methods.
   */
  public class Payment {

    /**
     * An accessor for creating requests from the Braintree collection.
     *
     * @return the resource collection
     */
    public Braintree braintree() {
      // Returns a new, field-less Braintree collection on every call.
      return new Braintree();
    }

    /**
     * The "braintree" collection of methods.
     */
    public class Braintree {

      /**
       * Remote GET method
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public AdminCancel adminCancel(java.lang.String adminkey, java.lang.Long userid) throws IOException {
        // Both arguments are required, and both end up as path segments rather than query
        // parameters, because their names match the placeholders in REST_PATH.
        AdminCancel result = new AdminCancel(adminkey, userid);
        initialize(result);
        return result;
      }

      public class AdminCancel extends GendrRequest<BaseResponse> {

        private static final String REST_PATH = "payment/admin/{adminkey}/{userid}";

        /**
         * Remote GET method
         *
         * @param adminkey
         * @param userid
         */
        protected AdminCancel(java.lang.String adminkey, java.lang.Long userid) {
          // A GET with no body; the reply still parses into BaseResponse.
          super(Gendr.this, "GET", REST_PATH, null, BaseResponse.class);
          this.adminkey = com.google.api.client.util.Preconditions.checkNotNull(adminkey, "Required parameter adminkey must be specified.");
          // Long is boxed, so a missing id is caught here as null rather than being silently sent
          // as zero.
          this.userid = com.google.api.client.util.Preconditions.checkNotNull(userid, "Required parameter userid must be specified.");
        }

        /**
         * Declared public here so a caller can send this same URL as HTTP HEAD and get the status
         * and headers without a body to parse.
         */
        @Override
        public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
          return super.executeUsingHead();
        }

        /**
         * Builds the HEAD variant without sending it, so the caller can inspect or adjust the
         * HttpRequest before executing it.
         */
        @Override
        public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
          return super.buildHttpRequestUsingHead();
        }

        @Override
        public AdminCancel setAlt(java.lang.String alt) {
          return (AdminCancel) super.setAlt(alt);
        }

        @Override
        public AdminCancel setFields(java.lang.String fields) {
          return (AdminCancel) super.setFields(fields);
        }

        @Override
        public AdminCancel setKey(java.lang.String key) {
          return (AdminCancel) super.setKey(key);
        }

        @Override
        public AdminCancel setOauthToken(java.lang.String oauthToken) {
          return (AdminCancel) super.setOauthToken(oauthToken);
        }

        @Override
        public AdminCancel setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (AdminCancel) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public AdminCancel setQuotaUser(java.lang.String quotaUser) {
          return (AdminCancel) super.setQuotaUser(quotaUser);
        }

        @Override
        public AdminCancel setUserIp(java.lang.String userIp) {
          return (AdminCancel) super.setUserIp(userIp);
        }

        /**
         * Fills the {adminkey} segment. Because it sits in the path, its value is part of the URL
         * itself rather than a query parameter.
         */
        @com.google.api.client.util.Key
        private java.lang.String adminkey;

        public java.lang.String getAdminkey() {
          return adminkey;
        }

        public AdminCancel setAdminkey(java.lang.String adminkey) {
          this.adminkey = adminkey;
          return this;
        }

        /**
         * Fills the {userid} segment; for example, 7 becomes the text 7 in the URL.
         */
        @com.google.api.client.util.Key
        private java.lang.Long userid;

        public java.lang.Long getUserid() {
          return userid;
        }

        public AdminCancel setUserid(java.lang.Long userid) {
          this.userid = userid;
          return this;
        }

        @Override
        public AdminCancel set(String parameterName, Object value) {
          return (AdminCancel) super.set(parameterName, value);
        }
      }

      /**
       * Remote DELETE method
       *
       * This is where you cancel only the email account cancellation service.
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public CancelEmailAccountSubscription cancelEmailAccountSubscription() throws IOException {
        // Takes no arguments and builds a DELETE with no body and no request-specific parameters,
        // only whatever the global settings add.
        CancelEmailAccountSubscription result = new CancelEmailAccountSubscription();
        initialize(result);
        return result;
      }

      public class CancelEmailAccountSubscription extends GendrRequest<BaseResponse> {

        /**
         * Same path as ProcessEmailAccount below. The DELETE verb alone tells cancelling apart
         * from subscribing, so changing either verb would merge the two operations.
         */
        private static final String REST_PATH = "payment/braintree/emailaccount";

        /**
         * Remote DELETE method
         *
         * This is where you cancel only the email account cancellation service.
         */
        protected CancelEmailAccountSubscription() {
          // DELETE with a null body; the reply still parses into BaseResponse.
          super(Gendr.this, "DELETE", REST_PATH, null, BaseResponse.class);
        }

        @Override
        public CancelEmailAccountSubscription setAlt(java.lang.String alt) {
          return (CancelEmailAccountSubscription) super.setAlt(alt);
        }

        @Override
        public CancelEmailAccountSubscription setFields(java.lang.String fields) {
          return (CancelEmailAccountSubscription) super.setFields(fields);
        }

        @Override
        public CancelEmailAccountSubscription setKey(java.lang.String key) {
          return (CancelEmailAccountSubscription) super.setKey(key);
        }

        @Override
        public CancelEmailAccountSubscription setOauthToken(java.lang.String oauthToken) {
          return (CancelEmailAccountSubscription) super.setOauthToken(oauthToken);
        }

        @Override
        public CancelEmailAccountSubscription setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (CancelEmailAccountSubscription) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public CancelEmailAccountSubscription setQuotaUser(java.lang.String quotaUser) {
          return (CancelEmailAccountSubscription) super.setQuotaUser(quotaUser);
        }

        @Override
        public CancelEmailAccountSubscription setUserIp(java.lang.String userIp) {
          return (CancelEmailAccountSubscription) super.setUserIp(userIp);
        }

        @Override
        public CancelEmailAccountSubscription set(String parameterName, Object value) {
          return (CancelEmailAccountSubscription) super.set(parameterName, value);
        }
      }

      /**
       * Remote DELETE method
       *
       * This is where you cancel only the FB account cancellation service.
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public CancelFBAccountSubscription cancelFBAccountSubscription() throws IOException {
        // Takes no arguments, like the email cancellation, and targets the Facebook account path
        // instead.
        CancelFBAccountSubscription result = new CancelFBAccountSubscription();
        initialize(result);
        return result;
      }

      public class CancelFBAccountSubscription extends GendrRequest<BaseResponse> {

        /**
         * Shares its path with ProcessFBAccount; the DELETE here and the POST there are the only
         * difference.
         */
        private static final String REST_PATH = "payment/braintree/facebookaccount";

        /**
         * Remote DELETE method
         *
         * This is where you cancel only the FB account cancellation service.
         */
        protected CancelFBAccountSubscription() {
          // A body-less DELETE whose reply is read as BaseResponse.
          super(Gendr.this, "DELETE", REST_PATH, null, BaseResponse.class);
        }

        @Override
        public CancelFBAccountSubscription setAlt(java.lang.String alt) {
          return (CancelFBAccountSubscription) super.setAlt(alt);
        }

        @Override
        public CancelFBAccountSubscription setFields(java.lang.String fields) {
          return (CancelFBAccountSubscription) super.setFields(fields);
        }

        @Override
        public CancelFBAccountSubscription setKey(java.lang.String key) {
          return (CancelFBAccountSubscription) super.setKey(key);
        }

        @Override
        public CancelFBAccountSubscription setOauthToken(java.lang.String oauthToken) {
          return (CancelFBAccountSubscription) super.setOauthToken(oauthToken);
        }

        @Override
        public CancelFBAccountSubscription setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (CancelFBAccountSubscription) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public CancelFBAccountSubscription setQuotaUser(java.lang.String quotaUser) {
          return (CancelFBAccountSubscription) super.setQuotaUser(quotaUser);
        }

        @Override
        public CancelFBAccountSubscription setUserIp(java.lang.String userIp) {
          return (CancelFBAccountSubscription) super.setUserIp(userIp);
        }

        @Override
        public CancelFBAccountSubscription set(String parameterName, Object value) {
          return (CancelFBAccountSubscription) super.set(parameterName, value);
        }
      }

      /**
       * Remote GET method
       *
       * This is for getting the client token, which is used in the Braintree APIs
       *
       * @return resulting BraintreeClientTokenResponse
       * @throws IOException
       */
      public GetClientToken getClientToken() throws IOException {
        // The factory takes no arguments; customerId is optional and is sent only if it is set
        // later through setCustomerId.
        GetClientToken result = new GetClientToken();
        initialize(result);
        return result;
      }

      public class GetClientToken extends GendrRequest<BraintreeClientTokenResponse> {

        /**
         * A fixed path; the one optional parameter, if set, goes into the query string.
         */
        private static final String REST_PATH = "payment/braintree/clienttoken";

        /**
         * Remote GET method
         *
         * This is for getting the client token, which is used in the Braintree APIs
         */
        protected GetClientToken() {
          // Unlike the other Braintree calls, the reply parses into BraintreeClientTokenResponse
          // rather than BaseResponse.
          super(Gendr.this, "GET", REST_PATH, null, BraintreeClientTokenResponse.class);
        }

        @Override
        public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
          return super.executeUsingHead();
        }

        @Override
        public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
          return super.buildHttpRequestUsingHead();
        }

        @Override
        public GetClientToken setAlt(java.lang.String alt) {
          return (GetClientToken) super.setAlt(alt);
        }

        @Override
        public GetClientToken setFields(java.lang.String fields) {
          return (GetClientToken) super.setFields(fields);
        }

        @Override
        public GetClientToken setKey(java.lang.String key) {
          return (GetClientToken) super.setKey(key);
        }

        @Override
        public GetClientToken setOauthToken(java.lang.String oauthToken) {
          return (GetClientToken) super.setOauthToken(oauthToken);
        }

        @Override
        public GetClientToken setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (GetClientToken) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GetClientToken setQuotaUser(java.lang.String quotaUser) {
          return (GetClientToken) super.setQuotaUser(quotaUser);
        }

        @Override
        public GetClientToken setUserIp(java.lang.String userIp) {
          return (GetClientToken) super.setUserIp(userIp);
        }

        /**
         * Optional, and not checked anywhere: left null, it is omitted from the URL; once set, it
         * is sent as the query parameter customerId.
         */
        @com.google.api.client.util.Key
        private java.lang.String customerId;

        public java.lang.String getCustomerId() {
          return customerId;
        }

        public GetClientToken setCustomerId(java.lang.String customerId) {
          this.customerId = customerId;
          return this;
        }

        @Override
        public GetClientToken set(String parameterName, Object value) {
          return (GetClientToken) super.set(parameterName, value);
        }
      }

      /**
       * Remote POST method
       *
       * This is where you register the specified user to an email account subscription service.
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public ProcessEmailAccount processEmailAccount(java.lang.String paymentMethodNonce, java.lang.Long userID) throws IOException {
        // Both values are required, and both travel as query parameters on a POST that has no
        // body.
        ProcessEmailAccount result = new ProcessEmailAccount(paymentMethodNonce, userID);
        initialize(result);
        return result;
      }

      public class ProcessEmailAccount extends GendrRequest<BaseResponse> {

        /**
         * Same path as CancelEmailAccountSubscription; here the verb is POST.
         */
        private static final String REST_PATH = "payment/braintree/emailaccount";

        /**
         * Remote POST method
         *
         * This is where you register the specified user to an email account subscription service.
         *
         * @param paymentMethodNonce
         * @param userID
         */
        protected ProcessEmailAccount(java.lang.String paymentMethodNonce, java.lang.Long userID) {
          // The body is null, so the nonce and the id are visible in the request URL rather than
          // in a payload.
          super(Gendr.this, "POST", REST_PATH, null, BaseResponse.class);
          this.paymentMethodNonce = com.google.api.client.util.Preconditions.checkNotNull(paymentMethodNonce, "Required parameter paymentMethodNonce must be specified.");
          // Checks run in argument order, so if both values are null the error names
          // paymentMethodNonce.
          this.userID = com.google.api.client.util.Preconditions.checkNotNull(userID, "Required parameter userID must be specified.");
        }

        @Override
        public ProcessEmailAccount setAlt(java.lang.String alt) {
          return (ProcessEmailAccount) super.setAlt(alt);
        }

        @Override
        public ProcessEmailAccount setFields(java.lang.String fields) {
          return (ProcessEmailAccount) super.setFields(fields);
        }

        @Override
        public ProcessEmailAccount setKey(java.lang.String key) {
          return (ProcessEmailAccount) super.setKey(key);
        }

        @Override
        public ProcessEmailAccount setOauthToken(java.lang.String oauthToken) {
          return (ProcessEmailAccount) super.setOauthToken(oauthToken);
        }

        @Override
        public ProcessEmailAccount setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (ProcessEmailAccount) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public ProcessEmailAccount setQuotaUser(java.lang.String quotaUser) {
          return (ProcessEmailAccount) super.setQuotaUser(quotaUser);
        }

        @Override
        public ProcessEmailAccount setUserIp(java.lang.String userIp) {
          return (ProcessEmailAccount) super.setUserIp(userIp);
        }

        /**
         * Sent as the query parameter paymentMethodNonce.
         */
        @com.google.api.client.util.Key
        private java.lang.String paymentMethodNonce;

        public java.lang.String getPaymentMethodNonce() {
          return paymentMethodNonce;
        }

        public ProcessEmailAccount setPaymentMethodNonce(java.lang.String paymentMethodNonce) {
          this.paymentMethodNonce = paymentMethodNonce;
          return this;
        }

        /**
         * Sent as the query parameter userID, with the capital letters kept exactly as in the
         * field name.
         */
        @com.google.api.client.util.Key
        private java.lang.Long userID;

        public java.lang.Long getUserID() {
          return userID;
        }

        public ProcessEmailAccount setUserID(java.lang.Long userID) {
          this.userID = userID;
          return this;
        }

        @Override
        public ProcessEmailAccount set(String parameterName, Object value) {
          return (ProcessEmailAccount) super.set(parameterName, value);
        }
      }

      /**
       * Remote POST method
       *
       * This is where you register the specified user to a facebook subscription service.
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public ProcessFBAccount processFBAccount(java.lang.String fbTOken, java.lang.String paymentMethodNonce) throws IOException {
        // The token comes first and the nonce second, the reverse of processEmailAccount, where
        // the nonce comes first. Both are Strings here, so swapping them still compiles and sends
        // each value under the other's name.
        ProcessFBAccount result = new ProcessFBAccount(fbTOken, paymentMethodNonce);
        initialize(result);
        return result;
      }

      public class ProcessFBAccount extends GendrRequest<BaseResponse> {

        /**
         * Shares its path with CancelFBAccountSubscription; the POST verb makes this the
         * subscribing call.
         */
        private static final String REST_PATH = "payment/braintree/facebookaccount";

        /**
         * Remote POST method
         *
         * This is where you register the specified user to a facebook subscription service.
         *
         * @param fbTOken
         * @param paymentMethodNonce
         */
        protected ProcessFBAccount(java.lang.String fbTOken, java.lang.String paymentMethodNonce) {
          // A body-less POST; both values go into the query string.
          super(Gendr.this, "POST", REST_PATH, null, BaseResponse.class);
          this.fbTOken = com.google.api.client.util.Preconditions.checkNotNull(fbTOken, "Required parameter fbTOken must be specified.");
          // The token is checked before the nonce, so if both are null the error names fbTOken.
          this.paymentMethodNonce = com.google.api.client.util.Preconditions.checkNotNull(paymentMethodNonce, "Required parameter paymentMethodNonce must be specified.");
        }

        @Override
        public ProcessFBAccount setAlt(java.lang.String alt) {
          return (ProcessFBAccount) super.setAlt(alt);
        }

        @Override
        public ProcessFBAccount setFields(java.lang.String fields) {
          return (ProcessFBAccount) super.setFields(fields);
        }

        @Override
        public ProcessFBAccount setKey(java.lang.String key) {
          return (ProcessFBAccount) super.setKey(key);
        }

        @Override
        public ProcessFBAccount setOauthToken(java.lang.String oauthToken) {
          return (ProcessFBAccount) super.setOauthToken(oauthToken);
        }

        @Override
        public ProcessFBAccount setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (ProcessFBAccount) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public ProcessFBAccount setQuotaUser(java.lang.String quotaUser) {
          return (ProcessFBAccount) super.setQuotaUser(quotaUser);
        }

        @Override
        public ProcessFBAccount setUserIp(java.lang.String userIp) {
          return (ProcessFBAccount) super.setUserIp(userIp);
        }

        /**
         * The wire name is the field name exactly as spelled, fbTOken, so any rename must be
         * matched on the server side.
         */
        @com.google.api.client.util.Key
        private java.lang.String fbTOken;

        public java.lang.String getFbTOken() {
          return fbTOken;
        }

        public ProcessFBAccount setFbTOken(java.lang.String fbTOken) {
          this.fbTOken = fbTOken;
          return this;
        }

        /**
         * Same parameter name as in ProcessEmailAccount, but a separate field, so setting it on
         * one request does not affect the other.
         */
        @com.google.api.client.util.Key
        private java.lang.String paymentMethodNonce;

        public java.lang.String getPaymentMethodNonce() {
          return paymentMethodNonce;
        }

        public ProcessFBAccount setPaymentMethodNonce(java.lang.String paymentMethodNonce) {
          this.paymentMethodNonce = paymentMethodNonce;
          return this;
        }

        @Override
        public ProcessFBAccount set(String parameterName, Object value) {
          return (ProcessFBAccount) super.set(parameterName, value);
        }
      }

    }
    /**
     * An accessor for creating requests from the Inappbilling collection.
     *
     * @return the resource collection
     */
    public Inappbilling inappbilling() {
      // Offers the same two cancel operations as Braintree on its own paths. Its two payment calls
      // take request bodies instead of query parameters.
      return new Inappbilling();
    }

    /**
     * The "inappbilling" collection of methods.
     */
    public class Inappbilling {

      /**
       * Remote DELETE method
       *
       * This is where you cancel only the email account cancellation service.
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public CancelEmailAccountSubscription cancelEmailAccountSubscription() throws IOException {
        // Returns a different class from Braintree.CancelEmailAccountSubscription despite the same
        // simple name, so code that refers to both must qualify them through their collections.
        CancelEmailAccountSubscription result = new CancelEmailAccountSubscription();
        initialize(result);
        return result;
      }

      public class CancelEmailAccountSubscription extends GendrRequest<BaseResponse> {

        /**
         * Differs from the Braintree cancellation path only in the segment after payment, so it is
         * routed to the in-app billing side.
         */
        private static final String REST_PATH = "payment/inappbilling/emailaccount";

        /**
         * Remote DELETE method
         *
         * This is where you cancel only the email account cancellation service.
         */
        protected CancelEmailAccountSubscription() {
          // A body-less DELETE read as BaseResponse, like its Braintree counterpart.
          super(Gendr.this, "DELETE", REST_PATH, null, BaseResponse.class);
        }

        @Override
        public CancelEmailAccountSubscription setAlt(java.lang.String alt) {
          return (CancelEmailAccountSubscription) super.setAlt(alt);
        }

        @Override
        public CancelEmailAccountSubscription setFields(java.lang.String fields) {
          return (CancelEmailAccountSubscription) super.setFields(fields);
        }

        @Override
        public CancelEmailAccountSubscription setKey(java.lang.String key) {
          return (CancelEmailAccountSubscription) super.setKey(key);
        }

        @Override
        public CancelEmailAccountSubscription setOauthToken(java.lang.String oauthToken) {
          return (CancelEmailAccountSubscription) super.setOauthToken(oauthToken);
        }

        @Override
        public CancelEmailAccountSubscription setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (CancelEmailAccountSubscription) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public CancelEmailAccountSubscription setQuotaUser(java.lang.String quotaUser) {
          return (CancelEmailAccountSubscription) super.setQuotaUser(quotaUser);
        }

        @Override
        public CancelEmailAccountSubscription setUserIp(java.lang.String userIp) {
          return (CancelEmailAccountSubscription) super.setUserIp(userIp);
        }

        @Override
        public CancelEmailAccountSubscription set(String parameterName, Object value) {
          return (CancelEmailAccountSubscription) super.set(parameterName, value);
        }
      }

      /**
       * Remote DELETE method
       *
       * This is where you cancel only the FB account cancellation service.
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public CancelFBAccountSubscription cancelFBAccountSubscription() throws IOException {
        // Returns Inappbilling.CancelFBAccountSubscription, not the Braintree class of the same
        // name.
        CancelFBAccountSubscription result = new CancelFBAccountSubscription();
        initialize(result);
        return result;
      }

      public class CancelFBAccountSubscription extends GendrRequest<BaseResponse> {

        /**
         * The in-app billing counterpart of the Braintree Facebook cancellation path.
         */
        private static final String REST_PATH = "payment/inappbilling/facebookaccount";

        /**
         * Remote DELETE method
         *
         * This is where you cancel only the FB account cancellation service.
         */
        protected CancelFBAccountSubscription() {
          // DELETE with no body or request-specific parameters.
          super(Gendr.this, "DELETE", REST_PATH, null, BaseResponse.class);
        }

        @Override
        public CancelFBAccountSubscription setAlt(java.lang.String alt) {
          return (CancelFBAccountSubscription) super.setAlt(alt);
        }

        @Override
        public CancelFBAccountSubscription setFields(java.lang.String fields) {
          return (CancelFBAccountSubscription) super.setFields(fields);
        }

        @Override
        public CancelFBAccountSubscription setKey(java.lang.String key) {
          return (CancelFBAccountSubscription) super.setKey(key);
        }

        @Override
        public CancelFBAccountSubscription setOauthToken(java.lang.String oauthToken) {
          return (CancelFBAccountSubscription) super.setOauthToken(oauthToken);
        }

        @Override
        public CancelFBAccountSubscription setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (CancelFBAccountSubscription) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public CancelFBAccountSubscription setQuotaUser(java.lang.String quotaUser) {
          return (CancelFBAccountSubscription) super.setQuotaUser(quotaUser);
        }

        @Override
        public CancelFBAccountSubscription setUserIp(java.lang.String userIp) {
          return (CancelFBAccountSubscription) super.setUserIp(userIp);
        }

        @Override
        public CancelFBAccountSubscription set(String parameterName, Object value) {
          return (CancelFBAccountSubscription) super.set(parameterName, value);
        }
      }

      /**
       * Remote POST method
       *
       * This is where you register the specified user to an email account subscription service.
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public EmailPaymentProcess emailPaymentProcess(InAppBillingPaymentEmailProcessRequest content) throws IOException {
        // Takes the whole InAppBillingPaymentEmailProcessRequest as a body, whereas the Braintree
        // email processing sends its values as query parameters.
        EmailPaymentProcess result = new EmailPaymentProcess(content);
        initialize(result);
        return result;
      }

      public class EmailPaymentProcess extends GendrRequest<BaseResponse> {

        /**
         * Ends in email, not emailaccount, so it does not share a path with the cancel request in
         * this collection, unlike the Braintree pair.
         */
        private static final String REST_PATH = "payment/inappbilling/email";

        /**
         * Remote POST method
         *
         * This is where you register the specified user to an email account subscription service.
         *
         * @param content the {@link InAppBillingPaymentEmailProcessRequest}
         */
        protected EmailPaymentProcess(InAppBillingPaymentEmailProcessRequest content) {
          // The body object is passed through unchecked; only the body's own type decides what
          // gets sent.
          super(Gendr.this, "POST", REST_PATH, content, BaseResponse.class);
        }

        @Override
        public EmailPaymentProcess setAlt(java.lang.String alt) {
          return (EmailPaymentProcess) super.setAlt(alt);
        }

        @Override
        public EmailPaymentProcess setFields(java.lang.String fields) {
          return (EmailPaymentProcess) super.setFields(fields);
        }

        @Override
        public EmailPaymentProcess setKey(java.lang.String key) {
          return (EmailPaymentProcess) super.setKey(key);
        }

        @Override
        public EmailPaymentProcess setOauthToken(java.lang.String oauthToken) {
          return (EmailPaymentProcess) super.setOauthToken(oauthToken);
        }

        @Override
        public EmailPaymentProcess setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (EmailPaymentProcess) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public EmailPaymentProcess setQuotaUser(java.lang.String quotaUser) {
          return (EmailPaymentProcess) super.setQuotaUser(quotaUser);
        }

        @Override
        public EmailPaymentProcess setUserIp(java.lang.String userIp) {
          return (EmailPaymentProcess) super.setUserIp(userIp);
        }

        @Override
        public EmailPaymentProcess set(String parameterName, Object value) {
          return (EmailPaymentProcess) super.set(parameterName, value);
        }
      }

      /**
       * Remote POST method
       *
       * This is where you register the specified user to a facebook subscription service.
       *
       * @return resulting BaseResponse
       * @throws IOException
       */
      public FacebookPaymentProcess facebookPaymentProcess(InAppBillingPaymentFacebookProcessRequest content) throws IOException {
        // Body-based, like emailPaymentProcess, but with the Facebook request type.
        FacebookPaymentProcess result = new FacebookPaymentProcess(content);
        initialize(result);
        return result;
      }

      public class FacebookPaymentProcess extends GendrRequest<BaseResponse> {

        /**
         * Ends in facebook, not facebookaccount, so it is separate from this collection's cancel
         * path.
         */
        private static final String REST_PATH = "payment/inappbilling/facebook";

        /**
         * Remote POST method
         *
         * This is where you register the specified user to a facebook subscription service.
         *
         * @param content the {@link InAppBillingPaymentFacebookProcessRequest}
         */
        protected FacebookPaymentProcess(InAppBillingPaymentFacebookProcessRequest content) {
          // POST with an InAppBillingPaymentFacebookProcessRequest body, parsed back as
          // BaseResponse.
          super(Gendr.this, "POST", REST_PATH, content, BaseResponse.class);
        }

        @Override
        public FacebookPaymentProcess setAlt(java.lang.String alt) {
          return (FacebookPaymentProcess) super.setAlt(alt);
        }

        @Override
        public FacebookPaymentProcess setFields(java.lang.String fields) {
          return (FacebookPaymentProcess) super.setFields(fields);
        }

        @Override
        public FacebookPaymentProcess setKey(java.lang.String key) {
          return (FacebookPaymentProcess) super.setKey(key);
        }

        @Override
        public FacebookPaymentProcess setOauthToken(java.lang.String oauthToken) {
          return (FacebookPaymentProcess) super.setOauthToken(oauthToken);
        }

        @Override
        public FacebookPaymentProcess setPrettyPrint(java.lang.Boolean prettyPrint) {
          return (FacebookPaymentProcess) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public FacebookPaymentProcess setQuotaUser(java.lang.String quotaUser) {
          return (FacebookPaymentProcess) super.setQuotaUser(quotaUser);
        }

        @Override
        public FacebookPaymentProcess setUserIp(java.lang.String userIp) {
          return (FacebookPaymentProcess) super.setUserIp(userIp);
        }

        @Override
        public FacebookPaymentProcess set(String parameterName, Object value) {
          return (FacebookPaymentProcess) super.set(parameterName, value);
        }
      }

    }
  }

  /**
   * An accessor for creating requests from the Rating collection.
   *
   * @return the resource collection
   */
  public Rating rating() {
    // Returns a new Rating collection on every call; it holds nothing but its link to this client.
    return new Rating();
  }

  /**
   * The "rating" collection of methods.
   */
  public class Rating {

    /**
     * Remote GET method
     *
     * Returns the rating feed for the specified count
     *
     * @return resulting GetRatingFeedCollectionEndpointResponse
     * @throws IOException
     */
    public GetRatingFeedCollection getRatingFeedCollection(java.lang.Integer count) throws IOException {
      // Only count is required. sinceId, maxId and paginationId start as null and are added
      // through their setters.
      GetRatingFeedCollection result = new GetRatingFeedCollection(count);
      initialize(result);
      return result;
    }

    public class GetRatingFeedCollection extends GendrRequest<GetRatingFeedCollectionEndpointResponse> {

      /**
       * A fixed path with no placeholders, so count and every optional setting go into the query
       * string.
       */
      private static final String REST_PATH = "ratingFeedCollection";

      /**
       * Remote GET method
       *
       * Returns the rating feed for the specified count
       *
       * @param count
       */
      protected GetRatingFeedCollection(java.lang.Integer count) {
        super(Gendr.this, "GET", REST_PATH, null, GetRatingFeedCollectionEndpointResponse.class);
        // A null count throws here; the optional fields are not checked anywhere.
        this.count = com.google.api.client.util.Preconditions.checkNotNull(count, "Required parameter count must be specified.");
      }

      /**
       * Public HEAD variant, as for the other GET requests, for checking the status without
       * reading the feed body.
       */
      @Override
      public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
        return super.executeUsingHead();
      }

      @Override
      public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
        return super.buildHttpRequestUsingHead();
      }

      @Override
      public GetRatingFeedCollection setAlt(java.lang.String alt) {
        return (GetRatingFeedCollection) super.setAlt(alt);
      }

      @Override
      public GetRatingFeedCollection setFields(java.lang.String fields) {
        return (GetRatingFeedCollection) super.setFields(fields);
      }

      @Override
      public GetRatingFeedCollection setKey(java.lang.String key) {
        return (GetRatingFeedCollection) super.setKey(key);
      }

      @Override
      public GetRatingFeedCollection setOauthToken(java.lang.String oauthToken) {
        return (GetRatingFeedCollection) super.setOauthToken(oauthToken);
      }

      @Override
      public GetRatingFeedCollection setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (GetRatingFeedCollection) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public GetRatingFeedCollection setQuotaUser(java.lang.String quotaUser) {
        return (GetRatingFeedCollection) super.setQuotaUser(quotaUser);
      }

      @Override
      public GetRatingFeedCollection setUserIp(java.lang.String userIp) {
        return (GetRatingFeedCollection) super.setUserIp(userIp);
      }

      /**
       * With count 20 and sinceId 5 set, the URL carries count=20 and sinceId=5 as query
       * parameters, while maxId and paginationId, still null, are left out.
       */
      @com.google.api.client.util.Key
      private java.lang.Integer count;

      public java.lang.Integer getCount() {
        return count;
      }

      public GetRatingFeedCollection setCount(java.lang.Integer count) {
        this.count = count;
        return this;
      }

      /**
       * Optional. The code sets no relationship between sinceId and maxId; it sends whatever the
       * caller sets.
       */
      @com.google.api.client.util.Key
      private java.lang.Long sinceId;

      public java.lang.Long getSinceId() {
        return sinceId;
      }

      public GetRatingFeedCollection setSinceId(java.lang.Long sinceId) {
        this.sinceId = sinceId;
        return this;
      }

      /**
       * Optional, and a String unlike the two Long ids, so it is passed through as the caller
       * supplies it.
       */
      @com.google.api.client.util.Key
      private java.lang.String paginationId;

      public java.lang.String getPaginationId() {
        return paginationId;
      }

      public GetRatingFeedCollection setPaginationId(java.lang.String paginationId) {
        this.paginationId = paginationId;
        return this;
      }

      /**
       * Optional; when null, it adds nothing to the URL.
       */
      @com.google.api.client.util.Key
      private java.lang.Long maxId;

      public java.lang.Long getMaxId() {
        return maxId;
      }

      public GetRatingFeedCollection setMaxId(java.lang.Long maxId) {
        this.maxId = maxId;
        return this;
      }

      @Override
      public GetRatingFeedCollection set(String parameterName, Object value) {
        return (GetRatingFeedCollection) super.set(parameterName, value);
      }
    }

    /**
     * Remote POST method
     *
     * Rates one or more users
     *
     * @return resulting BaseResponse
     * @throws IOException
     */
    public RateUsers rateUsers(RateUsersRequest content) throws IOException {
      // The ratings travel in the RateUsersRequest body, so a single call can carry whatever that
      // object holds.
      RateUsers result = new RateUsers(content);
      initialize(result);
      return result;
    }

    public class RateUsers extends GendrRequest<BaseResponse> {

      /**
       * The shortest rating path; GetRatingFeedCollection uses a separate path rather than a GET
       * on this one.
       */
      private static final String REST_PATH = "rating";

      /**
       * Remote POST method
       *
       * Rates one or more users
       *
       * @param content the {@link RateUsersRequest}
       */
      protected RateUsers(RateUsersRequest content) {
        // POST with a body, read back as BaseResponse.
        super(Gendr.this, "POST", REST_PATH, content, BaseResponse.class);
      }

      @Override
      public RateUsers setAlt(java.lang.String alt) {
        return (RateUsers) super.setAlt(alt);
      }

      @Override
      public RateUsers setFields(java.lang.String fields) {
        return (RateUsers) super.setFields(fields);
      }

      @Override
      public RateUsers setKey(java.lang.String key) {
        return (RateUsers) super.setKey(key);
      }

      @Override
      public RateUsers setOauthToken(java.lang.String oauthToken) {
        return (RateUsers) super.setOauthToken(oauthToken);
      }

      @Override
      public RateUsers setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (RateUsers) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public RateUsers setQuotaUser(java.lang.String quotaUser) {
        return (RateUsers) super.setQuotaUser(quotaUser);
      }

      @Override
      public RateUsers setUserIp(java.lang.String userIp) {
        return (RateUsers) super.setUserIp(userIp);
      }

      @Override
      public RateUsers set(String parameterName, Object value) {
        return (RateUsers) super.set(parameterName, value);
      }
    }

  }

  /**
   * An accessor for creating requests from the Session collection.
   *
   * @return the resource collection
   */
  public Session session() {
    // Returns a new Session collection on every call.
    return new Session();
  }

  /**
   * The "session" collection of methods.
   */
  public class Session {

    /**
     * Remote DELETE method
     *
     * Attempt to invalidate the session for the specified device
     *
     * @return resulting BaseResponse
     * @throws IOException
     */
    public InvalidateForDevice invalidateForDevice() throws IOException {
      // Takes no arguments; the DELETE identifies nothing in its own URL or body, so what it acts
      // on depends on the settings applied to every request.
      InvalidateForDevice result = new InvalidateForDevice();
      initialize(result);
      return result;
    }

    public class InvalidateForDevice extends GendrRequest<BaseResponse> {

      /**
       * The same single-segment style as the user path; here it stands alone, with no parameters.
       */
      private static final String REST_PATH = "session";

      /**
       * Remote DELETE method
       *
       * Attempt to invalidate the session for the specified device
       */
      protected InvalidateForDevice() {
        // A body-less DELETE read as BaseResponse.
        super(Gendr.this, "DELETE", REST_PATH, null, BaseResponse.class);
      }

      @Override
      public InvalidateForDevice setAlt(java.lang.String alt) {
        return (InvalidateForDevice) super.setAlt(alt);
      }

      @Override
      public InvalidateForDevice setFields(java.lang.String fields) {
        return (InvalidateForDevice) super.setFields(fields);
      }

      @Override
      public InvalidateForDevice setKey(java.lang.String key) {
        return (InvalidateForDevice) super.setKey(key);
      }

      @Override
      public InvalidateForDevice setOauthToken(java.lang.String oauthToken) {
        return (InvalidateForDevice) super.setOauthToken(oauthToken);
      }

      @Override
      public InvalidateForDevice setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (InvalidateForDevice) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public InvalidateForDevice setQuotaUser(java.lang.String quotaUser) {
        return (InvalidateForDevice) super.setQuotaUser(quotaUser);
      }

      @Override
      public InvalidateForDevice setUserIp(java.lang.String userIp) {
        return (InvalidateForDevice) super.setUserIp(userIp);
      }

      @Override
      public InvalidateForDevice set(String parameterName, Object value) {
        return (InvalidateForDevice) super.set(parameterName, value);
      }
    }

  }

  /**
   * An accessor for creating requests from the User collection.
   *
   * @return the resource collection
   */
  public User user() {
    // Returns a new User collection on every call; its factories cover reading and writing the
    // profile, preferences and location.
    return new User();
  }

  /**
   * The "user" collection of methods.
   */
  public class User {

    /**
     * Remote GET method
     *
     * Returns the distance between the logged-in user and the other user
     *
     * @return resulting UserLocationsDistanceDTO
     * @throws IOException
     */
    public GetDistanceBetweenLoggedInUserAndOther getDistanceBetweenLoggedInUserAndOther(java.lang.Long userID) throws IOException {
      // The id is required and is placed in the path, not the query string.
      GetDistanceBetweenLoggedInUserAndOther result = new GetDistanceBetweenLoggedInUserAndOther(userID);
      initialize(result);
      return result;
    }

    public class GetDistanceBetweenLoggedInUserAndOther extends GendrRequest<UserLocationsDistanceDTO> {

      /**
       * The {userID} placeholder takes the field of the same name; for example, userID 42 expands
       * to user/42/distance under the base URL.
       */
      private static final String REST_PATH = "user/{userID}/distance";

      /**
       * Remote GET method
       *
       * Returns the distance between the logged-in user and the other user
       *
       * @param userID
       */
      protected GetDistanceBetweenLoggedInUserAndOther(java.lang.Long userID) {
        super(Gendr.this, "GET", REST_PATH, null, UserLocationsDistanceDTO.class);
        // A null id is rejected here, because the path can't be expanded meaningfully without it.
        this.userID = com.google.api.client.util.Preconditions.checkNotNull(userID, "Required parameter userID must be specified.");
      }

      /**
       * Public HEAD variant of this GET, as on the other read requests.
       */
      @Override
      public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
        return super.executeUsingHead();
      }

      @Override
      public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
        return super.buildHttpRequestUsingHead();
      }

      @Override
      public GetDistanceBetweenLoggedInUserAndOther setAlt(java.lang.String alt) {
        return (GetDistanceBetweenLoggedInUserAndOther) super.setAlt(alt);
      }

      @Override
      public GetDistanceBetweenLoggedInUserAndOther setFields(java.lang.String fields) {
        return (GetDistanceBetweenLoggedInUserAndOther) super.setFields(fields);
      }

      @Override
      public GetDistanceBetweenLoggedInUserAndOther setKey(java.lang.String key) {
        return (GetDistanceBetweenLoggedInUserAndOther) super.setKey(key);
      }

      @Override
      public GetDistanceBetweenLoggedInUserAndOther setOauthToken(java.lang.String oauthToken) {
        return (GetDistanceBetweenLoggedInUserAndOther) super.setOauthToken(oauthToken);
      }

      @Override
      public GetDistanceBetweenLoggedInUserAndOther setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (GetDistanceBetweenLoggedInUserAndOther) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public GetDistanceBetweenLoggedInUserAndOther setQuotaUser(java.lang.String quotaUser) {
        return (GetDistanceBetweenLoggedInUserAndOther) super.setQuotaUser(quotaUser);
      }

      @Override
      public GetDistanceBetweenLoggedInUserAndOther setUserIp(java.lang.String userIp) {
        return (GetDistanceBetweenLoggedInUserAndOther) super.setUserIp(userIp);
      }

      /**
       * Fills the {userID} path segment. Renaming the field without changing the placeholder would
       * leave the segment unfilled and send the id as a query parameter instead.
       */
      @com.google.api.client.util.Key
      private java.lang.Long userID;

      public java.lang.Long getUserID() {
        return userID;
      }

      public GetDistanceBetweenLoggedInUserAndOther setUserID(java.lang.Long userID) {
        this.userID = userID;
        return this;
      }

      @Override
      public GetDistanceBetweenLoggedInUserAndOther set(String parameterName, Object value) {
        return (GetDistanceBetweenLoggedInUserAndOther) super.set(parameterName, value);
      }
    }

    /**
     * Remote GET method
     *
     * Returns the preferences for the logged in user
     *
     * @return resulting UserPreferencesResponse
     * @throws IOException
     */
    public GetPreferencesForMe getPreferencesForMe() throws IOException {
      // Takes no arguments; it reads the same path that UpdatePreferences writes to.
      GetPreferencesForMe result = new GetPreferencesForMe();
      initialize(result);
      return result;
    }

    public class GetPreferencesForMe extends GendrRequest<UserPreferencesResponse> {

      /**
       * Same path as UpdatePreferences; GET reads the preferences and POST writes them.
       */
      private static final String REST_PATH = "user/preferences";

      /**
       * Remote GET method
       *
       * Returns the preferences for the logged in user
       */
      protected GetPreferencesForMe() {
        // The reply parses into UserPreferencesResponse, the same type GetPreferencesForUser
        // returns.
        super(Gendr.this, "GET", REST_PATH, null, UserPreferencesResponse.class);
      }

      /**
       * HEAD variant made public, matching the other GET requests.
       */
      @Override
      public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
        return super.executeUsingHead();
      }

      @Override
      public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
        return super.buildHttpRequestUsingHead();
      }

      @Override
      public GetPreferencesForMe setAlt(java.lang.String alt) {
        return (GetPreferencesForMe) super.setAlt(alt);
      }

      @Override
      public GetPreferencesForMe setFields(java.lang.String fields) {
        return (GetPreferencesForMe) super.setFields(fields);
      }

      @Override
      public GetPreferencesForMe setKey(java.lang.String key) {
        return (GetPreferencesForMe) super.setKey(key);
      }

      @Override
      public GetPreferencesForMe setOauthToken(java.lang.String oauthToken) {
        return (GetPreferencesForMe) super.setOauthToken(oauthToken);
      }

      @Override
      public GetPreferencesForMe setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (GetPreferencesForMe) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public GetPreferencesForMe setQuotaUser(java.lang.String quotaUser) {
        return (GetPreferencesForMe) super.setQuotaUser(quotaUser);
      }

      @Override
      public GetPreferencesForMe setUserIp(java.lang.String userIp) {
        return (GetPreferencesForMe) super.setUserIp(userIp);
      }

      @Override
      public GetPreferencesForMe set(String parameterName, Object value) {
        return (GetPreferencesForMe) super.set(parameterName, value);
      }
    }

    /**
     * Remote GET method
     *
     * Returns the preferences for the specified user
     *
     * @return resulting UserPreferencesResponse
     * @throws IOException
     */
    public GetPreferencesForUser getPreferencesForUser(java.lang.Long userID) throws IOException {
      // Same reply type as getPreferencesForMe, but for the user whose id is given; the id is
      // required.
      GetPreferencesForUser result = new GetPreferencesForUser(userID);
      initialize(result);
      return result;
    }

    public class GetPreferencesForUser extends GendrRequest<UserPreferencesResponse> {

      /**
       * The id becomes an extra path segment; for example, userID 42 expands to
       * user/preferences/42.
       */
      private static final String REST_PATH = "user/preferences/{userID}";

      /**
       * Remote GET method
       *
       * Returns the preferences for the specified user
       *
       * @param userID
       */
      protected GetPreferencesForUser(java.lang.Long userID) {
        super(Gendr.this, "GET", REST_PATH, null, UserPreferencesResponse.class);
        // Rejects a null id at construction; setUserID can still clear it later.
        this.userID = com.google.api.client.util.Preconditions.checkNotNull(userID, "Required parameter userID must be specified.");
      }

      /**
       * Public HEAD variant for checking this URL without parsing the preferences body.
       */
      @Override
      public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
        return super.executeUsingHead();
      }

      @Override
      public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
        return super.buildHttpRequestUsingHead();
      }

      @Override
      public GetPreferencesForUser setAlt(java.lang.String alt) {
        return (GetPreferencesForUser) super.setAlt(alt);
      }

      @Override
      public GetPreferencesForUser setFields(java.lang.String fields) {
        return (GetPreferencesForUser) super.setFields(fields);
      }

      @Override
      public GetPreferencesForUser setKey(java.lang.String key) {
        return (GetPreferencesForUser) super.setKey(key);
      }

      @Override
      public GetPreferencesForUser setOauthToken(java.lang.String oauthToken) {
        return (GetPreferencesForUser) super.setOauthToken(oauthToken);
      }

      @Override
      public GetPreferencesForUser setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (GetPreferencesForUser) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public GetPreferencesForUser setQuotaUser(java.lang.String quotaUser) {
        return (GetPreferencesForUser) super.setQuotaUser(quotaUser);
      }

      @Override
      public GetPreferencesForUser setUserIp(java.lang.String userIp) {
        return (GetPreferencesForUser) super.setUserIp(userIp);
      }

      /**
       * Matches the {userID} placeholder, so it is placed in the path, not the query string.
       */
      @com.google.api.client.util.Key
      private java.lang.Long userID;

      public java.lang.Long getUserID() {
        return userID;
      }

      public GetPreferencesForUser setUserID(java.lang.Long userID) {
        this.userID = userID;
        return this;
      }

      @Override
      public GetPreferencesForUser set(String parameterName, Object value) {
        return (GetPreferencesForUser) super.set(parameterName, value);
      }
    }

    /**
     * Remote GET method
     *
     * Returns the location for the currently logged in user
     *
     * @return resulting UserLocationDTO
     * @throws IOException
     */
    public GetUserLocation getUserLocation() throws IOException {
      // Takes no arguments; it reads the path that UpdateUserLocation writes to.
      GetUserLocation result = new GetUserLocation();
      initialize(result);
      return result;
    }

    public class GetUserLocation extends GendrRequest<UserLocationDTO> {

      /**
       * Shared with UpdateUserLocation; only GET versus POST separates reading the location from
       * changing it.
       */
      private static final String REST_PATH = "user/location";

      /**
       * Remote GET method
       *
       * Returns the location for the currently logged in user
       */
      protected GetUserLocation() {
        // The reply parses into UserLocationDTO, not the distance type used by
        // GetDistanceBetweenLoggedInUserAndOther.
        super(Gendr.this, "GET", REST_PATH, null, UserLocationDTO.class);
      }

      /**
       * Public HEAD variant, as for the other GET requests.
       */
      @Override
      public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
        return super.executeUsingHead();
      }

      @Override
      public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
        return super.buildHttpRequestUsingHead();
      }

      @Override
      public GetUserLocation setAlt(java.lang.String alt) {
        return (GetUserLocation) super.setAlt(alt);
      }

      @Override
      public GetUserLocation setFields(java.lang.String fields) {
        return (GetUserLocation) super.setFields(fields);
      }

      @Override
      public GetUserLocation setKey(java.lang.String key) {
        return (GetUserLocation) super.setKey(key);
      }

      @Override
      public GetUserLocation setOauthToken(java.lang.String oauthToken) {
        return (GetUserLocation) super.setOauthToken(oauthToken);
      }

      @Override
      public GetUserLocation setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (GetUserLocation) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public GetUserLocation setQuotaUser(java.lang.String quotaUser) {
        return (GetUserLocation) super.setQuotaUser(quotaUser);
      }

      @Override
      public GetUserLocation setUserIp(java.lang.String userIp) {
        return (GetUserLocation) super.setUserIp(userIp);
      }

      @Override
      public GetUserLocation set(String parameterName, Object value) {
        return (GetUserLocation) super.set(parameterName, value);
      }
    }

    /**
     * Remote DELETE method
     *
     * Removes the authenticated user
     *
     * @return resulting BaseResponse
     * @throws IOException
     */
    public Remove remove() throws IOException {
      // A DELETE on the bare user path with no arguments; whatever it removes is not named
      // anywhere in the request itself.
      Remove result = new Remove();
      initialize(result);
      return result;
    }

    public class Remove extends GendrRequest<BaseResponse> {

      /**
       * The root of the user paths; the other user requests extend it with further segments.
       */
      private static final String REST_PATH = "user";

      /**
       * Remote DELETE method
       *
       * Removes the authenticated user
       */
      protected Remove() {
        // No body and no request-specific parameters; the reply is read as BaseResponse.
        super(Gendr.this, "DELETE", REST_PATH, null, BaseResponse.class);
      }

      @Override
      public Remove setAlt(java.lang.String alt) {
        return (Remove) super.setAlt(alt);
      }

      @Override
      public Remove setFields(java.lang.String fields) {
        return (Remove) super.setFields(fields);
      }

      @Override
      public Remove setKey(java.lang.String key) {
        return (Remove) super.setKey(key);
      }

      @Override
      public Remove setOauthToken(java.lang.String oauthToken) {
        return (Remove) super.setOauthToken(oauthToken);
      }

      @Override
      public Remove setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (Remove) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public Remove setQuotaUser(java.lang.String quotaUser) {
        return (Remove) super.setQuotaUser(quotaUser);
      }

      @Override
      public Remove setUserIp(java.lang.String userIp) {
        return (Remove) super.setUserIp(userIp);
      }

      @Override
      public Remove set(String parameterName, Object value) {
        return (Remove) super.set(parameterName, value);
      }
    }

    /**
     * Remote POST method
     *
     * Updates the birthday of the logged in user
     *
     * @return resulting BaseResponse
     * @throws IOException
     */
    public UpdateBirthdate updateBirthdate(com.google.api.client.util.DateTime birthDate) throws IOException {
      // Takes a DateTime rather than a plain string, so the value sent is in the library's
      // date-time text form.
      UpdateBirthdate result = new UpdateBirthdate(birthDate);
      initialize(result);
      return result;
    }

    public class UpdateBirthdate extends GendrRequest<BaseResponse> {

      /**
       * A fixed path; the date goes into the query string of a body-less POST.
       */
      private static final String REST_PATH = "user/birthdate";

      /**
       * Remote POST method
       *
       * Updates the birthday of the logged in user
       *
       * @param birthDate
       */
      protected UpdateBirthdate(com.google.api.client.util.DateTime birthDate) {
        super(Gendr.this, "POST", REST_PATH, null, BaseResponse.class);
        // A null date throws here, before initialize runs.
        this.birthDate = com.google.api.client.util.Preconditions.checkNotNull(birthDate, "Required parameter birthDate must be specified.");
      }

      @Override
      public UpdateBirthdate setAlt(java.lang.String alt) {
        return (UpdateBirthdate) super.setAlt(alt);
      }

      @Override
      public UpdateBirthdate setFields(java.lang.String fields) {
        return (UpdateBirthdate) super.setFields(fields);
      }

      @Override
      public UpdateBirthdate setKey(java.lang.String key) {
        return (UpdateBirthdate) super.setKey(key);
      }

      @Override
      public UpdateBirthdate setOauthToken(java.lang.String oauthToken) {
        return (UpdateBirthdate) super.setOauthToken(oauthToken);
      }

      @Override
      public UpdateBirthdate setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (UpdateBirthdate) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public UpdateBirthdate setQuotaUser(java.lang.String quotaUser) {
        return (UpdateBirthdate) super.setQuotaUser(quotaUser);
      }

      @Override
      public UpdateBirthdate setUserIp(java.lang.String userIp) {
        return (UpdateBirthdate) super.setUserIp(userIp);
      }

      /**
       * Sent as the query parameter birthDate, using DateTime's string form, which is an RFC 3339
       * timestamp.
       */
      @com.google.api.client.util.Key
      private com.google.api.client.util.DateTime birthDate;

      public com.google.api.client.util.DateTime getBirthDate() {
        return birthDate;
      }

      public UpdateBirthdate setBirthDate(com.google.api.client.util.DateTime birthDate) {
        this.birthDate = birthDate;
        return this;
      }

      @Override
      public UpdateBirthdate set(String parameterName, Object value) {
        return (UpdateBirthdate) super.set(parameterName, value);
      }
    }

    /**
     * Remote POST method
     *
     * Updates the can be discovered status for the currently logged in user.
     *
     * @return resulting BaseResponse
     * @throws IOException
     */
    public UpdateCanBeDiscovered updateCanBeDiscovered(java.lang.Boolean getCanBeDiscovered) throws IOException {
      // The Boolean is boxed and required, so an unset value is caught as null rather than sent as
      // false.
      UpdateCanBeDiscovered result = new UpdateCanBeDiscovered(getCanBeDiscovered);
      initialize(result);
      return result;
    }

    public class UpdateCanBeDiscovered extends GendrRequest<BaseResponse> {

      /**
       * The path segment repeats the field name exactly, including its get prefix.
       */
      private static final String REST_PATH = "user/getCanBeDiscovered";

      /**
       * Remote POST method
       *
       * Updates the can be discovered status for the currently logged in user.
       *
       * @param getCanBeDiscovered
       */
      protected UpdateCanBeDiscovered(java.lang.Boolean getCanBeDiscovered) {
        super(Gendr.this, "POST", REST_PATH, null, BaseResponse.class);
        // Null is refused here; true and false are both accepted as explicit values.
        this.getCanBeDiscovered = com.google.api.client.util.Preconditions.checkNotNull(getCanBeDiscovered, "Required parameter getCanBeDiscovered must be specified.");
      }

      @Override
      public UpdateCanBeDiscovered setAlt(java.lang.String alt) {
        return (UpdateCanBeDiscovered) super.setAlt(alt);
      }

      @Override
      public UpdateCanBeDiscovered setFields(java.lang.String fields) {
        return (UpdateCanBeDiscovered) super.setFields(fields);
      }

      @Override
      public UpdateCanBeDiscovered setKey(java.lang.String key) {
        return (UpdateCanBeDiscovered) super.setKey(key);
      }

      @Override
      public UpdateCanBeDiscovered setOauthToken(java.lang.String oauthToken) {
        return (UpdateCanBeDiscovered) super.setOauthToken(oauthToken);
      }

      @Override
      public UpdateCanBeDiscovered setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (UpdateCanBeDiscovered) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public UpdateCanBeDiscovered setQuotaUser(java.lang.String quotaUser) {
        return (UpdateCanBeDiscovered) super.setQuotaUser(quotaUser);
      }

      @Override
      public UpdateCanBeDiscovered setUserIp(java.lang.String userIp) {
        return (UpdateCanBeDiscovered) super.setUserIp(userIp);
      }

      /**
       * The field name itself starts with get, so the accessors become getGetCanBeDiscovered and
       * setGetCanBeDiscovered, and the query parameter is named getCanBeDiscovered.
       */
      @com.google.api.client.util.Key
      private java.lang.Boolean getCanBeDiscovered;

      public java.lang.Boolean getGetCanBeDiscovered() {
        return getCanBeDiscovered;
      }

      public UpdateCanBeDiscovered setGetCanBeDiscovered(java.lang.Boolean getCanBeDiscovered) {
        this.getCanBeDiscovered = getCanBeDiscovered;
        return this;
      }

      @Override
      public UpdateCanBeDiscovered set(String parameterName, Object value) {
        return (UpdateCanBeDiscovered) super.set(parameterName, value);
      }
    }

    /**
     * Remote POST method
     *
     * Updates all preferences for the authenticated user
     *
     * @return resulting BaseResponse
     * @throws IOException
     */
    public UpdatePreferences updatePreferences() throws IOException {
      // The factory takes no arguments and every field is optional, so a request built with no
      // setters sends only the global parameters.
      UpdatePreferences result = new UpdatePreferences();
      initialize(result);
      return result;
    }

    public class UpdatePreferences extends GendrRequest<BaseResponse> {

      /**
       * Same path as GetPreferencesForMe; the POST verb makes this the write side.
       */
      private static final String REST_PATH = "user/preferences";

      /**
       * Remote POST method
       *
       * Updates all preferences for the authenticated user
       */
      protected UpdatePreferences() {
        // The body is null even though this call writes many values: every preference is sent as a
        // query parameter.
        super(Gendr.this, "POST", REST_PATH, null, BaseResponse.class);
      }

      @Override
      public UpdatePreferences setAlt(java.lang.String alt) {
        return (UpdatePreferences) super.setAlt(alt);
      }

      @Override
      public UpdatePreferences setFields(java.lang.String fields) {
        return (UpdatePreferences) super.setFields(fields);
      }

      @Override
      public UpdatePreferences setKey(java.lang.String key) {
        return (UpdatePreferences) super.setKey(key);
      }

      @Override
      public UpdatePreferences setOauthToken(java.lang.String oauthToken) {
        return (UpdatePreferences) super.setOauthToken(oauthToken);
      }

      @Override
      public UpdatePreferences setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (UpdatePreferences) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public UpdatePreferences setQuotaUser(java.lang.String quotaUser) {
        return (UpdatePreferences) super.setQuotaUser(quotaUser);
      }

      @Override
      public UpdatePreferences setUserIp(java.lang.String userIp) {
        return (UpdatePreferences) super.setUserIp(userIp);
      }

      /**
       * Optional free text; null leaves it out of the URL.
       */
      @com.google.api.client.util.Key
      private java.lang.String bio;

      public java.lang.String getBio() {
        return bio;
      }

      public UpdatePreferences setBio(java.lang.String bio) {
        this.bio = bio;
        return this;
      }

      /**
       * No check against fromAge is made here, so a caller can send a lower bound greater than
       * this upper bound.
       */
      @com.google.api.client.util.Key
      private java.lang.Integer toAge;

      public java.lang.Integer getToAge() {
        return toAge;
      }

      public UpdatePreferences setToAge(java.lang.Integer toAge) {
        this.toAge = toAge;
        return this;
      }

      /**
       * The lower bound of the age range; like toAge, it is a boxed Integer and may stay null.
       */
      @com.google.api.client.util.Key
      private java.lang.Integer fromAge;

      public java.lang.Integer getFromAge() {
        return fromAge;
      }

      public UpdatePreferences setFromAge(java.lang.Integer fromAge) {
        this.fromAge = fromAge;
        return this;
      }

      /**
       * The unit is given only by the field name; no range is enforced before sending.
       */
      @com.google.api.client.util.Key
      private java.lang.Integer maxDistanceForCandidatesInMeters;

      public java.lang.Integer getMaxDistanceForCandidatesInMeters() {
        return maxDistanceForCandidatesInMeters;
      }

      public UpdatePreferences setMaxDistanceForCandidatesInMeters(java.lang.Integer maxDistanceForCandidatesInMeters) {
        this.maxDistanceForCandidatesInMeters = maxDistanceForCandidatesInMeters;
        return this;
      }

      /**
       * The setter stores the caller's list itself, not a copy, so changes the caller makes to it
       * before execute change what is sent.
       */
      @com.google.api.client.util.Key
      private java.util.List<java.lang.String> ownGenders;

      public java.util.List<java.lang.String> getOwnGenders() {
        return ownGenders;
      }

      public UpdatePreferences setOwnGenders(java.util.List<java.lang.String> ownGenders) {
        this.ownGenders = ownGenders;
        return this;
      }

      /**
       * Also stored by reference, like ownGenders.
       */
      @com.google.api.client.util.Key
      private java.util.List<java.lang.String> favoredGenders;

      public java.util.List<java.lang.String> getFavoredGenders() {
        return favoredGenders;
      }

      public UpdatePreferences setFavoredGenders(java.util.List<java.lang.String> favoredGenders) {
        this.favoredGenders = favoredGenders;
        return this;
      }

      /**
       * Optional, sent as the query parameter fullName only when set.
       */
      @com.google.api.client.util.Key
      private java.lang.String fullName;

      public java.lang.String getFullName() {
        return fullName;
      }

      public UpdatePreferences setFullName(java.lang.String fullName) {
        this.fullName = fullName;
        return this;
      }

      /**
       * A boxed Boolean, so null (leave it out) is distinct from an explicit false.
       */
      @com.google.api.client.util.Key
      private java.lang.Boolean wantToGetNotificationEmails;

      public java.lang.Boolean getWantToGetNotificationEmails() {
        return wantToGetNotificationEmails;
      }

      public UpdatePreferences setWantToGetNotificationEmails(java.lang.Boolean wantToGetNotificationEmails) {
        this.wantToGetNotificationEmails = wantToGetNotificationEmails;
        return this;
      }

      @Override
      public UpdatePreferences set(String parameterName, Object value) {
        return (UpdatePreferences) super.set(parameterName, value);
      }
    }

    /**
     * Remote POST method
     *
     * Updates the user location for the currently logged in user.
     *
     * @return resulting BaseResponse
     * @throws IOException
     */
    public UpdateUserLocation updateUserLocation(java.lang.Double latitude, java.lang.Double longitude) throws IOException {
      // Both coordinates are required, and they are sent as query parameters on a body-less POST.
      UpdateUserLocation result = new UpdateUserLocation(latitude, longitude);
      initialize(result);
      return result;
    }

    public class UpdateUserLocation extends GendrRequest<BaseResponse> {

      /**
       * Shared with GetUserLocation; POST here writes what GET there reads.
       */
      private static final String REST_PATH = "user/location";

      /**
       * Remote POST method
       *
       * Updates the user location for the currently logged in user.
       *
       * @param latitude
       * @param longitude
       */
      protected UpdateUserLocation(java.lang.Double latitude, java.lang.Double longitude) {
        // No body; the coordinates are the request's only specific parameters.
        super(Gendr.this, "POST", REST_PATH, null, BaseResponse.class);
        this.latitude = com.google.api.client.util.Preconditions.checkNotNull(latitude, "Required parameter latitude must be specified.");
        // Latitude is checked first, so if both are null the error names latitude. No range check
        // is done here.
        this.longitude = com.google.api.client.util.Preconditions.checkNotNull(longitude, "Required parameter longitude must be specified.");
      }

      @Override
      public UpdateUserLocation setAlt(java.lang.String alt) {
        return (UpdateUserLocation) super.setAlt(alt);
      }

      @Override
      public UpdateUserLocation setFields(java.lang.String fields) {
        return (UpdateUserLocation) super.setFields(fields);
      }

      @Override
      public UpdateUserLocation setKey(java.lang.String key) {
        return (UpdateUserLocation) super.setKey(key);
      }

      @Override
      public UpdateUserLocation setOauthToken(java.lang.String oauthToken) {
        return (UpdateUserLocation) super.setOauthToken(oauthToken);
      }

      @Override
      public UpdateUserLocation setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (UpdateUserLocation) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public UpdateUserLocation setQuotaUser(java.lang.String quotaUser) {
        return (UpdateUserLocation) super.setQuotaUser(quotaUser);
      }

      @Override
      public UpdateUserLocation setUserIp(java.lang.String userIp) {
        return (UpdateUserLocation) super.setUserIp(userIp);
      }

      /**
       * Sent as the query parameter latitude, from the boxed Double.
       */
      @com.google.api.client.util.Key
      private java.lang.Double latitude;

      public java.lang.Double getLatitude() {
        return latitude;
      }

      public UpdateUserLocation setLatitude(java.lang.Double latitude) {
        this.latitude = latitude;
        return this;
      }

      /**
       * Sent as the query parameter longitude, independent of latitude; setting one doesn't clear
       * the other.
       */
      @com.google.api.client.util.Key
      private java.lang.Double longitude;

      public java.lang.Double getLongitude() {
        return longitude;
      }

      public UpdateUserLocation setLongitude(java.lang.Double longitude) {
        this.longitude = longitude;
        return this;
      }

      @Override
      public UpdateUserLocation set(String parameterName, Object value) {
        return (UpdateUserLocation) super.set(parameterName, value);
      }
    }

  }

  /**
   * Remote POST method
   *
   * Sends an abuse report for the specified user
   *
   * @return resulting BaseResponse
   * @throws IOException
   */
  public AbuseReport abuseReport(java.lang.Long reportedUserID, java.lang.String reason) throws IOException {
    // Belongs to the client itself, not to a collection, so it is called as abuseReport(...)
    // directly on Gendr. The id goes into the path and the reason into the query string.
    AbuseReport result = new AbuseReport(reportedUserID, reason);
    initialize(result);
    return result;
  }

  public class AbuseReport extends GendrRequest<BaseResponse> {

    /**
     * For example, reportedUserID 42 expands to abuseReport/42; the reason is not part of the path
     * template, so it becomes a query parameter.
     */
    private static final String REST_PATH = "abuseReport/{reportedUserID}";

    /**
     * Remote POST method
     *
     * Sends an abuse report for the specified user
     *
     * @param reportedUserID
     * @param reason
     */
    protected AbuseReport(java.lang.Long reportedUserID, java.lang.String reason) {
      // A POST with no body; the reported id and the reason are its only specific parameters.
      super(Gendr.this, "POST", REST_PATH, null, BaseResponse.class);
      this.reportedUserID = com.google.api.client.util.Preconditions.checkNotNull(reportedUserID, "Required parameter reportedUserID must be specified.");
      // The reason must not be null, but an empty string passes this check.
      this.reason = com.google.api.client.util.Preconditions.checkNotNull(reason, "Required parameter reason must be specified.");
    }

    @Override
    public AbuseReport setAlt(java.lang.String alt) {
      return (AbuseReport) super.setAlt(alt);
    }

    @Override
    public AbuseReport setFields(java.lang.String fields) {
      return (AbuseReport) super.setFields(fields);
    }

    @Override
    public AbuseReport setKey(java.lang.String key) {
      return (AbuseReport) super.setKey(key);
    }

    @Override
    public AbuseReport setOauthToken(java.lang.String oauthToken) {
      return (AbuseReport) super.setOauthToken(oauthToken);
    }

    @Override
    public AbuseReport setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (AbuseReport) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public AbuseReport setQuotaUser(java.lang.String quotaUser) {
      return (AbuseReport) super.setQuotaUser(quotaUser);
    }

    @Override
    public AbuseReport setUserIp(java.lang.String userIp) {
      return (AbuseReport) super.setUserIp(userIp);
    }

    /**
     * Matches the {reportedUserID} placeholder, so it goes into the path.
     */
    @com.google.api.client.util.Key
    private java.lang.Long reportedUserID;

    public java.lang.Long getReportedUserID() {
      return reportedUserID;
    }

    public AbuseReport setReportedUserID(java.lang.Long reportedUserID) {
      this.reportedUserID = reportedUserID;
      return this;
    }

    /**
     * Not in the template, so it becomes the query parameter reason.
     */
    @com.google.api.client.util.Key
    private java.lang.String reason;

    public java.lang.String getReason() {
      return reason;
    }

    public AbuseReport setReason(java.lang.String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public AbuseReport set(String parameterName, Object value) {
      return (AbuseReport) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link Gendr}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport, which should normally be:
     *        <ul>
     *        <li>Google App Engine:
     *        {@code com.google.api.client.extensions.appengine.http.UrlFetchTransport}</li>
     *        <li>Android: {@code newCompatibleTransport} from
     *        {@code com.google.api.client.extensions.android.http.AndroidHttp}</li>
     *        <li>Java: {@link com.google.api.client.googleapis.javanet.GoogleNetHttpTransport}</li>
     *        </ul>
     * @param jsonFactory JSON factory, which may be:
     *        <ul>
     *        <li>Jackson: {@code com.google.api.client.json.jackson2.JacksonFactory}</li>
     *        <li>Google GSON: {@code com.google.api.client.json.gson.GsonFactory}</li>
     *        <li>Android Honeycomb or higher:
     *        {@code com.google.api.client.extensions.android.json.AndroidJsonFactory}</li>
     *        </ul>
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // Passes the default root URL and service path, which the client joins into its base URL;
      // the request paths above are resolved relative to that. The final false tells the JSON
      // client not to expect responses wrapped in a data envelope.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
      // Batch requests go to the root URL plus this path, not under the service path; setBatchPath
      // later replaces it.
      setBatchPath(DEFAULT_BATCH_PATH);
    }

    /** Builds a new instance of {@link Gendr}. */
    @Override
    public Gendr build() {
      // Each call creates a new, independent Gendr from the builder's current settings, so one
      // builder can produce several clients.
      return new Gendr(this);
    }

    /**
     * This override and those below it only narrow the return type to Builder for chaining.
     * Changing the root or service path here moves every request path in this file with it, since
     * those paths are relative.
     */
    @Override
    public Builder setRootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setBatchPath(String batchPath) {
      return (Builder) super.setBatchPath(batchPath);
    }

    @Override
    public Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }

    /**
     * The constructor checks in this file are plain checkNotNull calls, so none of these suppress
     * flags turns them off; they affect only the checks the base library performs.
     */
    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    /**
     * Also returns this Builder, so it can sit in the same chain as the URL setters.
     */
    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }


    /**
     * Set the {@link GendrRequestInitializer}.
     */
    public Builder setGendrRequestInitializer(
        GendrRequestInitializer gendrRequestInitializer) {
      // Fills the same slot as setGoogleClientRequestInitializer, so calling both leaves only the
      // one called last in effect. The instance set here is what the client's initialize hook
      // applies to each new request.
      return (Builder) super.setGoogleClientRequestInitializer(gendrRequestInitializer);
    }

    /**
     * Accepts any GoogleClientRequestInitializer, not only a GendrRequestInitializer, and stores
     * it in the same slot as the method above.
     */
    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
