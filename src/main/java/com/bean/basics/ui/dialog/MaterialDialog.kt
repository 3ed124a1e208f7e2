/*
 * Builds a Material-style alert dialog on top of BaseLDialog. The with... builder calls store the
 * title, message and button settings in fields, and the handler from getViewHandlerListener reads
 * those fields when it binds the basics_dialog_materia layout. The title and each button stay
 * hidden unless their with... call ran, and when neither button is enabled the whole bottom button
 * row is hidden. Each button click runs its stored listener and then dismisses the dialog.
 */
package com.bean.basics.ui.dialog

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentManager
import com.bean.basics.R
import app.context.ContextHolder
import app.picker.ViewHolder

/**
 * Android Material Design style dialog.
 */
class MaterialDialog : BaseLDialog<MaterialDialog>() {

    companion object {
        /**
         * Creates a dialog and shows it with the given fragment manager.
         */
        fun create(fragmentManager: FragmentManager): MaterialDialog {
            // The dialog is shown at once and returned, so callers chain the with... methods on
            // the returned instance.
            val dialog = MaterialDialog()
            dialog.show(fragmentManager)
            return dialog
        }
    }

    /**
     * Only the matching with... methods set these flags, and nothing here clears them, so once
     * enabled a title or button stays enabled for this instance.
     */
    private var titleEnabled: Boolean = false
    private var posEnabled: Boolean = false
    private var negEnabled: Boolean = false
    private var negListener: View.OnClickListener? = null
    private var posListener: View.OnClickListener? = null

    private var title: CharSequence = ""
    private var message: CharSequence = ""
    private val defaultColor: Int = Color.parseColor("#FF33CC")

    private var negText: CharSequence = ""
    @ColorInt
    private var negColor: Int = ContextHolder.getContext()?.resources?.getColor(R.color.basics_dialog_neg_color) ?: defaultColor
    private var posText: CharSequence = ""
    @ColorInt
    private var posColor = ContextHolder.getContext()?.resources?.getColor(R.color.basics_dialog_pos_color) ?: defaultColor

    /**
     * Dim 0.73 and the default background are set at construction, so later base-class setter
     * calls can still override them.
     */
    init {
        this.setDimAmount(0.73f)
        this.setBackgroundRes(R.drawable.basics_dialog_bg_def)
    }

    /**
     * Set dialog message
     */
    fun withMessage(msg: CharSequence): MaterialDialog {
        message = msg
        return this
    }

    override fun getViewHandlerListener(): ViewHandlerListener? {
        return object : ViewHandlerListener() {
            override fun convert(holder: ViewHolder, dialog: BaseLDialog<*>) {

                val tvTitle = holder.getView<TextView>(R.id.title_tv)
                tvTitle.visibility = if (titleEnabled) View.VISIBLE else View.GONE
                tvTitle.text = title

                val tvMessage = holder.getView<TextView>(R.id.msg_tv)
                tvMessage.text = message

                // The row stays if either button is enabled. For example, calling only
                // withPositive shows the positive button and sets the negative one to GONE inside
                // the row.
                if (negEnabled || posEnabled) {
                    run {
                        val btnNegative = holder.getView<Button>(R.id.neg_btn)
                        btnNegative.visibility = if (negEnabled) View.VISIBLE else View.GONE
                        btnNegative.text = negText
                        // A color of 0 skips setTextColor and keeps the layout's own text color.
                        if (negColor != 0) btnNegative.setTextColor(negColor)
                        btnNegative.setOnClickListener {
                            // The listener runs first, and the dismiss happens even when no
                            // listener was given.
                            negListener?.onClick(it)
                            dialog.dismiss()
                        }
                    }

                    run {
                        val btnPositive = holder.getView<Button>(R.id.pos_btn)
                        btnPositive.visibility = if (posEnabled) View.VISIBLE else View.GONE
                        btnPositive.text = posText
                        if (posColor != 0) btnPositive.setTextColor(posColor)
                        btnPositive.setOnClickListener {
                            posListener?.onClick(it)
                            dialog.dismiss()
                        }
                    }
                } else {
                    val layBottom = holder.getView<LinearLayout>(R.id.bottomBtnLayout)
                    layBottom.visibility = View.GONE
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.basics_dialog_materia
    }

    /**
     * Set up negative buttons.
     * @param text button name
     * @param listener click listener
     * @param color button text color, set them to 0 will ignore the setting.
     */
    @JvmOverloads
    fun withNegative(text: CharSequence, listener: View.OnClickListener? = null, @ColorInt color: Int = negColor): MaterialDialog {
        this.negEnabled = true
        this.negText = text
        this.negListener = listener
        this.negColor = color
        return this
    }

    /**
     * Set up positive buttons.
     * @param text button name
     * @param listener click listener
     * @param color button text color
     */
    @JvmOverloads
    fun withPositive(text: CharSequence, listener: View.OnClickListener? = null, @ColorInt color: Int = posColor): MaterialDialog {
        this.posEnabled = true
        this.posText = text
        this.posListener = listener
        this.posColor = color
        return this
    }

    /**
     * Set dialog title
     */
    fun withTitle(title: CharSequence): MaterialDialog {
        // Calling this, even with an empty string, makes the title view visible.
        this.titleEnabled = true
        this.title = title
        return this
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
