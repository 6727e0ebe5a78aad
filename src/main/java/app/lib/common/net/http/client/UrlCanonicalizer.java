/*
 * Percent-encodes a string one code point at a time. For each code point it decides whether to
 * drop it, copy it or write its bytes in the chosen charset as %XX escapes.
 */
package app.lib.common.net.http.client;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class UrlCanonicalizer {
    /**
     * The digits are upper case, so escapes come out as %2B and never as %2b.
     */
    private static final String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * Percent-encodes the code points of input that the encode set names, control characters,
     * '%' (unless already encoded; in strict mode, unless it starts a valid escape), '+' when it
     * means a space, and non-ASCII when asciiOnly. Already-encoded input drops tabs and line breaks.
     * The escapes take the bytes of the charset given, UTF-8 when it is null.
     */
    public static String canonicalize(String input, String encodeSet, boolean alreadyEncoded, boolean strict,
                                      boolean plusIsSpace, boolean asciiOnly, Charset charset) {
        StringBuilder out = new StringBuilder();
        // Stepping by charCount reads a surrogate pair as one code point, so an emoji becomes its
        // four UTF-8 escapes rather than two broken halves.
        for (int i = 0, codePoint; i < input.length(); i += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(i);
            String text = new String(Character.toChars(codePoint));
            if (alreadyEncoded && "\t\n\f\r".indexOf(codePoint) >= 0) {
                continue;
            }
            // This branch is tested first. With plusIsSpace, '+' stays '+' in already-encoded
            // input and becomes %2B otherwise; without plusIsSpace, '+' is escaped only if the
            // encode set lists it.
            if (codePoint == '+' && plusIsSpace) {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || codePoint >= 0x80 && asciiOnly
                    || encodeSet.indexOf(codePoint) >= 0
                    || codePoint == '%' && (!alreadyEncoded || strict && !isEscape(input, i))) {
                // Byte values are signed, so (b >> 4) & 0xf keeps only the high nibble: é is UTF-8
                // bytes C3 A9, which gives %C3%A9. A tab, as a control character in unencoded
                // input, gives %09.
                for (byte b : text.getBytes(charset != null ? charset : StandardCharsets.UTF_8)) {
                    out.append('%').append(HEX_DIGITS.charAt((b >> 4) & 0xf)).append(HEX_DIGITS.charAt(b & 0xf));
                }
            } else {
                out.append(text);
            }
        }
        return out.toString();
    }

    /**
     * The two characters after pos must be hex digits: "%41" passes and "%4G" fails. A trailing
     * "%4" fails because pos + 2 is past the end, so in strict mode it becomes "%254".
     */
    private static boolean isEscape(String input, int pos) {
        return pos + 2 < input.length()
                && Character.digit(input.charAt(pos + 1), 16) >= 0 && Character.digit(input.charAt(pos + 2), 16) >= 0;
    }
}
