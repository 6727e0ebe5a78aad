/*
 * tag returns a Printer whose d writes to Android's debug log under that tag.
 */
package lib.base.core.common.util.log

import android.util.Log

object Logger {

    fun tag(tag: String) = Printer(tag)

    class Printer(private val tag: String) {
        fun d(message: String) {
            Log.d(tag, message)
        }
    }
}
