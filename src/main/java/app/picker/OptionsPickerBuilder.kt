/*
 * Builds and shows a bottom-anchored options wheel dialog from the pickerview library. create()
 * records the Context, and each chained setter returns the same builder. show() runs createPicker,
 * which hands every stored field to the library builder. It then loads the items either as linked
 * (nested) or independent columns, restyles the dialog window, and shows it. Because picker is
 * lateinit, dismiss, submit and setSelectOptions test it first and do nothing to a picker before
 * show(). Every show() builds a fresh picker and replaces the reference.
 */
package app.picker

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.beans.zijia.R
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * Settings are only stored until show() builds the picker from them. setSelectOptions is the one setter
 * that also updates a picker that already exists.
 */
class OptionsPickerBuilder {

    /**
     * Assigned only by createPicker; the default layout's button handlers read it when clicked,
     * which is after build() has returned.
     */
    private lateinit var picker: OptionsPickerView<Any>
    private var layoutRes: Int = R.layout.basics_dialog_picke_option
    private var layoutListener: CustomListener? = null
    private var selectedViewListener: OnOptionsSelectListener? = null
    private var context: Context? = null
    private var selectListener: OnOptionsSelectChangeListener? = null
    /**
     * options2Items and options3Items are kept as flat ArrayList<Any>; their real nesting depends
     * on linked and is restored by casts in createPicker.
     */
    private var options1Items: List<Any> = ArrayList()
    private var options2Items: ArrayList<Any>? = null
    private var options3Items: ArrayList<Any>? = null
    /**
     * Picks setPicker (true) or setNPicker (false) in createPicker; setItems and setLinkedItems
     * each overwrite it, so the last call wins.
     */
    private var linked: Boolean = true
    private var option1: Int = 0
    private var option2: Int = 0
    private var option3: Int = 0
    /**
     * Despite its name, this value is passed to the library only as the divider color.
     */
    private var backgroundColor:Int = Color.parseColor("#FFF5F5F5")
    private var textColorCenter:Int = Color.parseColor("#FF333335")
    private var textColorOut:Int = Color.parseColor("#FF96969B")

    private var title: String = ""
    @ColorInt
    private var titleColor: Int = Color.parseColor("#FF656566")


    companion object OptionsBuilderFactory {

        fun create(context: Context): OptionsPickerBuilder {
            val builder = OptionsPickerBuilder()
            builder.setContext(context)
            return builder
        }

    }


    private fun createPicker() {
        // Without a selection listener a shared no-op is passed, so the library always receives a
        // non-null listener.
        picker = com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, selectedViewListener ?: NoOpOptionsSelectedViewListener.instance).setLayoutRes(
            layoutRes,
            layoutListener ?: object : CustomListener {
                override fun customLayout(v: View) {

                    // The layout must contain btn_cancel, btn_confirm and tv_dialog_title; these
                    // calls run on the lookup results directly.
                    v.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                        picker.dismiss()
                    }

                    // Confirm delivers the current wheel positions through returnData before
                    // closing; cancel only closes.
                    v.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                        picker.returnData()
                        picker.dismiss()
                    }

                    v.findViewById<TextView>(R.id.tv_dialog_title).let { tv ->
                        tv.text = title
                        tv.setTextColor(titleColor)
                        // An empty title removes the title view with GONE, so it takes no space.
                        tv.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }

            }
        )
                .setOptionsSelectChangeListener(selectListener ?: NoOpOptionsSelectListener.instance)
                .setContentTextSize(24)
                .setLineSpacingMultiplier(2.1f)
                .setTextColorCenter(textColorCenter)
                .setTextColorOut(textColorOut)
                .isCenterLabel(false)
                .setDividerColor(backgroundColor)
                .setTextXOffset(0x00, 0x00, 0x00)
                .setSelectOptions(option1, option2, option3)
                .isDialog(true)

                .build()

        // Linked example: a province list, with options2 as one city list per province; the second
        // column then follows the first. Unlinked: three independent columns.
        if (linked) {
            picker.setPicker(options1Items, options2Items as List<List<Any>>?, options3Items as List<List<List<Any>>>?)
        } else {
            picker.setNPicker(options1Items, options2Items, options3Items)
        }

        // The window is restyled before show() so the dialog first appears at the bottom and at
        // full width.
        picker.styleDialog()
        picker.show()

    }


    // Shows the dialog at the bottom of the screen, full width, with the slide animation
    private fun OptionsPickerView<Any>.styleDialog() {
        // dialog is non-null here because isDialog(true) was set; with no dialog the styling is
        // skipped entirely.
        dialog?.let { dialog ->
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0

            with(dialogContainerLayout) {
                layoutParams = params
            }

            dialog.window?.let { window ->
                val dialogWindowAttr: WindowManager.LayoutParams = window.attributes

                val point = Point()

                // The width is taken from the default display of the stored Context's
                // WindowManager, and point.x becomes the window width.
                val display = (this@OptionsPickerBuilder.context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay

                display?.getSize(point)

                dialogWindowAttr.gravity = Gravity.BOTTOM

                dialogWindowAttr.width = point.x

                dialogWindowAttr.windowAnimations = R.style.picker_view_slide_anim



                window.attributes = dialogWindowAttr

            }



        }

    }


    private fun setContext(context: Context) {
        this.context = context
    }


    fun dismiss() {
        // Before show() there is no picker, so this call does nothing.
        if (::picker.isInitialized)picker.dismiss()
    }

    fun submit() {
        // Delivers the current selection to the selected-view listener without closing the dialog.
        if (::picker.isInitialized)picker.returnData()

    }

    /**
     * Read only when show() builds the picker, where it becomes the divider color.
     */
    fun setBackgroundColor(backgroundColor:Int):OptionsPickerBuilder {
        this.backgroundColor = backgroundColor
        return this
    }

    fun setLayout(
            @LayoutRes layoutRes: Int
            , layoutListener: CustomListener? = null
    ):OptionsPickerBuilder {
        this.layoutRes = layoutRes
        // A null listener keeps the one stored earlier, or the built-in button wiring if none was
        // stored.
        layoutListener?.let {
            this.layoutListener = layoutListener
        }
        return this
    }



    @Suppress("UNCHECKED_CAST")
    fun setItems(
            options1Items: ArrayList<out Any>
            , options2Items: ArrayList<out Any>? = null
            , options3Items: ArrayList<out Any>? = null
    ):OptionsPickerBuilder {
        this.options1Items = options1Items
        // A null argument fails the is-check and is stored as null; otherwise the list is re-typed
        // without copying.
        this.options2Items = if (options2Items !is ArrayList<*>) null else options2Items as ArrayList<Any>
        this.options3Items = if (options3Items !is ArrayList<*>) null else options3Items as ArrayList<Any>
        this.linked = false
        return this
    }



    /**
     * null leaves the current listener in place; with none stored, createPicker falls back to the
     * no-op.
     */
    fun setSelectListener(selectListener: OnOptionsSelectChangeListener?):OptionsPickerBuilder {
        selectListener?.let {
            this.selectListener = selectListener
        }
        return this
    }

    fun setSelectedViewListener(selectedViewListener: OnOptionsSelectListener?):OptionsPickerBuilder {
        selectedViewListener?.let {
            this.selectedViewListener = selectedViewListener
        }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun setLinkedItems(
            options1Items: ArrayList<out Any>
            , options2Items: ArrayList<out List<Any>>? = null
            , options3Items: ArrayList<out List<List<Any>>>? = null
    ):OptionsPickerBuilder {
        this.options1Items = options1Items
        this.options2Items = if (options2Items !is ArrayList<*>) null else options2Items as ArrayList<Any>
        this.options3Items = if (options3Items !is ArrayList<*>) null else options3Items as ArrayList<Any>
        this.linked = true
        return this
    }



    /**
     * With only option1 given, for example setSelectOptions(2), the selection is (2, 0, 0).
     */
    fun setSelectOptions(
            option1: Int
            , option2: Int = 0
            , option3: Int = 0
    ):OptionsPickerBuilder {
        this.option1 = option1
        this.option2 = option2
        this.option3 = option3
        // Before show(), the options are only stored for createPicker to read.
        if (::picker.isInitialized)
            picker.setSelectOptions(option1, option2, option3)
        return this
    }

    fun setTitle(title: String):OptionsPickerBuilder {
        this.title = title
        return this
    }

    fun setTitleColor(@ColorInt titleColor: Int):OptionsPickerBuilder {
        this.titleColor = titleColor
        return this
    }

    fun show():OptionsPickerBuilder {
        createPicker()
        return this
    }

    /**
     * Stateless fallback listeners, each shared through a single instance.
     */
    class NoOpOptionsSelectListener:OnOptionsSelectChangeListener{
        override fun onOptionsSelectChanged(option1: Int, option2: Int, option3: Int) {
        }
        companion object {
            val instance = NoOpOptionsSelectListener()
        }
    }

    class NoOpOptionsSelectedViewListener:OnOptionsSelectListener{
        override fun onOptionsSelect(option1: Int, option2: Int, option3: Int, v: View?) {
        }
        companion object {
            val instance = NoOpOptionsSelectedViewListener()
        }
    }


}
