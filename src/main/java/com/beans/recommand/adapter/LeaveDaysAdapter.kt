/*
 * Lists itinerary dates, one row per Date, each showing the formatted date and that day's cities
 * from the publish info joined by dashes. Tapping a row's day area highlights it, resets the
 * previously highlighted row and reports the position and date text to the listener; the delete
 * icon scrolls the row back to its start and reports the position through onItemSelected. Only one
 * highlighted row view is remembered, in selectedView, which clearSelection and updateCityText act
 * on. setData must run before RecyclerView asks for the count, since the date list is lateinit.
 */
package com.beans.recommand.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import app.base.util.DateUtils
import com.beans.recommand.R
import app.itinerary.callback.ItemActionListener
import androidx.recyclerview.widget.RecyclerView
import com.beans.recommand.bean.PublishActivityInfo
import java.util.Date

class LeaveDaysAdapter(val listener: ItemActionListener) : RecyclerView.Adapter<LeaveDaysAdapter.ListViewHolder>() {
    private lateinit var mDataList: List<Date>
    /**
     * When false, taps on the day area are ignored; the delete icon still reports.
     */
    private var clickEnabled = true
    private var selectedView: LinearLayout? = null
    private var publishInfo: PublishActivityInfo? = null

    inner class ListViewHolder(@NonNull itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layoutItem: LinearLayout = itemView.findViewById(R.id.layout_leave_days_item)
        val scrollView: HorizontalScrollView = itemView.findViewById(R.id.layout_horizontalscrollview)
        val layoutDay: LinearLayout = itemView.findViewById(R.id.layout_day)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val tvCitys: TextView = itemView.findViewById(R.id.tv_citys)
        val imageViewDelete: ImageView = itemView.findViewById(R.id.imageview_leave_days_delete)
    }

    override fun getItemCount(): Int = mDataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.re_layout_leave_days_item, parent, false)
        return ListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // 设置文本内容
        holder.tvDate.text = DateUtils.formatDate(mDataList[position])

        // 点击事件
        holder.layoutDay.setOnClickListener {
            if (clickEnabled) {
                selectItem(holder, position)
            }
        }
        holder.imageViewDelete.setOnClickListener {
            // Scrolls the row back to its start before reporting; exceptions thrown by the
            // listener are printed and swallowed.
            holder.scrollView.scrollTo(0, 0)
            try {
                listener.onItemSelected(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 更新城市文本
        val cityText = buildCityText(position)
        holder.tvCitys.text = cityText
    }

    private fun selectItem(holder:ListViewHolder, position:Int) {
        try {
            holder.layoutItem.setBackgroundColor(Color.parseColor("#ffffffff"))
            holder.tvDate.setTextColor(Color.parseColor("#ff49c97f"))
            holder.tvDate.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // The previous row goes back to the grey background and dark normal-weight date before
            // the tapped row becomes the selection.
            if (selectedView != null){
                selectedView?.setBackgroundColor(Color.parseColor("#fff8f8f8"))
                selectedView?.findViewById<TextView>(R.id.tv_date)?.setTextColor(Color.parseColor("#ff242424"))
                selectedView?.findViewById<TextView>(R.id.tv_date)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            selectedView = holder.layoutItem
            listener.onItemChanged(position, holder.tvDate.text.toString())
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Joins the day's city names with "-", so [A, B, C] gives "A-B-C". A null city list gives "";
     * an index error, such as a dayList shorter than the date list, is caught and whatever was
     * built so far is returned.
     */
    private fun buildCityText(position: Int):String{
        var str = ""
        try {
            if(publishInfo?.itinerary?.dayList?.get(position)?.dayCityList != null){
                for (i in 0 until publishInfo?.itinerary?.dayList?.get(position)?.dayCityList?.size!!) {
                    if (i > 0) {
                        str += "-"
                    }
                    str+=publishInfo?.itinerary?.dayList?.get(position)?.dayCityList?.get(i)!!
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return str
    }

    fun clearSelection() {
        // Restores the background and date color of the highlighted row, then forgets it.
        selectedView?.let {
            it.setBackgroundColor(Color.parseColor("#fff8f8f8"))
            it.findViewById<TextView>(R.id.tv_date)?.setTextColor(Color.parseColor("#ff242424"))
            selectedView = null
        }
    }

    fun setData(dataList:List<Date>){
        this.mDataList = dataList
        super.notifyDataSetChanged()
    }

    fun setClickEnabled(enabled: Boolean) {
        this.clickEnabled = enabled
    }

    /**
     * Stores the info without notifying; rows pick it up on their next bind or through
     * updateCityText.
     */
    fun setPublishInfo(info: PublishActivityInfo?) {
        publishInfo = info
    }

    /**
     * Writes the rebuilt text into whichever row is highlighted, not necessarily the row at
     * position, and leaves it unchanged when the text is empty.
     */
    fun updateCityText(position:Int){
        val cityText = buildCityText(position)
        if (cityText.isNotEmpty()) {
            selectedView?.findViewById<TextView>(R.id.tv_citys)?.text = cityText
        }
    }
}
