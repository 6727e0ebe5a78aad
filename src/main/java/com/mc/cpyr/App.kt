/*
 * At process start, assigns the global lateinit baseAppComponent before anything can read it, then
 * initializes MMKV with this Application.
 */
package com.mc.cpyr

import android.app.Application
import com.tencent.mmkv.MMKV
import lib.base.core.common.app.di.AppComponent
import lib.base.core.common.app.di.baseAppComponent

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        baseAppComponent = AppComponent(this)
        MMKV.initialize(this)
    }
}
