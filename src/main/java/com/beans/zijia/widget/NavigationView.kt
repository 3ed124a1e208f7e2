/*
 * A custom bottom bar that inflates its own layout and wires three image buttons to a
 * PageActionListener. The main-page and my tabs switch which of the two is selected and call
 * onCancel or onStart. The publish button calls onFinish and leaves the selection unchanged.
 * setListener must be called before any tap, because mListener is lateinit and an early tap
 * throws. showMyTab and showMainTab change the selection without notifying the listener.
 */
package com.beans.zijia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.callback.PageActionListener
import com.beans.zijia.R
import kotlin.jvm.JvmOverloads

class NavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mListener: PageActionListener

    init {
        inflate(context, R.layout.layout_navigation_view, this)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // A no-op listener makes the bar clickable, so it consumes taps instead of passing them to
        // views beneath it.
        findViewById<ConstraintLayout>(R.id.layout_bottom_navigation).setOnClickListener(BlankClickListener)
        findViewById<ImageView>(R.id.imageview_mainpage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The two tabs stay mutually exclusive, so exactly one is selected after either
                // tap.
                findViewById<ImageView>(R.id.imageview_mainpage).isSelected = true
                findViewById<ImageView>(R.id.imageview_my).isSelected = false
                mListener.onCancel()
            }
        })
        findViewById<ImageView>(R.id.imageview_my).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<ImageView>(R.id.imageview_my).isSelected = true
                findViewById<ImageView>(R.id.imageview_mainpage).isSelected = false
                mListener.onStart()
            }
        })
        findViewById<ImageView>(R.id.imageview_publish).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mListener.onFinish()
            }
        })
    }

    object BlankClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    fun showMyTab() {
        findViewById<ImageView>(R.id.imageview_mainpage).isSelected = false
        findViewById<ImageView>(R.id.imageview_my).isSelected = true
    }

    fun showMainTab() {
        findViewById<ImageView>(R.id.imageview_mainpage).isSelected = true
        findViewById<ImageView>(R.id.imageview_my).isSelected = false
    }

    fun setListener(listener: PageActionListener) {
        this.mListener = listener
    }
}
