/*
 * Fills the screen with a ScratchView and creates a WXManager from this activity, which is its own
 * LifecycleOwner through a LifecycleRegistry.
 */
package com.mc.cpyr

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import com.mc.cpyr.module_scratchers.view.widget.ScratchView
import com.mc.cpyr.wxsdk.WXManager

class MainActivity : Activity(), LifecycleOwner {

    override val lifecycle = LifecycleRegistry(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches the fragment that feeds this activity's lifecycle events into the registry
        // above, which a plain Activity would otherwise never move.
        ReportFragment.injectIfNeededIn(this)
        setContentView(ScratchView(this))
        WXManager(this, this)
    }
}
