/*
 * HTTP transport for the Google API client, built on HttpURLConnection. buildRequest opens one
 * connection per request and returns a request object that copies headers and timeouts straight
 * onto it. Its execute writes the body, if any, and wraps the connection in a Response. The
 * Response reads the status code and all headers in its constructor, then serves the body,
 * choosing the error stream for failure codes. Every service call made through this transport
 * blocks in execute until the status line arrives.
 */
package com.privolia.network;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An HTTP transport over HttpURLConnection that sends each request body whole instead of streaming
 * it. In streaming mode the JVM's HttpURLConnection drops the body of a 401 answer, and the app reads
 * the backend's message from that body (it holds the customer id that payment needs).
 */
class BufferedHttpTransport extends HttpTransport {

    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url) throws IOException {
        // openConnection does not connect yet, so the method, headers and timeouts can still be
        // set until the body is written or the response is read.
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        return new LowLevelHttpRequest() {
            @Override
            public void addHeader(String name, String value) {
                connection.addRequestProperty(name, value);
            }

            @Override
            public void setTimeout(int connectTimeout, int readTimeout) {
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
            }

            @Override
            public LowLevelHttpResponse execute() throws IOException {
                // With no content, doOutput stays false and only the method and headers are sent,
                // as for GET and DELETE.
                if (getStreamingContent() != null) {
                    if (getContentType() != null) {
                        // Content type and encoding come from the content object rather than the
                        // header list, so they are copied onto the connection here.
                        connection.setRequestProperty("Content-Type", getContentType());
                    }
                    if (getContentEncoding() != null) {
                        connection.setRequestProperty("Content-Encoding", getContentEncoding());
                    }
                    // No fixed-length or chunked mode is set, so HttpURLConnection buffers
                    // everything written and sends it with a Content-Length when the response is
                    // requested.
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        getStreamingContent().writeTo(out);
                    }
                }
                // Building the Response reads the status code, which sends the request, so network
                // errors surface from execute itself.
                return new Response(connection);
            }
        };
    }

    private static final class Response extends LowLevelHttpResponse {
        private final HttpURLConnection connection;
        private final int statusCode;
        private final List<String> headerNames = new ArrayList<>();
        private final List<String> headerValues = new ArrayList<>();

        Response(HttpURLConnection connection) throws IOException {
            this.connection = connection;
            this.statusCode = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line is reported under a null key and is skipped. A header with
                // several values becomes several name/value pairs at matching indexes.
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        headerNames.add(header.getKey());
                        headerValues.add(value);
                    }
                }
            }
        }

        @Override
        public InputStream getContent() throws IOException {
            // For status 400 and above, getInputStream throws, so the error stream is returned
            // instead; for example, a 401 yields its error body. getErrorStream can be null when
            // the server sent no body.
            return statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
        }

        @Override
        public String getContentEncoding() {
            return connection.getContentEncoding();
        }

        @Override
        public long getContentLength() {
            return connection.getContentLength();
        }

        @Override
        public String getContentType() {
            return connection.getContentType();
        }

        @Override
        public String getStatusLine() {
            // Header field 0 holds the status line, such as "HTTP/1.1 200 OK".
            return connection.getHeaderField(0);
        }

        @Override
        public int getStatusCode() {
            return statusCode;
        }

        @Override
        public String getReasonPhrase() throws IOException {
            return connection.getResponseMessage();
        }

        @Override
        public int getHeaderCount() {
            return headerNames.size();
        }

        @Override
        public String getHeaderName(int index) {
            return headerNames.get(index);
        }

        @Override
        public String getHeaderValue(int index) {
            return headerValues.get(index);
        }

        @Override
        public void disconnect() {
            connection.disconnect();
        }
    }
}
