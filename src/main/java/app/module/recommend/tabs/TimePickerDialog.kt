package app.module.recommend.tabs

import android.content.Context
import android.view.View
import com.beans.zijia.R
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

/**
 * Date picker shown as a bottom dialog: show() opens it, confirm (or returnData()) hands the shown date to the
 * listener, cancel (or dismiss()) closes it.
 */
class TimePickerDialog(context: Context, listener: OnTimeSelectListener) {

    var mTimePick: TimePickerView? = null

    init {
        mTimePick = TimePickerBuilder(context, listener)
            .setLayoutRes(R.layout.basics_dialog_picker_time, object : CustomListener {
                override fun customLayout(v: View) {
                    v.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
                    v.findViewById<View>(R.id.btn_confirm).setOnClickListener {
                        returnData()
                        dismiss()
                    }
                }
            })
            .isDialog(true)
            .build()
    }

    fun show() {
        mTimePick?.show()
    }

    fun returnData() {
        mTimePick?.returnData()
    }

    fun dismiss() {
        mTimePick?.dismiss()
    }
}
