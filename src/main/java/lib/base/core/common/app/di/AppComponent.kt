/*
 * Global lateinit AppComponent, assigned in App.onCreate, exposing the Application and one
 * WXComponent; reading it before assignment throws.
 */
package lib.base.core.common.app.di

import android.app.Application
import lib.base.core.common.app.component.WXComponent

lateinit var baseAppComponent: AppComponent

class AppComponent(private val application: Application) {

    private val wxComponent = WXComponent()

    fun application() = application

    fun wxComponent() = wxComponent
}
