/*
 * Wraps the response stream; close accepts a null stream, which HttpURLConnection.getErrorStream
 * returns when the server sent no error body.
 */
package app.lib.common.net.http.client;

import java.io.IOException;
import java.io.InputStream;

public class HttpResponseBody {
    public final InputStream stream;

    HttpResponseBody(InputStream stream) {
        this.stream = stream;
    }

    public void close() throws IOException {
        if (stream != null) {
            stream.close();
        }
    }
}
