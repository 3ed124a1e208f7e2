/*
 * One step of a sign-up flow: the user picks a birth date from an embedded wheel picker, the date
 * is stored in AccountCache.lastDate, and the flow moves on to the favorite route. onCreate builds
 * the picker before laying out the views, because setupViews takes the picker's view and moves it
 * into pickerView. The chosen date lives in selectedDate until Next is tapped, and onDestroy
 * clears the cached date.
 */
package com.beans.account.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.databinding.ReLayoutChooseBirthdayBinding
import com.beans.base.ui.BaseActivity
import com.hjq.toast.ToastUtils
import account.helper.AccountCache
import app.base.util.Gate
import com.beans.zijia.R
import app.ui.picker.TimePickerBuilder
import ui.statusbar.StatusBarHelper
import java.util.Calendar
import java.util.Date

@Route(path = "/account/chooseBirthday")
class ChooseBirthdayActivity : BaseActivity(), Gate {

    private lateinit var binding: ReLayoutChooseBirthdayBinding
    private var datePicker: TimePickerBuilder? = null
    private var selectedDate = Date()

    override fun initStatusBar() {
        StatusBarHelper.setTransparent(this, true)
        StatusBarHelper.applyPadding(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.re_layout_choose_birthday)
        initDatePicker()
        setupViews()
    }

    private fun initDatePicker() {
        val defaultCal = Calendar.getInstance()
        // Calendar months start at 0, so this is 1 January 1990, the same day the picker opens on.
        defaultCal.set(1990, 0, 1)
        selectedDate.time = defaultCal.timeInMillis

        if (datePicker == null) {
            val defaultStartDate = Calendar.getInstance()
            // Indexed assignment calls Calendar.set(year, month, date), so the range starts on 1
            // January 1990 and ends on 1 January 2021.
            defaultStartDate[1990, 0] = 1
            val defaultEndDate = Calendar.getInstance()
            defaultEndDate[2021, 0] = 1
            datePicker = TimePickerBuilder
                .create(this)
                .setLabels(arrayOf("年", "月", "日"))
                .setDateRange(defaultStartDate, defaultEndDate)
                .setSelectedDate(defaultStartDate)
                .setTimeSelectListener { date: Date, _: View? ->
                    this@ChooseBirthdayActivity.selectedDate = date
                    val selectedCalendar = Calendar.getInstance()
                    // Date.year counts from 1900 and Date.month from 0. For example, year 95,
                    // month 5, date 12 gives 12 June 1995. Feeding that back keeps the picker on
                    // the chosen day.
                    selectedCalendar.set(1900 + date.year, date.month, date.date)
                    datePicker!!.setSelectedDate(selectedCalendar)
                }.build()
        }
    }

    private fun setupViews() {
        binding.backImage.setOnClickListener { finish() }
        // The picker view already has a parent, so it is detached before being added to
        // pickerView; adding a view that still has a parent throws.
        val view = datePicker?.getView() as View
        (view.parent as ViewGroup).removeView(view)
        binding.pickerView.addView(view)
        binding.nextText.setOnClickListener {
            if (selectedDate == null) {
                ToastUtils.show("请选择您的生日")
            } else {
                // Passes the date to the next screen through the shared cache.
                AccountCache.lastDate = selectedDate
                ARouter.getInstance().build("/account/favorite").navigation(this)
            }
        }
    }

    override fun initData() {}

    override fun isEnabled() = true

    override fun onDestroy() {
        super.onDestroy()
        // Leaving this screen drops the cached date, so it does not carry over into a later run of
        // the flow.
        AccountCache.lastDate = null
    }
}
