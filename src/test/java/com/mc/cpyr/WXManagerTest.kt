/*
 * Creating MainActivity must register exactly one WXManager owned by it in WXStateDispatcher and
 * leave loggedInState false. Destroying the activity must log "#000014" under tag "#0000c7" and
 * remove that manager. After key "#0000a1" is stored as true in the "mmkv" preferences, a new
 * MainActivity must read true.
 */
package com.mc.cpyr

import android.content.Context
import com.mc.cpyr.wxsdk.WXManager
import lib.module.feature.wx.state.WXStateDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WXManagerTest {

    private fun managerOf(activity: MainActivity) =
        WXStateDispatcher.instance.listeners.filterIsInstance<WXManager>().filter { it.owner === activity }

    @Test
    fun restoresLoginStateAndLeavesDispatcherOnDestroy() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(false, WXManager.loggedInState.value)
        assertEquals(1, managerOf(controller.get()).size)

        controller.destroy()
        assertTrue(ShadowLog.getLogsForTag("#0000c7").any { it.msg == "#000014" })
        assertTrue(managerOf(controller.get()).isEmpty())

        // Writes into the "mmkv" SharedPreferences that MMKV.defaultMMKV wraps here; commit is
        // synchronous, so the value is visible before the next activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("mmkv", Context.MODE_PRIVATE)
            .edit().putBoolean("#0000a1", true).commit()
        // A new activity creates a new WXManager, which has to read the stored flag during setup
        // for the next assertion to hold.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(true, WXManager.loggedInState.value)
    }
}
