/*
 * Launches the activity that the manifest marks as launcher and takes the first child of its
 * content view. It drags touches along y 200 and renders the view into a bitmap to check pixels.
 * Short moves must leave the mask colour in place, while a long drag must uncover the background
 * along its path and leave pixels off the path masked.
 */
package com.mc.cpyr

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherShowsScratchCardThatErasesDraggedStrokes() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher is resolved from the package, so the test follows the manifest entry rather
        // than a class named in code.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() runs create, start, resume and visible, so the view is attached and laid out
        // before it is drawn.
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // Down time and event time are both 0 and y is always 200; only the action and x vary.
        fun touch(action: Int, x: Int) =
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), 200f, 0))
        fun pixel(x: Int, y: Int = 200): Int {
            // Each call draws the view into a new bitmap, so every check sees the strokes made so
            // far.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap.getPixel(x, y)
        }
        val mask = 0xFF000092.toInt()
        val background = 0xFFFFC107.toInt()

        // Down at x 20, then two moves of 3 px: x 20 must still show the mask colour, so a drag
        // this short erases nothing there.
        touch(MotionEvent.ACTION_DOWN, 20)
        touch(MotionEvent.ACTION_MOVE, 23)
        touch(MotionEvent.ACTION_MOVE, 26)
        assertEquals(mask, pixel(20))

        // The jump to x 300 must uncover x 160 at y 200, between the last point and the new one,
        // while y 300 in the same column stays masked, so the stroke has limited width.
        touch(MotionEvent.ACTION_MOVE, 300)
        assertEquals(background, pixel(160))
        assertEquals(mask, pixel(160, 300))
    }
}
