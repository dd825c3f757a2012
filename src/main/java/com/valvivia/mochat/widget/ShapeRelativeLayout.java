/*
 * A RelativeLayout that draws its own rounded-rectangle background, with an optional stroke and
 * dashes, from XML attributes, and that can hold a fixed height-to-width ratio. The constructor
 * reads the RoundRelativeLayout attributes. It then builds a two-color gradient when both gradient
 * colors are non-zero, otherwise a single fill, and installs the result once. No setters change
 * the background afterwards, so runtime changes to the public dash fields have no effect on what
 * is drawn. onMeasure measures a second time with exact sizes when a positive ratio was
 * configured.
 */
package com.valvivia.mochat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valvivia.mochat.R;

public class ShapeRelativeLayout extends RelativeLayout {

    //背景渐变
    private GradientDrawable background;

    //圆角半径
    private float radius;
    /**
     * Pixel radii. Each falls back to radius when its own attribute is absent.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    //渐变色
    private int startColor = 0;//渐变起始色
    /**
     * A value of 0 in either this or startColor means no gradient, and the solid fill is used
     * instead.
     */
    private int endColor = 0;//渐变终止色

    //边界参数
    private int strokeColor = 0;//边界颜色
    private int strokeWidth = 0;//边界宽度
    public float dashWidth = 0;
    public float dashGap = 0;

    /**
     * 0 gives a top-to-bottom gradient and 1 a left-to-right one. Other values keep the drawable's
     * default.
     */
    private int gradientOrientation = 0;
    private int solidColor = 0;//颜色
    private float aspectRatio = 0;//view的内容占比

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fills every field that the drawable construction below reads, so it has to come first.
        readAttributes(context, attrs);

        if (startColor != 0 && endColor != 0) {
            // Eight radius values, an x/y pair per corner, clockwise from top-left, as
            // setCornerRadii expects.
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
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 0: 上下渐变, 1: 左右渐变
        if (gradientOrientation == 0) {
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        } else if (gradientOrientation == 1) {
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(radius);
        // A dashWidth of 0 gives a continuous stroke, and a strokeWidth of 0 gives none.
        gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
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
        // A single fill color, used when either gradient color is 0.
        solidDrawable.setColor(solidColor);
        return solidDrawable;
    }

    /**
     * 读取配置
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout, 0, 0);
        solidColor = typedArray.getInteger(R.styleable.RoundRelativeLayout_solidColor, 0);
        strokeColor = typedArray.getInteger(R.styleable.RoundRelativeLayout_strokeColor, 0);
        startColor = typedArray.getInteger(R.styleable.RoundRelativeLayout_startColor, 0);
        endColor = typedArray.getInteger(R.styleable.RoundRelativeLayout_endColor, 0);
        strokeWidth = (int) typedArray.getDimension(R.styleable.RoundRelativeLayout_strokeWidth, 0);
        // Read before the corner radii because it is their fallback value.
        radius = typedArray.getDimension(R.styleable.RoundRelativeLayout_radius, 0);
        topLeftRadius = typedArray.getDimension(R.styleable.RoundRelativeLayout_topLeftRadius, radius);
        topRightRadius = typedArray.getDimension(R.styleable.RoundRelativeLayout_topRightRadius, radius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundRelativeLayout_bottomLeftRadius, radius);
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundRelativeLayout_bottomRightRadius, radius);
        dashGap = typedArray.getDimension(R.styleable.RoundRelativeLayout_dashGap, 0);
        dashWidth = typedArray.getDimension(R.styleable.RoundRelativeLayout_dashWidth, 0);
        gradientOrientation = typedArray.getInt(R.styleable.RoundRelativeLayout_shapeOrientation, 0);
        // Falls back to the field's own value of 0, which leaves the ratio off.
        aspectRatio = typedArray.getFloat(R.styleable.RoundRelativeLayout_sizeRatio, aspectRatio);
        // The TypedArray has to be recycled once all values have been copied into fields.
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no positive ratio, the first measurement is kept.
        if (aspectRatio <= 0) {
            return;
        }
        // For example, a measured width of 400 with sizeRatio 0.5 gives a height of 200. Fractions
        // are truncated by the cast.
        float height = getMeasuredWidth() * aspectRatio;
        // A second pass with EXACTLY specs forces the final size and lays out the children for it.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY)
        );
    }
}
