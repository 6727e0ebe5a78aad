/*
 * One shared instance whose public, mutable listeners list accepts objects of any type.
 */
package lib.module.feature.wx.state

class WXStateDispatcher private constructor() {

    val listeners = mutableListOf<Any>()

    companion object {
        val instance = WXStateDispatcher()
    }
}
