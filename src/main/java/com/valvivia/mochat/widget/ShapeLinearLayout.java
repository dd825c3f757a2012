/*
 * A LinearLayout that draws its own rounded-rectangle background, with an optional stroke and
 * dashes, from XML attributes, and that can hold a fixed height-to-width ratio. The constructor
 * reads the attributes first. It then builds either a two-color gradient (createGradientDrawable)
 * or a single fill (createSolidDrawable) and installs it. The background field is shared by the
 * setters: setSolidColor and the two-argument setStartColor rebuild it from the stored fields,
 * while the other setters change the existing drawable in place. onMeasure measures a second time
 * with exact sizes when a positive ratio was configured.
 */
package com.valvivia.mochat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valvivia.mochat.R;

import androidx.annotation.Nullable;

public class ShapeLinearLayout extends LinearLayout {

    /**
     * The drawable currently installed as background. Setters that change it in place rely on it
     * having been built by the constructor or by a rebuilding setter.
     */
    private GradientDrawable background;

    //圆角半径
    private float radius;
    /**
     * Corner radii in pixels. Each one falls back to radius when its own attribute is absent, so
     * radius=8dp with topLeftRadius=0 gives a square top-left corner and 8dp on the other three.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    //渐变色
    private int startColor = 0;
    /**
     * Together with startColor, a value of 0 means "not set", so a gradient is used only when both
     * are non-zero. A fully transparent black stop therefore cannot be expressed.
     */
    private int endColor = 0;

    //边界参数
    private int strokeColor = 0;
    private int strokeWidth = 0;
    /**
     * Public, but a new value is only read when a drawable is next built from these fields. The
     * already installed background does not change.
     */
    public float dashWidth = 0;
    public float dashGap = 0;

    /**
     * Maps 0 to top-to-bottom and 1 to left-to-right in createGradientDrawable. Any other value
     * leaves the drawable's default orientation.
     */
    private int gradientOrientation = 0;//方向
    private int solidColor = 0;//颜色
    /**
     * Height-to-width ratio used by onMeasure. A value of 0 or below turns the ratio off.
     */
    private float aspectRatio = 0;//view的内容占比

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the drawable is built, because every radius, color and stroke value
        // below is read from the fields it fills.
        readAttributes(context, attrs);

        // For example, startColor=0xFFFF0000 with endColor unset (0) takes the solid branch, which
        // uses solidColor.
        if (startColor != 0 && endColor != 0) {
            // GradientDrawable expects eight values, an x/y pair for each corner, clockwise from
            // top-left. That is why bottom-right comes before bottom-left here.
            background = createGradientDrawable(new float[]{
                            topLeftRadius, topLeftRadius,
                            topRightRadius, topRightRadius,
                            bottomRightRadius, bottomRightRadius,
                            bottomLeftRadius, bottomLeftRadius},
                    startColor, endColor, strokeWidth, strokeColor, dashWidth, dashGap,
                    gradientOrientation);
        } else {
            background = createSolidDrawable(
                    new float[]{topLeftRadius, topLeftRadius,
                            topRightRadius, topRightRadius,
                            bottomRightRadius, bottomRightRadius,
                            bottomLeftRadius, bottomLeftRadius},
                    solidColor,
                    strokeWidth, strokeColor, dashWidth, dashGap);
        }
        setBackground(background);
    }

    /**
     * 创建渐变体
     */
    public static GradientDrawable createGradientDrawable(float[] radius,
                                                          int startColor, int endColor,
                                                          int strokeWidth, int strokeColor,
                                                          float dashWidth, float dashGap,
                                                          int gradientOrientation) {
        // Orientation is applied first. The gradient colors only take effect with setColors at the
        // end.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 0: 上下渐变, 1: 左右渐变
        if (gradientOrientation == 0) {
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        } else if (gradientOrientation == 1) {
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(radius);
        // A dashWidth of 0 draws a continuous stroke. A strokeWidth of 0 draws no visible stroke.
        gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        // Two colors make a linear gradient from startColor to endColor along the chosen
        // orientation.
        gradientDrawable.setColors(new int[]{startColor, endColor});
        return gradientDrawable;
    }


    /**
     * 创建实心体
     */
    public static GradientDrawable createSolidDrawable(float[] radius,
                                                       int solidColor,
                                                       int strokeWidth, int strokeColor,
                                                       float dashWidth, float dashGap) {
        GradientDrawable solidDrawable;
        solidDrawable = new GradientDrawable();
        solidDrawable.setShape(GradientDrawable.RECTANGLE);
        solidDrawable.setCornerRadii(radius);
        solidDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        // A single color fills the shape evenly. It also replaces any gradient colors on this
        // drawable.
        solidDrawable.setColor(solidColor);
        return solidDrawable;
    }

    /**
     * 读取配置
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads from the RoundConstraintLayout styleable with no default style. Every attribute
        // that is missing gets the fallback passed to its getter.
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout, 0, 0);
        solidColor = typedArray.getInteger(R.styleable.RoundConstraintLayout_solidColor, 0);
        strokeColor = typedArray.getInteger(R.styleable.RoundConstraintLayout_strokeColor, 0);
        startColor = typedArray.getInteger(R.styleable.RoundConstraintLayout_startColor, 0);
        endColor = typedArray.getInteger(R.styleable.RoundConstraintLayout_endColor, 0);
        strokeWidth = (int) typedArray.getDimension(R.styleable.RoundConstraintLayout_strokeWidth, 0);
        // radius has to be read before the four corner values, because it is their fallback.
        radius = typedArray.getDimension(R.styleable.RoundConstraintLayout_radius, 0);
        topLeftRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_topLeftRadius, radius);
        topRightRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_topRightRadius, radius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_bottomLeftRadius, radius);
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_bottomRightRadius, radius);
        dashGap = typedArray.getDimension(R.styleable.RoundConstraintLayout_dashGap, 0);
        dashWidth = typedArray.getDimension(R.styleable.RoundConstraintLayout_dashWidth, 0);
        gradientOrientation = typedArray.getInt(R.styleable.RoundConstraintLayout_shapeOrientation, 0);
        // The current field value (0) is the fallback, so the ratio stays off unless sizeRatio is
        // given.
        aspectRatio = typedArray.getFloat(R.styleable.RoundConstraintLayout_sizeRatio, aspectRatio);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no ratio, the first measurement stands as it is.
        if (aspectRatio <= 0) {
            return;
        }
        // The height is width times ratio and is truncated by the int cast. For example, width 301
        // with ratio 0.75 gives 225.75, so the height is 225.
        float height = getMeasuredWidth() * aspectRatio;
        // Measures again with both sizes EXACTLY, so the children are laid out inside the final
        // forced size rather than the first pass's.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY)
        );
    }


    /**
     * 设置边框颜色
     */
    public void setBackgroundColor(int strokeWidth, int strokeColor) {
        // Only a non-zero strokeColor changes the drawable. A 0 leaves it as it is and only
        // re-installs it and redraws.
        if (strokeColor != 0) {
            background.setCornerRadii(new float[]{topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius});
            background.setShape(GradientDrawable.RECTANGLE);
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // The two-argument setStroke draws a continuous line, so any dash pattern from the
            // attributes is dropped.
            background.setStroke(strokeWidth, strokeColor);
        }
        setBackground(background);
        postInvalidate();
    }

    /**
     * 设置填充颜色
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        background = createSolidDrawable(
                new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius},
                solidColor,
                strokeWidth, strokeColor, dashWidth, dashGap);
        setBackground(background);
        postInvalidate();
    }

    /**
     * 设置内部渐变色
     */
    public void setStartColor(int startColor, int endColor) {
        // The parameters shadow the fields, so the stored startColor and endColor keep their
        // inflated values. If either argument is 0, the current background is only re-installed.
        if (startColor != 0 && endColor != 0) {
            int[] colors = new int[]{startColor, endColor};
            // Starts from a fresh solid drawable so that the stored radii, stroke and dashes carry
            // over. It then turns that drawable into a gradient.
            background = createSolidDrawable(
                    new float[]{topLeftRadius, topLeftRadius,
                            topRightRadius, topRightRadius,
                            bottomRightRadius, bottomRightRadius,
                            bottomLeftRadius, bottomLeftRadius},
                    solidColor,
                    strokeWidth, strokeColor, dashWidth, dashGap);
            background.setShape(GradientDrawable.RECTANGLE);
            // Here 1 means left-to-right and every other value means top-to-bottom, which matches
            // createGradientDrawable for 0 and 1.
            if (gradientOrientation == 1) {
                background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else {
                background.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            background.setColors(colors);
        }
        setBackground(background);
        postInvalidate();
    }

    /**
     * 设置内部渐变色
     */
    public void setStartColor(int startColor, int endColor, GradientDrawable.Orientation orientation) {
        // Changes the current background in place, keeping its radii and stroke, and uses the
        // caller's orientation instead of gradientOrientation.
        if (startColor != 0 && endColor != 0) {
            int[] colors = new int[]{startColor, endColor};
            background.setShape(GradientDrawable.RECTANGLE);
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            background.setColors(colors);
            background.setOrientation(orientation);
        }
        setBackground(background);
        postInvalidate();
    }

    /**
     * 设置边框颜色与背景渐变
     */
    public void setBackgroundColor(int startColor,
                                   int endColor,
                                   int strokeWidth,
                                   int strokeColor) {
        // Both colors must be non-zero, otherwise nothing changes. When they are, the stroke is
        // also set, even if strokeColor is 0, which gives a transparent stroke.
        if (startColor != 0 && endColor != 0) {
            background.setCornerRadii(new float[]{topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius});
            background.setShape(GradientDrawable.RECTANGLE);
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            int[] colors = new int[]{startColor, endColor};
            background.setColors(colors);
            // Continuous stroke: the two-argument form drops any dash pattern.
            background.setStroke(strokeWidth, strokeColor);
        }
        setBackground(background);
        postInvalidate();
    }
}
