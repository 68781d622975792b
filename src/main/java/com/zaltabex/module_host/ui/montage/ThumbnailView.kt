package com.zaltabex.module_host.ui.montage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Range selector laid over the thumbnail strip: two borders are dragged sideways, and the part
 * between them is the clip. The left edge of the left border is the start, the right edge of the
 * right border the end, both in the unit of [setDuration] (0 at the view's left, duration at its
 * right).
 */
class ThumbnailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnScrollBorderListener {
        /** Called while a border moves, with the selected start and end. */
        fun OnScrollBorder(start: Long, end: Long)

        /** Called when a drag ends. */
        fun onScrollStateChange()
    }

    private val borderWidth = 12 * resources.displayMetrics.density

    private val frameWidth = 3 * resources.displayMetrics.density

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private val shadePaint = Paint().apply { color = Color.argb(150, 0, 0, 0) }

    private var duration = 0L

    private var listener: OnScrollBorderListener? = null

    // Left edge of the left border and right edge of the right border, in pixels.
    private var startX = 0f

    private var endX = 0f

    // 0 none, 1 the left border, 2 the right border.
    private var dragging = 0

    private var lastX = 0f

    fun setDuration(duration: Long) {
        this.duration = duration
        // As the fragment resets its clip end to the whole duration and keeps its start, the
        // right border goes back to the end and the left border stays.
        endX = width.toFloat()
        invalidate()
    }

    fun setOnScrollBorderListener(listener: OnScrollBorderListener) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        startX = if (oldw > 0) startX * w / oldw else 0f
        endX = w.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, startX, h, shadePaint)
        canvas.drawRect(endX, 0f, width.toFloat(), h, shadePaint)
        canvas.drawRect(startX, 0f, startX + borderWidth, h, borderPaint)
        canvas.drawRect(endX - borderWidth, 0f, endX, h, borderPaint)
        canvas.drawRect(startX, 0f, endX, frameWidth, borderPaint)
        canvas.drawRect(startX, h - frameWidth, endX, h, borderPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (duration <= 0 || width == 0) return false
                val x = event.x
                val toStart = Math.abs(x - (startX + borderWidth / 2))
                val toEnd = Math.abs(x - (endX - borderWidth / 2))
                dragging = when {
                    toStart <= toEnd && toStart <= borderWidth * 2 -> 1
                    toEnd < toStart && toEnd <= borderWidth * 2 -> 2
                    else -> 0
                }
                if (dragging == 0) return false
                lastX = x
                // Keeps the bottom sheet from taking the drag over.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging == 0) return false
                val dx = event.x - lastX
                lastX = event.x
                // The borders may meet but not cross.
                if (dragging == 1) {
                    startX = (startX + dx).coerceIn(0f, endX - borderWidth * 2)
                } else {
                    endX = (endX + dx).coerceIn(startX + borderWidth * 2, width.toFloat())
                }
                invalidate()
                listener?.OnScrollBorder(toTime(startX), toTime(endX))
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging == 0) return false
                dragging = 0
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onScrollStateChange()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun toTime(x: Float): Long = (x / width * duration).toLong().coerceIn(0L, duration)
}
