/*
 * Touch-handling layout that tells single taps, double taps and long presses apart, and on a
 * double tap floats an animated heart up from the touch point. onTouchEvent counts downs in
 * tapCount. On each up it either drops a press held over a second or posts a delayed message to
 * TapTimeoutHandler, which after 500 ms calls back through the companion into handleSingleTap or
 * resetTapState. A lone tap fires the pause listener only if no second tap comes in time, because
 * each up removes the pending message. Hearts are added as child views and removed when their
 * animation set ends.
 */
package com.valvivia.mochat.home.ui.widget

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvivia.mochat.R
import java.lang.ref.WeakReference
import java.util.Random
import unnamed.Logger

class LoveView : ConstraintLayout {
    interface OnPauseListener {
        fun onPause()
    }

    interface OnLikeListener {
        fun onLike()
    }

    private var likeListener: OnLikeListener? = null
    private var pauseListener: OnPauseListener? = null
    /**
     * Tilts in degrees; getRotationAngle picks one at random for each heart.
     */
    private val rotationAngles = floatArrayOf(-35f, -25f, 0f, 25f, 35f)
    /**
     * Downs counted since the last reset; read on ACTION_UP and by handleSingleTap.
     */
    private var tapCount = 0
    /**
     * Handler() binds to the looper of the thread that builds the view, so tap timeouts run on
     * that thread.
     */
    private val handler = TapTimeoutHandler(this)
    /**
     * Wall-clock ms of the latest ACTION_DOWN, used to spot long presses on the matching up.
     */
    private var lastDownTime = 0L
    lateinit var viewContext: Context

    //单击键事件
    companion object {
        /**
         * The handler reaches the view's private tap logic through these static entry points.
         */
        @JvmStatic
        fun onSingleTapTimeout(view: LoveView) {
            view.handleSingleTap()
        }

        //双击键事件
        @JvmStatic
        fun onDoubleTapTimeout(view: LoveView) {
            view.resetTapState()
        }
    }

    // 持有弱引用的Handler类
    class TapTimeoutHandler(view: LoveView) : Handler() {
        /**
         * A weak reference lets a queued delayed message outlive the view without holding it; once
         * the view is cleared, the message is dropped.
         */
        private val viewRef = WeakReference(view)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // what 0 is the single-tap timeout and 1 the double-tap timeout; other values are
            // ignored.
            when (msg?.what) {
                0 -> viewRef.get()?.let { onSingleTapTimeout(it) }
                1 -> viewRef.get()?.let { onDoubleTapTimeout(it) }
            }
        }
    }

    /**
     * Ends a run of double taps: clears the count and any queued tap messages.
     */
    private fun resetTapState() {
        tapCount = 0
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs 500 ms after a first tap's up. A count of 1 means no second tap came, so it is a pause.
     * If a second finger-down has come but not lifted yet, the count is 2, so no pause fires and
     * the count resets.
     */
    private fun handleSingleTap() {
        if (tapCount == 1) {
            pauseListener?.onPause()
        }
        tapCount = 0
    }

    constructor(context: Context) : super(context) {
        viewContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        viewContext = context
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        viewContext = context
    }

    /**
     * Adds a 250×250 px heart pinned to the top-left by margins, offset up and left of the touch.
     * For example, a tap at (400, 600) gives left margin 250 and top margin 370.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showHeartAt(x: Float, y: Float) {
        val imageView = ImageView(viewContext).apply {
            // 设置初始布局参数
            layoutParams = ConstraintLayout.LayoutParams(250, 250).apply {
                leftToLeft = 0
                topToTop = 0
                // 根据触摸位置设置边距
                leftMargin = (x - 150.0f).toInt()  // 距离左边
                topMargin = (y - 230.0f).toInt()

            }
            setImageDrawable(resources.getDrawable(R.drawable.heart))
        }
        addView(imageView)

        // 创建动画集合对象
        val animatorSet = AnimatorSet()

        // 添加动画序列
        val angle = getRotationAngle()
        // All animators start together and are staged by start delays. From 0 to 100 ms the heart
        // shrinks from scale 2 to 0.9 and fades in; from 150 to 200 ms it settles to scale 1. From
        // 400 ms it fades out over 300 ms, rises 600 px over 800 ms and grows to scale 3 over 700
        // ms, so the set lasts 1200 ms. The rotation has zero duration and snaps to the chosen
        // tilt at once.
        animatorSet.play(propertyAnimator(imageView, "scaleX", 2.0f, 0.9f, 100, 0))
            .with(propertyAnimator(imageView, "scaleY", 2.0f, 0.9f, 100, 0))
            .with(rotationAnimator(imageView, 0, 0, angle))  // 添加旋转动画
            .with(alphaAnimator(imageView, 0.0f, 1.0f, 100, 0))
            .with(propertyAnimator(imageView, "scaleX", 0.9f, 1.0f, 50, 150))
            .with(propertyAnimator(imageView, "scaleY", 0.9f, 1.0f, 50, 150))
            .with(translationYAnimator(imageView, 0.0f, -600.0f, 800, 400))
            .with(alphaAnimator(imageView, 1.0f, 0.0f, 300, 400))
            .with(propertyAnimator(imageView, "scaleX", 1.0f, 3.0f, 700, 400))
            .with(propertyAnimator(imageView, "scaleY", 1.0f, 3.0f, 700, 400))

        animatorSet.start()
        // Clears the drawable and removes the heart once the whole set ends, so finished hearts
        // don't pile up as children.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {

                super.onAnimationEnd(animation)
                Logger.logWithTag("VerticalFragment", "removeViewInLayout$imageView")

                imageView.setImageDrawable(null)
                // A qualified this is needed here, since a plain this is the listener object.
                this@LoveView.removeView(imageView)
            }
        })
    }

    //获取随机角度
    private fun getRotationAngle() = rotationAngles[Random().nextInt(rotationAngles.size)]

    //透明动画
    fun alphaAnimator(
        target: View,
        startAlpha: Float,
        endAlpha: Float,
        duration: Long,
        startDelay: Long
    ): ObjectAnimator {

        return ObjectAnimator.ofFloat(target, "alpha", startAlpha, endAlpha).apply {
            interpolator = LinearInterpolator()
            setStartDelay(startDelay)
            setDuration(duration)
        }
    }

    //清除连点数
    fun clearTapCount() {
        // Resets only the count. Queued timeout messages stay and later find a count of 0, so no
        // pause fires.
        tapCount = 0;
    }

    //旋转动画
    fun rotationAnimator(
        target: View,
        duration: Long,
        startDelay: Long,
        rotationAngle: Float
    ): ObjectAnimator {
        val rotationAnimator = ObjectAnimator.ofFloat(
            target, "rotation", rotationAngle
        ).apply {
            // An identity curve, the same progress as a linear interpolator.
            interpolator = object : TimeInterpolator {
                override fun getInterpolation(input: Float): Float {
                    // 转换为线性插值
                    return input
                }
            }
        }
        rotationAnimator.startDelay = startDelay
        rotationAnimator.duration = duration
        return rotationAnimator
    }

    //缩放绽放动画
    fun propertyAnimator(
        target: View,
        propertyName: String,
        startValue: Float,
        endValue: Float,
        duration: Long,
        startDelay: Long
    ): ObjectAnimator {
        // propertyName must name a float property settable on target, such as scaleX or scaleY.
        val animator = ObjectAnimator.ofFloat(
            target,
            propertyName,
            startValue,
            endValue
        ).apply {
            interpolator = LinearInterpolator()
            setStartDelay(startDelay)
            setDuration(duration)
        }
        return animator;
    }

    //水平平移动画
    fun translationXAnimator(
        target: View,
        startValue: Float,
        endValue: Float,
        duration: Long,
        startDelay: Long
    ): ObjectAnimator {
        val propertyName = "translationX"
        val animator = ObjectAnimator.ofFloat(
            target,
            propertyName,
            startValue,
            endValue
        ).apply {
            interpolator = LinearInterpolator()
            setStartDelay(startDelay)
            setDuration(duration)
        }
        return animator;
    }

    //上移动画
    fun translationYAnimator(
        target: View,
        startValue: Float,
        endValue: Float,
        duration: Long,
        startDelay: Long
    ): ObjectAnimator {
        val propertyName = "translationY"
        val animator = ObjectAnimator.ofFloat(
            target,
            propertyName,
            startValue,
            endValue
        ).apply {
            interpolator = LinearInterpolator()
            setStartDelay(startDelay)
            setDuration(duration)
        }
        return animator;
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        Logger.log("onTouchEvent=${event.action}")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {  // 双击检测

                // Every down is counted, including the start of a long press.
                lastDownTime = System.currentTimeMillis()
                tapCount++
            }

            MotionEvent.ACTION_UP -> {  // 双击检测

                val currtime = System.currentTimeMillis()
                Logger.log("currtime=$currtime---lastDownTime=$lastDownTime")
                // A press held over 1000 ms is a long press: the count drops to 0 and no timeout
                // is posted.
                if (currtime - lastDownTime > 1000) {
                    Logger.log("长按事件onTouchEvent=${event.action}")
                    tapCount = 0
                } else {
                    // 移除待处理的单击事件
                    handler.removeCallbacksAndMessages(null)
                    // For example, an up at t followed by a down and up at t+300 sees a count of
                    // 2. That shows a heart and calls onLike, and message 1 resets the count 500
                    // ms later. More taps before then keep the count at 2 or above and add more
                    // hearts.
                    if (tapCount >= 2) {
                        // 双击事件
                        showHeartAt(event.x, event.y)
                        likeListener?.onLike()
                        handler.sendEmptyMessageDelayed(1, 500L)
                    } else {
                        // First tap: wait 500 ms for a second one before handleSingleTap decides.
                        handler.sendEmptyMessageDelayed(0, 500L)
                    }
                }
            }
        }
        // Returning true claims the gesture, so the view keeps getting its later events.
        return true;
    }

    fun setOnLikeListener(listener: OnLikeListener) {
        likeListener = listener
    }

    fun setOnPauseListener(listener: OnPauseListener) {
        pauseListener = listener
    }
}
