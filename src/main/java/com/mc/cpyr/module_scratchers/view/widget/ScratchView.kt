/*
 * Draws a background bitmap covered by a solid mask layer, and the user's finger strokes erase the
 * mask to reveal what is beneath. Touch events extend one Path, and each onDraw erases that path
 * from the mask with DST_OUT before painting the mask over the background. onMeasure must run
 * before onDraw, because it creates the mask bitmap and canvas and configures the stroke paint.
 */
package com.mc.cpyr.module_scratchers.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.mc.cpyr.module_scratchers.R
import lib.base.core.common.util.log.Logger
import kotlin.math.abs

class ScratchView(context: Context) : View(context, null, 0) {

    private val log: Logger.Printer
        get() = Logger.tag(ScratchView::class.java.simpleName)

    /**
     * Read once at construction, and onDraw needs it to be non-null.
     */
    private var backgroundBitmap: Bitmap? = null
    /**
     * Sized to the measured view and filled opaque, and erased pixels become transparent.
     */
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    /**
     * Holds every stroke since creation, and it is never reset.
     */
    private val path: Path = Path()
    private val paint: Paint = Paint()
    /**
     * Position of the previous touch event in whole pixels, used for the move threshold.
     */
    private var lastX:Int = 0
    private var lastY:Int = 0

    init {
        backgroundBitmap = getBackgroundBitmap(context, null)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Drawn at the origin without scaling, so a bitmap larger than the view is cropped.
        canvas?.drawBitmap(backgroundBitmap!!, 0f, 0f, null)

        // Erase the touched path from the mask layer, then draw the mask on top
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        maskCanvas?.drawPath(path, paint)
        canvas?.drawBitmap(maskBitmap!!, 0f, 0f, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A new mask is made on each measure pass, which discards earlier erasing. Because the
        // path persists, the next onDraw erases all strokes again.
        maskBitmap =
            Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        maskCanvas = Canvas(maskBitmap!!)

        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        // With round caps and joins, each stroke clears a band 80 pixels wide.
        paint.strokeWidth = 80f

        maskCanvas!!.drawColor(Color.parseColor(o00o0Oo.o0Oo00o.oO00o0Oo.o00OOooo.o00oo.oo0OO00o(byteArrayOf(), 146)))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x
        val y = event.y
        val intX = x.toInt()
        val intY = y.toInt()
        when(action){
            MotionEvent.ACTION_DOWN->{
                lastX= intX
                lastY = intY
                path.moveTo(intX.toFloat(), intY.toFloat())
            }
            MotionEvent.ACTION_MOVE->{
                val dx = abs(intX-lastX)
                val dy = abs(intY-lastY)
                // From (100,100) a move to (102,105) gives dy=5, so a line is added, while a move
                // to (102,102) is skipped.
                if(dx>3||dy>3){
                    path.lineTo(intX.toFloat(), intY.toFloat())
                }
                // Updated even for skipped moves, so the threshold compares consecutive events,
                // not the distance from the last added point.
                lastX = intX
                lastY = intY
            }
        }
        invalidate()
        // Returning true claims the gesture, so later move events keep arriving.
        return true
    }

    /**
     * Turns the scratchBackground attribute into a bitmap. A BitmapDrawable's own bitmap is used
     * directly, and any other drawable is rendered into a new bitmap at its intrinsic size.
     * Returns null when the attribute is absent.
     */
    private fun getBackgroundBitmap(context: Context, attrs: AttributeSet?) : Bitmap? {
        var background: Bitmap? = null
        val array = context.obtainStyledAttributes(attrs, R.styleable.ScratchView)
        val backgroundDrawable = array.getDrawable(R.styleable.ScratchView_scratchBackground)
        if(backgroundDrawable!=null){
            val intrinsicWidth = backgroundDrawable.intrinsicWidth
            val intrinsicHeight = backgroundDrawable.intrinsicHeight
            if(backgroundDrawable is BitmapDrawable){
                if(intrinsicWidth==backgroundDrawable.intrinsicWidth&&
                    intrinsicHeight==backgroundDrawable.intrinsicHeight){
                    background = backgroundDrawable.bitmap
                }else{
                    background = Bitmap.createScaledBitmap(backgroundDrawable.bitmap, intrinsicWidth, intrinsicHeight, true)
                }
            }else{
                val oldBounds = backgroundDrawable.bounds
                val oldLeft= oldBounds.left
                val oldTop = oldBounds.top
                val oldRight = oldBounds.right
                val oldBottom = oldBounds.bottom

                background = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                backgroundDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                backgroundDrawable.draw(Canvas(background))
                // Restores the caller's bounds, because setBounds changes the shared drawable.
                backgroundDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            }
        }
        array.recycle()
        return background
    }

}
