/*
 * Ties WeChat SDK access to a lifecycle owner and tracks login state. On construction it loads the
 * stored login flag into the shared loggedInState, observes the owner's lifecycle and joins the
 * WXStateDispatcher listener list. On ON_DESTROY it leaves that list again.
 */
package com.mc.cpyr.wxsdk

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.mmkv.MMKV
import lib.base.core.common.app.component.WXComponent
import lib.base.core.common.app.wx.WXSdkHelper
import lib.base.core.common.util.log.Logger
import lib.module.feature.wx.state.WXStateDispatcher

class WXManager(context:Context, owner: LifecycleOwner) : LifecycleObserver{

    companion object{

        init {
            oo0o00oo.oOOOo0oO.oO00o0Oo.o00oo.o00oo.o00oo.o00oo(byteArrayOf(), 193)
            o00o0Oo.o0Oo00o.oO00o0Oo.o00OOooo.o00oo.oo0OO00o(byteArrayOf(), 3)
        }

        /**
         * Shared by all instances, and each new WXManager overwrites it with the stored flag.
         */
        val loggedInState = MutableLiveData<Boolean>()
    }

    /**
     * Created on first use from `owner`, so it depends on the init block having set `owner`.
     */
    val sdk by lazy {
        WXSdkHelper(this.owner)
    }

    private val appComponent: WXComponent by lazy(WXComponentProvider)

    /**
     * Declared above the init block, so it is ready when init reads from it.
     */
    private val kvStore: MMKV = MMKV.defaultMMKV()

    lateinit var owner: LifecycleOwner

    init {
        this.owner = owner
        // Reads the flag, or false when nothing is stored. It uses LiveData's `value` setter,
        // which must run on the main thread.
        loggedInState.value = kvStore.decodeBool(oo0o00oo.oOOOo0oO.oO00o0Oo.o00oo.o00oo.o00oo.o00oo(byteArrayOf(), 161), false)
        owner.lifecycle.addObserver(this)
        // Locks on the dispatcher so that adding a listener cannot overlap other access to
        // `listeners`, including the removal in onDestroy.
        WXStateDispatcher.instance.let { synchronized(it) { it.listeners.add(this) } }
    }

    /**
     * Without this removal, the dispatcher would keep holding and notifying a destroyed manager.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        Logger.tag(oo0o00oo.oOOOo0oO.oO00o0Oo.o00oo.o00oo.o00oo.o00oo(byteArrayOf(), 199)).d(o00o0Oo.o0Oo00o.oO00o0Oo.o00OOooo.o00oo.oo0OO00o(byteArrayOf(), 20))
        // Stop receiving WX state updates
        val dispatcher = WXStateDispatcher.instance
        synchronized(dispatcher) {
            dispatcher.listeners.remove(this)
        }
    }

}
