/*
 * Gives an EditText a rounded background, with an optional dashed outline, built in code from
 * layout attributes. The constructor reads colors, radii, stroke and dash sizes through
 * readAttributes and builds the normal GradientDrawable. It turns that drawable into a two-color
 * linear gradient when both gradient colors are set. When the selector flag is on, it pairs the
 * drawable with a disabled-state drawable in a StateListDrawable. The public setters rebuild or
 * modify normalBackground and reapply it, and the static factories build standalone drawables from
 * their arguments.
 */
package com.valvivia.mochat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class ShapeEditText extends EditText {
    private boolean hasStateBackground;
    private float radius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    public float dashWidth;
    public float dashGap;
    /**
     * An orientation of 0 selects a left-to-right gradient, and any other value selects
     * top-to-bottom.
     */
    private int orientation;
    /**
     * Color fields use 0 as unset. The gradient is applied only when startColor and endColor are
     * both non-zero, so a fully transparent black cannot serve as a gradient color.
     */
    private int solidColor = 0;
    private int strokeColor = 0;
    private int textColor;
    private int disabledSolidColor = 0;
    private int disabledStrokeColor = 0;
    private int strokeWidth;
    private final int reserved = 0;
    private int startColor;
    private int endColor;
    /**
     * normalBackground is the enabled-state drawable that the setters rebuild or change;
     * disabledBackground exists only when the selector flag is set.
     */
    private GradientDrawable normalBackground;
    private GradientDrawable disabledBackground;

    public ShapeEditText(Context context) {
        this(context, null);
    }

    public ShapeEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.strokeWidth = 0;
        this.startColor = 0;
        this.endColor = 0;
        this.dashWidth = 0f;
        this.dashGap = 0f;
        this.textColor = 0;

        readAttributes(context, attrs);

        //背景設爲透明色
        setBackgroundColor(MiChatApplication.getInstance().getResources().getColor(android.R.color.transparent));

        //分別設定四個圓角，輸入框的形狀等
        float[] ftds = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};

        // The corner array follows GradientDrawable's order, an x and y radius each for top-left,
        // top-right, bottom-right and bottom-left.
        normalBackground = createStrokeDrawable(ftds, solidColor, strokeWidth, strokeColor, dashWidth, dashGap);
        // When both gradient colors are set, setColors replaces the solid fill with the gradient,
        // while the stroke and corners from createStrokeDrawable remain.
        if (startColor != 0 && endColor != 0) {
            int[] grds = {startColor, endColor};

            normalBackground.setShape(GradientDrawable.RECTANGLE);
            if (orientation == 0) {
                normalBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else {
                normalBackground.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
            normalBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            normalBackground.setColors(grds);
        }

        // The disabled look reuses the same corners, stroke width and dashes, but takes its own
        // fill and stroke colors and has no gradient.
        if (hasStateBackground) {
            float[] disabledFtds = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            disabledBackground = createStrokeDrawable(disabledFtds, disabledSolidColor, strokeWidth, disabledStrokeColor, dashWidth, dashGap);

            StateListDrawable stdbgd = new StateListDrawable();
            // The first matching entry wins. The negated enabled state matches only when the view
            // is disabled, so the enabled entry covers the other case.
            stdbgd.addState(new int[]{-android.R.attr.state_enabled}, disabledBackground);
            stdbgd.addState(new int[]{android.R.attr.state_enabled}, normalBackground);
            setBackground(stdbgd);
        } else {
            setBackground(normalBackground);
        }
    }

    /**
     * Must run before any drawable is built, since every drawable depends on the fields it fills.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShapeEditText, 0, 0);

        // Colors default to 0, meaning unset.
        this.hasStateBackground = ta.getBoolean(R.styleable.ShapeEditText_selectorEnabled, false);
        this.startColor = ta.getInteger(R.styleable.ShapeEditText_startColor, 0);
        this.endColor = ta.getInteger(R.styleable.ShapeEditText_endColor, 0);
        this.solidColor = ta.getInteger(R.styleable.ShapeEditText_solidColor, 0);
        this.strokeColor = ta.getInteger(R.styleable.ShapeEditText_strokeColor, 0);
        this.disabledSolidColor = ta.getInteger(R.styleable.ShapeEditText_solidColorDisabled, 0);
        this.disabledStrokeColor = ta.getInteger(R.styleable.ShapeEditText_strokeColorDisabled, 0);
        this.textColor = getCurrentTextColor();
        // The dimension is truncated to whole pixels, so 1.5 px becomes 1.
        this.strokeWidth = (int) ta.getDimension(R.styleable.ShapeEditText_strokeWidth, 0);
        this.radius = ta.getDimension(R.styleable.ShapeEditText_radius, 0);
        // Each corner falls back to the shared radius; for example, radius 8 px with topLeftRadius
        // 16 px gives corners of 16, 8, 8 and 8.
        this.topLeftRadius = ta.getDimension(R.styleable.ShapeEditText_topLeftRadius, radius);
        this.topRightRadius = ta.getDimension(R.styleable.ShapeEditText_topRightRadius, radius);
        this.bottomLeftRadius = ta.getDimension(R.styleable.ShapeEditText_bottomLeftRadius, radius);
        this.bottomRightRadius = ta.getDimension(R.styleable.ShapeEditText_bottomRightRadius, radius);

        this.dashGap = ta.getDimension(R.styleable.ShapeEditText_dashGap, 0);
        this.dashWidth = ta.getDimension(R.styleable.ShapeEditText_dashWidth, 0);

        ta.recycle();
    }

    /**
     * Builds a two-color gradient with corners and a dashed stroke. A gradientOrientation of 0 is
     * top-to-bottom, 1 is left-to-right, and any other value keeps the drawable's default; this
     * differs from the instance field, where 0 means left-to-right.
     */
    public static GradientDrawable createGradientDrawable(float[] ftds, int startColor, int endColor, int width, int color, float dashWidth, float dashGap, int gradientOrientation) {
        GradientDrawable normal = new GradientDrawable();
        if (gradientOrientation == 0) {
            normal.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        } else if (gradientOrientation == 1) {
            normal.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }

        normal.setShape(GradientDrawable.RECTANGLE); //形狀
        normal.setCornerRadii(ftds);           //圓角
        normal.setStroke(width, color, dashWidth, dashGap);
        normal.setColors(new int[]{startColor, endColor});

        return normal;
    }

    /**
     * Solid fill with a plain, undashed stroke of the given width and color.
     */
    public static GradientDrawable createSolidDrawable(float[] ftds, int color, int width, int borderColor) {
        GradientDrawable temp = new GradientDrawable();
        temp.setShape(GradientDrawable.RECTANGLE); //形狀
        temp.setCornerRadii(ftds);           //圓角
        temp.setStroke(width, borderColor);
        temp.setColor(color);
        return temp;
    }

    /**
     * Solid fill with a stroke that is dashed when dashWidth is above 0; the constructor and the
     * setters build normalBackground through this method.
     */
    public static GradientDrawable createStrokeDrawable(float[] ftds, int color, int width, int borderColor, float dashWidth, float dashGap) {
        GradientDrawable temp = new GradientDrawable();
        temp.setShape(GradientDrawable.RECTANGLE); //形狀
        temp.setCornerRadii(ftds);           //圓角
        temp.setStroke(width, borderColor, dashWidth, dashGap);
        temp.setColor(color);
        return temp;
    }

    public static GradientDrawable createLinearGradientDrawable(float[] ftds, int[] grds, int width, int color) {
        GradientDrawable temp;
        // setOrientation and setColors exist on GradientDrawable only from API 16, so older
        // versions pass both values to the constructor.
        if (Build.VERSION.SDK_INT >= 16) {
            temp = new GradientDrawable();
            temp.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            temp.setColors(grds);
        } else {
            temp = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, grds);
        }

        temp.setCornerRadii(ftds);           //圓角
        temp.setStroke(width, color);
        temp.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return temp;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only changes the enabled state; with the selector background, this switches between the
        // normal and disabled drawables.
        super.setEnabled(enabled);
    }

    /**
     * Builds a fresh drawable from the current fields with the new gradient. When either color is
     * 0, it reapplies the existing normalBackground unchanged, and the stored startColor and
     * endColor fields are not updated. In either case normalBackground becomes the whole
     * background, replacing any state list set by the constructor.
     */
    public void setStartColor(int startColor, int endColor) {
        if (startColor != 0 && endColor != 0) {
            int[] grds = {startColor, endColor};

            float[] cornerRadii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};           //圓角
            normalBackground = createStrokeDrawable(cornerRadii, solidColor, strokeWidth, strokeColor, dashWidth, dashGap);
            normalBackground.setShape(GradientDrawable.RECTANGLE);
            if (orientation == 0) {
                normalBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else {
                normalBackground.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
            normalBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            normalBackground.setColors(grds);
        }
        setBackground(normalBackground);
        postInvalidate();
    }

    /**
     * Unlike the two-argument form, this changes the existing normalBackground in place with the
     * given orientation instead of building a new one.
     */
    public void setStartColor(int startColor, int endColor, GradientDrawable.Orientation orientation) {
        if (startColor != 0 && endColor != 0) {
            int[] grds = {startColor, endColor};

            normalBackground.setShape(GradientDrawable.RECTANGLE);
            normalBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            normalBackground.setColors(grds);
            normalBackground.setOrientation(orientation);
        }
        setBackground(normalBackground);
        postInvalidate();
    }

    /**
     * Stores the radii only. The current background keeps its corners until a setter that rebuilds
     * normalBackground, such as setSolidColor, runs.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        this.topLeftRadius = radius;
        this.topRightRadius = radius;
        this.bottomLeftRadius = radius;
        this.bottomRightRadius = radius;

        postInvalidate();
    }

    /**
     * Rebuilds normalBackground with the new fill and the stored corners, stroke and dashes; any
     * gradient applied earlier is not carried over.
     */
    public void setSolidColor(int color) {
        solidColor = color;
        float[] cornerRadii = new float[8];
        cornerRadii[0] = cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = cornerRadii[3] = topRightRadius;
        cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;

        normalBackground = createStrokeDrawable(cornerRadii, solidColor, strokeWidth, strokeColor, dashWidth, dashGap);
        setBackground(normalBackground);
        postInvalidate();
    }

    /**
     * Same rebuild as setSolidColor, but with the new stroke color.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        float[] cornerRadii = new float[8];
        cornerRadii[0] = cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = cornerRadii[3] = topRightRadius;
        cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;

        normalBackground = createStrokeDrawable(cornerRadii, solidColor, strokeWidth, strokeColor, dashWidth, dashGap);
        setBackground(normalBackground);
        postInvalidate();
    }

    /**
     * Stores the width for the next rebuild; the stroke of the current drawable is not changed
     * here.
     */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
        postInvalidate();
    }
}
