/*
 * Supplies the WXComponent from the base app component, which gives callers a function to pass to
 * `lazy`.
 */
package com.mc.cpyr.wxsdk

import lib.base.core.common.app.component.WXComponent
import lib.base.core.common.app.di.baseAppComponent

object WXComponentProvider : () -> WXComponent {
    override fun invoke(): WXComponent {
        return baseAppComponent.wxComponent()
    }
}
