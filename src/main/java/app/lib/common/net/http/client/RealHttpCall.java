/*
 * Runs one HttpRequest. enqueue starts a new thread that calls execute and then calls the
 * HttpCallback on that same worker thread, not on the main thread. execute copies the request's
 * headers onto an HttpURLConnection and writes the form body if there is one. It then reads the
 * status, collects the response headers into HttpHeaders and wraps the matching body stream. The
 * volatile canceled flag in Controller can be set from any thread.
 */
package app.lib.common.net.http.client;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** Sends its request through HttpURLConnection on a thread of its own. */
public class RealHttpCall implements HttpCall {
    public static class Controller {
        public volatile boolean canceled;
    }

    public final Controller controller = new Controller();
    private final HttpRequest request;

    RealHttpCall(HttpRequest request) {
        this.request = request;
    }

    public void enqueue(HttpCallback callback) {
        // Each enqueue starts its own thread, so enqueuing the same call twice sends the request
        // twice.
        new Thread(() -> {
            HttpResponse response;
            try {
                // Only an IOException is routed to onFailure; any other exception propagates out
                // of the worker thread.
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            }
            callback.onResponse(this, response);
        }).start();
    }

    private HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setRequestMethod(request.method);
        for (int i = 0; i < request.headers.size(); i++) {
            // addRequestProperty keeps a repeated name as an extra value instead of replacing the
            // earlier one.
            connection.addRequestProperty(request.headers.name(i), request.headers.value(i));
        }
        if (request.body != null) {
            // setDoOutput has to be set before getOutputStream, and the body is written and its
            // stream closed before getResponseCode reads the reply.
            connection.setDoOutput(true);
            // setRequestProperty replaces any Content-Type copied from the headers above, so the
            // body's own type is what gets sent.
            connection.setRequestProperty("Content-Type", request.body.contentType.toString());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body.bytes());
            }
        }
        // This call sends the request if it has not been sent yet and waits for the status line; a
        // refused connection throws IOException here.
        int code = connection.getResponseCode();
        HttpHeaders.Builder headers = new HttpHeaders.Builder();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, so skipping that key keeps
            // only real header fields.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(field.getKey(), value);
                }
            }
        }
        // For status 400 and above the body comes from getErrorStream, because getInputStream
        // throws for error codes; getErrorStream may give null, for example on a 404 with no
        // content.
        return new HttpResponse(code, connection.getResponseMessage(), new HttpHeaders(headers),
                new HttpResponseBody(code < 400 ? connection.getInputStream() : connection.getErrorStream()));
    }
}
