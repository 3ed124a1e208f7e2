/*
 * Builds and shows a bottom-anchored date/time wheel dialog from the pickerview library. init
 * fills the defaults: date-only columns, a selection of now, and a range from 1900 to 2030.
 * create() records the Context, and the chained setters replace stored values. show() calls
 * createPicker, which passes everything to the library builder, restyles the dialog window, and
 * shows it. dismiss and submit check the lateinit picker, so they do nothing before show().
 */
package app.picker

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.beans.zijia.R
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

class TimePickerBuilder {

    private lateinit var picker: TimePickerView
    private var layoutRes: Int = R.layout.basics_dialog_picker_time
    private lateinit var selectedDate: Calendar
    private lateinit var startDate: Calendar
    private lateinit var endDate: Calendar
    /**
     * Handlers read picker when clicked, by which time createPicker has assigned it. Confirm sends
     * the chosen date through returnData, then closes.
     */
    private var layoutListener: CustomListener = object: CustomListener{
        override fun customLayout(v: View) {
            v.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                picker.dismiss()
            }
            v.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                picker.returnData()
                picker.dismiss()
            }
        }
    }
    private var context: Context? = null
    private var backgroundColor:Int = android.graphics.Color.parseColor("#FFF5F5F5")
    private var textColorCenter:Int = android.graphics.Color.parseColor("#FF333335")
    private var textColorOut:Int =  android.graphics.Color.parseColor("#9996969B")
    /**
     * One flag per column, in the order of labels; the default (true, true, true, false, false,
     * false) shows only the first three columns.
     */
    private lateinit var types: BooleanArray
    /**
     * These are six labels, passed to setLabel as labels[0] to labels[5] in the same column order as
     * types.
     */
    private var labels: Array<String> = arrayOf("年", "月", "日", "时", "分", "秒")
    private var selectedViewListener: OnTimeSelectListener? = null
    private var selectListener: OnTimeSelectChangeListener? = null



    companion object TimeBuilderFactory {

        fun create(context: Context): TimePickerBuilder {
            val builder = TimePickerBuilder()
            builder.setContext(context)
            return builder
        }

    }


    private fun createPicker() {
        // Null listeners are replaced by shared no-ops, so the library never receives null.
        picker = com.bigkoo.pickerview.builder.TimePickerBuilder(context,selectedViewListener ?: NoOpTimeSelectedViewListener.instance)
                .setLayoutRes(layoutRes,layoutListener)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setContentTextSize(21)
                .setTextColorCenter(textColorCenter)
                .setTextColorOut(textColorOut)
                .setType(types)
                .setTimeSelectChangeListener(selectListener ?: NoOpTimeSelectListener.instance)
                .setLabel(labels[0],labels[1],labels[2],labels[3],labels[4],labels[5])
                .isCenterLabel(false)
                .setDividerColor(backgroundColor)
                .setTextXOffset(0,0,0,0,0,0)
                .setLineSpacingMultiplier(2.7f)
                .isDialog(true)
                .build()

        // Styling runs before show() so the first frame is already bottom-anchored and full width.
        picker.styleDialog()
        picker.show()

    }

    // Shows the dialog at the bottom of the screen, full width, with the slide animation
    private fun TimePickerView.styleDialog() {
        // dialog exists here because isDialog(true) was set; otherwise nothing is restyled.
        dialog?.let{ dialog ->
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

            dialog.window?.let{ window ->
                val dialogWindowAttr:WindowManager.LayoutParams = window.attributes

                val point = Point()

                // The window width comes from the stored Context's default display size.
                val display = (this@TimePickerBuilder.context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay

                display?.getSize(point)

                dialogWindowAttr.gravity = Gravity.BOTTOM

                dialogWindowAttr.width = point.x

                dialogWindowAttr.windowAnimations = R.style.picker_view_slide_anim



                window.attributes = dialogWindowAttr

            }



        }

    }


    /**
     * Gives every lateinit date and flag field a value, so createPicker can read them without
     * setters being called.
     */
    init{

        types = booleanArrayOf(true, true, true, false, false, false)
        selectedDate = Calendar.getInstance()
        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()
        // Calendar months start at 0, so (1900, 0, 1) is 1 January 1900. set keeps the current
        // time-of-day fields from getInstance.
        startDate.set(1900, 0, 1)
        endDate.set(2030, 0, 1)


    }


    private fun setContext(context: Context) {
        this.context = context
    }

    fun dismiss() {
        if (::picker.isInitialized) picker.dismiss()
    }

    fun submit() {
        if (::picker.isInitialized) picker.returnData()
    }

    fun setBackgroundColor(backgroundColor:Int):TimePickerBuilder {
        this.backgroundColor = backgroundColor
        return this
    }

    fun setLabels(labels: Array<String>):TimePickerBuilder {
        // A shorter array is ignored and the earlier labels stay; entries after the sixth are
        // never read.
        if (labels.size >= 6)
            this.labels = labels
        return this
    }

    fun setLayout(
            @LayoutRes layoutRes: Int
            , layoutListener: CustomListener?
    ):TimePickerBuilder {
        this.layoutRes = layoutRes
        // null keeps the current listener, which starts as the cancel/confirm wiring above.
        layoutListener?.let {
            this.layoutListener = layoutListener
        }
        return this
    }


    fun setSelectListener(selectListener: OnTimeSelectChangeListener?):TimePickerBuilder {
        selectListener?.let {
            this.selectListener = selectListener
        }
        return this
    }

    fun setSelectedViewListener(selectedViewListener: OnTimeSelectListener?):TimePickerBuilder {
        selectedViewListener?.let {
            this.selectedViewListener = selectedViewListener
        }
        return this
    }


    /**
     * The Calendar is stored as given, so changes to it before show() are what the picker
     * receives.
     */
    fun setSelectedDate(date: Calendar):TimePickerBuilder {
        this.selectedDate = date
        return this
    }

    fun setTypes(types: BooleanArray):TimePickerBuilder {
        // Arrays with fewer than six flags are ignored and the previous flags stay.
        if (types.size >= 6)
            this.types = types
        return this
    }

    /**
     * Both bounds are stored without comparing them, and are used only when show() builds the
     * picker.
     */
    fun setDateRange(startDate: Calendar, endDate: Calendar):TimePickerBuilder {
        this.startDate = startDate
        this.endDate = endDate
        return this
    }

    fun show():TimePickerBuilder {
        createPicker()
        return this
    }


    /**
     * Stateless fallback listeners, each shared through a single instance.
     */
    class NoOpTimeSelectListener:OnTimeSelectChangeListener {
        override fun onTimeSelectChanged(date: Date?) {
        }

        companion object {
            val instance = NoOpTimeSelectListener()
        }
    }

    class NoOpTimeSelectedViewListener:OnTimeSelectListener{
        override fun onTimeSelect(date: Date?, v: View?) {
        }
        companion object {
            val instance = NoOpTimeSelectedViewListener()
        }
    }

}
