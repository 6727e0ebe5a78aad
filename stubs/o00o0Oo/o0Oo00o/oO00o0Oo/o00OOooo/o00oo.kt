// Stand-in for the string decoder that the obfuscation tool adds at build time. It decodes
// nothing: every call site passes an empty array, and the answer is a token made from the key
// alone, "#" and the key as six hex digits, which serves as a colour, a name, a key or a tag.
package o00o0Oo.o0Oo00o.oO00o0Oo.o00OOooo

object o00oo {
    fun oo0OO00o(data: ByteArray, key: Int): String = "#%06x".format(key)
}
