/*
 * Draws a row of five stars outlined in one color and fills them from the left up to the rating,
 * rounded up to the next half star. Setting color or rating, and each size change, rebuild one
 * combined star path in updatePath, along with the right edge of the fill rectangle. That work
 * needs the view's current width and height, so the path stays null until the view has a usable
 * size. onDraw strokes the path, clips the canvas to it and paints the fill rectangle, so only
 * star interiors left of that edge are filled.
 */
package com.cleversolutions.ads.nativead

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class CASStarRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Only right and bottom are ever set; left and top stay 0, so the fill always starts at the
     * view's left edge.
     */
    private val ratingBounds = RectF()

    private var starPath: Path? = null

    /**
     * Gap between neighbouring stars in pixels, 2dp rounded; the plain setter rebuilds nothing, so
     * a new value shows after the next size change, rating or color set.
     */
    var space = (context.resources.displayMetrics.density * 2f + 0.5f).toInt()

    var color: Int = 0
        set(value) {
            field = value
            strokePaint.color = value
            fillPaint.color = value
            updatePath()
        }

    var rating: Double? = null
        set(value) {
            // Rounds up to the nearest half star: 3.3 becomes ceil(6.6) / 2 = 3.5, while 3.0 stays
            // 3.0.
            field = if (value == null) null else ceil(value * 2) / 2
            // The fill is rebuilt at once, as the size may stay the same.
            updatePath()
            invalidate()
            // Needed because onMeasure asks for no room while rating is null.
            requestLayout()
        }

    init {
        initPaints()
    }

    // Size of a single star for the given view size, or 0 when it would be too small to draw.
    private fun measureStarSize(width: Int, height: Int): Int {
        // Width is shared by five stars and four gaps: width 120, no padding and space 5 give (120
        // - 20) / 5 = 20.
        val availableWidth = (width - paddingLeft - paddingRight - space * 4) / 5
        val availableHeight = height - paddingTop - paddingBottom
        val starSize = availableWidth.coerceAtMost(availableHeight)
        // Stars smaller than 5dp count as undrawable, so updatePath leaves the path null and
        // onMeasure asks for no size.
        return if (starSize < (5 * context.resources.displayMetrics.density + 0.5f).toInt()) 0 else starSize
    }

    private fun initPaints() {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 1f

        fillPaint.style = Paint.Style.FILL

        // Goes through the color setter so both paints get it; updatePath then finds no rating yet
        // and leaves the path null.
        color = Color.parseColor("#4285F4")

        if (isInEditMode) {
            rating = 3.3 // Stars preview
        }
    }

    private fun updatePath() {
        starPath = null
        val rating = rating?.toFloat() ?: return
        val starSize = measureStarSize(width, height)
        if (starSize <= 0) return

        val combinedPath = Path()
        var x = paddingLeft.toFloat()
        // Offset that centers the row vertically inside the padded height.
        val baseY = (height - paddingTop - paddingBottom - starSize) * 0.5f

        for (i in 0..4) {
            val bounds = RectF(x, paddingTop + baseY, x + starSize, paddingTop + starSize + baseY)
            val anchorA = PointF(bounds.centerX(), bounds.centerY())
            // Starting at angle 3π/2 puts the first outer point at the top, since y grows downward
            // on the canvas.
            val start = starPoints(anchorA, bounds.width() * 0.5f, (PI * 3 / 2).toFloat())
            // Midpoint of the first two outer points; the inner points' radius is derived from its
            // distance to the center.
            val anchorB = PointF(
                (start[0].x + start[1].x) * 0.5f,
                (start[0].y + start[1].y) * 0.5f
            )
            val radiiRatio = 0.9424778f
            val startLen = distance(start[0], anchorB)
            val endLen = startLen / tan(radiiRatio)
            val end = starPoints(anchorA, distance(anchorA, anchorB) - endLen, 5.340708f)

            val path = Path()
            path.moveTo(start[0].x, start[0].y)
            for (ii in 0 until 5) {
                path.lineTo(start[ii].x, start[ii].y)
                path.lineTo(end[ii].x, end[ii].y)
            }
            path.close()
            combinedPath.addPath(path)
            x += starSize + space
        }
        starPath = combinedPath

        // Right edge of the fill covers whole stars plus the gaps before the partial one: rating
        // 3.5, star 20, space 5 and no padding give 70 + ceil(2.5) * 5 = 85, halfway across the
        // fourth star at 75 to 95.
        ratingBounds.right = rating * starSize + (ceil(rating - 1) * space + paddingLeft)
        ratingBounds.bottom = height.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        val path = starPath ?: return
        canvas.drawPath(path, strokePaint)
        // Clipping to the stars keeps the plain fill rectangle inside the star shapes.
        canvas.clipPath(path)
        canvas.drawRect(ratingBounds, fillPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val starSize = measureStarSize(
            View.MeasureSpec.getSize(widthMeasureSpec),
            View.MeasureSpec.getSize(heightMeasureSpec)
        )
        // With no star size or rating this asks for 0, which resolveSizeAndState still raises to
        // the spec size when the parent fixes it exactly.
        if (starSize == 0 || rating == null) {
            setMeasuredDimension(
                resolveSizeAndState(0, widthMeasureSpec, 0),
                resolveSizeAndState(0, heightMeasureSpec, 0)
            )
        } else {
            val width = paddingLeft + starSize * 5 + paddingRight + space * 4
            val height = paddingTop + starSize + paddingBottom
            setMeasuredDimension(
                resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0)
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Path coordinates depend on width and height, so they are rebuilt for the new size.
        updatePath()
    }

    companion object {
        /**
         * Returns five points on a circle around anchor, 2π/5 apart, starting at the given angle.
         */
        private fun starPoints(anchor: PointF, radius: Float, angle: Float): ArrayList<PointF> {
            var angle = angle
            val oneStep = (PI * 2 / 5).toFloat()
            val p = ArrayList<PointF>(5)

            for (i in 0..4) {
                p.add(PointF(anchor.x + cos(angle) * radius, anchor.y + sin(angle) * radius))
                angle += oneStep
            }
            return p
        }

        private fun distance(a: PointF, b: PointF): Float {
            return sqrt((a.x - b.x).toDouble().pow(2.0) + (a.y - b.y).toDouble().pow(2.0)).toFloat()
        }
    }
}
