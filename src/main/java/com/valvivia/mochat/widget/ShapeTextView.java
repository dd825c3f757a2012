/*
 * A TextView whose rounded-rectangle background comes from XML attributes, with a fill or
 * two-color gradient, an optional dashed stroke and, optionally, a separate look while disabled.
 * The constructor reads the attributes and builds the normal drawable. It turns that drawable into
 * a gradient when both gradient colors are non-zero. When selectorEnabled is set, it wraps the
 * normal drawable and a disabled-colored drawable in a StateListDrawable that switches on the
 * enabled state. Some setters rebuild the background from the stored fields and install it
 * directly, which replaces any state list. Others only store a value that the next rebuild will
 * use. The static factory methods are independent helpers that work only from their arguments.
 */
package com.valvivia.mochat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valvivia.mochat.R;

import androidx.annotation.Nullable;

/**
 * view的圆角以及背景控制
 */
@SuppressLint("AppCompatCustomView")
public class ShapeTextView extends TextView {

    //圆角半径
    private float radius;
    /**
     * Pixel corner radii, each defaulting to radius. After inflation they can also be reset all
     * together by setRadius.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    //背景的渐变/样式图，有默认效果，状态图和渐变图统一配置
    private GradientDrawable background;
    /**
     * Built only when useStateDrawable is true. It uses the disabled fill and stroke colors with
     * the same radii, width and dashes.
     */
    private GradientDrawable disabledBackground;
    private final int reserved = 0;

    //渐变色
    private int startColor = 0;
    private int endColor = 0;

    //背景渐变的颜色
    private int solidColor = 0;
    /**
     * Fill and stroke colors for the disabled state. They are read from attributes but used only
     * when building the state list.
     */
    private int disabledSolidColor = 0;
    private int strokeColor = 0;
    private int disabledStrokeColor = 0;
    private int strokeWidth = 0;
    public float dashWidth = 0;
    public float dashGap = 0;

    private int textColor = 0;
    /**
     * Not read from any attribute, so it stays 0. The constructor and the two-argument
     * setStartColor then choose left-to-right.
     */
    private int gradientOrientation;
    private boolean useStateDrawable;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);

        background = createDashedDrawable(
                new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius},
                solidColor,
                strokeWidth, strokeColor, dashWidth, dashGap);

        if (startColor != 0 && endColor != 0) {
            int[] colors = new int[]{startColor, endColor};
            background.setShape(GradientDrawable.RECTANGLE);
            if (gradientOrientation == 0) {
                // Note the mapping here: 0 gives left-to-right and anything else top-to-bottom. In
                // createGradientDrawable, 0 gives top-to-bottom instead.
                background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else {
                background.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Setting two colors turns the solid drawable into a linear gradient. Its radii and
            // stroke are kept.
            background.setColors(colors);
        }
        if (useStateDrawable) {
            //设置背景样式
            disabledBackground = createDashedDrawable(
                    new float[]{topLeftRadius, topLeftRadius,
                            topRightRadius, topRightRadius,
                            bottomRightRadius, bottomRightRadius,
                            bottomLeftRadius, bottomLeftRadius},
                    disabledSolidColor,
                    strokeWidth, disabledStrokeColor, dashWidth, dashGap);

            // Each entry matches exactly one state: the negated state_enabled matches a disabled
            // view, and the plain one matches an enabled view. The framework swaps the drawable
            // when setEnabled changes the state.
            StateListDrawable listDrawable = new StateListDrawable();
            int enabled = -android.R.attr.state_enabled;
            listDrawable.addState(new int[]{enabled}, disabledBackground);
            enabled = android.R.attr.state_enabled;
            listDrawable.addState(new int[]{enabled}, background);
            setBackground(listDrawable);
        } else {
            setBackground(background);
        }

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
        gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        gradientDrawable.setColors(new int[]{startColor, endColor});
        return gradientDrawable;
    }

    /**
     * Like createDashedDrawable, but the two-argument setStroke always draws a continuous line.
     */
    public static GradientDrawable createStrokeDrawable(float[] radius,
                                                        int color,
                                                        int strokeWidth, int strokeColor) {
        GradientDrawable solidDrawable;
        solidDrawable = new GradientDrawable();
        solidDrawable.setShape(GradientDrawable.RECTANGLE);
        solidDrawable.setCornerRadii(radius);
        solidDrawable.setStroke(strokeWidth, strokeColor);
        solidDrawable.setColor(color);
        return solidDrawable;
    }

    /**
     * Builds a rounded rectangle with the given fill and stroke. A dashWidth of 0 gives a
     * continuous stroke. This is the builder the constructor and the rebuilding setters use.
     */
    public static GradientDrawable createDashedDrawable(float[] radius,
                                                        int color,
                                                        int strokeWidth, int strokeColor,
                                                        float dashWidth, float dashGap) {
        GradientDrawable solidDrawable;
        solidDrawable = new GradientDrawable();
        solidDrawable.setShape(GradientDrawable.RECTANGLE);
        solidDrawable.setCornerRadii(radius);
        solidDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        solidDrawable.setColor(color);
        return solidDrawable;
    }

    /**
     * Always builds a left-to-right gradient. From API 16 the gradient is set through
     * setOrientation and setColors, which were added at that level. Earlier versions pass both
     * through the constructor.
     */
    public static GradientDrawable createCompatGradientDrawable(float[] radius,
                                                                int[] colors,
                                                                int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setColors(colors);
        } else {
            gradientDrawable =
                    new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        }
        gradientDrawable.setCornerRadii(radius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    /**
     * 读取配置
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.RoundTextView, 0, 0);
        // When false, the background is a single drawable and looks the same whether the view is
        // enabled or disabled.
        useStateDrawable = typedArray.getBoolean(R.styleable.RoundTextView_selectorEnabled, false);
        startColor = typedArray.getInteger(R.styleable.RoundTextView_startColor, 0);
        endColor = typedArray.getInteger(R.styleable.RoundTextView_endColor, 0);
        solidColor = typedArray.getInteger(R.styleable.RoundTextView_solidColor, 0);
        strokeColor = typedArray.getInteger(R.styleable.RoundTextView_strokeColor, 0);
        disabledSolidColor = typedArray.getInteger(R.styleable.RoundTextView_solidColorDisabled, 0);
        disabledStrokeColor = typedArray.getInteger(R.styleable.RoundTextView_strokeColorDisabled, 0);
        // Read after the super constructor has applied the XML text attributes, so it holds the
        // inflated text color.
        textColor = getCurrentTextColor();
        strokeWidth = (int) typedArray.getDimension(R.styleable.RoundTextView_strokeWidth, 0);
        radius = typedArray.getDimension(R.styleable.RoundTextView_radius, 0);
        // Corner radii fall back to radius, so radius has to be read first.
        topLeftRadius = typedArray.getDimension(R.styleable.RoundTextView_topLeftRadius, radius);
        topRightRadius = typedArray.getDimension(R.styleable.RoundTextView_topRightRadius, radius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundTextView_bottomLeftRadius, radius);
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundTextView_bottomRightRadius, radius);
        dashGap = typedArray.getDimension(R.styleable.RoundTextView_dashGap, 0);
        dashWidth = typedArray.getDimension(R.styleable.RoundTextView_dashWidth, 0);
        // Recycled only after every value has been copied into a field. gradientOrientation is not
        // among the values read.
        typedArray.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Only stores the radii and requests a redraw. The installed drawable keeps its old corners
     * until setSolidColor, setStrokeColor or the two-argument setStartColor rebuild it from these
     * fields.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomLeftRadius = radius;
        bottomRightRadius = radius;
        postInvalidate();
    }

    /**
     * 设置填充颜色
     */
    public void setSolidColor(int solidColor) {
        // Installs a plain drawable, so a state list built in the constructor is replaced and
        // disabled styling stops applying. Any gradient is replaced by the single fill.
        this.solidColor = solidColor;
        background = createDashedDrawable(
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
        // If either argument is 0, the current background is only re-installed. The stored
        // startColor and endColor fields are not updated by the arguments.
        if (startColor != 0 && endColor != 0) {
            int[] colors = new int[]{startColor, endColor};
            // Rebuilds from the stored radii, stroke and dashes, then converts the result into a
            // gradient. The result replaces any state list.
            background = createDashedDrawable(
                    new float[]{topLeftRadius, topLeftRadius,
                            topRightRadius, topRightRadius,
                            bottomRightRadius, bottomRightRadius,
                            bottomLeftRadius, bottomLeftRadius},
                    solidColor,
                    strokeWidth, strokeColor, dashWidth, dashGap);
            background.setShape(GradientDrawable.RECTANGLE);
            if (gradientOrientation == 0) {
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
     * 设置边框颜色
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // Rebuilds with the new stroke color and the stored fill, so an earlier gradient is
        // replaced by solidColor.
        background = createDashedDrawable(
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
     * 设置边框宽度
     */
    public void setStrokeWidth(int strokeWidth) {
        // Stored only. It takes effect when a rebuilding setter next creates the drawable.
        this.strokeWidth = strokeWidth;
        postInvalidate();
    }

    /**
     * 设置内部渐变色
     */
    public void setStartColor(int startColor, int endColor, GradientDrawable.Orientation orientation) {
        // Changes the existing enabled-state drawable in place. Its radii and stroke are kept, and
        // the caller's orientation is used.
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
}
