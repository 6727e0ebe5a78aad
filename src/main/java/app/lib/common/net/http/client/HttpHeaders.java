/*
 * Stores headers as one flat list that alternates name and value. Builder collects the pairs and
 * the constructor copies them, so adding to a builder later leaves an HttpHeaders already built
 * unchanged. Repeated names stay as separate pairs, in the order they were added.
 */
package app.lib.common.net.http.client;

import java.util.ArrayList;
import java.util.List;

public class HttpHeaders {
    private final List<String> namesAndValues;

    public HttpHeaders(Builder builder) {
        namesAndValues = new ArrayList<>(builder.namesAndValues);
    }

    public int size() {
        return namesAndValues.size() / 2;
    }

    public String name(int index) {
        // Pair index i maps to list slots 2i and 2i+1, so pair 1 is read from slots 2 and 3.
        return namesAndValues.get(index * 2);
    }

    public String value(int index) {
        return namesAndValues.get(index * 2 + 1);
    }

    public static class Builder {
        private final List<String> namesAndValues = new ArrayList<>();

        public Builder add(String name, String value) {
            namesAndValues.add(name);
            namesAndValues.add(value);
            return this;
        }
    }
}
