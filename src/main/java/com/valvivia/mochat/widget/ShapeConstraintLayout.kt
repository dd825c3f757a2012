/*
 * ConstraintLayout that draws its own rounded, optionally stroked or dashed rectangle background
 * from XML attributes, and can force its height to a ratio of its width. The init block reads the
 * styled attributes once and builds a GradientDrawable. It is a two-colour gradient when both
 * gradient colours are non-zero, and a solid fill otherwise. The background is fixed at
 * construction; of the fields, only aspectRatio is read again, by onMeasure on each measure pass.
 */
package com.valvivia.mochat.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvivia.mochat.R

class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Shared default for any corner whose own radius attribute is missing.
     */
    private var cornerRadius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f
    /**
     * Height divided by width; 0 or less turns the resize off.
     */
    private var aspectRatio: Float = 0f //宽高比

    private var dashWidth = 0f
    private var dashGap = 0f
    private var solidColor: Int = 0 //背景色
    /**
     * 0 counts as unset, so a gradient is used only when both colours are non-zero.
     */
    private var gradientStartColor: Int = 0
    private var gradientEndColor: Int = 0

    private var strokeColor: Int = 0 //描边色
    private var strokeWidth: Int = 0

    /**
     * 0 is top to bottom and 1 is left to right.
     */
    private var gradientOrientation = 0
    private var background: GradientDrawable? = null

    init {
        readAttributes(context, attrs)
        // cornerRadii takes an x and y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, hence each radius appears twice.
        background = if (gradientStartColor != 0 && gradientEndColor != 0) {
            gradientBackground(
                floatArrayOf(
                    topLeftRadius,
                    topLeftRadius,
                    topRightRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius,
                    bottomLeftRadius
                ),
                gradientStartColor,
                gradientEndColor,
                strokeWidth,
                strokeColor,
                dashWidth,
                dashGap,
                gradientOrientation
            )
        } else {
            solidBackground(
                floatArrayOf(
                    topLeftRadius,
                    topLeftRadius,
                    topRightRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius,
                    bottomLeftRadius
                ),
                solidColor,
                strokeWidth,
                strokeColor,
                dashWidth,
                dashGap
            )
        }
        setBackground(background)
    }

    // 渐变背景
    private fun gradientBackground(
        cornerRadii: FloatArray,
        startColor: Int,
        endColor: Int,
        strokeW: Int,
        strokeC: Int,
        dashW: Float,
        dashG: Float,
        orientation: Int
    ): GradientDrawable =
        GradientDrawable().apply {
            // Any other value keeps GradientDrawable's default, top to bottom.
            when (orientation) {
                0 -> setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                1 -> setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            }
            this.shape = GradientDrawable.RECTANGLE
            this.cornerRadii = cornerRadii
            // A dash width of 0 gives a solid stroke line.
            setStroke(strokeW, strokeC, dashW, dashG)
            colors = intArrayOf(startColor, endColor)

        }

    // 实色背景
    private fun solidBackground(
        cornerRadii: FloatArray,
        color: Int,
        strokeW: Int,
        strokeC: Int,
        dashW: Float,
        dashG: Float
    ): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadii = cornerRadii
            setStroke(strokeW, strokeC, dashW, dashG)
            setColor(color)
        }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // With null attrs, as in code-only construction, every read below returns its default.
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RoundConstraintLayout, 0, 0
        )
        // A missing colour reads as 0; for the solid fill that is fully transparent.
        solidColor = ta.getInteger(R.styleable.RoundConstraintLayout_solidColor, 0)
        strokeColor = ta.getInteger(R.styleable.RoundConstraintLayout_strokeColor, 0)
        gradientStartColor = ta.getInteger(R.styleable.RoundConstraintLayout_startColor, 0)
        gradientEndColor = ta.getInteger(R.styleable.RoundConstraintLayout_endColor, 0)
        // Stroke width is truncated to whole pixels, the int that setStroke takes.
        strokeWidth = ta.getDimension(R.styleable.RoundConstraintLayout_strokeWidth, 0f).toInt()
        cornerRadius = ta.getDimension(R.styleable.RoundConstraintLayout_radius, 0f)
        // Corners fall back to radius. For example, radius 8dp with topLeftRadius 0 gives a square
        // top-left corner and 8dp on the other three.
        topLeftRadius = ta.getDimension(R.styleable.RoundConstraintLayout_topLeftRadius, cornerRadius)
        topRightRadius = ta.getDimension(R.styleable.RoundConstraintLayout_topRightRadius, cornerRadius)
        bottomLeftRadius = ta.getDimension(R.styleable.RoundConstraintLayout_bottomLeftRadius, cornerRadius)
        bottomRightRadius = ta.getDimension(R.styleable.RoundConstraintLayout_bottomRightRadius, cornerRadius)
        dashGap = ta.getDimension(R.styleable.RoundConstraintLayout_dashGap, 0f)
        dashWidth = ta.getDimension(R.styleable.RoundConstraintLayout_dashWidth, 0f)
        gradientOrientation = ta.getInt(R.styleable.RoundConstraintLayout_shapeOrientation, 0)
        aspectRatio = ta.getFloat(R.styleable.RoundConstraintLayout_sizeRatio, aspectRatio)
        // Recycle only after every read; the array must not be used after this.
        ta.recycle()
    }

    /**
     * After a normal measure, measures again with both sides exact. For example, a measured width
     * of 300 and a ratio of 0.5 force the height to 150, truncated toward zero. The width stays as
     * first measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio <= 0)
            return
        val newHeight = aspectRatio * measuredWidth
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(
                measuredWidth,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                newHeight.toInt(),
                View.MeasureSpec.EXACTLY
            )
        )
    }

    fun noOp() {
        //此方法为空方法
    }
}
