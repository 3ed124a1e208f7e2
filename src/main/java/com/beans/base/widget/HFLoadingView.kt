/*
 * Spins the image with one ObjectAnimator on its rotation property, kept in animator between
 * startLoading and stopLoading. Detaching from the window stops it too.
 */
package com.beans.base.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * 加载中图标：startLoading 后图片持续旋转，stopLoading 停止并回到原角度。
 */
class HFLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var animator: ObjectAnimator? = null

    fun startLoading() {
        // Starting again while spinning keeps the running animator rather than adding a second
        // one.
        if (animator?.isRunning == true) return
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun stopLoading() {
        animator?.cancel()
        animator = null
        // Cancelling leaves the view at whatever angle it had reached, so the rotation is reset
        // here.
        rotation = 0f
    }

    override fun onDetachedFromWindow() {
        stopLoading()
        super.onDetachedFromWindow()
    }
}
