/*
 * Wraps a media type string unchanged: parse validates nothing, and toString returns exactly what
 * was parsed.
 */
package app.lib.common.net.http.client;

public class ContentType {
    private final String value;

    private ContentType(String value) {
        this.value = value;
    }

    public static ContentType parse(String value) {
        return new ContentType(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
