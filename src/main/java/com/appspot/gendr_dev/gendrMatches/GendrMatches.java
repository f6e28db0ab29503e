package com.appspot.gendr_dev.gendrMatches;

import com.appspot.gendr_dev.gendrMatches.model.FetchMatchesResponse;
import com.appspot.gendr_dev.gendrMatches.model.FetchMessagesResponse;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

/**
 * Service definition for GendrMatches (v0.1).
 *
 * <p>
 * This service uses {@link GendrMatchesRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
@SuppressWarnings("javadoc")
public class GendrMatches extends AbstractGoogleJsonClient {

  static {
    // Runs once when the class loads. It throws IllegalStateException unless google-api-client is
    // a 1.x release at 1.15 or later, so a 2.x library also fails here.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.24.1 of the gendrMatches library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://api.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "gendrMatches/v0.1/";

  /**
   * The default encoded batch path of the service.
   */
  public static final String DEFAULT_BATCH_PATH = "batch";

  /**
   * The default encoded base URL of the service.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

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
   *        <li>Java: {@link com.google.api.client.googleapis.javanet.GoogleNetHttpTransport#newTrustedTransport()}
   *        </li>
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
  public GendrMatches(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
    // Goes through Builder so the default root URL, service path and batch path apply.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  GendrMatches(Builder builder) {
    super(builder);
  }

  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    // Keep the super call, because it applies the client's request initializer; without it, the
    // key and userIp set through GendrMatchesRequestInitializer would be skipped.
    super.initialize(httpClientRequest);
  }

  /**
   * An accessor for creating requests from the Match collection.
   *
   * @return the resource collection
   */
  public Match match() {
    // Returns a new accessor on every call; it holds no state and only groups the request factory
    // methods.
    return new Match();
  }

  /**
   * The "match" collection of methods.
   */
  public class Match {

    /**
     * Create a request for the method "match.fetchAll".
     *
     * This request holds the parameters needed by the gendrMatches server.  After setting any
     * optional parameters, call the {@link FetchAll#execute()} method to invoke the remote operation.
     *
     * @param limit
     * @param offset
     * @return the request
     */
    public FetchAll fetchAll(Integer limit, Integer offset) throws java.io.IOException {
      FetchAll result = new FetchAll(limit, offset);
      // Initializing before returning lets the request initializer set defaults first, and any
      // setters the caller invokes afterwards override them.
      initialize(result);
      return result;
    }

    public class FetchAll extends GendrMatchesRequest<FetchMatchesResponse> {

      /**
       * Has no leading slash, so it is appended to the base URL after the service path instead of
       * replacing it.
       */
      private static final String REST_PATH = "match";

      /**
       * Create a request for the method "match.fetchAll".
       *
       * @param limit
       * @param offset
       */
      protected FetchAll(Integer limit, Integer offset) {
        // A GET with no body. Limit and offset do not appear in the path template, so they go out
        // as query parameters, e.g. ?limit=20&offset=40.
        super(GendrMatches.this, "GET", REST_PATH, null, FetchMatchesResponse.class);
        // Throws NullPointerException with this message when limit or offset is null.
        this.limit = com.google.api.client.util.Preconditions.checkNotNull(limit, "Required parameter limit must be specified.");
        this.offset = com.google.api.client.util.Preconditions.checkNotNull(offset, "Required parameter offset must be specified.");
      }

      @Override
      public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
        // Issues HEAD instead of GET, so no response body is parsed into FetchMatchesResponse.
        return super.executeUsingHead();
      }

      @Override
      public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
        return super.buildHttpRequestUsingHead();
      }

      @Override
      public FetchAll setAlt(String alt) {
        return (FetchAll) super.setAlt(alt);
      }

      @Override
      public FetchAll setFields(String fields) {
        return (FetchAll) super.setFields(fields);
      }

      @Override
      public FetchAll setKey(String key) {
        return (FetchAll) super.setKey(key);
      }

      @Override
      public FetchAll setOauthToken(String oauthToken) {
        return (FetchAll) super.setOauthToken(oauthToken);
      }

      @Override
      public FetchAll setPrettyPrint(Boolean prettyPrint) {
        return (FetchAll) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public FetchAll setQuotaUser(String quotaUser) {
        return (FetchAll) super.setQuotaUser(quotaUser);
      }

      @Override
      public FetchAll setUserIp(String userIp) {
        return (FetchAll) super.setUserIp(userIp);
      }

      @com.google.api.client.util.Key
      private Integer limit;

      public Integer getLimit() {
        return limit;
      }

      public FetchAll setLimit(Integer limit) {
        this.limit = limit;
        return this;
      }

      @com.google.api.client.util.Key
      private Integer offset;

      public Integer getOffset() {
        return offset;
      }

      public FetchAll setOffset(Integer offset) {
        this.offset = offset;
        return this;
      }

      @Override
      public FetchAll set(String parameterName, Object value) {
        return (FetchAll) super.set(parameterName, value);
      }
    }
    /**
     * An accessor for creating requests from the Message collection.
     *
     * @return the resource collection
     */
    public Message message() {
      // Message is nested in Match, so callers reach it as match().message().
      return new Message();
    }

    /**
     * The "message" collection of methods.
     */
    public class Message {

      /**
       * Create a request for the method "message.create".
       *
       * This request holds the parameters needed by the gendrMatches server.  After setting any
       * optional parameters, call the {@link Create#execute()} method to invoke the remote operation.
       *
       * @param matchID The match ID of the messages.
       * @param content The content of the message.
       * @return the request
       */
      public Create create(String matchID, String content) throws java.io.IOException {
        Create result = new Create(matchID, content);
        // Same order as in fetchAll: the request initializer runs first and the caller's setters
        // run afterwards.
        initialize(result);
        return result;
      }

      public class Create extends GendrMatchesRequest<com.appspot.gendr_dev.gendrMatches.model.BaseResponse> {

        /**
         * The matchID field fills {matchID}; a value used in the template is not repeated as a
         * query parameter.
         */
        private static final String REST_PATH = "match/{matchID}/message";

        /**
         * Create a request for the method "message.create".
         *
         * @param matchID The match ID of the messages.
         * @param content The content of the message.
         */
        protected Create(String matchID, String content) {
          // A POST with no JSON body, so content goes out as a query parameter: matchID "m1" and
          // content "hi" give match/m1/message?content=hi.
          super(GendrMatches.this, "POST", REST_PATH, null, com.appspot.gendr_dev.gendrMatches.model.BaseResponse.class);
          this.matchID = com.google.api.client.util.Preconditions.checkNotNull(matchID, "Required parameter matchID must be specified.");
          this.content = com.google.api.client.util.Preconditions.checkNotNull(content, "Required parameter content must be specified.");
        }

        /**
         * Only the GET requests here provide HEAD helpers; Create has none.
         */
        @Override
        public Create setAlt(String alt) {
          return (Create) super.setAlt(alt);
        }

        @Override
        public Create setFields(String fields) {
          return (Create) super.setFields(fields);
        }

        @Override
        public Create setKey(String key) {
          return (Create) super.setKey(key);
        }

        @Override
        public Create setOauthToken(String oauthToken) {
          return (Create) super.setOauthToken(oauthToken);
        }

        @Override
        public Create setPrettyPrint(Boolean prettyPrint) {
          return (Create) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public Create setQuotaUser(String quotaUser) {
          return (Create) super.setQuotaUser(quotaUser);
        }

        @Override
        public Create setUserIp(String userIp) {
          return (Create) super.setUserIp(userIp);
        }

        @com.google.api.client.util.Key
        private String matchID;

        /** The match ID of the messages.
         */
        public String getMatchID() {
          return matchID;
        }

        public Create setMatchID(String matchID) {
          this.matchID = matchID;
          return this;
        }

        @com.google.api.client.util.Key
        private String content;

        /** The content of the message.
         */
        public String getContent() {
          return content;
        }

        public Create setContent(String content) {
          this.content = content;
          return this;
        }

        @Override
        public Create set(String parameterName, Object value) {
          return (Create) super.set(parameterName, value);
        }
      }
      /**
       * Create a request for the method "message.fetchAll".
       *
       * This request holds the parameters needed by the gendrMatches server.  After setting any
       * optional parameters, call the {@link FetchAll#execute()} method to invoke the remote operation.
       *
       * @param matchID
       * @param sinceDate
       * @return the request
       */
      public FetchAll fetchAll(String matchID, com.google.api.client.util.DateTime sinceDate) throws java.io.IOException {
        FetchAll result = new FetchAll(matchID, sinceDate);
        initialize(result);
        return result;
      }

      public class FetchAll extends GendrMatchesRequest<FetchMessagesResponse> {

        /**
         * Same path as Create; only the HTTP method tells the two apart.
         */
        private static final String REST_PATH = "match/{matchID}/message";

        /**
         * Create a request for the method "message.fetchAll".
         *
         * @param matchID
         * @param sinceDate
         */
        protected FetchAll(String matchID, com.google.api.client.util.DateTime sinceDate) {
          super(GendrMatches.this, "GET", REST_PATH, null, FetchMessagesResponse.class);
          this.matchID = com.google.api.client.util.Preconditions.checkNotNull(matchID, "Required parameter matchID must be specified.");
          // sinceDate is required and is written into the query as RFC 3339 text.
          this.sinceDate = com.google.api.client.util.Preconditions.checkNotNull(sinceDate, "Required parameter sinceDate must be specified.");
        }

        @Override
        public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
          return super.executeUsingHead();
        }

        @Override
        public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
          return super.buildHttpRequestUsingHead();
        }

        @Override
        public FetchAll setAlt(String alt) {
          return (FetchAll) super.setAlt(alt);
        }

        @Override
        public FetchAll setFields(String fields) {
          return (FetchAll) super.setFields(fields);
        }

        @Override
        public FetchAll setKey(String key) {
          return (FetchAll) super.setKey(key);
        }

        @Override
        public FetchAll setOauthToken(String oauthToken) {
          return (FetchAll) super.setOauthToken(oauthToken);
        }

        @Override
        public FetchAll setPrettyPrint(Boolean prettyPrint) {
          return (FetchAll) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public FetchAll setQuotaUser(String quotaUser) {
          return (FetchAll) super.setQuotaUser(quotaUser);
        }

        @Override
        public FetchAll setUserIp(String userIp) {
          return (FetchAll) super.setUserIp(userIp);
        }

        @com.google.api.client.util.Key
        private String matchID;

        public String getMatchID() {
          return matchID;
        }

        public FetchAll setMatchID(String matchID) {
          this.matchID = matchID;
          return this;
        }

        @com.google.api.client.util.Key
        private com.google.api.client.util.DateTime sinceDate;

        public com.google.api.client.util.DateTime getSinceDate() {
          return sinceDate;
        }

        public FetchAll setSinceDate(com.google.api.client.util.DateTime sinceDate) {
          this.sinceDate = sinceDate;
          return this;
        }

        @Override
        public FetchAll set(String parameterName, Object value) {
          return (FetchAll) super.set(parameterName, value);
        }
      }
    }
  }

  /**
   * Builder for {@link GendrMatches}.
   *
   * <p>
   * Implementation is not thread-safe.
   * </p>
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
     *        <li>Java: {@link com.google.api.client.googleapis.javanet.GoogleNetHttpTransport#newTrustedTransport()}
     *        </li>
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
    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      // Passing false turns off the legacy data wrapper, so request and response JSON are not
      // enclosed in a "data" object.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
      // This path is relative to the root URL, so batch calls go to DEFAULT_ROOT_URL followed by
      // "batch".
      setBatchPath(DEFAULT_BATCH_PATH);
    }

    /** Builds a new instance of {@link GendrMatches}. */
    @Override
    public GendrMatches build() {
      return new GendrMatches(this);
    }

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
    public Builder setHttpRequestInitializer(com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }

    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    /**
     * Sets both the pattern check flag and the required parameter check flag at once.
     */
    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link GendrMatchesRequestInitializer}.
     */
    public Builder setGendrMatchesRequestInitializer(
        GendrMatchesRequestInitializer gendrmatchesRequestInitializer) {
      // Fills the same slot as setGoogleClientRequestInitializer, so whichever is called last
      // wins.
      return (Builder) super.setGoogleClientRequestInitializer(gendrmatchesRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
