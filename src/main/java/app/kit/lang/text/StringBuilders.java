/*
 * Joins its parts in order into a new StringBuilder; a null part appends "null".
 */
package app.kit.lang.text;

public final class StringBuilders {
    public static StringBuilder of(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
