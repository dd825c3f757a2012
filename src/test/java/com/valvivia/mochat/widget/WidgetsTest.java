/*
 * Renders each custom widget from one example layout inside Robolectric with native graphics on a
 * 1000×2000 dp mdpi screen. There one dp is one pixel, so the sizes and pixel coordinates in the
 * asserts are the layout's dp values. Before each test the layout is set on a plain activity and
 * the main looper runs to lay it out. Tests then read GradientDrawable backgrounds, draw views
 * into bitmaps to sample pixels, or feed synthetic drags. Title views are called directly with
 * pager offsets, and the pager gets a two-page adapter inside its test.
 */
package com.valvivia.mochat.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;

import com.valvivia.mochat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The shaped and paging widgets, inflated from the README's example layout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1000dp-h2000dp-mdpi")
public class WidgetsTest {
    /**
     * The content frame holding the inflated layout, replaced before each test.
     */
    private ViewGroup root;

    @Before
    public void inflateExample() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.widgets_example);
        root = activity.findViewById(android.R.id.content);
        // Views are measured on a looper turn; without it the widths and heights are 0 and draw
        // could not make a bitmap.
        layOut();
    }

    /**
     * Runs every main-looper task due now, including layout passes requested since the last call.
     */
    private static void layOut() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap draw(View view) {
        // The bitmap takes the view's laid-out size, so draw must come after layOut; pixels the
        // view leaves unpainted stay 0, fully transparent.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Sends a drag to the view, from (fromX, fromY) to (toX, toY) in ten moves. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All events share one down time, moves are 10 ms apart and the up comes 10 ms after the
        // last move. For a drag from x 900 to 100 the moves land at 820, 740 and so on down to
        // 100.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static int color(View view) {
        // getCurrent picks the drawable for the view's present state, so after setEnabled(false)
        // it yields the disabled one. The cast expects a GradientDrawable with one solid colour.
        return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void shapeTextViewDrawsItsCornersStrokeAndDisabledColour() {
        ShapeTextView view = root.findViewById(R.id.stv_example);
        GradientDrawable normal = (GradientDrawable) view.getBackground().getCurrent();
        // Radii come as four x,y pairs starting top-left and going clockwise, so only the top-left
        // corner is square and the other three are 20.
        assertArrayEquals(new float[]{0, 0, 20, 20, 20, 20, 20, 20}, normal.getCornerRadii(), 0);
        assertEquals(0xFFFF5C8D, color(view));
        // Row 1 on the top edge lies in the stroke, whose colour differs from the fill.
        assertEquals(0xFF7B5CFF, draw(view).getPixel(50, 1));
        view.setEnabled(false);
        assertEquals(0xFFCCCCCC, color(view));
        view.setStartColor(0xFF000000, 0xFFFFFFFF);
        // After setStartColor the background is a plain GradientDrawable rather than a state list,
        // so no getCurrent is needed.
        GradientDrawable gradient = (GradientDrawable) view.getBackground();
        assertArrayEquals(new int[]{0xFF000000, 0xFFFFFFFF}, gradient.getColors());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, gradient.getOrientation());
    }

    @Test
    public void shapeEditTextDrawsItsStrokeAndItsDisabledColours() {
        ShapeEditText edit = root.findViewById(R.id.set_example);
        // Index 4 is the bottom-right x radius.
        assertEquals(30, ((GradientDrawable) edit.getBackground().getCurrent()).getCornerRadii()[4], 0);
        assertEquals(0xFFFF5C8D, draw(edit).getPixel(100, 0));
        edit.setEnabled(false);
        assertEquals(0xFFCCCCCC, color(edit));
        // Disabling also changes the stroke colour, sampled on the top edge.
        assertEquals(0xFF888888, draw(edit).getPixel(100, 0));
    }

    @Test
    public void shapeLinearLayoutDrawsItsGradientAndKeepsItsRatio() {
        ShapeLinearLayout layout = root.findViewById(R.id.sll_example);
        GradientDrawable background = (GradientDrawable) layout.getBackground();
        assertArrayEquals(new int[]{0xFFFF5C8D, 0xFF7B5CFF}, background.getColors());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, background.getOrientation());
        // Index 7 is the bottom-left y radius.
        assertEquals(8, background.getCornerRadii()[7], 0);
        assertEquals(100, layout.getHeight());
        layout.setSolidColor(0xFF222222);
        assertEquals(0xFF222222, color(layout));
    }

    @Test
    public void shapeRelativeLayoutDrawsItsCornersAndStroke() {
        ShapeRelativeLayout layout = root.findViewById(R.id.srl_example);
        // Only the bottom-right corner is square.
        assertArrayEquals(new float[]{12, 12, 12, 12, 0, 0, 12, 12}, ((GradientDrawable) layout.getBackground()).getCornerRadii(), 0);
        Bitmap drawn = draw(layout);
        assertEquals(0xFFFF5C8D, drawn.getPixel(100, 0));
        // Row 25 of the 50-pixel-high layout is mid-height, inside the white fill rather than the
        // stroke.
        assertEquals(0xFFFFFFFF, drawn.getPixel(100, 25));
        assertEquals(50, layout.getHeight());
    }

    @Test
    public void shapeConstraintLayoutRunsItsGradientTopToBottom() {
        ShapeConstraintLayout layout = root.findViewById(R.id.scl_example);
        GradientDrawable background = (GradientDrawable) layout.getBackground();
        assertArrayEquals(new int[]{0xFFFFFFFF, 0xFF222222}, background.getColors());
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, background.getOrientation());
        // Index 0 is the top-left x radius.
        assertEquals(10, background.getCornerRadii()[0], 0);
    }

    @Test
    public void roundLayoutClipsItsTopCornersWhileItsRadiusIsSet() {
        RoundLayout layout = root.findViewById(R.id.rl_example);
        // A transparent top-left pixel next to a painted bottom-left one shows that only the top
        // corners are clipped.
        assertEquals(0, draw(layout).getPixel(0, 0));
        assertEquals(0xFF7B5CFF, draw(layout).getPixel(0, 99));
        // A radius of 0 switches the clipping off, so the corner is painted.
        layout.setRoundLayoutRadius(0);
        assertEquals(0xFF7B5CFF, draw(layout).getPixel(0, 0));
    }

    @Test
    public void ovalImageViewClipsItsTopCorners() {
        Bitmap drawn = draw(root.findViewById(R.id.oiv_example));
        // Same check on the image view: the top-left corner is transparent and the bottom-right
        // pixel is painted.
        assertEquals(0, drawn.getPixel(0, 0));
        assertEquals(0xFFFF5C8D, drawn.getPixel(99, 99));
    }

    @Test
    public void titleViewsScaleAndColourWithThePagerOffset() {
        // The navigator builds this one in code: it has no XML constructor.
        ScaleTransitionPagerTitleView title = new ScaleTransitionPagerTitleView(root.getContext());
        title.setNormalColor(0xFF000000);
        title.setSelectedColor(0xFFFF0000);
        // Halfway into the selected state the scale is midway between a fully left title's 0.83
        // and 1: 0.83 + 0.5 × 0.17 = 0.915.
        title.onEnter(1, 2, 0.5f, true);
        assertEquals(0.915f, title.getScaleX(), 1e-4);
        assertEquals(0xFFBA0000, title.getCurrentTextColor()); // ArgbEvaluator blends in linear light
        title.onLeave(1, 2, 1f, true);
        assertEquals(0.83f, title.getScaleY(), 1e-4);
        assertEquals(0xFF000000, title.getCurrentTextColor());

        ScaleTransitionPagerBoldTitleView bold = root.findViewById(R.id.tv_tab_example);
        // Fully entered, the bold title is at full size and bold; halfway out it shrinks to 0.825
        // and is no longer bold.
        bold.onEnter(0, 2, 1f, true);
        assertEquals(1f, bold.getScaleX(), 0);
        assertTrue(bold.getTypeface().isBold());
        bold.onLeave(0, 2, 0.5f, true);
        assertEquals(0.825f, bold.getScaleX(), 1e-4);
        assertFalse(bold.getTypeface().isBold());
    }

    @Test
    public void myViewPagerTakesItsPageHeightAndPagesOnlyWhileScrollable() {
        MyViewPager pager = root.findViewById(R.id.vp_example);
        View[] pages = {new View(root.getContext()), new View(root.getContext())};
        pages[0].setMinimumHeight(100);
        pages[1].setMinimumHeight(300);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }
        });
        // Ties each page to its position so the pager can size itself by that page.
        pager.setObjectForPosition(pages[0], 0);
        pager.setObjectForPosition(pages[1], 1);
        layOut();
        // The height follows page 0's 100-pixel minimum until another position is asked for.
        assertEquals(100, pager.getHeight());
        // This only requests a new layout; the height reads 300 after the looper has run it.
        pager.updateHeightForPosition(1);
        layOut();
        assertEquals(300, pager.getHeight());

        pager.setScrollble(false);
        // An 800-pixel leftward drag across the 1000-pixel-wide pager is ignored while scrolling
        // is off and turns one page once it is on.
        drag(pager, 900, 50, 100, 50);
        assertEquals(0, pager.getCurrentItem());
        pager.setScrollble(true);
        drag(pager, 900, 50, 100, 50);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void scrollViewEditTextScrollsItsTextThenHandsTheDragToTheScrollView() {
        ScrollView scroll = root.findViewById(R.id.sv_example);
        ScrollViewEditText edit = root.findViewById(R.id.et_example);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) text.append("line ").append(i).append('\n');
        edit.setText(text);
        // A 40-pixel upward drag over the text scrolls the text's own content and leaves the
        // scroll view still.
        drag(scroll, 500, 140, 500, 100);
        assertTrue(edit.getScrollY() > 0);
        assertEquals(0, scroll.getScrollY());
        // A long drag takes the text to its end, and the rest of the drag then scrolls the scroll
        // view.
        drag(scroll, 500, 140, 500, -1000);
        assertFalse(edit.canScrollVertically(1));
        assertTrue(scroll.getScrollY() > 0);
        // A drag down on text at its top goes to the scroll view.
        scroll.scrollTo(0, 60);
        edit.scrollTo(0, 0);
        drag(scroll, 500, 40, 500, 240);
        assertEquals(0, scroll.getScrollY());
    }
}
