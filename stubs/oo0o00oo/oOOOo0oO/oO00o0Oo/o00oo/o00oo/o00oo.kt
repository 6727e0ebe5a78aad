// Stand-in for the obfuscation tool's second string decoder: it shares the first one's token.
package oo0o00oo.oOOOo0oO.oO00o0Oo.o00oo.o00oo

object o00oo {
    fun o00oo(data: ByteArray, key: Int): String = o00o0Oo.o0Oo00o.oO00o0Oo.o00OOooo.o00oo.oo0OO00o(data, key)
}
