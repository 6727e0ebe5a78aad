/*
 * Immutable description of one request, built through Builder: URL, method, headers and an
 * optional form body, which RealHttpCall reads when it opens the connection.
 */
package app.lib.common.net.http.client;

public class HttpRequest {
    public final String url;
    public final String method;
    public final HttpHeaders headers;
    public final FormRequestBody body;

    private HttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headers;
        body = builder.body;
    }

    public static class Builder {
        private String url;
        /**
         * By default the request is a GET with an empty header list and no body, so a request
         * built with only url() sends no body.
         */
        private String method = "GET";
        private HttpHeaders headers = new HttpHeaders(new HttpHeaders.Builder());
        private FormRequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(HttpHeaders headers) {
            this.headers = headers;
            return this;
        }

        /**
         * Method and body are set together; with a null body, the method is kept but nothing is
         * written, because RealHttpCall writes only a non-null body.
         */
        public Builder method(String method, FormRequestBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        /**
         * Nothing is validated here, so url may still be null when the request is built.
         */
        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
