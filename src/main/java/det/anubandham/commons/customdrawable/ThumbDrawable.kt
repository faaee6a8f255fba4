/*
 * Draws a filled red circle with an even red glow at the top-left corner of its bounds, and writes
 * the current progress number in the same color above it. Both paints are set up once in init.
 * Each call to draw reads progress again, so a new value shows only the next time the drawable is
 * drawn.
 */
package det.anubandham.commons.customdrawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import det.anubandham.R

class ThumbDrawable(context: Context) : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val size: Float = 30f
    private var shadowColor: Int = context.resources.getColor(R.color.custom_red)
    private val textBounds = Rect()

    var progress: Int = 0

    init {

        textPaint.typeface = Typeface.createFromAsset(context.assets, "font/avenir_heavy.ttf")
        val resId: Int = R.color.custom_red
        paint.color = context.resources.getColor(resId)
        textPaint.color = context.resources.getColor(resId)
        textPaint.textSize = 20f
        // The blur radius is size / 2 = 15 with zero x and y offsets, so the glow spreads evenly
        // around the circle.
        paint.setShadowLayer(size / 2, 0f, 0f, shadowColor)
    }

    override fun draw(canvas: Canvas) {
        val text = progress.toString()
        // The circle is centred on the bounds corner, not the bounds centre, so with radius 30 it
        // reaches 30 px past the left and top edges.
        canvas.drawCircle(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            size,
            paint
        )
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // The text starts 0.6 of its measured width left of the circle centre, so a 20 px wide
        // "42" starts 12 px left. The baseline is top − 60, which is 30 px above the circle's top
        // edge.
        canvas.drawText(
            text,
            bounds.left.toFloat() - textBounds.width() * 0.6f,
            bounds.top - size * 2,
            textPaint
        )
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
