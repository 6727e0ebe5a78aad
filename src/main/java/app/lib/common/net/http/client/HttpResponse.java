/*
 * Holds a finished exchange's status code, reason phrase, headers and body; the package-private
 * constructor lets only this package create one.
 */
package app.lib.common.net.http.client;

public class HttpResponse {
    public final int code;
    public final String message;
    public final HttpHeaders headers;
    public final HttpResponseBody body;

    HttpResponse(int code, String message, HttpHeaders headers, HttpResponseBody body) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
    }

    public boolean isSuccessful() {
        // Only 200 to 299 count, so a redirect or a 304 is not successful.
        return code >= 200 && code < 300;
    }
}
