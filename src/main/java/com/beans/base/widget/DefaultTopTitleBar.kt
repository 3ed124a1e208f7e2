/*
 * Builds a custom title bar from one inflated layout that holds a background container, an image
 * button and a text label on each side, and a centred title. The constructor inflates first. Then,
 * if XML attributes are given, it reads them to set colours, visibility, icons and texts, because
 * reading them writes into the lateinit view fields. After that, the setters let code change each
 * part, and each side's icon and label share one click listener. doInTitleBar runs a block with
 * the bar as its receiver.
 */
package com.beans.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import app.base.util.DeviceUtils

class DefaultTopTitleBar : RelativeLayout {
    lateinit var imgLeft: ImageButton
    lateinit var imgRight: ImageButton

    lateinit var bgRll: RelativeLayout

    lateinit var tvLeft: TextView
    lateinit var tvRight: TextView
    lateinit var tvCenter: TextView

    /**
     * The text is trimmed, so " Home " gives "Home".
     */
    fun getCenterTitleText(): String = tvCenter.text.toString().trim()

    fun setCenterTitleText(title: String) {
            tvCenter.text = title
        }

    constructor(context: Context?) : this(context, null)

    /**
     * Inflation must come before readAttributes, which writes to the lateinit views. With null
     * attrs, the layout's own defaults stay.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        inflateViews(context)
        attrs?.let { readAttributes(it) }
    }

    fun inflateViews(context: Context?) {
        // attachToRoot is true, so the returned view is this bar and the lookups below search its
        // new children.
        val view =
            LayoutInflater.from(context).inflate(com.beans.zijia.R.layout.custom_top_title_bar, this, true)
        this.bgRll = view.findViewById(com.beans.zijia.R.id.bg_rll)
        this.imgLeft = view.findViewById(com.beans.zijia.R.id.img_left)
        this.imgRight = view.findViewById(com.beans.zijia.R.id.img_right)
        this.tvLeft = view.findViewById(com.beans.zijia.R.id.tv_left)
        this.tvRight = view.findViewById(com.beans.zijia.R.id.tv_right)
        this.tvCenter = view.findViewById(com.beans.zijia.R.id.tv_title_center)
    }

    /**
     * True gives 2 dp of elevation, converted to pixels by DeviceUtils, and sets the bar's own
     * background to white, beneath the bgRll child. False only removes the elevation and leaves
     * any existing background as it is.
     */
    fun applyElevation(useElevation: Boolean) {
        if (useElevation) {
            elevation = DeviceUtils.dpToPx(2).toFloat()
            setBackgroundColor(Color.WHITE)
        } else {
            elevation = 0f
        }
    }

    fun readAttributes(attrs: AttributeSet?) {
        val a = context
            .obtainStyledAttributes(attrs, com.beans.zijia.R.styleable.CustomTopTitleBar)
        // The background is white and elevation is on unless the attributes say otherwise.
        bgRll.setBackgroundColor(
            a.getColor(
                com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_back,
                Color.parseColor("#FFFFFF")
            )
        )
        applyElevation(a.getBoolean(com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_show_line, true))
        // If ctb_title is missing, getString returns null and the app name string is used instead.
        tvCenter.text = a.getString(com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_title)
            ?: resources.getString(com.beans.zijia.R.string.main_app_name)
        // By default only the left icon is visible. The left text, right icon and right text stay
        // hidden unless their flags are set to true.
        imgLeft.visibility =
            if (a.getBoolean(
                    com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_show_img_left,
                    true
                )
            ) VISIBLE else GONE
        tvLeft.visibility =
            if (a.getBoolean(
                    com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_show_text_left,
                    false
                )
            ) VISIBLE else GONE
        // Icons change only when a drawable is given; otherwise the layout's own images stay.
        val leftDraw = a.getDrawable(com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_img_left)
        leftDraw?.let { imgLeft.setImageDrawable(it) }
        val leftText = a.getString(com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_text_left)
        // Null, empty or whitespace-only text falls back to the default left label.
        if (leftText.isNullOrBlank()) {
            tvLeft.text = resources.getString(com.beans.zijia.R.string.def_back_left_con)
        } else {
            tvLeft.text = leftText
        }
        imgRight.visibility =
            if (a.getBoolean(
                    com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_show_img_right,
                    false
                )
            ) VISIBLE else GONE
        tvRight.visibility =
            if (a.getBoolean(
                    com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_show_text_right,
                    false
                )
            ) VISIBLE else GONE
        val rightDraw = a.getDrawable(com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_img_right)
        rightDraw?.let { imgRight.setImageDrawable(it) }
        val rightText = a.getString(com.beans.zijia.R.styleable.CustomTopTitleBar_ctb_text_right)
        if (rightText.isNullOrBlank()) {
            tvRight.text = resources.getString(com.beans.zijia.R.string.def_back_right_con)
        } else {
            tvRight.text = rightText
        }
        // The TypedArray must be recycled after the last read, so no attribute may be read after
        // this line.
        a.recycle()
    }

    fun setLeftClickListener(onClickListener: View.OnClickListener) {
        imgLeft.setOnClickListener(onClickListener)
        tvLeft.setOnClickListener(onClickListener)
    }

    fun setLeftImg(leftImg: Drawable) {
        imgLeft.visibility = VISIBLE
        imgLeft.setImageDrawable(leftImg)
    }

    fun setLeftImgVisible(visible: Boolean) {
        imgLeft.visibility = if (visible) VISIBLE else GONE
    }

    fun setLeftText(leftTitle: String) {
        tvLeft.text = leftTitle
    }

    fun setLeftTextColor(color: Int) {
        tvLeft.setTextColor(color)
    }

    fun setLeftTextVisible(visible: Boolean) {
        tvLeft.visibility = if (visible) VISIBLE else GONE
    }

    fun setRightClickListener(onClickListener: View.OnClickListener) {
        imgRight.setOnClickListener(onClickListener)
        tvRight.setOnClickListener(onClickListener)
    }

    fun setRightImg(rightImg: Drawable) {
        imgRight.visibility = VISIBLE
        imgRight.setImageDrawable(rightImg)
    }

    fun setRightImg(resId: Int) {
        imgRight.visibility = VISIBLE
        imgRight.setImageResource(resId)
    }

    fun setRightImgVisible(visible: Boolean) {
        imgRight.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Kotlin picks this overload for a one-argument call because it needs no default value. So
     * setRightText("Save") also shows the label, while setRightText("Save", null) leaves
     * visibility unchanged.
     */
    fun setRightText(rightTitle: String) {
        tvRight.text = rightTitle
        setRightTextVisible(true)
    }

    fun setRightText(rightTitle: String, drawable: Drawable? = null) {
        tvRight.text = rightTitle
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height. It is placed to the left of the text.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvRight.setCompoundDrawables(drawable, null, null, null)
        }
    }

    fun setRightTextColor(color: Int) {
        tvRight.setTextColor(color)
    }

    fun setRightTextVisible(visible: Boolean) {
        tvRight.visibility = if (visible) VISIBLE else GONE
    }

    fun setTitleBackColor(color: Int) {
        bgRll.setBackgroundColor(color)
    }

    fun setCenterTitleTextColor(color: Int) {
        tvCenter.setTextColor(color)
    }

    /**
     * Kotlin的高级函数
     * @param func
     */
    fun doInTitleBar(func: DefaultTopTitleBar.() -> Unit) {
       // Runs func with this bar as receiver, for example doInTitleBar {
       // setCenterTitleText("Orders"); setRightImgVisible(false) }.
       this.func()
    }
}
