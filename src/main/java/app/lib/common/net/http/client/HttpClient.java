/*
 * Makes a new RealHttpCall for each request; the client holds no state or settings.
 */
package app.lib.common.net.http.client;

public class HttpClient {
    public HttpCall newCall(HttpRequest request) {
        return new RealHttpCall(request);
    }
}
