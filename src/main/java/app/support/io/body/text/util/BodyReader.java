/*
 * Reads the whole response stream into memory and decodes it as UTF-8 regardless of any declared
 * charset; closing the stream is left to the caller.
 */
package app.support.io.body.text.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.lib.common.net.http.client.HttpResponseBody;

public final class BodyReader {
    public static String readString(HttpResponseBody body) throws IOException {
        return new String(body.stream.readAllBytes(), StandardCharsets.UTF_8);
    }
}
