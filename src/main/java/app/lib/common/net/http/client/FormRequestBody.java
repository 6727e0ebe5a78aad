/*
 * Turns parallel lists of names and values into a UTF-8 body whose content type is always
 * application/x-www-form-urlencoded.
 */
package app.lib.common.net.http.client;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** name=value pairs, already encoded, joined by '&'. */
public class FormRequestBody {
    public final ContentType contentType = ContentType.parse("application/x-www-form-urlencoded");
    private final List<String> names;
    private final List<String> values;

    public FormRequestBody(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
    }

    public byte[] bytes() {
        StringBuilder form = new StringBuilder();
        // Walks by index over names, so values needs at least as many entries and any extra values
        // are ignored; names [q, n] with values [a, ""] give q=a&n=.
        for (int i = 0; i < names.size(); i++) {
            form.append(i > 0 ? "&" : "").append(names.get(i)).append('=').append(values.get(i));
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }
}
